/*
 * Models the whole reward-point response. Gson fills the private fields directly from the JSON, so
 * no setters are needed. status picks the success or failure path, data carries the points and
 * rows, and error carries the failure text.
 */
package online.draderio.reward_points;

import online.draderio.network_manager.ErrorResponse;

public class RewardPointResponsePojo {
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
     * Reads the message from the nested error object; the activity shows this text when the first
     * page fails.
     */
    public String getErrorMessage() {
        return error.getError_message();
    }
}
