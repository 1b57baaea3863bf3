package online.draderio.login;

/**
 * Outcomes of the forgot-password request; the timeout callback receives the failure text.
 */
public interface ForgotPasswordListener {

    void onSuccessForgotPassword();
    void onFailedForgotPassword();
    void onTimeoutForgotPassword(String error);
}
