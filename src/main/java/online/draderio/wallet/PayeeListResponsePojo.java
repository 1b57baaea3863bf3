package online.draderio.wallet;

import online.draderio.network_manager.ErrorResponse;

/**
 * One page of the payee list. status false past the last page stops paging.
 */
public class PayeeListResponsePojo {

    private boolean status;
    private PayeeList[] data;
    private String message;
    private ErrorResponse error;

    public boolean isStatus() {
        return status;
    }

    public PayeeList[] getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getErrorMessage() {
        return error.getError_message();
    }
}
