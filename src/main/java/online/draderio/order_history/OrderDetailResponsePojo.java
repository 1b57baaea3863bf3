package online.draderio.order_history;

import online.draderio.network_manager.ErrorResponse;

/**
 * Reply to an order detail request: the order with its lines, totals and history.
 */
public class OrderDetailResponsePojo {

    private boolean status;
    private OrderDetail data;
    private String message;
    private ErrorResponse error;

    public boolean isStatus() {
        return status;
    }

    public OrderDetail getData() {
        return data;
    }

    public String getErrorMessage() {
        return error.getError_message();
    }
}
