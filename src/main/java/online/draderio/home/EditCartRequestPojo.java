/*
 * Request body for changing a cart line's quantity, identified by cart id, with both values sent
 * as strings.
 */
package online.draderio.home;

public class EditCartRequestPojo {
    private String cart_id;
    private String quantity;

    public EditCartRequestPojo(String cart_id, String quantity) {
        this.cart_id = cart_id;
        this.quantity = quantity;
    }
}
