package online.draderio.delivery_method;

import online.draderio.cart.Total;
import online.draderio.product_details.Product;

/**
 * The order made from the cart at confirmation: its lines and totals (the last is the grand
 * total), and the payment page to pay it on.
 */
public class OrderReview {
    private String order_id;
    private String payment;
    private String total;
    private String date_added;
    private Product[] products;
    private Total[] totals;

    public String getOrder_id() {
        return order_id;
    }

    public String getPayment() {
        return payment;
    }

    public String getTotal() {
        return total;
    }

    public String getDate_added() {
        return date_added;
    }

    public Product[] getProducts() {
        return products;
    }

    public Total[] getTotals() {
        return totals;
    }
}
