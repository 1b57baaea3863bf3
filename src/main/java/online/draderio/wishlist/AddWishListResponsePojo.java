/*
 * Holds a parsed add-to-wishlist reply: a status flag, payload, message and error, exposed only
 * through getters.
 */
package online.draderio.wishlist;

import online.draderio.home.AddWishlist;
import online.draderio.network_manager.ErrorResponse;

public class AddWishListResponsePojo {

    private boolean status;
    private AddWishlist data;
    private String message;
    private ErrorResponse error;

    public boolean isStatus() {
        return status;
    }

    public AddWishlist getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Delegates to the error object and is meaningful only when the reply carries an error.
     */
    public String getErrorMessage() {
        return error.getError_message();
    }
}
