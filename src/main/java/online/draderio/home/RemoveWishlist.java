package online.draderio.home;

/**
 * Data of a remove-from-wishlist reply: the product removed.
 */
public class RemoveWishlist {

    private String product_id;

    public String getProduct_id() {
        return product_id;
    }
}
