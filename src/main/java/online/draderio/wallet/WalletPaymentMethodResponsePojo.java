/*
 * Holds a parsed response with a list of wallet payment methods, a status flag, a message and an
 * error object whose message getErrorMessage reads back.
 */
package online.draderio.wallet;

import java.util.ArrayList;

import online.draderio.network_manager.ErrorResponse;

public class WalletPaymentMethodResponsePojo {
    private ArrayList<WalletPaymentMethod> data;
    private boolean status;
    private ErrorResponse error;
    private String message;

    public boolean isStatus() {
        return status;
    }

    public ArrayList<WalletPaymentMethod> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getErrorMessage() {
        return error.getError_message();
    }

}
