/*
 * Holds a product-list reply as Gson fills it: a status flag that callers branch on, the product
 * data, a message, and an error object whose message getErrorMessage returns.
 */
package online.draderio.product_list;

import online.draderio.network_manager.ErrorResponse;

public class ProductListResponsePojo {

    private boolean status;
    private ProductList data;
    private String message;
    private ErrorResponse error;

    public boolean isStatus() {
        return status;
    }

    public ProductList getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getErrorMessage() {
        return error.getError_message();
    }
}
