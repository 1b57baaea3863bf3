package online.draderio.signup;

/**
 * Outcomes of the sign-up request; the timeout callback receives the failure text.
 */
interface SignUpListener {

    void onSuccessSignUp();
    void onFailedSignUp();
    void onTimeoutSignUp(String message);
}
