package online.draderio.delivery_address;

/**
 * Callbacks for one add address request: success, failure, or timeout with a message.
 */
public interface AddAddressListener {
    void onSuccessAddAddress();

    void onFailedAddAddress();

    void onTimeoutAddAddress(String message);
}
