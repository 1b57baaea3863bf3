package online.draderio.change_language;

/**
 * Outcomes of the language-list request; the timeout callback receives the failure text.
 */
public interface ChangeLanguageListener {

    void onSuccessChangeLanguage();
    void onFailedChangeLanguage();
    void onTimeoutChangeLanguage(String message);
}
