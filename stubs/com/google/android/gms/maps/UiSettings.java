/* Stand-in for Google Maps' UiSettings: the map controls; none is shown. */
package com.google.android.gms.maps;

public final class UiSettings {


    UiSettings() {
    }

    public void setMapToolbarEnabled(boolean enabled) {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
    }
}
