/*
 * Callbacks for a reviews reply: success, failed status, or transport failure.
 */
package online.draderio.product_details;

interface ReviewListener {
    void onSuccessReview();
    void onFailedReview();
    void onTimeoutReview(String errorMessage);
}
