/* Stand-in for Google Maps' BitmapDescriptor: the image of a marker. */
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {

    BitmapDescriptor() {
    }
}
