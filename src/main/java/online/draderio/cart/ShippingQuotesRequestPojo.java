/*
 * Builds shipping request data in one of two shapes: the first constructor sets country, zone and
 * postcode, and the second sets code and delivery code. The fields of the other shape stay null,
 * and agree is never set by this class.
 */
package online.draderio.cart;

public class ShippingQuotesRequestPojo {
    private String country_id;
    private String zone_id;
    private String postcode;
    private String code;
    private String delivery_code;
    private String agree;

    public ShippingQuotesRequestPojo(String country_id, String zone_id, String postcode) {
        this.country_id = country_id;
        this.zone_id = zone_id;
        this.postcode = postcode;
    }

    public ShippingQuotesRequestPojo(String code, String delivery_code) {
        this.code = code;
        this.delivery_code = delivery_code;
    }
}
