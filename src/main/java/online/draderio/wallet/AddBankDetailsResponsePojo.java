/*
 * Holds an add-bank-details response: a status flag, string data, a success message, and an error
 * object whose message getErrorMessage returns.
 */
package online.draderio.wallet;

import online.draderio.network_manager.ErrorResponse;

public class AddBankDetailsResponsePojo {

    private boolean status;
    private String data[];
    private String message;
    private ErrorResponse error;

    public boolean isStatus() {
        return status;
    }

    public String[] getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getErrorMessage() {
        return error.getError_message();
    }
}
