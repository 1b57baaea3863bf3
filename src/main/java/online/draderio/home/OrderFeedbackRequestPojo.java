/*
 * Holds four feedback values as strings; the constructor takes order_id, overall, delivery and
 * comment in that order, which differs from the field order.
 */
package online.draderio.home;

class OrderFeedbackRequestPojo {
    String comment;
    String order_id;
    String overall;
    String delivery;

    public OrderFeedbackRequestPojo(String order_id, String overall, String delivery, String comment) {
        this.order_id = order_id;
        this.overall = overall;
        this.delivery = delivery;
        this.comment = comment;
    }
}
