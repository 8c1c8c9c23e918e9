/* Stand-in for Play services' LocationRequest: how often and from how far updates are wanted (fixes come from GPS). */
package com.google.android.gms.location;

public final class LocationRequest {

    private final long mIntervalMillis;
    private final float mMinUpdateDistanceMeters;

    private LocationRequest(Builder builder) {
        mIntervalMillis = builder.mIntervalMillis;
        mMinUpdateDistanceMeters = builder.mMinUpdateDistanceMeters;
    }

    public long getIntervalMillis() {
        return mIntervalMillis;
    }

    public float getMinUpdateDistanceMeters() {
        return mMinUpdateDistanceMeters;
    }

    public static final class Builder {

        private final long mIntervalMillis;
        private float mMinUpdateDistanceMeters;

        /**
         * The priority is dropped, and setWaitForAccurateLocation below keeps nothing; the
         * library's request stores both.
         */
        public Builder(int priority, long intervalMillis) {
            mIntervalMillis = intervalMillis;
        }

        public Builder setMinUpdateDistanceMeters(float meters) {
            mMinUpdateDistanceMeters = meters;
            return this;
        }

        public Builder setWaitForAccurateLocation(boolean wait) {
            return this;
        }

        public LocationRequest build() {
            return new LocationRequest(this);
        }
    }
}
