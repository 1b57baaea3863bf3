package online.draderio.order_history;

/**
 * Result callbacks for a reorder request: success, failure, or timeout with a message.
 */
interface ReorderListener {

    void onSuccessReorder();

    void onFailedReorder();

    void onTimeoutReorder(String errorMsg);
}
