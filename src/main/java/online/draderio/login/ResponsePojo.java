/*
 * Gson target for login and forgot-password replies; LoginManager picks the success or failure
 * callback from status and keeps the whole object for its getters.
 */
package online.draderio.login;

import online.draderio.network_manager.ErrorResponse;

public class ResponsePojo {

    private boolean status;
    private User data;
    private String message;
    private ErrorResponse error;

    public boolean isStatus() {
        return status;
    }

    public User getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getErrorMessage() {
        return error.getError_message();
    }
}
