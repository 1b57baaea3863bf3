package online.draderio.cart;

import online.draderio.network_manager.ErrorResponse;

/**
 * Coupon description response: a status flag, the coupon, a message and an error object.
 */
public class CouponDescriptionResponsePojo {
    private boolean status;
    private Coupon data;
    private String message;
    private ErrorResponse error;

    public boolean isStatus() {
        return status;
    }

    public Coupon getData() {
        return data;
    }

    public String getErrorMessage() {
        return error.getError_message();
    }
}
