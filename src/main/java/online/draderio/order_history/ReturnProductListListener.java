package online.draderio.order_history;

/**
 * Result callbacks for a return product list request: success, failure, or timeout with a message.
 */
interface ReturnProductListListener {

    void onSuccessReturnProductList();

    void onFailedReturnProductList();

    void onTimeoutReturnProductList(String errorMsg);
}
