package online.draderio.delivery_address;

/**
 * Callbacks for one billing address request: success, failure, or timeout with a message.
 */
public interface BillingAddressListener {
    void onSuccessBillingAddress();

    void onFailedBillingAddress();

    void onTimeoutBillingAddress(String message);
}
