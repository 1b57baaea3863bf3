/*
 * Callbacks for an add-bank-details request: success, failure, or timeout with a message.
 */
package online.draderio.wallet;

interface AddBankDetailsListener {

    void onSuccessAddBankDetails();

    void onFailedAddBankDetails();

    void onTimeoutAddBankDetails(String errorMessage);
}
