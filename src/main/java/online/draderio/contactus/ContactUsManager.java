/*
 * Runs the contact page's two requests through NetworkManager and routes each reply by request
 * code to its own weakly held listener. The contact request is a GET to the contact URL. The
 * enquiry is a POST of a JSON body to the same URL. Both replies are parsed into
 * ContactResponsePojo with one shared Gson and kept in separate fields, so neither reply
 * overwrites the other. Each listener must be registered before its request goes out, because
 * registering is also what subscribes this manager to NetworkManager.
 */
package online.draderio.contactus;

import com.android.volley.Request;
import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.ref.WeakReference;

import online.draderio.network_manager.NetworkListener;
import online.draderio.network_manager.NetworkManager;
import online.draderio.network_manager.RequestType;

/**
 * Singleton for the contact page's requests: the store's contact details (CONTACT) and sending an
 * enquiry (ENQUIRY); it keeps the last reply of each for the page to read.
 */
public class ContactUsManager implements NetworkListener {

    private static ContactUsManager mInstance;
    /**
     * Weak, so the singleton does not hold a closed screen. A reply for a cleared listener is
     * dropped unparsed.
     */
    private WeakReference<ContactListener> contactListener;
    private WeakReference<EnquiryListener> enquiryListener;
    private ContactResponsePojo contactResponsePojo;
    /**
     * Same model as the contact reply. Its data is simply absent for an enquiry.
     */
    private ContactResponsePojo enquiryResponsePojo;
    /**
     * One instance builds the enquiry body and parses both kinds of reply.
     */
    private Gson gson = new Gson();

    public static ContactUsManager getInstance() {
        if (mInstance == null) {
            mInstance = new ContactUsManager();
        }
        return mInstance;
    }

    void registerContactListener(ContactListener listener) {
        contactListener = new WeakReference<>(listener);
        NetworkManager.getInstance().registerListener(this);
    }

    void registerEnquiryListener(EnquiryListener listener) {
        enquiryListener = new WeakReference<>(listener);
        NetworkManager.getInstance().registerListener(this);
    }

    public void sendContactRequest() {
        NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.GET, NetworkManager.getInstance().getContactUrl(), null, RequestType.CONTACT);
    }

    public void sendEnquiryRequest(String name, String email, String enquiry) {
        try {
            // Gson writes the pojo as a JSON string, which is then parsed into the JSONObject the
            // request takes. For example, name A, email b and enquiry c give
            // {"name":"A","email":"b","enquiry":"c"}.
            JSONObject body = new JSONObject(gson.toJson(new EnquiryRequestPojo(name, email, enquiry)));
            NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.POST, NetworkManager.getInstance().getContactUrl(), body, RequestType.ENQUIRY);
        } catch (JSONException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    public ContactResponsePojo getContactResponsePojo() {
        return contactResponsePojo;
    }

    public ContactResponsePojo getEnquiryResponsePojo() {
        return enquiryResponsePojo;
    }

    @Override
    public void onNetworkResponseReceived(String response, int requestCode) {
        // Branching on the code sends each reply only to its own listener and its own stored
        // field.
        if (requestCode == RequestType.CONTACT) {
            if (contactListener.get() != null) {
                contactResponsePojo = gson.fromJson(response, ContactResponsePojo.class);
                if (contactResponsePojo.isStatus()) {
                    contactListener.get().onSuccessContact();
                } else {
                    contactListener.get().onFailedContact();
                }
            }
        } else if (requestCode == RequestType.ENQUIRY) {
            if (enquiryListener.get() != null) {
                // Stored before the callback so the listener can read the message or the error
                // text.
                enquiryResponsePojo = gson.fromJson(response, ContactResponsePojo.class);
                if (enquiryResponsePojo.isStatus()) {
                    enquiryListener.get().onSuccessEnquiry();
                } else {
                    enquiryListener.get().onFailedEnquiry();
                }
            }
        }
    }

    @Override
    public void onNetworkResponseFailed(String error, int requestCode) {
        // A failure has no body to parse, so neither stored reply changes. Only the error text is
        // passed on.
        if (requestCode == RequestType.CONTACT) {
            if (contactListener.get() != null) {
                contactListener.get().onTimeoutContact(error);
            }
        } else if (requestCode == RequestType.ENQUIRY) {
            if (enquiryListener.get() != null) {
                enquiryListener.get().onTimeoutEnquiry(error);
            }
        }
    }
}
