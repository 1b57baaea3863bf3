package online.draderio.about;

/**
 * Outcomes of the information-page request; the timeout callback receives the failure text.
 */
public interface AboutSubListener {

    void onSuccessAboutSub();
    void onFailedAboutSub();
    void onTimeoutAboutSub(String message);
}
