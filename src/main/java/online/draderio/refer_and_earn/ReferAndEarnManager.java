/*
 * Lazily created singleton between ReferAndEarnActivity and NetworkManager. Registration stores
 * the listener weakly and adds the manager to NetworkManager's listeners; sending issues a GET to
 * the referral URL tagged REFER_N_EARN. Both network callbacks ignore other request codes. A reply
 * is parsed into a ReferAndEarnResponsePojo kept here for the activity to read, and success or
 * failure is chosen by its status flag.
 */
package online.draderio.refer_and_earn;

import com.android.volley.Request;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;

import online.draderio.network_manager.NetworkListener;
import online.draderio.network_manager.NetworkManager;
import online.draderio.network_manager.RequestType;

/**
 * Singleton for the logged-in customer's referral code and reward (REFER_N_EARN); it keeps the
 * last reply for the page to read.
 */
public class ReferAndEarnManager implements NetworkListener {

    private static ReferAndEarnManager mInstance;
    /**
     * Weak so this long-lived singleton does not keep a closed activity alive; once it is
     * collected, replies are dropped.
     */
    private WeakReference<ReferAndEarnListener> referAndEarnListener;
    private ReferAndEarnResponsePojo referAndEarnResponsePojo;

    public static ReferAndEarnManager getInstance() {
        if (mInstance == null) {
            // Created on first call and reused afterwards.
            mInstance = new ReferAndEarnManager();
        }
        return mInstance;
    }

    void registerReferAndEarnListener(ReferAndEarnListener listener) {
        referAndEarnListener = new WeakReference<>(listener);
        // The manager, not the activity, is what NetworkManager calls back.
        NetworkManager.getInstance().registerListener(this);
    }

    public void sendReferAndEarnRequest() {
        NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.GET, NetworkManager.getInstance().getReferAndEarnUrl(), null, RequestType.REFER_N_EARN);
    }

    public ReferAndEarnResponsePojo getReferAndEarnResponsePojo() {
        return referAndEarnResponsePojo;
    }

    @Override
    public void onNetworkResponseReceived(String response, int requestCode) {
        if (requestCode == RequestType.REFER_N_EARN) {
            if (referAndEarnListener.get() != null) {
                // Parsed only while a listener is alive, so a reply arriving after the page is
                // gone leaves the stored reply unchanged.
                referAndEarnResponsePojo = new Gson().fromJson(response, ReferAndEarnResponsePojo.class);
                // The stored reply is set before either callback, which read it back through
                // getReferAndEarnResponsePojo.
                if (referAndEarnResponsePojo.isStatus()) {
                    referAndEarnListener.get().onSuccessReferAndEarn();
                } else {
                    referAndEarnListener.get().onFailedReferAndEarn();
                }
            }
        }
    }

    @Override
    public void onNetworkResponseFailed(String error, int requestCode) {
        if (requestCode == RequestType.REFER_N_EARN) {
            if (referAndEarnListener.get() != null) {
                referAndEarnListener.get().onTimeoutReferAndEarn(error);
            }
        }
    }
}
