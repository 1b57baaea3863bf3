/*
 * Request builders assemble headers from the stored preferences (session, language, image size,
 * and optionally customer and big image size), then send wraps them in a Volley JsonObjectRequest.
 * That request has one 30-second attempt and no cache. On error, send recovers any JSON body the
 * server returned before falling back to a failure message. The URL getters join the base URL with
 * a path. @name tokens in those paths are left for the caller to replace before sending.
 */
package online.draderio.network_manager;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.NoCache;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import online.draderio.ApplicationManager;
import online.draderio.R;
import online.draderio.utility.AppPreference;

/**
 * Singleton that sends every request of the app through one Volley queue and hands each reply,
 * on the main thread, to every registered listener with the request code it was sent with.
 * Listeners tell their calls apart by that code alone. Every request ends in exactly one
 * callback: onNetworkResponseReceived with the JSON body (replies with status false too), or
 * onNetworkResponseFailed with a message when no JSON reply came.
 */
public class NetworkManager {

    /**
     * Per-request timeout; with zero retries in send, a request makes a single 30 000 ms attempt
     * and then takes the error path.
     */
    private static final int TIMEOUT_MS = 30000;
    /**
     * Created on the first getInstance call, then holds the listeners, queue and base URL for the
     * rest of the process.
     */
    private static NetworkManager mInstance;
    /**
     * Insertion-ordered and free of duplicates: registering a listener twice still gives it one
     * callback per reply, and listeners are called in the order they first registered.
     */
    private final Set<NetworkListener> listeners = new LinkedHashSet<>();
    private RequestQueue requestQueue;
    /**
     * Null until first read or set; url() reads it on every call, so a change applies to every URL
     * built afterwards.
     */
    private String baseUrl;

