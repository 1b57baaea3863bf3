/*
 * Sends the guest's address form as a JSON POST through the shared NetworkManager and turns the
 * reply into one of three listener callbacks. The screen first registers itself, which also
 * registers this manager for network replies, and then calls sendGuestPaymentAddressRequest. When
 * the GUEST_PAYMENT_ADDRESS reply arrives, it is parsed and kept in guestPaymentAddressResponse
 * for the screen to read back in its callback. Replies to other request codes are ignored, as are
 * replies that arrive after the screen was released.
 */
package online.draderio.place_order;

import com.android.volley.Request;
import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.lang.ref.WeakReference;

import online.draderio.network_manager.NetworkListener;
import online.draderio.network_manager.NetworkManager;
import online.draderio.network_manager.RequestType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton that sends a guest's payment address, which the checkout then also ships to, and
 * hands the reply to the registered listener.
 */
public class GuestManager implements NetworkListener {

    /**
     * Created lazily on first use and kept for the life of the process.
     */
    private static GuestManager mInstance;
    /**
     * Held weakly so this singleton does not keep the address screen alive.
     */
    private WeakReference<GuestPaymentAddressListener> guestPaymentAddressListener;
    /**
     * The last parsed reply. It is null until the first reply is handled and is replaced by each
     * later one.
     */
    private GuestPaymentAddressResponsePojo guestPaymentAddressResponse;

    public static GuestManager getInstance() {
        if (mInstance == null) {
            mInstance = new GuestManager();
        }
        return mInstance;
    }

    /**
     * Call this before sending, because both callbacks read this weak reference. Each call
     * replaces the previous listener.
     */
    public void registerGuestPaymentAddressListener(GuestPaymentAddressListener listener) {
        guestPaymentAddressListener = new WeakReference<>(listener);
        // NetworkManager calls this manager back for every reply, so the request code is checked
        // when a reply arrives.
        NetworkManager.getInstance().registerListener(this);
    }

    public void sendGuestPaymentAddressRequest(String firstName, String lastName, String mobile, String email,
                                               String address1, String address2, String city, String pincode,
                                               String countryId, String zoneId, boolean shippingAddress,
                                               JsonObject customField) {
        GuestPaymentAddressRequestPojo requestPojo = new GuestPaymentAddressRequestPojo(firstName, lastName, mobile,
                email, address1, address2, city, pincode, countryId, zoneId, shippingAddress, customField);
        try {
            // The request object goes through Gson to text and then back into a JSONObject. Only
            // that second parse can throw, and in that case nothing is sent.
            JSONObject jsonObject = new JSONObject(new Gson().toJson(requestPojo));
            NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.POST, NetworkManager.getInstance().getGuestPaymentAddressUrl(),
                    jsonObject, RequestType.GUEST_PAYMENT_ADDRESS);
        } catch (JSONException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Read this inside a success or failure callback, where it holds the reply that caused the
     * call.
     */
    public GuestPaymentAddressResponsePojo getGuestPaymentAddressResponse() {
        return guestPaymentAddressResponse;
    }

    @Override
    public void onNetworkResponseReceived(String response, int requestCode) {
        // A reply for another request, or one whose screen has been collected, is not even parsed.
        if (requestCode == RequestType.GUEST_PAYMENT_ADDRESS && guestPaymentAddressListener.get() != null) {
            guestPaymentAddressResponse = new Gson().fromJson(response, GuestPaymentAddressResponsePojo.class);
            if (guestPaymentAddressResponse.isStatus()) {
                guestPaymentAddressListener.get().onSuccessGuestPaymentAddress();
            } else {
                guestPaymentAddressListener.get().onFailedGuestPaymentAddress();
            }
        }
    }

    @Override
    public void onNetworkResponseFailed(String errorMessage, int requestCode) {
        // There is no reply body here, so the network layer's message goes to the timeout
        // callback.
        if (requestCode == RequestType.GUEST_PAYMENT_ADDRESS && guestPaymentAddressListener.get() != null) {
            guestPaymentAddressListener.get().onTimeoutGuestPaymentAddress(errorMessage);
        }
    }
}
