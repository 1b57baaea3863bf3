package online.draderio.about;

/**
 * Outcomes of the about-us request; the timeout callback receives the failure text.
 */
interface AboutListener {

    void onSuccessAbout();
    void onFailedAbout();
    void onTimeoutAbout(String message);
}
