package online.draderio.order_history;

import online.draderio.network_manager.ErrorResponse;

/**
 * One page of the customer's returns; past the last page, data is empty.
 */
public class ReturnProductListResponsePojo {

    private boolean status;
    private ReturnProduct[] data;
    private String message;
    private ErrorResponse error;

    public boolean isStatus() {
        return status;
    }

    public ReturnProduct[] getData() {
        return data;
    }

    public String getErrorMessage() {
        return error.getError_message();
    }
}
