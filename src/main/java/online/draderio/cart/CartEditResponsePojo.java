/*
 * Wraps a cart edit reply: a status flag, a message, the edit data and an error object.
 */
package online.draderio.cart;

import online.draderio.network_manager.ErrorResponse;

public class CartEditResponsePojo {

    private EditCartResponse data;

    private boolean status;

    private String message;

    private ErrorResponse error;

    public boolean isStatus() {
        return status;
    }

    public EditCartResponse getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Reads from the nested error object, not from message, so error must be set.
     */
    public String getErrorMessage() {
        return error.getError_message();
    }
}
