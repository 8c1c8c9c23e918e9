package com.google.android.gms.location;

/** Stand-in for Play services' LocationRequest: how often and from how far location updates are wanted. */
public final class LocationRequest {

    private final int mPriority;
    private final long mIntervalMillis;
    private final float mMinUpdateDistanceMeters;
    private final boolean mWaitForAccurateLocation;

    private LocationRequest(Builder builder) {
        mPriority = builder.mPriority;
        mIntervalMillis = builder.mIntervalMillis;
        mMinUpdateDistanceMeters = builder.mMinUpdateDistanceMeters;
        mWaitForAccurateLocation = builder.mWaitForAccurateLocation;
    }

    public int getPriority() {
        return mPriority;
    }

    public long getIntervalMillis() {
        return mIntervalMillis;
    }

    public float getMinUpdateDistanceMeters() {
        return mMinUpdateDistanceMeters;
    }

    public boolean isWaitForAccurateLocation() {
        return mWaitForAccurateLocation;
    }

    public static final class Builder {

        private final int mPriority;
        private final long mIntervalMillis;
        private float mMinUpdateDistanceMeters;
        private boolean mWaitForAccurateLocation;

        public Builder(int priority, long intervalMillis) {
            mPriority = priority;
            mIntervalMillis = intervalMillis;
        }

        public Builder setMinUpdateDistanceMeters(float meters) {
            mMinUpdateDistanceMeters = meters;
            return this;
        }

        public Builder setWaitForAccurateLocation(boolean wait) {
            mWaitForAccurateLocation = wait;
            return this;
        }

        public LocationRequest build() {
            return new LocationRequest(this);
        }
    }
}
