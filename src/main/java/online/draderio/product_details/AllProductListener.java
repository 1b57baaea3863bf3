package online.draderio.product_details;

/**
 * Callbacks of the product lists that ProductManager and ProductListManager fill: all products,
 * specials, new launches and best sellers.
 */
public interface AllProductListener {
    void onSuccessAllProduct();

    void onFailedAllProduct();

    void onTimeoutAllProduct(final String message);
}
