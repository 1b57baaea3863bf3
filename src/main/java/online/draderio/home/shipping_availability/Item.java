package online.draderio.home.shipping_availability;

/**
 * Declares no members, so instances carry no data.
 */
public class Item {
}
