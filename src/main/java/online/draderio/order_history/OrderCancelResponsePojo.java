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
	 * Reads from error, so call it only when the response carries an error object, as after a
	 * failed cancel.
	 */
	public String getErrorMessage() {
		return error.getError_message();
	}
}
