package online.draderio.order_history;

/**
 * Result callbacks for a order history request: success, failure, or timeout with a message.
 */
interface OrderHistoryListener {

    void onSuccessOrderHistory();

    void onFailedOrderHistory();

    void onTimeoutOrderHistory(String errorMsg);
}
