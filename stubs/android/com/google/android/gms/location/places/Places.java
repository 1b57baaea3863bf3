/*
 * Place ids here are latitude and longitude text that this stub parses back into numbers. The
 * Places API's ids are opaque strings from its service.
 */
package com.google.android.gms.location.places;

import android.location.Address;
import android.location.Geocoder;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the old Places API's Places (no registry serves that API). Its GeoDataApi answers
 * through Android's Geocoder, with the Context of the client passed in: a suggestion is an address
 * found by name inside the given bounds, its place id is "latitude,longitude", and a place by id
 * is that point with the address the Geocoder gives for it. A Geocoder failure gives a result with
 * a network-error status.
 */
public final class Places {

    public static final Api GEO_DATA_API = new Api("Places.GEO_DATA_API");

    public static final GeoDataApi GeoDataApi = new GeoDataApi() {

        @Override
        public PendingResult<AutocompletePredictionBuffer> getAutocompletePredictions(final GoogleApiClient client,
                final String query, final LatLngBounds bounds, AutocompleteFilter filter) {
            return new PendingResult<AutocompletePredictionBuffer>() {
                @Override
                protected AutocompletePredictionBuffer calculate() {
                    List<AutocompletePrediction> predictions = new ArrayList<>();
                    try {
                        // The filter argument is unused. The Places API would narrow suggestions
                        // to the filter's place type, but here every address the Geocoder returns
                        // becomes a suggestion, up to five.
                        List<Address> addresses = new Geocoder(client.getContext()).getFromLocationName(query, 5,
                                bounds.southwest.latitude, bounds.southwest.longitude,
                                bounds.northeast.latitude, bounds.northeast.longitude);
                        if (addresses != null) {
                            for (Address address : addresses) {
                                predictions.add(new AutocompletePrediction(
                                        address.getLatitude() + "," + address.getLongitude(), address.getAddressLine(0)));
                            }
                        }
                        return new AutocompletePredictionBuffer(new Status(CommonStatusCodes.SUCCESS), predictions);
                    } catch (IOException e) {
                        return new AutocompletePredictionBuffer(new Status(CommonStatusCodes.NETWORK_ERROR, e.getMessage()), predictions);
                    }
                }
            };
        }

        @Override
        public PendingResult<PlaceBuffer> getPlaceById(final GoogleApiClient client, final String... placeIds) {
            return new PendingResult<PlaceBuffer>() {
                @Override
                protected PlaceBuffer calculate() {
                    List<Place> places = new ArrayList<>();
                    try {
                        for (String placeId : placeIds) {
                            String[] latLng = placeId.split(",");
                            final LatLng point = new LatLng(Double.parseDouble(latLng[0]), Double.parseDouble(latLng[1]));
                            List<Address> addresses = new Geocoder(client.getContext()).getFromLocation(point.latitude, point.longitude, 1);
                            final String text = addresses == null || addresses.isEmpty() ? null : addresses.get(0).getAddressLine(0);
                            places.add(new Place() {
                                @Override
                                public LatLng getLatLng() {
                                    return point;
                                }

                                @Override
                                public CharSequence getAddress() {
                                    return text;
                                }
                            });
                        }
                        return new PlaceBuffer(new Status(CommonStatusCodes.SUCCESS), places);
                    } catch (IOException e) {
                        return new PlaceBuffer(new Status(CommonStatusCodes.NETWORK_ERROR, e.getMessage()), places);
                    }
                }
            };
        }
    };

    private Places() {
    }
}
