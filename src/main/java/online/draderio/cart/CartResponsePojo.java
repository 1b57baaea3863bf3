package online.draderio.cart;

import online.draderio.network_manager.ErrorResponse;

/**
 * Cart list response: a status flag, the cart, a message and an error object.
 */
public class CartResponsePojo {
    private boolean status;
    private Cart data;
    private String message;
    private ErrorResponse error;

    public boolean isStatus() {
        return status;
    }

    public Cart getData() {
        return data;
    }

    public String getErrorMessage() {
        return error.getError_message();
    }
}
