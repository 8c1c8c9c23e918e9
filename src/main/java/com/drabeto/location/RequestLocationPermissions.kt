/*
 * Registers a multiple-permission request on a ComponentActivity and turns its result into either
 * a granted or a denied callback. The launcher returned by checkLocationPermissions is then used
 * with launchLocationPermissions to ask for fine and coarse location.
 */
package com.drabeto.location

import android.Manifest
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

object RequestLocationPermissions {
    /**
     * Each call to checkLocationPermissions overwrites this with the newest launcher.
     */
    private lateinit var requestLocationPermit: ActivityResultLauncher<Array<String>>

    fun ComponentActivity.checkLocationPermissions(
        onLocationPermissionGranted: () -> Unit,
        onLocationPermissionDenied: () -> Unit,
    ): ActivityResultLauncher<Array<String>> {
        // registerForActivityResult has to be called before the activity reaches the started
        // state.
        return registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { permissions ->
            when {
                // Fine location is checked first, but both branches call the same callback, so
                // either permission alone counts as granted. A missing key reads as false.
                permissions.getOrDefault(
                    Manifest.permission.ACCESS_FINE_LOCATION, false
                ) -> {
                    onLocationPermissionGranted()
                }

                permissions.getOrDefault(
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    false
                ) -> {
                    onLocationPermissionGranted()
                }

                else -> {
                    onLocationPermissionDenied()
                }
            }
        }.also { requestLocationPermit = it }
    }

    fun ActivityResultLauncher<Array<String>>.launchLocationPermissions() {
        // Requests both permissions in one launch; the result goes to the callback registered with
        // this launcher.
        this.launch(
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
            )
        )
    }
}
