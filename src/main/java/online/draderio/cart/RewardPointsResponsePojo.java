/*
 * Holds a reward-points reply: a status flag, a single RewardPoint, a message and a nested error,
 * all read-only through getters.
 */
package online.draderio.cart;

import online.draderio.network_manager.ErrorResponse;

public class RewardPointsResponsePojo {
    private boolean status;
    private RewardPoint data;
    private String message;
    private ErrorResponse error;

    public boolean isStatus() {
        return status;
    }

    public RewardPoint getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Reads the message from the nested error object.
     */
    public String getErrorMessage() {
        return error.getError_message();
    }
}
