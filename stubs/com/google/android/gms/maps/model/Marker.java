/* Stand-in for Google Maps' Marker: a marker on the map, as its options made it. */
package com.google.android.gms.maps.model;

public final class Marker {

    private final LatLng mPosition;
    private final String mTitle;
    private final String mSnippet;
    private final BitmapDescriptor mIcon;

    public Marker(MarkerOptions options) {
        mPosition = options.getPosition();
        mTitle = options.getTitle();
        mSnippet = options.getSnippet();
        mIcon = options.getIcon();
    }

    public LatLng getPosition() {
        return mPosition;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getSnippet() {
        return mSnippet;
    }

    /** Stand-in only: the image, or null for the default marker. */
    public BitmapDescriptor getIcon() {
        return mIcon;
    }

    public void setVisible(boolean visible) {
    }
}
