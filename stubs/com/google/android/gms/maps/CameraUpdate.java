/* Stand-in for Google Maps' CameraUpdate: a change of the camera position. */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

import java.util.function.UnaryOperator;

public final class CameraUpdate {

    private final UnaryOperator<CameraPosition> mChange;

    CameraUpdate(UnaryOperator<CameraPosition> change) {
        mChange = change;
    }

    CameraPosition apply(CameraPosition position) {
        return mChange.apply(position);
    }
}
