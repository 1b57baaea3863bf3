package online.draderio.wishlist;

/**
 * Receives the outcome of an add-to-wishlist request: success, failure, or timeout with a message.
 */
public interface AddWishlistListener {

    void onSuccessAddWishlist();

    void onFailedAddWishlist();

    void onTimeoutAddWishlist(String message);
}
