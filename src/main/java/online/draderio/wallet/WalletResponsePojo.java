/*
 * Holds a wallet response with the wallet in data, a status flag, a numeric code, a message and an
 * error object; getErrorMessage reads the message from that nested error.
 */
package online.draderio.wallet;

import online.draderio.network_manager.ErrorResponse;

public class WalletResponsePojo {
    private Wallet data;
    private boolean status;
    private ErrorResponse error;
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public boolean isStatus() {
        return status;
    }

    public Wallet getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getErrorMessage() {
        return error.getError_message();
    }

}
