/*
 * Response to a return-reason request: a status flag, a message, the list of reasons and an error
 * object. getErrorMessage dereferences error, so it throws when the response has no error object.
 */
package online.draderio.order_history;

import java.util.ArrayList;

import online.draderio.network_manager.ErrorResponse;

public class ReturnReasonResponsePojo {

    private boolean status;
    private String message;
    private ArrayList<ReturnReason> data;
    private ErrorResponse error;

    public boolean isStatus() {
        return status;
    }

    public ArrayList<ReturnReason> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getErrorMessage() {
        return error.getError_message();
    }
}
