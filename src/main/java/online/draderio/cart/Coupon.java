package online.draderio.cart;

/**
 * A coupon as listed in the coupon carousel, with its description for the coupon's own page.
 */
public class Coupon {
    private String name;
    private String code;
    private String image;
    private String description;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getImage() {
        return image;
    }

    public String getDescription() {
        return description;
    }
}
