package online.draderio.order_history;

/**
 * A product return: in the returns list (name, ids, status, date) and, in its detail, what was
 * returned, how many and why.
 */
public class ReturnProduct {
    private String return_id;
    private String order_id;
    private String name;
    private String model;
    private String quantity;
    private String reason;
    private String opened;
    private String comment;
    private String status;
    private String date_added;

    public String getReturn_id() {
        return return_id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getName() {
        return name;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getReason() {
        return reason;
    }

    public String getStatus() {
        return status;
    }

    public String getDate_added() {
        return date_added;
    }
}
