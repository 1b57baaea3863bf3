/*
 * Holds a payment-method response: a status flag, a PaymentMethod payload, a message and an error.
 * getErrorMessage reads its text from the nested ErrorResponse.
 */
package online.draderio.delivery_method;

import online.draderio.network_manager.ErrorResponse;

public class PaymentMethodResponsePojo {
    private boolean status;
    private PaymentMethod data;
    private String message;
    private ErrorResponse error;

    public boolean isStatus() {
        return status;
    }

    public PaymentMethod getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getErrorMessage() {
        return error.getError_message();
    }
}
