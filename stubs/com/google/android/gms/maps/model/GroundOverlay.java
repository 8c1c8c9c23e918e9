/* Stand-in for Google Maps' GroundOverlay: only named by android-maps-utils' GroundOverlayManager. */
package com.google.android.gms.maps.model;

public final class GroundOverlay {

    private GroundOverlay() {
    }
}
