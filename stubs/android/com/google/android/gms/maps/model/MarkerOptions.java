package com.google.android.gms.maps.model;

/**
 * Stand-in for Google Maps' MarkerOptions (play-services-maps is not on this host). The map
 * stand-in draws nothing, so the options are taken and not kept.
 */
public final class MarkerOptions {

    public MarkerOptions title(String title) {
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        return this;
    }

    public MarkerOptions position(LatLng position) {
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        return this;
    }
}
