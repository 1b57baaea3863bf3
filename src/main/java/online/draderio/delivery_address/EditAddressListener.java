package online.draderio.delivery_address;

/**
 * Callbacks for one edit address request: success, failure, or timeout with a message.
 */
public interface EditAddressListener {
    void onSuccessEditAddress();

    void onFailedEditAddress();

    void onTimeoutEditAddress(String message);
}
