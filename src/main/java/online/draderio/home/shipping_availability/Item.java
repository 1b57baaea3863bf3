package online.draderio.home.shipping_availability;

/**
 * A row of the shipping-charges list: a Header or a ListItem.
 */
public class Item {
}
