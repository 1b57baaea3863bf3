package online.draderio.home;

import online.draderio.product_details.Product;

/**
 * Data of an add-to-cart or cart edit reply: the cart's item count, the cart line touched, and,
 * when the product needs options first, where to choose them (redirect; null otherwise).
 */
public class AddCart {

    private String total_product_count;
    private Product product;
    private String redirect;

    public String getTotal_product_count() {
        return total_product_count;
    }

    public Product getProduct() {
        return product;
    }

    public String getRedirect() {
        return redirect;
    }
}
