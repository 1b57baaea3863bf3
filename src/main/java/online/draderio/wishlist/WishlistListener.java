/*
 * Callbacks that report the outcome of a wishlist fetch.
 */
package online.draderio.wishlist;

public interface WishlistListener {

    void onSuccessWishlist();
    void onFailedWishlist();
    void onTimeoutWishlist(String message);
}
