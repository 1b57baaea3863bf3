package online.draderio.contactus;

/**
 * Outcomes of sending an enquiry (ENQUIRY).
 */
interface EnquiryListener {
    void onSuccessEnquiry();
    void onFailedEnquiry();
    void onTimeoutEnquiry(String message);
}
