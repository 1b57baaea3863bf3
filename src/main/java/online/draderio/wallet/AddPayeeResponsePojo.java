/*
 * Holds an add-payee response: a status flag, the added payee, a success message, and an error
 * object whose message getErrorMessage returns.
 */
package online.draderio.wallet;

import online.draderio.network_manager.ErrorResponse;

public class AddPayeeResponsePojo {

    private boolean status;
    private AddPayee data;
    private String message;
    private ErrorResponse error;

    public boolean isStatus() {
        return status;
    }

    public AddPayee getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getErrorMessage() {
        return error.getError_message();
    }
}
