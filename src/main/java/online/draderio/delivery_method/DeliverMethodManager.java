/*
 * Lazily created singleton that sends the checkout requests through NetworkManager, tags each with
 * a RequestType code, and gets every reply back as a NetworkListener. Each register method weakly
 * stores one listener of its kind, replacing any earlier one, and hooks this manager into
 * NetworkManager. A reply is parsed with Gson into the pojo for its code and cached in a field.
 * Its status then picks the success or failed callback, and the screen reads the details through
 * the getters. Transport failures go to the matching timeout callback. If the listener for a code
 * is gone, that reply is neither parsed nor cached, so getters keep the last reply parsed, or null
 * before any.
 */
package online.draderio.delivery_method;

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
 * Singleton that sends the checkout's requests (shipping and payment methods, saving the choice
 * of each, confirming the order) and routes each reply, by request code, to the listener
 * registered for it.
 */
public class DeliverMethodManager implements NetworkListener {

    /**
     * Created by the first getInstance call; listeners and cached replies live here and are shared
     * by every screen that uses the manager.
     */
    private static DeliverMethodManager mInstance;
    /**
     * Held weakly so this singleton does not keep a screen alive.
     */
    private WeakReference<ShippingMethodListener> shippingMethodListener;
    private WeakReference<ShippingMethodSaveListener> shippingMethodSaveListener;
    private WeakReference<PaymentMethodListener> paymentMethodListener;
    private WeakReference<PaymentMethodSaveListener> paymentMethodSaveListener;
    private WeakReference<OrderConfirmListener> orderConfirmListener;
    private Gson gson = new Gson();
    private ShippingMethodResponsePojo shippingMethodResponsePojo;
    /**
     * Save replies reuse the list reply types, so success, status and error message are read the
     * same way for both.
     */
    private ShippingMethodResponsePojo shippingMethodSaveResponsePojo;
    private PaymentMethodResponsePojo paymentMethodResponsePojo;
    private PaymentMethodResponsePojo paymentMethodSaveResponsePojo;
    private OrderReviewResponsePojo orderReviewResponsePojo;
    /**
     * The whole confirm reply, which the payment page is handed.
     */
    private JSONObject sessionJson;

    public static DeliverMethodManager getInstance() {
        if (mInstance == null) {
            mInstance = new DeliverMethodManager();
        }
        return mInstance;
    }

    public void registerShippingMethodListener(ShippingMethodListener listener) {
        shippingMethodListener = new WeakReference<>(listener);
        // Every register method makes this same call, so any one registration is enough for
        // replies to reach onNetworkResponseReceived.
        NetworkManager.getInstance().registerListener(this);
    }

    public void registerShippingMethodSaveListener(ShippingMethodSaveListener listener) {
        shippingMethodSaveListener = new WeakReference<>(listener);
        NetworkManager.getInstance().registerListener(this);
    }

    public void registerPaymentMethodListener(PaymentMethodListener listener) {
        paymentMethodListener = new WeakReference<>(listener);
        NetworkManager.getInstance().registerListener(this);
    }

    public void registerPaymentMethodSaveListener(PaymentMethodSaveListener listener) {
        paymentMethodSaveListener = new WeakReference<>(listener);
        NetworkManager.getInstance().registerListener(this);
    }

    void registerOrderConfirmListener(OrderConfirmListener listener) {
        orderConfirmListener = new WeakReference<>(listener);
        NetworkManager.getInstance().registerListener(this);
    }

