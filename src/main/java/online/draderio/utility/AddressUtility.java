package online.draderio.utility;

import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;
import java.util.List;

import online.draderio.ApplicationManager;

/**
 * Finds the address and pincode of a point, for the address screens when their own lookup gave
 * nothing. Android's Geocoder does the work on a background thread; the listener is told on the
 * main thread.
 */
public class AddressUtility {

    /** Told the address found for a point, or that the lookup failed. */
    public interface AddressListener {
        void onSuccessAddress(MapAddress mapAddress);

        void onFailedAddress();
    }

    public static void getLocationFormGoogle(final LatLng latLng, final AddressListener listener) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                List<Address> addresses = new Geocoder(ApplicationManager.getInstance())
                        .getFromLocation(latLng.latitude, latLng.longitude, 5);
                final MapAddress mapAddress;
                if (addresses == null || addresses.isEmpty()) {
                    mapAddress = new MapAddress(3, null, null, null, null, latLng.latitude, latLng.longitude);
                } else {
                    Address first = addresses.get(0);
                    // the first pincode that any of the addresses has
                    String pincode = null;
                    for (int i = 0; pincode == null && i < addresses.size(); i++) {
                        pincode = addresses.get(i).getPostalCode();
                    }
                    mapAddress = new MapAddress(1, first.getAddressLine(0), first.getLocality(), first.getSubLocality(),
                            pincode, latLng.latitude, latLng.longitude);
                }
                mainHandler.post(() -> listener.onSuccessAddress(mapAddress));
            } catch (IOException e) {
                mainHandler.post(listener::onFailedAddress);
            }
        }).start();
    }
}
