/*
 * Add-to-cart response holding a status flag, a message, the returned cart data and an error
 * object that getErrorMessage reads from.
 */
package online.draderio.home;

import online.draderio.network_manager.ErrorResponse;

public class AddCartResponsePojo {
    private boolean status;
    private String message;
    private AddCart data;
    private ErrorResponse error;

    public boolean isStatus() {
        return status;
    }

    public AddCart getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Reads error directly, so call it only when the response carries an error object.
     */
    public String getErrorMessage() {
        return error.getError_message();
    }
}
