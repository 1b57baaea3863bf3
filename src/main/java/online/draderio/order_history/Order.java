package online.draderio.order_history;

/**
 * One order of the order history: who it is for, its status, when it was placed, how many items
 * it holds and its total, all as text.
 */
public class Order {
    private String order_id;
    private String name;
    private String status;
    private String date_added;
    private String products;
    private String total;

    public String getOrder_id() {
        return order_id;
    }

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }

    public String getDate_added() {
        return date_added;
    }

    public String getProducts() {
        return products;
    }

    public String getTotal() {
        return total;
    }
}
