/*
 * Response envelope with a boolean status, a NewLaunches payload, a message and an error object,
 * all read through getters.
 */
package online.draderio.home;

import online.draderio.network_manager.ErrorResponse;

public class NewLaunchesResponsePojo {

    private boolean status;
    private NewLaunches data;
    private String message;
    private ErrorResponse error;

    public boolean isStatus() {
        return status;
    }

    public NewLaunches getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Reads through the nested error object, so it applies only when the response carries one.
     */
    public String getErrorMessage() {
        return error.getError_message();
    }
}
