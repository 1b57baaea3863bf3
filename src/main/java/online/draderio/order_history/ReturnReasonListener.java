/*
 * Callbacks for the outcome of a return-reason request: success, failure, or timeout with a
 * message.
 */
package online.draderio.order_history;

interface ReturnReasonListener {

    void onSuccessReturnReason();

    void onFailedReturnReason();

    void onTimeoutReturnReason(String message);
}
