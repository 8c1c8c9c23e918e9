package com.google.android.gms.maps.model;

/**
 * Stand-in for Google Maps' GroundOverlay: only named by the click listener that android-maps-utils'
 * GroundOverlayManager implements; the app adds no ground overlay.
 */
public final class GroundOverlay {

    private GroundOverlay() {
    }
}
