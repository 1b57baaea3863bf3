/*
 * Callbacks for emptying the cart: success, failure, or a timeout with a message.
 */
package online.draderio.cart;

interface EmptyCartListener {
    void onSuccessEmptyCart();

    void onFailedEmptyCart();

    void onTimeoutEmptyCart(final String message);
}
