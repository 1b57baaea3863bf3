package online.draderio.place_order;

/**
 * Callbacks for the guest's payment address request: success, failure, or timeout with a message.
 */
public interface GuestPaymentAddressListener {
    void onSuccessGuestPaymentAddress();

    void onFailedGuestPaymentAddress();

    void onTimeoutGuestPaymentAddress(String message);
}
