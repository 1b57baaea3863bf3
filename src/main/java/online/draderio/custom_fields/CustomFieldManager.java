/*
 * Sends the custom-field GET and POST requests through NetworkManager and routes each reply back
 * by request code to a weakly held listener. registerCustomFieldListener must run before sending,
 * because that is what subscribes this singleton to NetworkManager's responses. Successful replies
 * are parsed with Gson into CustomFieldResponsePojo, and the status flag picks the success or the
 * failed callback. Network failures go to the timeout callback along with the error message. The
 * last parsed GET reply is kept for getCustomFieldResponse.
 */
package online.draderio.custom_fields;

import com.android.volley.Request;
import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;

import online.draderio.network_manager.NetworkListener;
import online.draderio.network_manager.NetworkManager;
import online.draderio.network_manager.RequestType;
import online.draderio.utility.Utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Manager class to handle custom field request and response
 */
public class CustomFieldManager implements NetworkListener {
    /**
     * Created on the first getInstance call and then reused, so every caller shares the listeners
     * and the stored responses.
     */
    private static CustomFieldManager mInstance;
    private Gson gson = new Gson();
    private CustomFieldResponsePojo customFieldResponsePojo;
    private CustomFieldResponsePojo updateCustomFieldResponsePojo;

    /**
     * get() returns null once the listener has been collected, so each callback path checks it
     * before notifying.
     */
    private WeakReference<CustomFieldListener> customFieldListener;
    private WeakReference<UpdateCustomFieldListener> updateCustomFieldListener;

    public static CustomFieldManager getInstance() {
        if (mInstance == null) {
            mInstance = new CustomFieldManager();
        }
        return mInstance;
    }

    /**
     * Registers the network listener.
     */
    public void registerCustomFieldListener(CustomFieldListener listener) {
        // Replaces any earlier listener, so only the most recently registered one is notified.
        customFieldListener = new WeakReference<>(listener);
        // Subscribes this manager so that onNetworkResponseReceived and onNetworkResponseFailed
        // start receiving results.
        NetworkManager.getInstance().registerListener(this);
    }

    /**
     * Deregisters the network listener.
     */
    public void deregisterCustomFieldListener() {
        // Responses for GET_CUSTOM_FIELD read this field, so they must only arrive while a listener
        // is registered.
        customFieldListener = null;
        NetworkManager.getInstance().deRegisterListener(this);
    }

    /**
     * Sends the custom field request to the server
     */
    public void sendCustomFieldRequest() {
        // The GET has a null body and is tagged GET_CUSTOM_FIELD, which is how the response
        // handlers tell it apart from the update.
        NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.GET, NetworkManager
                .getInstance().getCustomField(), null, RequestType.GET_CUSTOM_FIELD);
    }

    public void sendUpdateCustomFieldRequest() {
        CustomFieldRequestPojo requestPojo = new CustomFieldRequestPojo();
        Gson gson = new Gson();
        try {
            // CustomFieldRequestPojo declares no fields, so Gson produces an empty JSON object
            // here.
            JSONObject jsonObject = new JSONObject(gson.toJson(requestPojo));
            // The POST goes to the same URL as the GET and is tagged SET_CUSTOM_FIELD.
            NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.POST,
                    NetworkManager.getInstance().getCustomField(), jsonObject, RequestType.SET_CUSTOM_FIELD);
        } catch (JSONException e) {
            // When parsing fails, no request is sent and no listener hears about it; the exception
            // is only printed and logged to Crashlytics.
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * To get the custom field response pojo
     *
     * @return the {@link CustomFieldResponsePojo}
     */
    public CustomFieldResponsePojo getCustomFieldResponse() {
        // Null until the first GET_CUSTOM_FIELD response that arrives while a listener is alive.
        // Afterwards it holds the last parsed response, even one whose status is false.
        return customFieldResponsePojo;
    }

    @Override
    public void onNetworkResponseReceived(String jsonResponse, int requestCode) {
        if (requestCode == RequestType.GET_CUSTOM_FIELD) {
            // If the listener has been collected, the reply is dropped and the stored pojo keeps
            // its previous value.
            if (customFieldListener.get() != null) {
                // Stored before the listener is notified, so onSuccessCustomField can read the
                // reply through getCustomFieldResponse.
                customFieldResponsePojo = gson.fromJson(jsonResponse, CustomFieldResponsePojo.class);
                if (customFieldResponsePojo.isStatus()) {
                    customFieldListener.get().onSuccessCustomField();
                } else {
                    customFieldListener.get().onFailedCustomField();
                }
            }
        } else if (requestCode == RequestType.SET_CUSTOM_FIELD) {
            if (Utils.alive(updateCustomFieldListener)) {
                // Parsed into a separate field, so an update reply never overwrites the GET reply
                // returned by getCustomFieldResponse.
                updateCustomFieldResponsePojo = gson.fromJson(jsonResponse, CustomFieldResponsePojo.class);
                if (updateCustomFieldResponsePojo.isStatus()) {
                    updateCustomFieldListener.get().onSuccessUpdateCustomField();
                } else {
                    updateCustomFieldListener.get().onFailedUpdateCustomField();
                }
            }
        }
    }

    @Override
    public void onNetworkResponseFailed(String errorMessage, int requestCode) {
        // Every failure, whatever its cause, goes to the timeout callback, which receives the
        // network layer's message unchanged.
        if (requestCode == RequestType.GET_CUSTOM_FIELD) {
            if (customFieldListener.get() != null) {
                customFieldListener.get().onTimeoutCustomField(errorMessage);
            }
        } else if (requestCode == RequestType.SET_CUSTOM_FIELD) {
            if (Utils.alive(updateCustomFieldListener)) {
                updateCustomFieldListener.get().onTimeoutUpdateCustomField(errorMessage);
            }
        }
    }
}
