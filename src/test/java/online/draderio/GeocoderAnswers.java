package online.draderio;

import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Test shadow of Geocoder whose answers the test sets for every Geocoder the app makes
 * (Robolectric's own ShadowGeocoder keeps them per instance): by point and by name alike. Tests
 * call reset() before they set answers.
 */
@Implements(Geocoder.class)
public class GeocoderAnswers {

    public static final List<Address> answers = new ArrayList<>();
    /** When set, every lookup throws, as Geocoder does without its service. */
    public static boolean unavailable;
    /** Lookups made on the main thread, where they would block the screen. */
    public static int mainThreadLookups;

    public static Address address(String line, String locality, String subLocality, String postalCode, double lat, double lng) {
        Address address = new Address(Locale.ENGLISH);
        address.setAddressLine(0, line);
        address.setLocality(locality);
        address.setSubLocality(subLocality);
        address.setPostalCode(postalCode);
        address.setLatitude(lat);
        address.setLongitude(lng);
        return address;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) throws IOException {
        return answer(maxResults);
    }

    @Implementation
    protected List<Address> getFromLocationName(String name, int maxResults, double lowerLeftLatitude,
            double lowerLeftLongitude, double upperRightLatitude, double upperRightLongitude) throws IOException {
        return answer(maxResults);
    }

    private static List<Address> answer(int maxResults) throws IOException {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            mainThreadLookups++;
        }
        if (unavailable) {
            throw new IOException("Service not Available");
        }
        return new ArrayList<>(answers.subList(0, Math.min(maxResults, answers.size())));
    }

    public static void reset() {
        answers.clear();
        unavailable = false;
        mainThreadLookups = 0;
    }
}
