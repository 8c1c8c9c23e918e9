/*
 * Holds one location fix as latitude, longitude and accuracy.
 */
package com.drabeto.location.domain

data class NewLocation(
    val latitude: Double,
    val longitude: Double,
    val accuracy: Float
)
