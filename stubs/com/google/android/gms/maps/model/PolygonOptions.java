/*
 * Stand-in for Google Maps' PolygonOptions: what a polygon is to be. Beside the app's calls, android-maps-utils
 * copies a GeoJSON polygon style into new options (GeoJsonPolygonStyle.toPolygonOptions) and adds holes.
 */
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class PolygonOptions {

    private final List<LatLng> mPoints = new ArrayList<>();
    private final List<List<LatLng>> mHoles = new ArrayList<>();
    private int mFillColor;
    private int mStrokeColor = 0xFF000000;
    private float mStrokeWidth = 10f;
    private int mStrokeJointType;
    private List<?> mStrokePattern;
    private boolean mGeodesic;
    private boolean mVisible = true;
    private float mZIndex;
    private boolean mClickable;

    public PolygonOptions addAll(Iterable<LatLng> points) {
        for (LatLng point : points) mPoints.add(point);
        return this;
    }

    public List<LatLng> getPoints() {
        return mPoints;
    }

    public PolygonOptions addHole(Iterable<LatLng> points) {
        List<LatLng> hole = new ArrayList<>();
        for (LatLng point : points) hole.add(point);
        mHoles.add(hole);
        return this;
    }

    public List<List<LatLng>> getHoles() {
        return mHoles;
    }

    public PolygonOptions fillColor(int color) {
        mFillColor = color;
        return this;
    }

    public int getFillColor() {
        return mFillColor;
    }

    public PolygonOptions strokeColor(int color) {
        mStrokeColor = color;
        return this;
    }

    public int getStrokeColor() {
        return mStrokeColor;
    }

    public PolygonOptions strokeWidth(float width) {
        mStrokeWidth = width;
        return this;
    }

    public float getStrokeWidth() {
        return mStrokeWidth;
    }

    public PolygonOptions strokeJointType(int jointType) {
        mStrokeJointType = jointType;
        return this;
    }

    public int getStrokeJointType() {
        return mStrokeJointType;
    }

    /** The dash pattern of the outline (items are Google Maps' PatternItem, which nobody here makes). */
    public PolygonOptions strokePattern(List<?> pattern) {
        mStrokePattern = pattern;
        return this;
    }

    public List<?> getStrokePattern() {
        return mStrokePattern;
    }

    public PolygonOptions geodesic(boolean geodesic) {
        mGeodesic = geodesic;
        return this;
    }

    public boolean isGeodesic() {
        return mGeodesic;
    }

    public PolygonOptions visible(boolean visible) {
        mVisible = visible;
        return this;
    }

    public boolean isVisible() {
        return mVisible;
    }

    public PolygonOptions zIndex(float zIndex) {
        mZIndex = zIndex;
        return this;
    }

    public float getZIndex() {
        return mZIndex;
    }

    public PolygonOptions clickable(boolean clickable) {
        mClickable = clickable;
        return this;
    }

    public boolean isClickable() {
        return mClickable;
    }
}
