package online.draderio.product_list;

/**
 * Callbacks of the product search (RequestType.PRODUCT_SEARCH).
 */
public interface ProductSearchListener {
    void onSuccessProductSearch();

    void onFailedProductSearch();

    void onTimeoutProductSearch(String error);
}
