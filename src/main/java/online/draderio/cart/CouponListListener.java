/*
 * Callbacks for the outcome of loading the coupon list: success, failure, or a timeout with a
 * message.
 */
package online.draderio.cart;

interface CouponListListener {
    void onSuccessCouponList();

    void onFailedCouponList();

    void onTimeoutCouponList(final String message);
}
