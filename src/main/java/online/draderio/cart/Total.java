package online.draderio.cart;

/**
 * One row of a cart's or an order's totals: its title and its amount as text. The last row of a
 * list is the grand total.
 */
public class Total {
    private String title;
    private String text;

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }
}
