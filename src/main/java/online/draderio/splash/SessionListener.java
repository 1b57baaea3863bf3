/*
 * Receives SessionManager's SESSION outcome: success, failed status, or network failure text.
 */
package online.draderio.splash;

public interface SessionListener {
    void onSuccessSession();
    void onFailedSession();
    void onTimeoutSession(String error);
}
