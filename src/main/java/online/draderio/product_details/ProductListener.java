package online.draderio.product_details;

/**
 * Callbacks of the product details request: status true, status false, or a network failure with
 * its message.
 */
public interface ProductListener {
    void onSuccessProductDetails();

    void onFailedProductDetails();

    void onTimeoutProductDetails(String message);
}
