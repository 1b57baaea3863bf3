/*
 * Callbacks reporting whether writing a review succeeded, failed, or timed out with a message.
 */
package online.draderio.product_details;

interface WriteReviewListener {
    void onSuccessWriteReview();

    void onFailedWriteReview();

    void onTimeoutWriteReview(String message);
}
