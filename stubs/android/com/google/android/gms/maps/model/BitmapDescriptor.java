package com.google.android.gms.maps.model;

/**
 * Stand-in for Google Maps' BitmapDescriptor (play-services-maps is not on this host): a marker
 * icon, which the map stand-in never draws.
 */
public final class BitmapDescriptor {

    BitmapDescriptor() {
    }
}
