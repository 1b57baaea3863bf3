package online.draderio.cart;

/**
 * Callbacks for one cart-list request: success, failure, or timeout with a message.
 */
interface CartListener {
    void onSuccessCart();

    void onFailedCart();

    void onTimeoutCart(final String message);
}
