package online.draderio.home;

/**
 * Data of an add-to-wishlist reply: the product added.
 */
public class AddWishlist {

    private String product_id;
}
