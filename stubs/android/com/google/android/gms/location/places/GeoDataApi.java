package com.google.android.gms.location.places;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Stand-in for the old Places API's GeoDataApi (no registry serves that API): place suggestions
 * and place details. Places.GeoDataApi answers them through Android's Geocoder.
 */
public interface GeoDataApi {

    PendingResult<AutocompletePredictionBuffer> getAutocompletePredictions(GoogleApiClient client, String query,
                                                                           LatLngBounds bounds, AutocompleteFilter filter);

    PendingResult<PlaceBuffer> getPlaceById(GoogleApiClient client, String... placeIds);
}
