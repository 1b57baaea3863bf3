package online.draderio.order_history;

/**
 * Result callbacks for a return product details request: success, failure, or timeout with a message.
 */
interface ReturnProductDetailsListener {

    void onSuccessReturnProductDetails();

    void onFailedReturnProductDetails();

    void onTimeoutReturnProductDetails(String errorMsg);
}
