/*
 * Holds a coupon-list reply: a status flag, an array of coupons, a message and a nested error, all
 * read-only through getters.
 */
package online.draderio.cart;

import online.draderio.network_manager.ErrorResponse;

public class CouponListResponsePojo {
    private boolean status;
    private Coupon[] data;
    private String message;
    private ErrorResponse error;

    public boolean isStatus() {
        return status;
    }

    public Coupon[] getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Reads the message from the nested error object.
     */
    public String getErrorMessage() {
        return error.getError_message();
    }
}
