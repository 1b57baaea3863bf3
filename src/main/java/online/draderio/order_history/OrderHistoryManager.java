/*
 * Sends the order and return requests through NetworkManager and turns each reply back into a call
 * on the screen that asked. A screen first registers its listener, which replaces any earlier
 * listener of that kind and registers this singleton with NetworkManager. It then calls a send
 * method tagged with a RequestType code. When NetworkManager reports back, that code picks the
 * listener slot, Gson parses the JSON into the matching reply pojo and stores it, and the reply's
 * status field picks the success or failure callback. That callback reads the pojo through its
 * getter, while transport errors go to the timeout callback with only a message.
 */
package online.draderio.order_history;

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
 * Singleton that sends the order requests (history, detail, reorder, cancel) and the return
 * requests (reasons, request, list, detail), and routes each reply, by request code, to the
 * listener registered for it.
 */
public class OrderHistoryManager implements NetworkListener {

    /**
     * Made on the first getInstance call and then shared by every screen in this package, so the
     * listeners and last replies it holds outlive any one screen.
     */
    private static OrderHistoryManager mInstance;
    /**
     * Held weakly so this singleton does not keep a screen alive.
     */
    private WeakReference<OrderHistoryListener> orderHistoryListener;
    /**
     * One slot per request kind: each register call overwrites its slot, so only the latest screen
     * to register for a kind hears that kind's replies.
     */
    private WeakReference<OrderDetailListener> orderDetailListener;
    private WeakReference<ReorderListener> reorderListener;
    private WeakReference<CancelOrderListener> cancelOrderListener;
    private WeakReference<ReturnReasonListener> returnReasonListener;
    private WeakReference<ReturnListener> returnListener;
    private WeakReference<ReturnProductListListener> returnProductListListener;
    private WeakReference<ReturnProductDetailsListener> returnProductDetailsListener;
    private Gson gson = new Gson();
    /**
     * Each reply field holds only the latest parsed reply of its kind and is set before its
     * listener is called; the getters below hand it to that listener.
     */
    private OrderHistoryResponsePojo orderHistoryResponsePojo;
    private OrderDetailResponsePojo orderDetailResponsePojo;
    private OrderCancelResponsePojo reorderResponsePojo;
    private OrderCancelResponsePojo orderCancelResponsePojo;
    private ReturnReasonResponsePojo returnReasonResponsePojo;
    private ReturnResponsePojo returnResponsePojo;
    private ReturnProductListResponsePojo returnProductListResponsePojo;
    private ReturnProductDetailsResponsePojo returnProductDetailsResponsePojo;

    public static OrderHistoryManager getInstance() {
        if (mInstance == null) {
            mInstance = new OrderHistoryManager();
        }
        return mInstance;
    }

    /**
     * Called by OrderHistoryActivity once, before its first page request; later pages reuse this
     * registration.
     */
    void registerOrderHistoryListener(OrderHistoryListener listener) {
        orderHistoryListener = new WeakReference<>(listener);
        // Each register method also registers this manager with NetworkManager, so whichever one a
        // screen calls is enough before its send.
        NetworkManager.getInstance().registerListener(this);
    }

    void registerOrderDetailListener(OrderDetailListener listener) {
        orderDetailListener = new WeakReference<>(listener);
        NetworkManager.getInstance().registerListener(this);
    }

    void registerReorderListener(ReorderListener listener) {
        reorderListener = new WeakReference<>(listener);
        NetworkManager.getInstance().registerListener(this);
    }

    void registerCancelOrderListener(CancelOrderListener listener) {
        cancelOrderListener = new WeakReference<>(listener);
        NetworkManager.getInstance().registerListener(this);
    }

    void registerReturnReasonListener(ReturnReasonListener listener) {
        returnReasonListener = new WeakReference<>(listener);
        NetworkManager.getInstance().registerListener(this);
    }

    void registerReturnListener(ReturnListener listener) {
        returnListener = new WeakReference<>(listener);
        NetworkManager.getInstance().registerListener(this);
    }

    void registerReturnProductListListener(ReturnProductListListener listener) {
        returnProductListListener = new WeakReference<>(listener);
        NetworkManager.getInstance().registerListener(this);
    }

    void registerReturnProductDetailsListener(ReturnProductDetailsListener listener) {
        returnProductDetailsListener = new WeakReference<>(listener);
        NetworkManager.getInstance().registerListener(this);
    }

