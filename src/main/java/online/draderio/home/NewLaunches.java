/*
 * Holds a new-launches block, made of a status, an image, a name and a product array, read only
 * through getters; with no setters or constructor, the fields keep their defaults unless they are
 * filled from outside the class.
 */
package online.draderio.home;

import online.draderio.product_details.Product;

public class NewLaunches {

    private String status;
    private String image;
    private String name;
    private Product[] products;

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public Product[] getProducts() {
        return products;
    }

    public String getStatus() {
        return status;
    }
}
