/*
 * Feeds an AutoCompleteTextView with place suggestions. The Filter from getFilter runs
 * getPredictions on a worker thread, where it blocks on the Places autocomplete call, and
 * publishResults swaps in the new list on the main thread. getCount and getItem read resultList
 * rather than the ArrayAdapter's own storage, so each filter pass replaces the whole list. Without
 * a connected client, with a null constraint or after a failed reply, the list is emptied.
 */
package online.draderio.utility;

import android.content.Context;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.AutocompletePrediction;
import com.google.android.gms.location.places.AutocompletePredictionBuffer;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * Place suggestions for an AutoCompleteTextView: the text typed so far is looked up through the
 * Places GeoDataApi, within the given bounds, while a connected client is set. Each item shows
 * the place's full address; its placeId goes to Places.GeoDataApi.getPlaceById.
 */
public class PlaceArrayAdapter extends ArrayAdapter<PlaceArrayAdapter.PlaceAutocomplete> implements Filterable {

    private static final String TAG = "PlaceArrayAdapter";

    private final LatLngBounds bounds;
    private final AutocompleteFilter placeFilter;
    /**
     * Set from outside and read on the filter thread, which copies it to a local before checking
     * it.
     */
    private GoogleApiClient googleApiClient;
    /**
     * Replaced rather than changed in place, on the main thread only.
     */
    private ArrayList<PlaceAutocomplete> resultList = new ArrayList<>();

    /** One suggestion. */
    public static class PlaceAutocomplete {

        public CharSequence placeId;
        public CharSequence description;

        PlaceAutocomplete(CharSequence placeId, CharSequence description) {
            this.placeId = placeId;
            this.description = description;
        }

        /** The text that the AutoCompleteTextView puts in the box when the item is picked. */
        @Override
        public String toString() {
            return String.valueOf(description);
        }
    }

    public PlaceArrayAdapter(Context context, int resource, LatLngBounds bounds, AutocompleteFilter filter) {
        // resource is the layout inflated for each suggestion row.
        super(context, resource);
        this.bounds = bounds;
        this.placeFilter = filter;
    }

    /** The connected client to ask, or null while there is none. */
    public void setGoogleApiClient(GoogleApiClient googleApiClient) {
        this.googleApiClient = googleApiClient;
    }

    @Override
    public int getCount() {
        return resultList.size();
    }

    @Override
    public PlaceAutocomplete getItem(int position) {
        return resultList.get(position);
    }

    /** Runs on the filter's worker thread. */
    private ArrayList<PlaceAutocomplete> getPredictions(CharSequence constraint) {
        // A local copy, so a setGoogleApiClient call on another thread cannot swap the client
        // between the check and its use.
        GoogleApiClient client = googleApiClient;
        if (client == null || !client.isConnected()) {
            Log.w(TAG, "no connected client for place suggestions");
            return null;
        }
        // Blocks the filter thread for up to 60 seconds; a timeout gives a result whose status is
        // not success, which the next check turns into null.
        AutocompletePredictionBuffer predictions = Places.GeoDataApi
                .getAutocompletePredictions(client, constraint.toString(), bounds, placeFilter)
                .await(60, TimeUnit.SECONDS);
        if (!predictions.getStatus().isSuccess()) {
            Log.w(TAG, "place suggestions failed: " + predictions.getStatus());
            return null;
        }
        ArrayList<PlaceAutocomplete> list = new ArrayList<>();
        for (AutocompletePrediction prediction : predictions) {
            // getFullText(null) returns the full address text with no styling applied to the
            // matched part.
            list.add(new PlaceAutocomplete(prediction.getPlaceId(), prediction.getFullText(null)));
        }
        return list;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                // A null constraint leaves count at 0, which clears the list.
                if (constraint != null) {
                    ArrayList<PlaceAutocomplete> found = getPredictions(constraint);
                    if (found != null) {
                        results.values = found;
                        results.count = found.size();
                    }
                }
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // An empty result invalidates the list instead of just refreshing it, so the
                // dropdown drops the old suggestions.
                if (results.count > 0) {
                    // values is only ever set to the ArrayList built in getPredictions.
                    resultList = (ArrayList<PlaceAutocomplete>) results.values;
                    notifyDataSetChanged();
                } else {
                    resultList = new ArrayList<>();
                    notifyDataSetInvalidated();
                }
            }
        };
    }
}
