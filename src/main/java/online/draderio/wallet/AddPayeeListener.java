/*
 * Callbacks for an add-payee request: success, failure, or timeout with a message.
 */
package online.draderio.wallet;

interface AddPayeeListener {

    void onSuccessAddPayee();

    void onFailedAddPayee();

    void onTimeoutAddPayee(String errorMessage);
}
