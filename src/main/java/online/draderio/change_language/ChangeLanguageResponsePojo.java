/*
 * Gson fills these fields by name; the status flag decides success or failure, and getErrorMessage
 * reads the text inside the error object.
 */
package online.draderio.change_language;

import online.draderio.network_manager.ErrorResponse;

/**
 * Gson model of the language-list reply.
 */
public class ChangeLanguageResponsePojo {

    private boolean status;
    private Language data;
    private String message;
    private ErrorResponse error;

    public boolean isStatus() {
        return status;
    }

    public Language getData() {
        return data;
    }

    public String getErrorMessage() {
        return error.getError_message();
    }
}
