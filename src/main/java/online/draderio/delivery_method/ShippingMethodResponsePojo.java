/*
 * Holds a shipping-method response: a status flag, a message, an error and an array of
 * ShippingQuotes as its data. getErrorMessage reads its text from the nested ErrorResponse.
 */
package online.draderio.delivery_method;

import online.draderio.cart.ShippingQuotes;
import online.draderio.network_manager.ErrorResponse;

public class ShippingMethodResponsePojo {
    private boolean status;
    private ShippingQuotes[] data;
    private String message;
    private ErrorResponse error;

    public boolean isStatus() {
        return status;
    }

    public ShippingQuotes[] getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getErrorMessage() {
        return error.getError_message();
    }
}
