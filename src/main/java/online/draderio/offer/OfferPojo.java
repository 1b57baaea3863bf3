/*
 * Has no fields, so each offer in the data array parses to an empty object.
 */
package online.draderio.offer;

public class OfferPojo {
}
