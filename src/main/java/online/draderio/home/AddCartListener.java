package online.draderio.home;

/**
 * Callback for an add-to-cart request; exactly one outcome is reported per request.
 */
public interface AddCartListener {
    void onSuccessAddCart();
    void onFailedAddCart();
    /**
     * A timeout, unlike a plain failure, comes with a message string.
     */
    void onTimeoutAddCart(String message);
}
