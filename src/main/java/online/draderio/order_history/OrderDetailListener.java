/*
 * Reports how an order detail request ended: success, failure, or timeout with a message.
 */
package online.draderio.order_history;

interface OrderDetailListener {

	void onSuccessOrderDetail();

	void onFailedOrderDetail();

	void onTimeoutOrderDetail(String errorMsg);

}
