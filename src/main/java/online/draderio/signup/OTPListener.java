package online.draderio.signup;

/**
 * Outcomes of the OTP request; the timeout callback receives the failure text.
 */
interface OTPListener {

    void onSuccess();
    void onFailed();
    void onTimeout(String message);
}
