/*
 * Gson fills this from the wishlist response JSON, so field names must match its keys.
 */
package online.draderio.wishlist;

import java.util.ArrayList;

import online.draderio.network_manager.ErrorResponse;

public class WishlistResponsePojo {

    private boolean status;
    private String message;
    private ArrayList<Wishlist> data;
    private ErrorResponse error;

    public boolean isStatus() {
        return status;
    }

    public ArrayList<Wishlist> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Reads the message from the nested error object, which Gson sets only if the JSON has it.
     */
    public String getErrorMessage() {
        return error.getError_message();
    }
}
