/*
 * Request body for adding a product to the cart, carrying the product id and quantity as strings
 * plus an optional option object.
 */
package online.draderio.home;

import com.google.gson.JsonObject;

class AddCartRequestPojo {
    private String product_id;
    private String quantity;
    private JsonObject option;

    /**
     * Leaves option null for products added without options.
     */
    public AddCartRequestPojo(String product_id, String quantity) {
        this.product_id = product_id;
        this.quantity = quantity;
    }

    public AddCartRequestPojo(String product_id, String quantity, JsonObject option) {
        this.product_id = product_id;
        this.quantity = quantity;
        this.option = option;
    }
}
