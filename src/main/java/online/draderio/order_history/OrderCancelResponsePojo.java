/*
 * Holds a cancel reply: a status flag, a success message and an error object.
 */
package online.draderio.order_history;

import online.draderio.network_manager.ErrorResponse;

public class OrderCancelResponsePojo {

	private ErrorResponse error;
	private boolean status;
	private String message;

	public boolean isStatus() {
		return status;
	}

	public String getMessage() {
		return message;
	}

	/**
	 * Needs error to be non-null; it returns the error object's message.
	 */
	public String getErrorMessage() {
		return error.getError_message();
	}
}
