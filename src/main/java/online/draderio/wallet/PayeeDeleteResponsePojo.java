package online.draderio.wallet;

import online.draderio.network_manager.ErrorResponse;

/**
 * Reply to a delete payee request. data is the removed payee.
 */
public class PayeeDeleteResponsePojo {

    private boolean status;
    private PayeeList data;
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
