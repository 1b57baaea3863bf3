/*
 * Receives SessionManager's APP_VERSION outcome: success, failed status, or network failure text.
 */
package online.draderio.splash;

interface AppVersionListener {
    void onSuccessAppVersion();
    void onFailedAppVersion();
    void onTimeoutAppVersion(String error);
}
