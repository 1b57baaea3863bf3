/*
 * Holds one product id for a wishlist request; set only by the constructor.
 */
package online.draderio.wishlist;

public class WishlistRequestPojo {

    private String product_id;

    public WishlistRequestPojo(String product_id) {
        this.product_id = product_id;
    }

}
