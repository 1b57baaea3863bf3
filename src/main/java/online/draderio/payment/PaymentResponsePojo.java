package online.draderio.payment;

import online.draderio.network_manager.ErrorResponse;

/**
 * The payment page's answer: whether the payment went through, with its message.
 */
class PaymentResponsePojo {
    private boolean status;
    private String message;
    private ErrorResponse error;

    boolean isStatus() {
        return status;
    }

    String getMessage() {
        return message;
    }

    String getErrorMessage() {
        return error.getError_message();
    }
}
