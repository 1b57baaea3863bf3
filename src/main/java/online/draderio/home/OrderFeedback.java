package online.draderio.home;

/**
 * Data of the order feedback reply: the customer's latest order still awaiting feedback.
 */
public class OrderFeedback {

    private String order_id;

    public String getOrder_id() {
        return order_id;
    }
}
