package online.draderio.cart;

/**
 * Callbacks for one coupon-description request: success, failure, or timeout with a message.
 */
interface CouponDescriptionListener {
    void onSuccessCouponDescription();

    void onFailedCouponDescription();

    void onTimeoutCouponDescription(final String message);
}
