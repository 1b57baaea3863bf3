package online.draderio.home.shipping_availability;

/**
 * A heading row of the shipping-charges list: the delivery slot that the rows below price.
 */
public class Header extends Item {

    private final String slot;

    public Header(String slot) {
        this.slot = slot;
    }

    public String getSlot() {
        return slot;
    }
}
