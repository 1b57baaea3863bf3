/*
 * Requests offers through NetworkManager and reports the outcome to one weakly held OfferListener.
 * Registering the listener also registers this singleton with NetworkManager. sendOfferRequest
 * posts with no body and the OFFER code; the reply is then parsed into OfferResponsePojo and
 * reported as success or failure according to its status.
 */
package online.draderio.offer;

import com.android.volley.Request;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;

import online.draderio.network_manager.NetworkListener;
import online.draderio.network_manager.NetworkManager;
import online.draderio.network_manager.RequestType;

public class OfferManager implements NetworkListener {

    /**
     * One Gson instance is reused for every reply.
     */
    private Gson gson = new Gson();
    private WeakReference<OfferListener> offerListener;
    private static OfferManager mInstance;

    public static OfferManager getInstance() {
        if (mInstance == null) {
            mInstance = new OfferManager();
        }
        return mInstance;
    }

    public void registerOfferListener(OfferListener listener) {
        offerListener = new WeakReference<>(listener);
        NetworkManager.getInstance().registerListener(this);
    }

    public void deregisterOfferListener() {
        offerListener = null;
        NetworkManager.getInstance().deRegisterListener(this);
    }

    public void sendOfferRequest() {
        // The body is null, so the request carries no JSON parameters.
        NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.POST, NetworkManager.getInstance().getOfferUrl(), null, RequestType.OFFER);
    }

    @Override
    public void onNetworkResponseReceived(String response, int requestCode) {
        if (requestCode == RequestType.OFFER) {
            // The reply is parsed only while the listener is reachable and is not kept afterwards,
            // so the listener learns only whether the request succeeded or failed.
            if (offerListener.get() != null) {
                OfferResponsePojo offerResponsePojo = gson.fromJson(response, OfferResponsePojo.class);
                if (offerResponsePojo.isStatus()) {
                    offerListener.get().onSuccess();
                } else {
                    offerListener.get().onFailed();
                }
            }
        }
    }

    @Override
    public void onNetworkResponseFailed(String errorMessage, int requestCode) {
        if (requestCode == RequestType.OFFER) {
            if (offerListener.get() != null) {
                offerListener.get().onTimeout(errorMessage);
            }
        }
    }
}
