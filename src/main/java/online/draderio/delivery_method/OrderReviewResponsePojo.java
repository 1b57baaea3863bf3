/*
 * Holds an order-review response: a status flag, the OrderReview payload, a message and an error.
 * getErrorMessage reads its text from the nested ErrorResponse.
 */
package online.draderio.delivery_method;

import online.draderio.network_manager.ErrorResponse;

public class OrderReviewResponsePojo {
    private boolean status;
    private OrderReview data;
    private String message;
    private ErrorResponse error;

    public boolean isStatus() {
        return status;
    }

    public OrderReview getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getErrorMessage() {
        return error.getError_message();
    }
}
