/*
 * Gson fills this reviews reply by field name: data is a Review array, status chooses success or
 * failure, and getErrorMessage reads the nested error object's text.
 */
package online.draderio.product_details;

import online.draderio.network_manager.ErrorResponse;

public class ReviewResponsePojo {

    private Review[] data;
    private boolean status;
    private String message;
    private ErrorResponse error;

    public boolean isStatus() {
        return status;
    }

    public Review[] getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getErrorMessage() {
        return error.getError_message();
    }
}
