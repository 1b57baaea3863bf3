/*
 * Singleton that fetches the wishlist through the shared NetworkManager and reports the outcome to
 * one weakly held WishlistListener. The caller registers a listener first, which also subscribes
 * this manager to NetworkManager callbacks, and then calls sendWishlistRequest. A WISHLIST
 * response is parsed with Gson into a WishlistResponsePojo, kept for getResponsePojo, and sent to
 * the success or failure callback according to its status flag. Network failures go to
 * onTimeoutWishlist. Deregistering clears the listener and unsubscribes.
 */
package online.draderio.wishlist;

import com.android.volley.Request;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;

import online.draderio.network_manager.NetworkListener;
import online.draderio.network_manager.NetworkManager;
import online.draderio.network_manager.RequestType;

public class WishlistManager implements NetworkListener {

    private static WishlistManager mInstance = null;
    /**
     * Weak, so a registered screen can still be collected; each callback checks get() before use.
     */
    private WeakReference<WishlistListener> wishlistListener;
    private WishlistResponsePojo responsePojo;

    public static WishlistManager getInstance(){
        if (null == mInstance){
            mInstance = new WishlistManager();
        }
        return mInstance;
    }

    public void registerWishlistListener(WishlistListener listener){
        wishlistListener = new WeakReference<>(listener);
        NetworkManager.getInstance().registerListener(this);
    }

    public void deregisterWishlistListener(){

        wishlistListener = null;
        NetworkManager.getInstance().deRegisterListener(this);
    }

    /**
     * Results arrive through the NetworkListener callbacks under RequestType.WISHLIST.
     */
    public void sendWishlistRequest(){

        NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.GET, NetworkManager.getInstance().getWishlistUrl(),
                                                            null, RequestType.WISHLIST);
    }

    public WishlistResponsePojo getResponsePojo() {
        return responsePojo;
    }

    @Override
    public void onNetworkResponseReceived(String response, int requestCode) {

        Gson gson = new Gson();
        switch(requestCode){

            case RequestType.WISHLIST:
                if(null != wishlistListener.get()){
                    // Parsed only while a listener is alive, so otherwise getResponsePojo keeps
                    // the previous result.
                    responsePojo = gson.fromJson(response, WishlistResponsePojo.class);
                    if(responsePojo.isStatus())
                        wishlistListener.get().onSuccessWishlist();
                    else
                        wishlistListener.get().onFailedWishlist();
                }
                break;
        }
    }

    @Override
    public void onNetworkResponseFailed(String error, int requestCode) {

        switch(requestCode){
            case RequestType.WISHLIST:
                // Every failure for this request type, not only timeouts, arrives here with its
                // error text.
                if(null != wishlistListener.get())
                    wishlistListener.get().onTimeoutWishlist(error);
        }
    }
}
