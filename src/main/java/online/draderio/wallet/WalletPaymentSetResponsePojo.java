/*
 * Holds the response to setting a wallet payment: the resulting payment in data, a status flag, a
 * message, and an error object whose message getErrorMessage returns.
 */
package online.draderio.wallet;

import online.draderio.network_manager.ErrorResponse;

public class WalletPaymentSetResponsePojo {
    private WalletPaymentSet data;
    private boolean status;
    private ErrorResponse error;
    private String message;

    public boolean isStatus() {
        return status;
    }

    public WalletPaymentSet getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getErrorMessage() {
        return error.getError_message();
    }

}
