package com.google.android.gms.maps;

/**
 * Stand-in for Google Maps' OnMapReadyCallback (play-services-maps is not on this host).
 */
public interface OnMapReadyCallback {

    void onMapReady(GoogleMap googleMap);
}
