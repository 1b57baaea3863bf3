package online.draderio.home.shipping_availability;

/**
 * A row of the shipping-charges list: the cost of shipping an order whose amount is from..to.
 */
public class ListItem extends Item {

    private final String from;
    private final String to;
    private final String cost;

    public ListItem(String from, String to, String cost) {
        this.from = from;
        this.to = to;
        this.cost = cost;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public String getCost() {
        return cost;
    }
}