    void sendOrderHistoryRequest(int limit, int pageNo) {
        // The URL template carries the "@limit" and "@pageNo" placeholders. For limit 10 and page
        // 2 they become "10" and "2", and the request goes out as a GET with no body.
        String url = NetworkManager.getInstance().getOrderHistoryUrl().replace("@limit", limit + "").replace("@pageNo", pageNo + "");
        NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.GET, url, null, RequestType.ORDER_HISTORY);
    }

    void sendOrderDetailRequest(String orderId) {
        NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.GET,
                NetworkManager.getInstance().getOrderDetailUrl().replace("@orderId", orderId), null, RequestType.ORDER_DETAIL);
    }

    /**
     * Puts that line of the order into the cart again.
     */
    void sendReorderRequest(String orderId, String orderProductId) {
        // Both ids are placed in the URL and the POST carries no body.
        String url = NetworkManager.getInstance().getReorderUrl().replace("@orderId", orderId).replace("@orderProductId", orderProductId);
        NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.POST, url, null, RequestType.REORDER);
    }

    /**
     * The caller passes the order first; the request pojo takes it last.
     */
    void sendOrderCancelRequest(String orderId, String comment, boolean notify) {
        // The body is the cancel request pojo serialised by send.
        send(NetworkManager.getInstance().getOrderCancelUrl(), new CancelOrderRequestPojo(comment, notify, orderId), RequestType.ORDER_CANCEL);
    }

    void sendReturnReasonRequest() {
        // A GET with no parameters.
        NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.GET, NetworkManager.getInstance().getReturnReasonUrl(), null, RequestType.RETURN_REASON);
    }

    void sendReturnRequest(String orderId, String firstname, String lastname, String email, String telephone,
                           String product, String model, String returnReasonId, String quantity, String opened,
                           String agree, String dateOrdered, String comment, String productId) {
        // The POST body is the JSON of a ReturnRequestPojo built from all fourteen arguments.
        send(NetworkManager.getInstance().getReturnUrl(), new ReturnRequestPojo(orderId, firstname, lastname, email, telephone,
                product, model, returnReasonId, quantity, opened, agree, dateOrdered, comment, productId), RequestType.RETURN_ORDER);
    }

    void sendReturnProductListRequest(int limit, int pageNo) {
        // Uses the same placeholder scheme as the order history URL, applied to the return list
        // URL.
        String url = NetworkManager.getInstance().getReturnListUrl().replace("@limit", limit + "").replace("@pageNo", pageNo + "");
        NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.GET, url, null, RequestType.RETURN_PRODUCT_LIST);
    }

    void sendReturnProductDetailsRequest(String returnId) {
        NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.GET,
                NetworkManager.getInstance().getReturnDetailUrl().replace("@returnId", returnId), null, RequestType.RETURN_PRODUCT_DETAILS);
    }

    /**
     * Gson turns the pojo into a JSON string, which is parsed back into a JSONObject because
     * sendJsonObjectRequest takes one. On a JSONException the request is not sent, the error is
     * logged and reported to Crashlytics, and no listener callback follows from here.
     */
    private void send(String url, Object requestPojo, int requestCode) {
        try {
            JSONObject jsonObject = new JSONObject(gson.toJson(requestPojo));
            NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.POST, url, jsonObject, requestCode);
        } catch (JSONException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    OrderHistoryResponsePojo getOrderHistoryResponsePojo() {
        return orderHistoryResponsePojo;
    }

    OrderDetailResponsePojo getOrderDetailResponsePojo() {
        return orderDetailResponsePojo;
    }

    OrderCancelResponsePojo getReorderResponsePojo() {
        return reorderResponsePojo;
    }

    OrderCancelResponsePojo getOrderCancelResponsePojo() {
        return orderCancelResponsePojo;
    }

    ReturnReasonResponsePojo getReturnReasonResponsePojo() {
        return returnReasonResponsePojo;
    }

    ReturnResponsePojo getReturnResponsePojo() {
        return returnResponsePojo;
    }

    ReturnProductListResponsePojo getReturnProductListResponsePojo() {
        return returnProductListResponsePojo;
    }

    ReturnProductDetailsResponsePojo getReturnProductDetailsResponsePojo() {
        return returnProductDetailsResponsePojo;
    }

    @Override
    public void onNetworkResponseReceived(String response, int requestCode) {
        // Codes other than the eight below are ignored. For a handled code, the reply is parsed
        // only when Utils.alive accepts the listener reference, so a reply for a gone or
        // unregistered screen leaves the stored pojo unchanged.
        switch (requestCode) {
            case RequestType.ORDER_HISTORY:
                if (Utils.alive(orderHistoryListener)) {
                    // Stored before the callback because the listener does not receive the reply;
                    // it reads it back through getOrderHistoryResponsePojo.
                    orderHistoryResponsePojo = gson.fromJson(response, OrderHistoryResponsePojo.class);
                    // The status field inside the reply, not the transport result, chooses between
                    // success and failure; on failure the shown screens read the error text from
                    // this same pojo.
                    if (orderHistoryResponsePojo.isStatus())
                        orderHistoryListener.get().onSuccessOrderHistory();
                    else
                        orderHistoryListener.get().onFailedOrderHistory();
                }
                break;
            case RequestType.ORDER_DETAIL:
                if (Utils.alive(orderDetailListener)) {
                    orderDetailResponsePojo = gson.fromJson(response, OrderDetailResponsePojo.class);
                    if (orderDetailResponsePojo.isStatus())
                        orderDetailListener.get().onSuccessOrderDetail();
                    else
                        orderDetailListener.get().onFailedOrderDetail();
                }
                break;
            case RequestType.REORDER:
                if (Utils.alive(reorderListener)) {
                    // Parsed with OrderCancelResponsePojo, so a reorder reply is read in the same
                    // shape as a cancel reply.
                    reorderResponsePojo = gson.fromJson(response, OrderCancelResponsePojo.class);
                    if (reorderResponsePojo.isStatus())
                        reorderListener.get().onSuccessReorder();
                    else
                        reorderListener.get().onFailedReorder();
                }
                break;
            case RequestType.ORDER_CANCEL:
                if (Utils.alive(cancelOrderListener)) {
                    orderCancelResponsePojo = gson.fromJson(response, OrderCancelResponsePojo.class);
                    if (orderCancelResponsePojo.isStatus())
                        cancelOrderListener.get().onSuccessCancelOrder();
                    else
                        cancelOrderListener.get().onFailedCancelOrder();
                }
                break;
            case RequestType.RETURN_REASON:
                if (Utils.alive(returnReasonListener)) {
                    returnReasonResponsePojo = gson.fromJson(response, ReturnReasonResponsePojo.class);
                    if (returnReasonResponsePojo.isStatus())
                        returnReasonListener.get().onSuccessReturnReason();
                    else
                        returnReasonListener.get().onFailedReturnReason();
                }
                break;
            case RequestType.RETURN_ORDER:
                if (Utils.alive(returnListener)) {
                    returnResponsePojo = gson.fromJson(response, ReturnResponsePojo.class);
                    if (returnResponsePojo.isStatus())
                        returnListener.get().onSuccessReturn();
                    else
                        returnListener.get().onFailedReturn();
                }
                break;
            case RequestType.RETURN_PRODUCT_LIST:
                if (Utils.alive(returnProductListListener)) {
                    returnProductListResponsePojo = gson.fromJson(response, ReturnProductListResponsePojo.class);
                    if (returnProductListResponsePojo.isStatus())
                        returnProductListListener.get().onSuccessReturnProductList();
                    else
                        returnProductListListener.get().onFailedReturnProductList();
                }
                break;
            case RequestType.RETURN_PRODUCT_DETAILS:
                // Follows the same order as every case above: check the listener, parse, store,
                // then dispatch on status.
                if (Utils.alive(returnProductDetailsListener)) {
                    returnProductDetailsResponsePojo = gson.fromJson(response, ReturnProductDetailsResponsePojo.class);
                    if (returnProductDetailsResponsePojo.isStatus())
                        returnProductDetailsListener.get().onSuccessReturnProductDetails();
                    else
                        returnProductDetailsListener.get().onFailedReturnProductDetails();
                }
                break;
        }
    }

    @Override
    public void onNetworkResponseFailed(String errorMessage, int requestCode) {
        // A transport failure carries only NetworkManager's message; nothing is parsed or stored,
        // so the getters still return the previous reply of that kind.
        switch (requestCode) {
            case RequestType.ORDER_HISTORY:
                if (Utils.alive(orderHistoryListener))
                    orderHistoryListener.get().onTimeoutOrderHistory(errorMessage);
                break;
            case RequestType.ORDER_DETAIL:
                if (Utils.alive(orderDetailListener))
                    orderDetailListener.get().onTimeoutOrderDetail(errorMessage);
                break;
            case RequestType.REORDER:
                if (Utils.alive(reorderListener))
                    reorderListener.get().onTimeoutReorder(errorMessage);
                break;
            case RequestType.ORDER_CANCEL:
                if (Utils.alive(cancelOrderListener))
                    cancelOrderListener.get().onTimeoutCancelOrder(errorMessage);
                break;
            case RequestType.RETURN_REASON:
                if (Utils.alive(returnReasonListener))
                    returnReasonListener.get().onTimeoutReturnReason(errorMessage);
                break;
            case RequestType.RETURN_ORDER:
                if (Utils.alive(returnListener))
                    returnListener.get().onTimeoutReturn(errorMessage);
                break;
            case RequestType.RETURN_PRODUCT_LIST:
                if (Utils.alive(returnProductListListener))
                    returnProductListListener.get().onTimeoutReturnProductList(errorMessage);
                break;
            case RequestType.RETURN_PRODUCT_DETAILS:
                if (Utils.alive(returnProductDetailsListener))
                    returnProductDetailsListener.get().onTimeoutReturnProductDetails(errorMessage);
                break;
        }
    }
}
