/*
 * Holds the comment, the notify flag and the order id sent with an order cancel request.
 */
package online.draderio.order_history;

class CancelOrderRequestPojo {
	String comment;
	boolean notify;
	String order_id;

	public CancelOrderRequestPojo(String comment, boolean notify, String order_id) {
		this.comment = comment;
		this.notify = notify;
		this.order_id = order_id;
	}
}
