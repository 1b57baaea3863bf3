package online.draderio.wishlist;

/**
 * One product of the customer's wishlist, as the server lists it: price and special are
 * display texts (special is "false" when there is no offer), stock is "true" or a status label.
 */
public class Wishlist {

    private String product_id;
    private String name;
    private String image;
    private String price;
    private String special;
    private String weight;
    private String unit;
    private String stock;

    public String getProduct_id() {
        return product_id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getPrice() {
        return price;
    }

    public String getSpecial() {
        return special;
    }

    public String getWeight() {
        return weight;
    }

    public String getUnit() {
        return unit;
    }

    public String getStock() {
        return stock;
    }
}
