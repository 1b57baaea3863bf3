package online.draderio.signup;

import online.draderio.network_manager.ErrorResponse;

/**
 * Gson model of the OTP reply: data is the code sent to the telephone.
 */
public class OTPResponse {

    private boolean status;
    private String data;
    private String message;
    private ErrorResponse error;

    public boolean isStatus() {
        return status;
    }

    public String getData() {
        return data;
    }

    public String getErrorMessage() {
        return error.getError_message();
    }
}
