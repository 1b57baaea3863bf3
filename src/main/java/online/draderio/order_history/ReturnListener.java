package online.draderio.order_history;

/**
 * Result callbacks for a return request: success, failure, or timeout with a message.
 */
interface ReturnListener {

    void onSuccessReturn();

    void onFailedReturn();

    void onTimeoutReturn(String errorMsg);
}
