package online.draderio.place_order;

import online.draderio.network_manager.ErrorResponse;

/**
 * Reply to the guest's payment address: a status flag, a message and an error object.
 */
public class GuestPaymentAddressResponsePojo {
    private boolean status;
    private String message;
    private ErrorResponse error;

    public boolean isStatus() {
        return status;
    }

    public String getErrorMessage() {
        return error.getError_message();
    }
}
