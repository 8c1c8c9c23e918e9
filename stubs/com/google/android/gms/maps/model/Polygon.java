/* Stand-in for Google Maps' Polygon: a polygon on the map, as its options made it, with a tag. */
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polygon {

    private final List<LatLng> mPoints;
    private final List<List<LatLng>> mHoles;
    private final int mFillColor;
    private boolean mClickable;
    private Object mTag;

    public Polygon(PolygonOptions options) {
        mPoints = new ArrayList<>(options.getPoints());
        mHoles = new ArrayList<>(options.getHoles());
        mFillColor = options.getFillColor();
        mClickable = options.isClickable();
    }

    public List<LatLng> getPoints() {
        return mPoints;
    }

    public List<List<LatLng>> getHoles() {
        return mHoles;
    }

    public int getFillColor() {
        return mFillColor;
    }

    public void setClickable(boolean clickable) {
        mClickable = clickable;
    }

    public boolean isClickable() {
        return mClickable;
    }

    public void setTag(Object tag) {
        mTag = tag;
    }

    public Object getTag() {
        return mTag;
    }
}
