/*
 * Gson target for a SESSION reply: a status flag, a Session payload, a message and an error
 * object.
 */
package online.draderio.splash;

import online.draderio.network_manager.ErrorResponse;

public class SessionResponse {

    private boolean status;
    private Session data;
    private String message;
    private ErrorResponse error;

    public boolean isStatus() {
        return status;
    }

    public Session getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Requires an error object in the reply, because Gson leaves error null when that field is
     * absent.
     */
    public String getErrorMessage() {
        return error.getError_message();
    }
}
