/*
 * Screens register a listener of one kind and then call a send method. NetworkManager later calls
 * back onNetworkResponseReceived or onNetworkResponseFailed with the request code, and that code
 * picks the listener. On a reply, Gson parses the JSON into the response field of that kind, and
 * its status flag chooses the success or failed callback, which then reads the parsed reply
 * through the matching getter. Listener references and the latest replies live in one shared
 * instance, so registering again replaces the earlier screen of that kind.
 */
package online.draderio.cart;

import com.android.volley.Request;
import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;

import online.draderio.home.EditCartRequestPojo;
import online.draderio.network_manager.NetworkListener;
import online.draderio.network_manager.NetworkManager;
import online.draderio.network_manager.RequestType;
import online.draderio.utility.Utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton that sends the cart's requests (the cart, its lines, coupons, reward points and the
 * shipping estimate) and routes each response, by request code, to the listener registered for
 * it. The shipping quotes and the estimate share one listener.
 */
public class CartManager implements NetworkListener {

    /**
     * Built on the first getInstance call and kept from then on, so its listeners and stored
     * replies outlive any one screen.
     */
    private static CartManager mInstance;
    /**
     * Held weakly so this singleton does not keep a screen alive.
     */
    private WeakReference<CartListener> cartListener;
    /**
     * Each reference holds the one screen of its kind; a later register call of the same kind
     * overwrites it, so only the latest registrant hears that reply.
     */
    private WeakReference<CartEditListener> cartEditListener;
    private WeakReference<RemoveCartListener> removeCartListener;
    private WeakReference<EmptyCartListener> emptyCartListener;
    private WeakReference<CouponListListener> couponListListener;
    private WeakReference<CouponsListener> couponsListener;
    private WeakReference<RemoveCouponListener> removeCouponListener;
    private WeakReference<CouponDescriptionListener> couponDescriptionListener;
    private WeakReference<RewardPointListener> rewardPointListener;
    private WeakReference<RewardPointApplyListener> rewardPointApplyListener;
    private WeakReference<RewardPointRemoveListener> rewardPointRemoveListener;
    private WeakReference<ShippingQuotesListener> shippingQuotesListener;
    /**
     * One Gson instance both writes the request bodies in send and parses every reply in
     * onNetworkResponseReceived.
     */
    private Gson gson = new Gson();
    /**
     * Latest parsed reply of each kind, null until a reply of that kind arrives while its listener
     * passes Utils.alive; callbacks read them through the getters.
     */
    private CartResponsePojo cartResponsePojo;
    private CartEditResponsePojo cartEditResponsePojo;
    /**
     * Remove, empty, coupon, reward and estimate replies share the CartEditResponsePojo shape but
     * each has its own field, so one kind's reply never overwrites another's.
     */
    private CartEditResponsePojo removeCartResponsePojo;
    private CartEditResponsePojo emptyCartResponsePojo;
    private CouponListResponsePojo couponListResponsePojo;
    private CartEditResponsePojo couponResponsePojo;
    private CartEditResponsePojo removeCouponResponsePojo;
    private CouponDescriptionResponsePojo couponDescriptionResponsePojo;
    private RewardPointsResponsePojo rewardPointsResponsePojo;
    private CartEditResponsePojo rewardPointApplyResponsePojo;
    private CartEditResponsePojo rewardPointRemoveResponsePojo;
    private ShippingQuoteResponsePojo shippingQuoteResponsePojo;
    private CartEditResponsePojo shippingEstimatesResponsePojo;

    /**
     * The first call creates the instance and every later call returns that same one.
     */
    public static CartManager getInstance() {
        if (mInstance == null) {
            mInstance = new CartManager();
        }
        return mInstance;
    }

    /**
     * Call before the matching send, so a reply that arrives finds this listener; a reply whose
     * listener fails Utils.alive is dropped unparsed.
     */
    void registerCartListener(CartListener listener) {
        cartListener = new WeakReference<>(listener);
        // Every register call also hands this manager to NetworkManager, because the listeners
        // only hear results through this object's network callbacks.
        NetworkManager.getInstance().registerListener(this);
    }

    void registerCartEditListener(CartEditListener listener) {
        cartEditListener = new WeakReference<>(listener);
        NetworkManager.getInstance().registerListener(this);
    }

