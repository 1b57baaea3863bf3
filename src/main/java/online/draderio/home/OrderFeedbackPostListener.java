/*
 * Callbacks for the outcome of an order feedback post: success, failure, or timeout with a
 * message.
 */
package online.draderio.home;

public interface OrderFeedbackPostListener {
    void onSuccessOrderFeedbackPost();

    void onFailedOrderFeedbackPost();

    void onTimeoutOrderFeedbackPost(String message);
}
