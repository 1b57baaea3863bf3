package online.draderio.cart;

/**
 * One shipping method with the quotes it offers for the address or pincode asked about.
 */
public class ShippingQuotes {
    private String title;
    private Quotes[] quote;

    public String getTitle() {
        return title;
    }

    public Quotes[] getQuote() {
        return quote;
    }
}
