package online.draderio.cart;

/**
 * What a change to the cart answers with: the new grand total and the number of items.
 */
public class EditCartResponse {
    private String total;
    private String total_product_count;

    public String getTotal() {
        return total;
    }

    public String getTotal_product_count() {
        return total_product_count;
    }
}
