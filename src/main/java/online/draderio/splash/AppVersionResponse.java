package online.draderio.splash;

import online.draderio.network_manager.Data;
import online.draderio.network_manager.ErrorResponse;

/**
 * Gson model of the app-version reply: data.version is the current release, data.previous the
 * one before it, which may still run.
 */
public class AppVersionResponse {

    private boolean status;
    private Data data;
    private String message;
    private ErrorResponse error;

    public boolean isStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getErrorMessage() {
        return error.getError_message();
    }
}
