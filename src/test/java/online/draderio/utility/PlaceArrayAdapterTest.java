/*
 * Checks that the place suggestion adapter turns typed text into suggestions, with the Geocoder
 * shadow supplying one queued answer for "Pune". The Google API client is built and connected
 * before the adapter receives it, and filtering runs asynchronously, so the test waits on the
 * adapter's count before reading the item.
 */
package online.draderio.utility;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.places.Places;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import online.draderio.GeocoderAnswers;

import static online.draderio.ShopServerTest.await;
import static org.junit.Assert.assertEquals;

/**
 * The city and location boxes' suggestions.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GeocoderAnswers.class)
public class PlaceArrayAdapterTest {

    @Test
    public void typedTextGivesPlaceSuggestions() throws Exception {
        GeocoderAnswers.reset();
        GeocoderAnswers.answers.add(GeocoderAnswers.address("Pune, Maharashtra, India", "Pune", null, null, 18.52, 73.85));
        Context context = RuntimeEnvironment.getApplication();
        PlaceArrayAdapter adapter = new PlaceArrayAdapter(context, android.R.layout.simple_list_item_1, Utils.DEFAULT_LOCATION, null);
        GoogleApiClient client = new GoogleApiClient.Builder(context).addApi(Places.GEO_DATA_API).build();

        // as the screens do: the adapter gets the client in onConnected
        client.connect();
        adapter.setGoogleApiClient(client);
        adapter.getFilter().filter("Pune");
        await(() -> adapter.getCount() == 1);
        assertEquals("Pune, Maharashtra, India", adapter.getItem(0).toString());
        // The suggestion's place id is the answer's latitude and longitude joined by a comma:
        // 18.52 and 73.85 give "18.52,73.85".
        assertEquals("18.52,73.85", String.valueOf(adapter.getItem(0).placeId));
    }
}
