package online.draderio.wishlist;

/**
 * Receives the outcome of a remove-from-wishlist request: success, failure, or timeout with a
 * message.
 */
public interface RemoveWishlistListener {

    void onSuccessRemoveWishlist();

    void onFailedRemoveWishlist();

    void onTimeoutRemoveWishlist(String message);
}
