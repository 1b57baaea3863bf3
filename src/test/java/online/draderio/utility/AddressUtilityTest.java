/*
 * Checks the reverse-geocoding helper with the Geocoder shadow supplying queued answers. The
 * listener asserts that each callback runs on the main looper and records either the address or a
 * failure flag. Each test calls the helper and waits on those fields.
 */
package online.draderio.utility;

import android.os.Looper;

import com.google.android.gms.maps.model.LatLng;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import online.draderio.GeocoderAnswers;

import static online.draderio.ShopServerTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The address screens' fallback lookup of a point's address and pincode.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GeocoderAnswers.class)
public class AddressUtilityTest {

    private MapAddress found;
    private boolean failed;

    private final AddressUtility.AddressListener listener = new AddressUtility.AddressListener() {
        @Override
        public void onSuccessAddress(MapAddress mapAddress) {
            assertSame(Looper.getMainLooper(), Looper.myLooper());
            found = mapAddress;
        }

        @Override
        public void onFailedAddress() {
            assertSame(Looper.getMainLooper(), Looper.myLooper());
            failed = true;
        }
    };

    @Before
    public void noAnswers() {
        // Clears the shadow's state before each test so one test's queued answers or unavailable
        // flag cannot leak into the next.
        GeocoderAnswers.reset();
    }

    @Test
    public void answersThePointsAddressWithTheFirstPincodeGiven() throws Exception {
        // Two answers: the first has the full address and area but no pincode, the second has the
        // pincode; the result must take its address fields from the first and the pincode 411001
        // from the second.
        GeocoderAnswers.answers.add(GeocoderAnswers.address("12 MG Road, Camp, Pune", "Pune", "Camp", null, 18.51, 73.87));
        GeocoderAnswers.answers.add(GeocoderAnswers.address("Camp, Pune 411001", "Pune", null, "411001", 18.51, 73.87));
        AddressUtility.getLocationFormGoogle(new LatLng(18.5, 73.8), listener);
        await(() -> found != null);
        assertEquals(1, found.getStatus());
        assertEquals("12 MG Road, Camp, Pune", found.getCompleteAddress());
        assertEquals("Pune", found.getCity());
        assertEquals("Camp", found.getAddress2());
        assertEquals("411001", found.getPincode());
        // Latitude and longitude come from the requested point 18.5, 73.8, not from the answers'
        // 18.51, 73.87.
        assertEquals(18.5, found.getLatitude(), 0);
        assertEquals(73.8, found.getLongitude(), 0);
    }

    @Test
    public void nothingFoundIsStatus3AndNoServiceIsAFailure() throws Exception {
        // With no answers queued the lookup still succeeds, but with status 3 and no pincode.
        AddressUtility.getLocationFormGoogle(new LatLng(0, 0), listener);
        await(() -> found != null);
        assertEquals(3, found.getStatus());
        assertNull(found.getPincode());

        // An unavailable service must reach onFailedAddress instead of a result.
        GeocoderAnswers.unavailable = true;
        AddressUtility.getLocationFormGoogle(new LatLng(0, 0), listener);
        await(() -> failed);
    }
}
