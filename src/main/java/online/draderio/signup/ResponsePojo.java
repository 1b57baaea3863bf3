package online.draderio.signup;

import online.draderio.login.User;
import online.draderio.network_manager.ErrorResponse;

/**
 * Gson model of the sign-up reply: data is the new customer, as in the login reply.
 */
class ResponsePojo {

    private boolean status;
    private User data;
    private String message;
    private ErrorResponse error;

    public boolean isStatus() {
        return status;
    }

    public User getData() {
        return data;
    }

    public ErrorResponse getError() {
        return error;
    }
}
