/* Stand-in for Google Maps' PolylineOptions: what a line is to be; only its points are kept. */
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions {

    private final List<LatLng> mPoints = new ArrayList<>();

    public PolylineOptions add(LatLng point) {
        mPoints.add(point);
        return this;
    }

    public List<LatLng> getPoints() {
        return mPoints;
    }

    public PolylineOptions width(float width) {
        return this;
    }

    public PolylineOptions jointType(int jointType) {
        return this;
    }

    /** Set by android-maps-utils' default line style. */
    public PolylineOptions clickable(boolean clickable) {
        return this;
    }
}