    public static NetworkManager getInstance() {
        if (mInstance == null) {
            mInstance = new NetworkManager();
        }
        return mInstance;
    }

    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getSystemService may return null; a missing manager and a missing active network both
        // count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public void registerListener(NetworkListener listener) {
        listeners.add(listener);
    }

    public void deRegisterListener(NetworkListener listener) {
        // Removing a listener that was never registered does nothing.
        listeners.remove(listener);
    }

    /**
     * The shop server's address: the base_url setting, unless set here (the tests point it at
     * their own server).
     */
    public String getBaseUrl() {
        if (baseUrl == null) {
            // Read from resources once; a later setBaseUrl replaces it for good.
            baseUrl = ApplicationManager.getInstance().getString(R.string.base_url);
        }
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void sendJsonObjectRequest(int method, String url, JSONObject body, final int requestCode) {
        // requestCode is not interpreted here; it is only passed back to listeners so they can
        // match the reply to their call.
        send(method, url, body, headers(), requestCode, null);
    }

    /**
     * As sendJsonObjectRequest, and names the stored customer, so that the server binds the
     * session to it.
     */
    public void sendJsonObjectRequestSessionHeader(int method, String url, JSONObject body, int requestCode) {
        Map<String, String> headers = headers();
        String userId = new AppPreference(ApplicationManager.getInstance()).getUserid();
        // Without a stored customer the request goes out exactly like a plain one.
        if (userId != null) {
            headers.put("Customer-Id", userId);
        }
        send(method, url, body, headers, requestCode, null);
    }

    /**
     * As sendJsonObjectRequest, asking for images in the given size, or else in the big size
     * stored at the first launch.
     */
    public void sendJsonObjectRequestBigImage(int method, String url, JSONObject body, String imageSize, int requestCode) {
        Map<String, String> headers = headers();
        // An explicit size wins over the stored big size. Either one overwrites the normal
        // Image-Size from headers(), because the key is the same. Example: headers() puts the
        // stored small size, then put("Image-Size", size) replaces it.
        String size = imageSize != null ? imageSize : new AppPreference(ApplicationManager.getInstance()).getSetBigImageSize();
        if (size != null) {
            headers.put("Image-Size", size);
        }
        send(method, url, body, headers, requestCode, null);
    }

    /**
     * As sendJsonObjectRequest, but the reply goes to the given listener only.
     */
    public void sendJsonObjectRequestTry(Activity activity, int method, String url, JSONObject body, NetworkListener listener) {
        // Sent with request code 0, and the reply reaches only the given listener. The registered
        // listeners never see it, so their own code-0 handling is not triggered.
        send(method, url, body, headers(), 0, listener);
    }

    /** Every request names the device's session, the chosen language and the image size. */
    private Map<String, String> headers() {
        AppPreference preference = new AppPreference(ApplicationManager.getInstance());
        Map<String, String> headers = new HashMap<>();
        // A missing device id leaves the Session header out instead of sending null.
        if (preference.getDeviceId() != null) {
            headers.put("Session", preference.getDeviceId());
        }
        headers.put("Language", preference.getSelectedLanguage());
        if (preference.getSetImageSize() != null) {
            headers.put("Image-Size", preference.getSetImageSize());
        }
        return headers;
    }

    /** The reply goes to the one listener given, or else to every registered listener. */
    private void send(int method, String url, JSONObject body, final Map<String, String> headers,
                      final int requestCode, final NetworkListener only) {
        // Volley runs both lambdas on the main thread. The listener list is taken when the reply
        // arrives, not when the request is sent, so a listener registered in between still gets
        // it.
        JsonObjectRequest request = new JsonObjectRequest(method, url, body,
                response -> {
                    for (NetworkListener listener : receivers(only)) {
                        listener.onNetworkResponseReceived(response.toString(), requestCode);
                    }
                },
                error -> {
                    // A reply with an error status still carries the server's JSON answer.
                    String json = jsonBody(error);
                    // An error without a message falls back to the server_not_reached text.
                    String message = error.getMessage() != null ? error.getMessage()
                            : ApplicationManager.getInstance().getString(R.string.server_not_reached);
                    for (NetworkListener listener : receivers(only)) {
                        // A JSON error body is delivered as a normal reply, so listeners see the
                        // server's refusal through onNetworkResponseReceived. Only errors without
                        // such a body (no response at all, or a non-JSON one) reach
                        // onNetworkResponseFailed.
                        if (json != null) {
                            listener.onNetworkResponseReceived(json, requestCode);
                        } else {
                            listener.onNetworkResponseFailed(message, requestCode);
                        }
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() {
                // The map is built before the request is queued and is returned as is on each
                // call.
                return headers;
            }
        };
        // Zero retries and a backoff of 1: exactly one attempt lasting TIMEOUT_MS, so Volley never
        // resends a request on its own.
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, 0, 1f));
        // Replies are not cached; the queue itself also uses NoCache.
        request.setShouldCache(false);
        getRequestQueue().add(request);
    }

    /** A copy, because callbacks start and finish screens that (de)register. */
    private List<NetworkListener> receivers(NetworkListener only) {
        // With a single target, the registered set is ignored entirely.
        return only != null ? Collections.singletonList(only) : new ArrayList<>(listeners);
    }

    private static String jsonBody(VolleyError error) {
        NetworkResponse response = error.networkResponse;
        // No network response (for example, no connection or a timeout) or no data means there is
        // no server answer to pass on.
        if (response == null || response.data == null) {
            return null;
        }
        String text = new String(response.data, StandardCharsets.UTF_8).trim();
        // Only a body starting with '{' counts as JSON. An HTML error page or an array body yields
        // null and goes to the failure callback. Example: an error status with body
        // {"status":false,...} is delivered as a reply.
        return text.startsWith("{") ? text : null;
    }

    private RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            // The app's own queue, with no disk cache, over HttpURLConnection; it starts on the
            // first send and is never stopped here.
            requestQueue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()));
            requestQueue.start();
        }
        return requestQueue;
    }

    private String url(String path) {
        // Plain concatenation: the base URL must end with '/', since none of the paths start with
        // one.
        return getBaseUrl() + path;
    }

    // core
    public String getAppVersionUrl() {
        return url("app/version");
    }

    public String getSessionUrl() {
        return url("session");
    }

    public String getCustomField() {
        return url("customfields");
    }

    public String getLoginUrl() {
        return url("account/login");
    }

    public String getSocialLoginUrl() {
        return url("account/sociallogin");
    }

    public String getForgotPasswordUrl() {
        return url("account/forgotten");
    }

    public String getSignUpUrl() {
        return url("account/register");
    }

    public String getOTPUrl() {
        return url("account/otp");
    }

    public String getLanguageUrl() {
        return url("languages");
    }

    public String getAboutSubUrl() {
        // @id is a placeholder the caller replaces; this getter leaves it as written.
        return url("information/@id");
    }

    // catalog
    public String getBannerUrl() {
        return url("banners");
    }

    public String getHomeCategoryUrl() {
        return url("categories");
    }

    public String getProductListUrl() {
        // All five @ tokens must be replaced by the caller, or the server receives them literally.
        return url("products?category_id=@categoryId&page=@pageNo&sort=@sortId&order=@sortOrder&limit=@limit");
    }

    public String getSpecialProduct() {
        return url("products/special?page=@pageNo&sort=@sortId&order=@sortOrder&limit=@limit");
    }

    public String getNewLaunchesModule() {
        return url("modules/@moduleId?page=@page&limit=@limit");
    }

    public String getBestSellerUrl() {
        // Here @offset fills the page parameter, where the other lists use @pageNo.
        return url("products/bestseller?page=@offset&limit=@limit");
    }

    public String getProductSearchUrl() {
        return url("products/search?search=@search&page=@pageNo&limit=@limit");
    }

    public String getProductDetailsUrl() {
        return url("products/@productId");
    }

    public String getRelatedProductDetails() {
        return url("products/@productId/related");
    }

    public String getReviewUrl() {
        return url("products/@productId/reviews");
    }

    public String getWriteReviewUrl() {
        // Identical to getReviewUrl; the URL alone does not tell reading reviews from writing one.
        return url("products/@productId/reviews");
    }

    public String getOfferUrl() {
        return url("offers");
    }

    public String getAddCartUrl() {
        return url("cart/add");
    }

    public String getHomeEditCartUrl() {
        return url("cart/quantity");
    }

    public String getAddWishlistUrl() {
        return url("wishlist/add");
    }

    public String getRemoveWishlistUrl() {
        return url("wishlist/remove");
    }

    public String getShippingAvailabilityUrl() {
        // The caller puts the postcode in place of @postcode.
        return url("shipping/availability?postcode=@postcode");
    }

    public String getOrderFeedbackUrl() {
        return url("order-feedback");
    }

    public String getAboutUrl() {
        return url("about");
    }

    public String getContactUrl() {
        return url("contact");
    }

    public String getReferAndEarnUrl() {
        return url("account/refer");
    }

    // cart and checkout
    public String getCartUrl() {
        return url("cart");
    }

    public String getCartRemoveUrl() {
        // @cartId is the cart line's id, placed in the path.
        return url("cart/@cartId");
    }

    public String getCouponListUrl() {
        return url("coupons");
    }

    public String getCouponDescUrl() {
        return url("coupons/@code");
    }

    public String getCouponUrl() {
        return url("cart/coupon");
    }

    public String getCartRewardUrl() {
        return url("cart/reward");
    }

    public String getShippingQuotesUrl() {
        return url("cart/shipping/quotes");
    }

    public String getShippingEstimatesUrl() {
        return url("cart/shipping/estimate");
    }

    public String getGuestPaymentAddressUrl() {
        return url("checkout/guest");
    }

    public String getAddressUrl() {
        return url("addresses");
    }

    public String getAddressIdUrl() {
        return url("addresses/@addressId");
    }

    public String getBillingAddressUrl() {
        return url("checkout/paymentaddresses");
    }

    public String getShippingMethodUrl() {
        return url("checkout/shippingmethod");
    }

    public String getPaymentMethodUrl() {
        return url("checkout/paymentmethod");
    }

    public String getConfirmOrderUrl() {
        return url("checkout/confirm");
    }

    public String getOrderHistoryUrl() {
        return url("orders?limit=@limit&page=@pageNo");
    }

    public String getOrderDetailUrl() {
        return url("orders/@orderId");
    }

    public String getReorderUrl() {
        // Both @orderId and @orderProductId must be replaced.
        return url("orders/@orderId/reorder/@orderProductId");
    }

    public String getOrderCancelUrl() {
        return url("orders/cancel");
    }

    public String getReturnReasonUrl() {
        return url("returnreasons");
    }

    public String getReturnUrl() {
        return url("returns");
    }

    public String getReturnListUrl() {
        return url("returns?limit=@limit&page=@pageNo");
    }

    public String getReturnDetailUrl() {
        // @returnId is replaced by the caller.
        return url("returns/@returnId");
    }


    // accounts
    public String getWishlistUrl() {
        return url("wishlist");
    }

    public String getRewardPointAccountUrl() {
        return url("account/rewards?limit=@limit&page=@pageNo");
    }

    public String getWalletUrl() {
        return url("wallet");
    }

    public String getWalletTransactionUrl() {
        // Paged like the other lists, with @limit and @pageNo.
        return url("wallet/transactions?limit=@limit&page=@pageNo");
    }

    public String getAddBankDetailsUrl() {
        return url("wallet/bank");
    }

    public String getWalletPaymentMethodUrl() {
        return url("wallet/payment_methods");
    }

    public String getWalletSetPaymentUrl() {
        return url("wallet/payment");
    }

    public String getPayeeListUrl() {
        return url("wallet/payees?limit=@limit&page=@pageNo");
    }

    public String getAddPayeeUrl() {
        return url("wallet/payees");
    }

    public String getPayeeDeleteUrl() {
        // Same base path as getAddPayeeUrl, plus the payee id.
        return url("wallet/payees/@payeeId");
    }

    public String getMoneyTransferUrl() {
        // A fixed path with no placeholders.
        return url("wallet/transfer");
    }
}
