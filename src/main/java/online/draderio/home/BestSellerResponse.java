/*
 * Best-seller response holding a status flag, a message, a code and an array of products, exposed
 * through getters only.
 */
package online.draderio.home;

import online.draderio.product_details.Product;

public class BestSellerResponse {

    private boolean status;
    private String message;
    private String code;
    private Product[] data;

    public String getMessage() {
        return message;
    }

    public boolean isStatus() {
        return status;
    }

    public Product[] getData() {
        return data;
    }

    public String getCode() {
        return code;
    }
}