    public void sendShippingMethodRequest() {
        // A GET with no body; its reply comes back tagged SHIPPING_METHOD and fills
        // shippingMethodResponsePojo.
        NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.GET, NetworkManager.getInstance().getShippingMethodUrl(), null, RequestType.SHIPPING_METHOD);
    }

    public void sendShippingMethodSaveRequest(String code, String comment, String deliveryCode) {
        // The save posts to the same URL the list is fetched from; the request code keeps the two
        // replies apart.
        send(NetworkManager.getInstance().getShippingMethodUrl(), new ShippingRequestPojo(code, comment, deliveryCode), RequestType.SHIPPING_METHOD_SAVE);
    }

    public void sendPaymentMethodRequest() {
        NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.GET, NetworkManager.getInstance().getPaymentMethodUrl(), null, RequestType.PAYMENT_METHOD);
    }

    public void sendPaymentMethodSaveRequest(String code, String comment, String agree, String same) {
        // The payment save reuses ShippingRequestPojo through its four-argument constructor and
        // posts to the payment method URL.
        send(NetworkManager.getInstance().getPaymentMethodUrl(), new ShippingRequestPojo(code, comment, agree, same), RequestType.PAYMENT_METHOD_SAVE);
    }

    void sendConfirmOrderRequest() {
        // A POST with no body; the whole reply is kept both as a pojo and as sessionJson.
        NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.POST, NetworkManager.getInstance().getConfirmOrderUrl(), null, RequestType.ORDER_CONFIRM);
    }

    /**
     * The pojo is turned into a Gson JSON string and then into a JSONObject, because
     * sendJsonObjectRequest takes a JSONObject. If that step throws, nothing is sent and no
     * callback fires.
     */
    private void send(String url, ShippingRequestPojo requestPojo, int requestCode) {
        try {
            JSONObject jsonObject = new JSONObject(gson.toJson(requestPojo));
            NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.POST, url, jsonObject, requestCode);
        } catch (JSONException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    public ShippingMethodResponsePojo getShippingMethodResponsePojo() {
        return shippingMethodResponsePojo;
    }

    public ShippingMethodResponsePojo getShippingMethodSaveResponsePojo() {
        return shippingMethodSaveResponsePojo;
    }

    public PaymentMethodResponsePojo getPaymentMethodResponsePojo() {
        return paymentMethodResponsePojo;
    }

    public PaymentMethodResponsePojo getPaymentMethodSaveResponsePojo() {
        return paymentMethodSaveResponsePojo;
    }

    OrderReviewResponsePojo getOrderReviewResponsePojo() {
        return orderReviewResponsePojo;
    }

    JSONObject getSessionJson() {
        return sessionJson;
    }

    @Override
    public void onNetworkResponseReceived(String response, int requestCode) {
        switch (requestCode) {
            case RequestType.SHIPPING_METHOD:
                // Utils.alive is checked on the weak reference before parsing. When it is false
                // the reply is dropped and the cached pojo keeps its earlier value.
                if (Utils.alive(shippingMethodListener)) {
                    shippingMethodResponsePojo = gson.fromJson(response, ShippingMethodResponsePojo.class);
                    // The pojo is cached before the callback, so a failed callback can read the
                    // server's error message through getShippingMethodResponsePojo.
                    if (shippingMethodResponsePojo.isStatus())
                        shippingMethodListener.get().onSuccessShippingMethod();
                    else
                        shippingMethodListener.get().onFailedShippingMethod();
                }
                break;
            case RequestType.SHIPPING_METHOD_SAVE:
                if (Utils.alive(shippingMethodSaveListener)) {
                    shippingMethodSaveResponsePojo = gson.fromJson(response, ShippingMethodResponsePojo.class);
                    if (shippingMethodSaveResponsePojo.isStatus())
                        shippingMethodSaveListener.get().onSuccessShippingMethodSave();
                    else
                        shippingMethodSaveListener.get().onFailedShippingMethodSave();
                }
                break;
            case RequestType.PAYMENT_METHOD:
                if (Utils.alive(paymentMethodListener)) {
                    paymentMethodResponsePojo = gson.fromJson(response, PaymentMethodResponsePojo.class);
                    if (paymentMethodResponsePojo.isStatus())
                        paymentMethodListener.get().onSuccessPaymentMethod();
                    else
                        paymentMethodListener.get().onFailedPaymentMethod();
                }
                break;
            case RequestType.PAYMENT_METHOD_SAVE:
                if (Utils.alive(paymentMethodSaveListener)) {
                    paymentMethodSaveResponsePojo = gson.fromJson(response, PaymentMethodResponsePojo.class);
                    if (paymentMethodSaveResponsePojo.isStatus())
                        paymentMethodSaveListener.get().onSuccessPaymentMethodSave();
                    else
                        paymentMethodSaveListener.get().onFailedPaymentMethodSave();
                }
                break;
            case RequestType.ORDER_CONFIRM:
                if (Utils.alive(orderConfirmListener)) {
                    // The reply is parsed twice: into the pojo that decides success and into a raw
                    // JSONObject for the payment page. If the raw parse fails, sessionJson keeps
                    // its previous value and the callback still fires.
                    orderReviewResponsePojo = gson.fromJson(response, OrderReviewResponsePojo.class);
                    try {
                        sessionJson = new JSONObject(response);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Crashlytics.logException(e);
                    }
                    if (orderReviewResponsePojo.isStatus())
                        orderConfirmListener.get().onSuccessOrderConfirm();
                    else
                        orderConfirmListener.get().onFailedOrderConfirm();
                }
                break;
        }
    }

    @Override
    public void onNetworkResponseFailed(String errorMessage, int requestCode) {
        // Failures are routed by the same request codes but cache nothing, so the getters still
        // return the last successful parse.
        switch (requestCode) {
            case RequestType.SHIPPING_METHOD:
                if (Utils.alive(shippingMethodListener))
                    shippingMethodListener.get().onTimeoutShippingMethod(errorMessage);
                break;
            case RequestType.SHIPPING_METHOD_SAVE:
                if (Utils.alive(shippingMethodSaveListener))
                    shippingMethodSaveListener.get().onTimeoutShippingMethodSave(errorMessage);
                break;
            case RequestType.PAYMENT_METHOD:
                if (Utils.alive(paymentMethodListener))
                    paymentMethodListener.get().onTimeoutPaymentMethod(errorMessage);
                break;
            case RequestType.PAYMENT_METHOD_SAVE:
                if (Utils.alive(paymentMethodSaveListener))
                    paymentMethodSaveListener.get().onTimeoutPaymentMethodSave(errorMessage);
                break;
            case RequestType.ORDER_CONFIRM:
                if (Utils.alive(orderConfirmListener))
                    orderConfirmListener.get().onTimeoutOrderConfirm(errorMessage);
                break;
        }
    }
}
