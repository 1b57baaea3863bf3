package online.draderio.wallet;

import online.draderio.network_manager.ErrorResponse;

/**
 * Reply to a money transfer. data holds the sender's balances after the transfer.
 */
public class MoneyTransferResponsePojo {

    private boolean status;
    private Balance[] data;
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
