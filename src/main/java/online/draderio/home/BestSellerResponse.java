package online.draderio.home;

import online.draderio.product_details.Product;

public class BestSellerResponse {

    private boolean status;
    private String message;
    private String code;
    /**
     * A best-seller response may also carry a code alongside the status and message.
     */
    private Product[] data;

    public String getMessage() {
        return message;
    }

    public boolean isStatus() {
        return status;
    }

    /**
     * The product array is returned as is, not copied.
     */
    public Product[] getData() {
        return data;
    }

    public String getCode() {
        return code;
    }
}
