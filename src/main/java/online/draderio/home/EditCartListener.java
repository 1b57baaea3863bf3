/*
 * Callbacks reporting an edit-cart outcome: success, failure, or a timeout with a message.
 */
package online.draderio.home;

public interface EditCartListener {
    void onSuccessEditCart();
    void onFailedEditCart();
    void onTimeoutEditCart(String message);
}
