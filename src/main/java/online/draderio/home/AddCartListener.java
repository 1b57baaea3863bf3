/*
 * Callbacks reporting an add-to-cart outcome: success, failure, or a timeout with a message.
 */
package online.draderio.home;

public interface AddCartListener {
    void onSuccessAddCart();
    void onFailedAddCart();
    void onTimeoutAddCart(String message);
}
