/*
 * Callbacks for a coupons request: success, failure, or a timeout with a message.
 */
package online.draderio.cart;

interface CouponsListener {
    void onSuccessCoupons();

    void onFailedCoupons();

    void onTimeoutCoupons(final String message);
}
