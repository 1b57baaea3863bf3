/*
 * Callbacks for removing a coupon: success, failure, or a timeout with a message.
 */
package online.draderio.cart;

interface RemoveCouponListener {
    void onSuccessCouponRemoved();

    void onFailedCouponRemoved();

    void onTimeOutCouponRemoved(final String message);
}
