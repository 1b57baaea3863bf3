package online.draderio.order_history;

/**
 * One step of an order's history: when its status changed, to what, and the comment given.
 */
public class History {
    private String date_added;
    private String status;
    private String comment;

    public String getStatus() {
        return status;
    }

    public String getComment() {
        return comment;
    }
}
