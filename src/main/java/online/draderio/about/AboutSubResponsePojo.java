/*
 * Gson model of the information-page reply: a status flag, the page on success and the error on
 * failure.
 */
package online.draderio.about;

import online.draderio.network_manager.ErrorResponse;

/**
 * Gson model of the information-page reply.
 */
public class AboutSubResponsePojo {

    private boolean status;
    private AboutSub data;
    private String message;
    private ErrorResponse error;

    public boolean isStatus() {
        return status;
    }

    public AboutSub getData() {
        return data;
    }

    /**
     * Reads the nested error object's text; callers use it when status is false.
     */
    public String getErrorMessage() {
        return error.getError_message();
    }
}
