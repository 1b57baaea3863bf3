package online.draderio.delivery_address;

import online.draderio.network_manager.Data;
import online.draderio.network_manager.ErrorResponse;

/**
 * Reply to adding, editing or deleting an address: data holds the address id.
 */
public class AddressResponsePojo {
    private boolean status;
    private Data data;
    private String message;
    private ErrorResponse error;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getErrorMessage() {
        return error.getError_message();
    }
}
