/*
 * Wraps the fused location provider so that one stream of updates runs at a time, with each update
 * handed to the caller as a NewLocation. setupFusedLocation must run before the other two methods,
 * because the client is lateinit. startRequestLocationUpdates replaces any active callback with a
 * new one, and stopLocationUpdates removes the last callback that was registered.
 */
package com.drabeto.location

import android.content.Context
import android.os.Looper
import com.drabeto.location.domain.NewLocation
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import java.util.concurrent.TimeUnit

class FusedLocationManager(context: Context) {
    private val context = context
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    private var locationCallback: LocationCallback? = null

    fun setupFusedLocation() {
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(context)
    }

    fun startRequestLocationUpdates(
        priority: Int = Priority.PRIORITY_HIGH_ACCURACY,
        timePerRequest: Long?,
        minMetersDistanceUpdate: Float = 0f,
        waitForAccurateLocation: Boolean,
        onNewLocation: (location: NewLocation) -> Unit
    ) {
        // Unregisters the previous callback first, so a second start does not leave two streams
        // delivering to different listeners.
        stopLocationUpdates()
        // A null interval falls back to five seconds: TimeUnit.SECONDS.toMillis(5) gives 5000 ms.
        val timePerRequestMs = timePerRequest ?: TimeUnit.SECONDS.toMillis(5)
        val locationRequest =
            LocationRequest.Builder(priority, timePerRequestMs)
                .setMinUpdateDistanceMeters(minMetersDistanceUpdate)
                .setWaitForAccurateLocation(waitForAccurateLocation)
                .build()

        locationCallback = object : LocationCallback() {
            override fun onLocationResult(results: LocationResult) {
                super.onLocationResult(results)
                // Only the first location in each result batch is forwarded to the caller.
                with(results.locations.first()) {
                    val location = NewLocation(
                        latitude = latitude,
                        longitude = longitude,
                        accuracy = accuracy
                    )
                    onNewLocation(location)
                }
            }
        }
        // Passing the main looper makes onNewLocation run on the main thread.
        fusedLocationClient.requestLocationUpdates(
            locationRequest,
            locationCallback!!,
            Looper.getMainLooper()
        )
    }

    fun stopLocationUpdates() {
        // If no update has been started yet, the let block is skipped and nothing is removed.
        locationCallback?.let {
            fusedLocationClient.removeLocationUpdates(it)
        }
    }
}
