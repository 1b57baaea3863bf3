/*
 * Callbacks for a cart edit's outcome: success, failure, or timeout with a message.
 */
package online.draderio.cart;

interface CartEditListener {
    void onSuccessEdit();

    void onFailedEdit();

    void onTimeoutEdit(String message);
}
