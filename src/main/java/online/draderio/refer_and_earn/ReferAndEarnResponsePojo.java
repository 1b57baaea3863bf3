/*
 * Gson fills the fields by their names from the JSON reply; data carries the referral when status
 * is true, and error carries the text getErrorMessage returns otherwise.
 */
package online.draderio.refer_and_earn;

import online.draderio.network_manager.ErrorResponse;

/**
 * Gson model of the referral reply.
 */
public class ReferAndEarnResponsePojo {

    private boolean status;
    private ReferAndEarn data;
    private String message;
    private ErrorResponse error;

    public boolean isStatus() {
        return status;
    }

    public ReferAndEarn getData() {
        return data;
    }

    public String getErrorMessage() {
        return error.getError_message();
    }
}
