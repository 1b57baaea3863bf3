/*
 * Response to a return request: a status flag, a message and an error object. getErrorMessage
 * throws when error is null.
 */
package online.draderio.order_history;

import online.draderio.network_manager.ErrorResponse;

public class ReturnResponsePojo {

    private boolean status;
    private String message;
    private ErrorResponse error;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getErrorMessage() {
        return error.getError_message();
    }
}
