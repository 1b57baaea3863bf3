/*
 * Fetches two kinds of store page through the shared NetworkManager: one information page chosen
 * by id, and the about-us page. It keeps each parsed reply and calls back the screen that asked. A
 * screen first registers its listener, which also puts this manager on the NetworkManager, and
 * then sends its request. The reply's request code routes it to the matching listener, which reads
 * the kept reply through its getter.
 */
package online.draderio.about;

import com.android.volley.Request;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;

import online.draderio.network_manager.NetworkListener;
import online.draderio.network_manager.NetworkManager;
import online.draderio.network_manager.RequestType;

/**
 * Singleton that fetches an information page of the store by its id (code ABOUT_SUB), e.g. "7"
 * why choose us, "3" privacy policy, and tells the weakly held listener the outcome.
 */
public class AboutManager implements NetworkListener {

    private static AboutManager mInstance;
    /**
     * Weak, so a closed screen can be collected; a reply that arrives after that is dropped
     * without being parsed.
     */
    private WeakReference<AboutSubListener> aboutSubListener;
    private AboutSubResponsePojo aboutSubResponsePojo;
    private WeakReference<AboutListener> aboutListener;
    /**
     * Kept apart from aboutSubResponsePojo, though of the same type, so an about-us reply never
     * replaces a loaded information page.
     */
    private AboutSubResponsePojo aboutResponsePojo;

    public static AboutManager getInstance() {
        if (mInstance == null) {
            mInstance = new AboutManager();
        }
        return mInstance;
    }

    public void registerAboutSubListener(AboutSubListener listener) {
        aboutSubListener = new WeakReference<>(listener);
        NetworkManager.getInstance().registerListener(this);
    }

    public void sendAboutSubRequest(String id) {
        // The id takes the place of every "@id" in the URL; for example, "3" gives the privacy
        // policy's address.
        NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.GET,
                NetworkManager.getInstance().getAboutSubUrl().replace("@id", id), null, RequestType.ABOUT_SUB);
    }

    void registerAboutListener(AboutListener listener) {
        aboutListener = new WeakReference<>(listener);
        NetworkManager.getInstance().registerListener(this);
    }

    /**
     * The store's about-us page (code ABOUT), in the information page's form.
     */
    public void sendAboutRequest() {
        NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.GET, NetworkManager.getInstance().getAboutUrl(), null, RequestType.ABOUT);
    }

    public AboutSubResponsePojo getAboutResponsePojo() {
        return aboutResponsePojo;
    }

    public AboutSubResponsePojo getAboutSubResponsePojo() {
        return aboutSubResponsePojo;
    }

    /**
     * The listener for a code must be registered before its reply comes, since its reference is
     * read without a check. A reply with status true calls the success callback; any other calls
     * the failure one, which reads the error from the kept reply.
     */
    @Override
    public void onNetworkResponseReceived(String response, int requestCode) {
        if (requestCode == RequestType.ABOUT_SUB) {
            if (aboutSubListener.get() != null) {
                aboutSubResponsePojo = new Gson().fromJson(response, AboutSubResponsePojo.class);
                if (aboutSubResponsePojo.isStatus()) {
                    aboutSubListener.get().onSuccessAboutSub();
                } else {
                    aboutSubListener.get().onFailedAboutSub();
                }
            }
        } else if (requestCode == RequestType.ABOUT) {
            if (aboutListener.get() != null) {
                aboutResponsePojo = new Gson().fromJson(response, AboutSubResponsePojo.class);
                if (aboutResponsePojo.isStatus()) {
                    aboutListener.get().onSuccessAbout();
                } else {
                    aboutListener.get().onFailedAbout();
                }
            }
        }
    }

    @Override
    public void onNetworkResponseFailed(String error, int requestCode) {
        // A failure with neither code is ignored; the error text goes to the timeout callback
        // unchanged.
        if (requestCode == RequestType.ABOUT_SUB) {
            if (aboutSubListener.get() != null) {
                aboutSubListener.get().onTimeoutAboutSub(error);
            }
        } else if (requestCode == RequestType.ABOUT) {
            if (aboutListener.get() != null) {
                aboutListener.get().onTimeoutAbout(error);
            }
        }
    }
}
