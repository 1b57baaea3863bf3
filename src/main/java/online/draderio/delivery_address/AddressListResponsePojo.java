package online.draderio.delivery_address;

import online.draderio.network_manager.ErrorResponse;

/**
 * Reply to an address list request (the address book, or the addresses to bill to).
 */
public class AddressListResponsePojo {
    private boolean status;
    private Address[] data;
    private String message;
    private ErrorResponse error;

    public boolean isStatus() {
        return status;
    }

    public Address[] getData() {
        return data;
    }

    public String getErrorMessage() {
        return error.getError_message();
    }
}
