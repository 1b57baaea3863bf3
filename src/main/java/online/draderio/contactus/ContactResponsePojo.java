package online.draderio.contactus;

import online.draderio.network_manager.ErrorResponse;

/**
 * Gson model of the contact details reply, and of the enquiry reply (no data).
 */
public class ContactResponsePojo {

    private boolean status;
    private Contact data;
    private String message;
    private ErrorResponse error;

    public boolean isStatus() {
        return status;
    }

    public Contact getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getErrorMessage() {
        return error.getError_message();
    }
}
