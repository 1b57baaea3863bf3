package online.draderio.product_details;

import online.draderio.network_manager.ErrorResponse;

/**
 * Reply to a posted review (and to a posted order feedback): status, the message shown on
 * success, and the error shown on failure.
 */
public class WriteReviewResponsePojo {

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
