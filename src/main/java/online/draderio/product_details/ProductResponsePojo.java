/*
 * Gson fills this reply by field name: data holds one Product, status chooses success or failure,
 * and getErrorMessage reads the text inside the nested error object.
 */
package online.draderio.product_details;

import online.draderio.network_manager.ErrorResponse;

public class ProductResponsePojo {

    private Product data;
    private boolean status;
    private String message;
    private ErrorResponse error;

    public boolean isStatus() {
        return status;
    }

    public Product getData() {
        return data;
    }


    public String getMessage() {
        return message;
    }

    public String getErrorMessage() {
        return error.getError_message();
    }

}
