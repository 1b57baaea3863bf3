/*
 * Sends reward-point page requests through NetworkManager and turns the JSON answers into
 * RewardPointResponsePojo objects. Callers register a listener, then send. The answer arrives
 * through the NetworkListener callbacks, is parsed, is stored as the shared latest response, and
 * is then reported to the listener. Listeners read the details back through
 * getRewardPointResponsePojo, so that value always belongs to the most recent REWARD_POINT_DETAILS
 * response.
 */
package online.draderio.reward_points;

import com.android.volley.Request;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;

import online.draderio.network_manager.NetworkListener;
import online.draderio.network_manager.NetworkManager;
import online.draderio.network_manager.RequestType;

public class RewardPointManager implements NetworkListener {

    private static RewardPointManager mInstance;

    /**
     * Held weakly so that a finished activity can still be garbage collected. Once it is
     * collected, responses are ignored.
     */
    private WeakReference<RewardPointListener> rewardPointListener;

    private Gson gson = new Gson();

    private RewardPointResponsePojo rewardPointResponsePojo;

    /**
     * Created lazily on first use, and the same instance is shared by every caller.
     */
    public static RewardPointManager getInstance() {
        if (mInstance == null) {
            mInstance = new RewardPointManager();
        }
        return mInstance;
    }

    public void registerRewardPointListener(RewardPointListener rewardPointListener) {
        this.rewardPointListener = new WeakReference<>(rewardPointListener);
        NetworkManager.getInstance().registerListener(this);
    }

    public void deregisterRewardPointListener() {
        rewardPointListener = null;
        NetworkManager.getInstance().deRegisterListener(this);
    }

    public void sendRewardPointRequest(int limit, int pageNo) {
        // Fills the URL template's placeholders. For example, limit 10 and pageNo 2 replace
        // "@limit" with "10" and "@pageNo" with "2".
        String url = NetworkManager.getInstance().getRewardPointAccountUrl().replaceAll("@limit", limit + "").replaceAll("@pageNo", pageNo + "");
        NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.GET, url, null, RequestType.REWARD_POINT_DETAILS);
    }

    public RewardPointResponsePojo getRewardPointResponsePojo() {
        return rewardPointResponsePojo;
    }

    @Override
    public void onNetworkResponseReceived(String response, int requestCode) {

        switch (requestCode) {
            // Only reward-point responses are handled; any other request code leaves this
            // manager's state unchanged.
            case RequestType.REWARD_POINT_DETAILS:
                // Parsing happens only while the listener is alive, so the stored response is not
                // updated when nobody is listening.
                if (rewardPointListener.get() != null) {
                    rewardPointResponsePojo = gson.fromJson(response, RewardPointResponsePojo.class);
                    // The status flag in the body decides success or failure, even when the HTTP
                    // request itself succeeded.
                    if (rewardPointResponsePojo.isStatus()) {
                        rewardPointListener.get().onSuccessRewardPoint();
                    } else {
                        rewardPointListener.get().onFailedRewardPoint();
                    }

                }
                break;
        }

    }

    @Override
    public void onNetworkResponseFailed(String errorMessage, int requestCode) {

        switch (requestCode) {
            case RequestType.REWARD_POINT_DETAILS:
                if (rewardPointListener.get() != null) {
                    rewardPointListener.get().onTimeoutRewardPoint(errorMessage);
                }
                break;
        }
    }

}
