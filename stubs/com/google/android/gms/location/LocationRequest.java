package com.google.android.gms.location;

/**
 * Stand-in for Play services' LocationRequest: how often and from how far location updates are wanted (the priority
 * and the wait for accuracy are dropped: fixes come from GPS).
 */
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
