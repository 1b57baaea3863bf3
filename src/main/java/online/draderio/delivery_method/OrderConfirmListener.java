/*
 * Implemented by OrderReviewActivity to receive order-confirm success, failure or timeout.
 */
package online.draderio.delivery_method;

interface OrderConfirmListener {
    void onSuccessOrderConfirm();

    void onFailedOrderConfirm();

    void onTimeoutOrderConfirm(String errorMessage);
}
