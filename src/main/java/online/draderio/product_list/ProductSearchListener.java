package online.draderio.product_list;

/**
 * Callbacks of the product search (request code 89).
 */
public interface ProductSearchListener {
    void onSuccessProductSearch();

    void onFailedProductSearch();

    void onTimeoutProductSearch(String error);
}
