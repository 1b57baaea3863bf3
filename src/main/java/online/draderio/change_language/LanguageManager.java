/*
 * Fetches the store's language list through NetworkManager and passes the outcome to the screen
 * that registered last. A caller first registers its ChangeLanguageListener, which also subscribes
 * this manager to NetworkManager, then calls sendChangeLanguageRequest. When NetworkManager calls
 * back with code CHANGE_LANGUAGE, the reply is parsed with Gson into changeLanguageResponsePojo
 * and the listener is told of success, refusal or timeout. The listener then reads the parsed
 * reply through getChangeLanguageResponsePojo.
 */
package online.draderio.change_language;

import com.android.volley.Request;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;

import online.draderio.network_manager.NetworkListener;
import online.draderio.network_manager.NetworkManager;
import online.draderio.network_manager.RequestType;

/**
 * Singleton that asks the server for the store's languages (code CHANGE_LANGUAGE) and tells the
 * weakly held listener the outcome.
 */
public class LanguageManager implements NetworkListener {

    private static LanguageManager mInstance;
    /**
     * Weak, so this long-lived singleton does not keep a closed screen alive. Once the reference
     * is cleared, replies are dropped.
     */
    private WeakReference<ChangeLanguageListener> changeLanguageListener;
    /**
     * Last parsed reply. It keeps the previous request's value until a new reply is parsed.
     */
    private ChangeLanguageResponsePojo changeLanguageResponsePojo;

    public static LanguageManager getInstance() {
        if (mInstance == null) {
            mInstance = new LanguageManager();
        }
        return mInstance;
    }

    public void registerChangeLanguageListener(ChangeLanguageListener listener) {
        changeLanguageListener = new WeakReference<>(listener);
        NetworkManager.getInstance().registerListener(this);
    }

    public void sendChangeLanguageRequest() {
        NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.GET,
                NetworkManager.getInstance().getLanguageUrl(), null, RequestType.CHANGE_LANGUAGE);
    }

    public ChangeLanguageResponsePojo getChangeLanguageResponsePojo() {
        return changeLanguageResponsePojo;
    }

    @Override
    public void onNetworkResponseReceived(String response, int requestCode) {
        // Replies carrying any other request code are ignored here.
        if (requestCode == RequestType.CHANGE_LANGUAGE) {
            // The reply is parsed only while a listener is alive, so a reply that arrives after
            // the screen is gone leaves the stored pojo unchanged.
            if (changeLanguageListener.get() != null) {
                changeLanguageResponsePojo = new Gson().fromJson(response, ChangeLanguageResponsePojo.class);
                // A false status goes to onFailedChangeLanguage. The new reply is stored before
                // either callback, so the listener can read it.
                if (changeLanguageResponsePojo.isStatus()) {
                    changeLanguageListener.get().onSuccessChangeLanguage();
                } else {
                    changeLanguageListener.get().onFailedChangeLanguage();
                }
            }
        }
    }

    @Override
    public void onNetworkResponseFailed(String error, int requestCode) {
        if (requestCode == RequestType.CHANGE_LANGUAGE) {
            if (changeLanguageListener.get() != null) {
                // The error text is passed on as is. Nothing is parsed, so the stored reply stays
                // the one from the previous request.
                changeLanguageListener.get().onTimeoutChangeLanguage(error);
            }
        }
    }
}
