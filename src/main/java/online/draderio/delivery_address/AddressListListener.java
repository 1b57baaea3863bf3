package online.draderio.delivery_address;

/**
 * Callbacks for one address list request: success, failure, or timeout with a message.
 */
public interface AddressListListener {
    void onSuccessAddressList();

    void onFailedAddressList();

    void onTimeoutAddressList(String message);
}
