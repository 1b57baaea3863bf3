/*
 * Carries one wallet history response: a status flag, an array of WalletHistory entries, a message
 * and an error. The activity reads status to decide on paging and data to fill the list.
 */
package online.draderio.wallet;

import online.draderio.network_manager.ErrorResponse;

public class WalletHistoryResponsePojo {

    private WalletHistory[] data;
    private String message;
    private boolean status;
    private ErrorResponse error;

    public boolean isStatus() {
        return status;
    }

    public WalletHistory[] getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Expects error to be present. When the response has no error object, this throws
     * NullPointerException.
     */
    public String getErrorMessage() {
        return error.getError_message();
    }
}
