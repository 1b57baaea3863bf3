package online.draderio.contactus;

/**
 * Outcomes of the store's contact details request (CONTACT).
 */
interface ContactListener {
    void onSuccessContact();
    void onFailedContact();
    void onTimeoutContact(String message);
}
