package online.draderio.delivery_address;

/**
 * Callbacks for one delete address request: success, failure, or timeout with a message.
 */
public interface DeleteAddressListener {
    void onSuccessDeleteAddress();

    void onFailedDeleteAddress();

    void onTimeoutDeleteAddress(String message);
}