    void registerRemoveCartListener(RemoveCartListener listener) {
        removeCartListener = new WeakReference<>(listener);
        NetworkManager.getInstance().registerListener(this);
    }

    void registerEmptyCartListener(EmptyCartListener listener) {
        emptyCartListener = new WeakReference<>(listener);
        NetworkManager.getInstance().registerListener(this);
    }

    void registerCouponListListener(CouponListListener listener) {
        couponListListener = new WeakReference<>(listener);
        NetworkManager.getInstance().registerListener(this);
    }

    void registerCouponsListener(CouponsListener listener) {
        couponsListener = new WeakReference<>(listener);
        NetworkManager.getInstance().registerListener(this);
    }

    void registerRemoveCouponListener(RemoveCouponListener listener) {
        removeCouponListener = new WeakReference<>(listener);
        NetworkManager.getInstance().registerListener(this);
    }

    void registerCouponDescriptionListener(CouponDescriptionListener listener) {
        couponDescriptionListener = new WeakReference<>(listener);
        NetworkManager.getInstance().registerListener(this);
    }

    void registerRewardPointListener(RewardPointListener listener) {
        rewardPointListener = new WeakReference<>(listener);
        NetworkManager.getInstance().registerListener(this);
    }

    void registerRewardPointApplyListener(RewardPointApplyListener listener) {
        rewardPointApplyListener = new WeakReference<>(listener);
        NetworkManager.getInstance().registerListener(this);
    }

    void registerRewardPointRemoveListener(RewardPointRemoveListener listener) {
        rewardPointRemoveListener = new WeakReference<>(listener);
        NetworkManager.getInstance().registerListener(this);
    }

    /**
     * The estimate's results (code 35) come to this listener too.
     */
    void registerShippingQuotes(ShippingQuotesListener listener) {
        shippingQuotesListener = new WeakReference<>(listener);
        NetworkManager.getInstance().registerListener(this);
    }

