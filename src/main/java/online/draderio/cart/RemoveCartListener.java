/*
 * Callbacks for removing from the cart: success, failure, or a timeout with a message.
 */
package online.draderio.cart;

interface RemoveCartListener {
    void onSuccessRemoveCart();

    void onFailedRemoveCart();

    void onTimeoutRemoveCart(final String message);
}
