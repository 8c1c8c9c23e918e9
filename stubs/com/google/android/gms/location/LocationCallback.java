package com.google.android.gms.location;

/** Stand-in for Play services' LocationCallback: receives the location updates asked for. */
public abstract class LocationCallback {

    public void onLocationResult(LocationResult result) {
    }
}
