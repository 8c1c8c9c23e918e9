/* Stand-in for Google Maps' PolylineOptions: what a line is to be. */
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions {

    private final List<LatLng> mPoints = new ArrayList<>();
    private float mWidth = 10f;
    private boolean mClickable;

    public PolylineOptions add(LatLng point) {
        mPoints.add(point);
        return this;
    }

    public List<LatLng> getPoints() {
        return mPoints;
    }

    public PolylineOptions width(float width) {
        mWidth = width;
        return this;
    }

    public float getWidth() {
        return mWidth;
    }

    public PolylineOptions jointType(int jointType) {
        return this;
    }

    /** Set by android-maps-utils' default line style. */
    public PolylineOptions clickable(boolean clickable) {
        mClickable = clickable;
        return this;
    }

    public boolean isClickable() {
        return mClickable;
    }
}
