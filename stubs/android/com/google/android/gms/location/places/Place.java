package com.google.android.gms.location.places;

import com.google.android.gms.maps.model.LatLng;

/**
 * Stand-in for the old Places API's Place (no registry serves that API): a place found through
 * Android's Geocoder.
 */
public interface Place {

    LatLng getLatLng();

    CharSequence getAddress();
}
