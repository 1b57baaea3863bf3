package online.draderio.order_history;

import online.draderio.network_manager.ErrorResponse;

/**
 * One page of the order history; past the last page, data is empty.
 */
public class OrderHistoryResponsePojo {

    private boolean status;
    private Order[] data;
    private String message;
    private ErrorResponse error;

    public boolean isStatus() {
        return status;
    }

    public Order[] getData() {
        return data;
    }

    public String getErrorMessage() {
        return error.getError_message();
    }
}
