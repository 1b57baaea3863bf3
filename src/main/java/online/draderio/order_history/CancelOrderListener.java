/*
 * Reports how an order cancel request ended: success, failure, or timeout with a message.
 */
package online.draderio.order_history;

interface CancelOrderListener {

	void onSuccessCancelOrder();

	void onFailedCancelOrder();

	void onTimeoutCancelOrder(String errorMsg);

}
