/*
 * Holds a shipping choice's code and comment, plus either an agree value or a delivery code,
 * depending on which constructor builds it.
 */
package online.draderio.delivery_method;

class ShippingRequestPojo {
    private String comment;
    private String code;
    private String delivery_code;
    private String agree;

    /**
     * Fills code, comment and agree; delivery_code stays null.
     */
    public ShippingRequestPojo(String code, String comment, String agree, String same) {
        this.comment = comment;
        this.code = code;
        this.agree = agree;
    }

    /**
     * Fills code, comment and delivery_code; agree stays null.
     */
    public ShippingRequestPojo(String code, String comment, String delivery_code) {
        this.comment = comment;
        this.code = code;
        this.delivery_code = delivery_code;
    }
}