    /**
     * GET on the cart URL with no body; the reply returns with code CART and goes to the cart
     * listener.
     */
    public void sendCartRequest() {
        NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.GET, NetworkManager.getInstance().getCartUrl(), null, RequestType.CART);
    }

    /**
     * PUT on the same cart URL the list uses, with the line id and new quantity as a JSON body
     * built by send.
     */
    void sendCartEditRequest(String cartId, String quantity) {
        send(Request.Method.PUT, NetworkManager.getInstance().getCartUrl(), new EditCartRequestPojo(cartId, quantity), RequestType.CART_EDIT);
    }

    /**
     * A DELETE carries no body, so the line goes in the URL.
     */
    void sendRemoveCartRequest(String cartId) {
        // String.replace swaps every "@cartId" in the template, so a template ending in "/@cartId"
        // with cartId "17" ends in "/17".
        NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.DELETE,
                NetworkManager.getInstance().getCartRemoveUrl().replace("@cartId", cartId), null, RequestType.CART_REMOVE);
    }

    /**
     * Emptying is a bodyless DELETE on the whole cart URL, while removing one line uses the remove
     * URL with the line id.
     */
    void sendEmptyCartRequest() {
        NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.DELETE, NetworkManager.getInstance().getCartUrl(), null, RequestType.EMPTY_CART);
    }

    void sendCouponListRequest() {
        NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.GET, NetworkManager.getInstance().getCouponListUrl(), null, RequestType.COUPON_LIST);
    }

    /**
     * Applying POSTs the code in a body; sendRemoveCouponRequest is a bodyless DELETE on the same
     * coupon URL.
     */
    void sendCouponRequest(String coupon) {
        send(Request.Method.POST, NetworkManager.getInstance().getCouponUrl(), new CouponRequestPojo(coupon), RequestType.COUPON_CODE);
    }

    void sendRemoveCouponRequest() {
        NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.DELETE, NetworkManager.getInstance().getCouponUrl(), null, RequestType.REMOVE_COUPON);
    }

    void sendCouponDescriptionRequest(String code) {
        NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.GET,
                NetworkManager.getInstance().getCouponDescUrl().replace("@code", code), null, RequestType.COUPON_CODE_DESC);
    }

    /**
     * The reward URL takes three methods: GET here reads the points, POST with an amount applies
     * them, and DELETE removes them.
     */
    void sendRewardPointRequest() {
        NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.GET, NetworkManager.getInstance().getCartRewardUrl(), null, RequestType.REWARD_POINT);
    }

    void sendRewardPointApplyRequest(String reward) {
        send(Request.Method.POST, NetworkManager.getInstance().getCartRewardUrl(), new RewardPointRequestPojo(reward), RequestType.REWARD_POINT_APPLY);
    }

    void sendRewardPointRemoveRequest() {
        NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.DELETE, NetworkManager.getInstance().getCartRewardUrl(), null, RequestType.REWARD_POINT_REMOVE);
    }

    /**
     * Quotes are requested for a country, zone and postcode, sent as a JSON body; the reply
     * returns with code SHIPPING_QOUTES.
     */
    void sendShippingQuotesRequest(String countryId, String zoneId, String postcode) {
        send(Request.Method.POST, NetworkManager.getInstance().getShippingQuotesUrl(),
                new ShippingQuotesRequestPojo(countryId, zoneId, postcode), RequestType.SHIPPING_QOUTES);
    }

    /**
     * The estimate reuses the quotes request pojo through its two-argument constructor, carrying
     * the chosen code and delivery code; its reply goes to the quotes listener.
     */
    void sendShippingEstimatesRequest(String code, String deliveryCode) {
        send(Request.Method.POST, NetworkManager.getInstance().getShippingEstimatesUrl(),
                new ShippingQuotesRequestPojo(code, deliveryCode), RequestType.SHIPPING_ESTIMATES);
    }

    /**
     * The body is the pojo written by Gson, so null fields are left out.
     */
    private void send(int method, String url, Object requestPojo, int requestCode) {
        // Gson writes the pojo to a string and org.json parses it back, because NetworkManager
        // takes the body as a JSONObject.
        try {
            JSONObject jsonObject = new JSONObject(gson.toJson(requestPojo));
            NetworkManager.getInstance().sendJsonObjectRequest(method, url, jsonObject, requestCode);
        } catch (JSONException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Each getter returns the latest reply of its kind, or null before one arrived; the success
     * and failed callbacks can rely on them because they are set just before those run.
     */
    public CartResponsePojo getCartResponsePojo() {
        return cartResponsePojo;
    }

    public CartEditResponsePojo getCartEditResponsePojo() {
        return cartEditResponsePojo;
    }

    public CartEditResponsePojo getRemoveCartResponsePojo() {
        return removeCartResponsePojo;
    }

    public CartEditResponsePojo getEmptyCartResponsePojo() {
        return emptyCartResponsePojo;
    }

    public CouponListResponsePojo getCouponListResponsePojo() {
        return couponListResponsePojo;
    }

    public CartEditResponsePojo getCouponResponsePojo() {
        return couponResponsePojo;
    }

    public CartEditResponsePojo getRemoveCouponResponsePojo() {
        return removeCouponResponsePojo;
    }

    public CouponDescriptionResponsePojo getCouponDescriptionResponsePojo() {
        return couponDescriptionResponsePojo;
    }

    public RewardPointsResponsePojo getRewardPointsResponsePojo() {
        return rewardPointsResponsePojo;
    }

    public CartEditResponsePojo getRewardPointApplyResponsePojo() {
        return rewardPointApplyResponsePojo;
    }

    public CartEditResponsePojo getRewardPointRemoveResponsePojo() {
        return rewardPointRemoveResponsePojo;
    }

    public ShippingQuoteResponsePojo getShippingQuoteResponsePojo() {
        return shippingQuoteResponsePojo;
    }

    public CartEditResponsePojo getShippingEstimatesResponsePojo() {
        return shippingEstimatesResponsePojo;
    }

    @Override
    public void onNetworkResponseReceived(String response, int requestCode) {
        // Each case acts only when Utils.alive passes for its listener; otherwise the reply is not
        // parsed and the stored reply of that kind keeps its old value. Codes not listed here pass
        // through the switch untouched.
        switch (requestCode) {
            case RequestType.CART:
                if (Utils.alive(cartListener)) {
                    // The reply is stored before the callback so the callback can read it via
                    // getCartResponsePojo; a false status leads to onFailedCart, where the reply's
                    // error can be read.
                    cartResponsePojo = gson.fromJson(response, CartResponsePojo.class);
                    if (cartResponsePojo.isStatus())
                        cartListener.get().onSuccessCart();
                    else
                        cartListener.get().onFailedCart();
                }
                break;
            case RequestType.CART_EDIT:
                if (Utils.alive(cartEditListener)) {
                    // Same pattern as the cart case: parse, store, then let status choose between
                    // the edit success and failed callbacks.
                    cartEditResponsePojo = gson.fromJson(response, CartEditResponsePojo.class);
                    if (cartEditResponsePojo.isStatus())
                        cartEditListener.get().onSuccessEdit();
                    else
                        cartEditListener.get().onFailedEdit();
                }
                break;
            case RequestType.CART_REMOVE:
                if (Utils.alive(removeCartListener)) {
                    removeCartResponsePojo = gson.fromJson(response, CartEditResponsePojo.class);
                    if (removeCartResponsePojo.isStatus())
                        removeCartListener.get().onSuccessRemoveCart();
                    else
                        removeCartListener.get().onFailedRemoveCart();
                }
                break;
            case RequestType.EMPTY_CART:
                if (Utils.alive(emptyCartListener)) {
                    emptyCartResponsePojo = gson.fromJson(response, CartEditResponsePojo.class);
                    if (emptyCartResponsePojo.isStatus())
                        emptyCartListener.get().onSuccessEmptyCart();
                    else
                        emptyCartListener.get().onFailedEmptyCart();
                }
                break;
            case RequestType.COUPON_LIST:
                if (Utils.alive(couponListListener)) {
                    couponListResponsePojo = gson.fromJson(response, CouponListResponsePojo.class);
                    if (couponListResponsePojo.isStatus())
                        couponListListener.get().onSuccessCouponList();
                    else
                        couponListListener.get().onFailedCouponList();
                }
                break;
            case RequestType.COUPON_CODE:
                if (Utils.alive(couponsListener)) {
                    couponResponsePojo = gson.fromJson(response, CartEditResponsePojo.class);
                    if (couponResponsePojo.isStatus())
                        couponsListener.get().onSuccessCoupons();
                    else
                        couponsListener.get().onFailedCoupons();
                }
                break;
            case RequestType.REMOVE_COUPON:
                if (Utils.alive(removeCouponListener)) {
                    removeCouponResponsePojo = gson.fromJson(response, CartEditResponsePojo.class);
                    if (removeCouponResponsePojo.isStatus())
                        removeCouponListener.get().onSuccessCouponRemoved();
                    else
                        removeCouponListener.get().onFailedCouponRemoved();
                }
                break;
            case RequestType.COUPON_CODE_DESC:
                if (Utils.alive(couponDescriptionListener)) {
                    couponDescriptionResponsePojo = gson.fromJson(response, CouponDescriptionResponsePojo.class);
                    if (couponDescriptionResponsePojo.isStatus())
                        couponDescriptionListener.get().onSuccessCouponDescription();
                    else
                        couponDescriptionListener.get().onFailedCouponDescription();
                }
                break;
            case RequestType.REWARD_POINT:
                if (Utils.alive(rewardPointListener)) {
                    rewardPointsResponsePojo = gson.fromJson(response, RewardPointsResponsePojo.class);
                    if (rewardPointsResponsePojo.isStatus())
                        rewardPointListener.get().onSuccessRewardPoint();
                    else
                        rewardPointListener.get().onFailedRewardPoint();
                }
                break;
            case RequestType.REWARD_POINT_APPLY:
                if (Utils.alive(rewardPointApplyListener)) {
                    rewardPointApplyResponsePojo = gson.fromJson(response, CartEditResponsePojo.class);
                    if (rewardPointApplyResponsePojo.isStatus())
                        rewardPointApplyListener.get().onSuccessRewardPointApply();
                    else
                        rewardPointApplyListener.get().onFailedRewardPointApply();
                }
                break;
            case RequestType.REWARD_POINT_REMOVE:
                if (Utils.alive(rewardPointRemoveListener)) {
                    rewardPointRemoveResponsePojo = gson.fromJson(response, CartEditResponsePojo.class);
                    if (rewardPointRemoveResponsePojo.isStatus())
                        rewardPointRemoveListener.get().onSuccessRewardPointRemove();
                    else
                        rewardPointRemoveListener.get().onFailedRewardPointRemove();
                }
                break;
            case RequestType.SHIPPING_QOUTES:
                if (Utils.alive(shippingQuotesListener)) {
                    // Quotes and estimates keep separate stored replies, so fetching an estimate
                    // does not erase the quotes already shown.
                    shippingQuoteResponsePojo = gson.fromJson(response, ShippingQuoteResponsePojo.class);
                    if (shippingQuoteResponsePojo.isStatus())
                        shippingQuotesListener.get().onSuccessShippingQuotes();
                    else
                        shippingQuotesListener.get().onFailedShippingQuotes();
                }
                break;
            case RequestType.SHIPPING_ESTIMATES:
                // Estimates come back to the quotes listener, so one shipping screen must handle
                // both quotes and estimate results.
                if (Utils.alive(shippingQuotesListener)) {
                    shippingEstimatesResponsePojo = gson.fromJson(response, CartEditResponsePojo.class);
                    if (shippingEstimatesResponsePojo.isStatus())
                        shippingQuotesListener.get().onSuccessEstimates();
                    else
                        shippingQuotesListener.get().onFailedEstimates();
                }
                break;
        }
    }

    @Override
    public void onNetworkResponseFailed(String errorMessage, int requestCode) {
        // Nothing is parsed on failure: stored replies stay as they were and only NetworkManager's
        // error text reaches the timeout callback of the matching listener.
        switch (requestCode) {
            case RequestType.CART:
                if (Utils.alive(cartListener))
                    cartListener.get().onTimeoutCart(errorMessage);
                break;
            case RequestType.CART_EDIT:
                if (Utils.alive(cartEditListener))
                    cartEditListener.get().onTimeoutEdit(errorMessage);
                break;
            case RequestType.CART_REMOVE:
                if (Utils.alive(removeCartListener))
                    removeCartListener.get().onTimeoutRemoveCart(errorMessage);
                break;
            case RequestType.EMPTY_CART:
                if (Utils.alive(emptyCartListener))
                    emptyCartListener.get().onTimeoutEmptyCart(errorMessage);
                break;
            case RequestType.COUPON_LIST:
                if (Utils.alive(couponListListener))
                    couponListListener.get().onTimeoutCouponList(errorMessage);
                break;
            case RequestType.COUPON_CODE:
                if (Utils.alive(couponsListener))
                    couponsListener.get().onTimeoutCoupons(errorMessage);
                break;
            case RequestType.REMOVE_COUPON:
                if (Utils.alive(removeCouponListener))
                    removeCouponListener.get().onTimeOutCouponRemoved(errorMessage);
                break;
            case RequestType.COUPON_CODE_DESC:
                if (Utils.alive(couponDescriptionListener))
                    couponDescriptionListener.get().onTimeoutCouponDescription(errorMessage);
                break;
            case RequestType.REWARD_POINT:
                if (Utils.alive(rewardPointListener))
                    rewardPointListener.get().onTimeoutRewardPoint(errorMessage);
                break;
            case RequestType.REWARD_POINT_APPLY:
                if (Utils.alive(rewardPointApplyListener))
                    rewardPointApplyListener.get().onTimeoutRewardPointApply(errorMessage);
                break;
            case RequestType.REWARD_POINT_REMOVE:
                if (Utils.alive(rewardPointRemoveListener))
                    rewardPointRemoveListener.get().onTimeoutRewardPointRemove(errorMessage);
                break;
            case RequestType.SHIPPING_QOUTES:
                if (Utils.alive(shippingQuotesListener))
                    shippingQuotesListener.get().onTimeoutShippingQuotes(errorMessage);
                break;
            case RequestType.SHIPPING_ESTIMATES:
                // A failed estimate also goes to the quotes listener, through its own timeout
                // callback.
                if (Utils.alive(shippingQuotesListener))
                    shippingQuotesListener.get().onTimeoutEstimates(errorMessage);
                break;
        }
    }
}
