/*
 * Holds the server's answer for one return's details: a status flag, the return itself in data,
 * and an error object that is read only when the request failed.
 */
package online.draderio.order_history;

import online.draderio.network_manager.ErrorResponse;

/**
 * Reply to a return detail request: the return.
 */
public class ReturnProductDetailsResponsePojo {

    private boolean status;
    private ReturnProduct data;
    private String message;
    private ErrorResponse error;

    public boolean isStatus() {
        return status;
    }

    public ReturnProduct getData() {
        return data;
    }

    /**
     * The text comes from the nested error object.
     */
    public String getErrorMessage() {
        return error.getError_message();
    }
}
