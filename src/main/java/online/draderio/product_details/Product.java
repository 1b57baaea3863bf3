/*
 * Holds the product reply that Gson fills by matching each field name to a JSON key, so renaming a
 * field breaks its mapping. Every number (price, quantity, rating, count) stays a String, and
 * callers parse it where they need a number. The setters let a product be built by hand from
 * stored values, not only from JSON.
 */
package online.draderio.product_details;

/**
 * Gson model of a product: in the catalog, in the cart, in an order, and as a row of the local
 * cart table.
 */
public class Product {

    private String cart_id;
    private String product_id;
    private String order_product_id;
    private String name;
    private String model;
    private String price;
    /**
     * Kept as text. The details screen parses the cart reply's quantity with Integer.parseInt,
     * which throws on anything but digits.
     */
    private String quantity;
    private String total;
    private String weight;
    private String unit;
    /**
     * Option is Parcelable, so this array can go straight into the option sheet's Bundle.
     */
    private Option[] options;
    private String image;
    private String special;
    private String rating;
    private String reviews;
    private String description;
    /**
     * The details screen reads the length of this array and of tags directly, so the reply is
     * expected to carry both arrays, empty when there are none.
     */
    private AttributeGroup[] attribute_groups;
    private Tags[] tags;

    public String getCart_id() {
        return cart_id;
    }

    public void setCart_id(String cart_id) {
        this.cart_id = cart_id;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getOrder_product_id() {
        return order_product_id;
    }

    public String getName() {
        return name;
    }

    public String getModel() {
        return model;
    }

    public String getPrice() {
        return price;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getTotal() {
        return total;
    }

    public String getWeight() {
        return weight;
    }

    public String getUnit() {
        return unit;
    }

    public Option[] getOptions() {
        return options;
    }

    public String getImage() {
        return image;
    }

    /**
     * The offer price, or "false" when the product has none.
     */
    public String getSpecial() {
        return special;
    }

    public String getRating() {
        return rating;
    }

    public AttributeGroup[] getAttribute_groups() {
        return attribute_groups;
    }

    public Tags[] getTags() {
        return tags;
    }

    /**
     * How many approved reviews the product has.
     */
    public String getReviews() {
        return reviews;
    }

    public String getDescription() {
        return description;
    }
}
