package online.draderio.login;

/**
 * Outcomes of the login and the social (Truecaller) login; the timeout callback receives the
 * failure text.
 */
public interface LoginListener {

    void onSuccessLogin();
    void onFailedLogin();
    void onTimeoutLogin(String error);
    void onSuccessLoginTruecaller();
    void onFailedLoginTruecaller();
}
