package online.draderio.product_list;

/**
 * Callbacks of the category product list (RequestType.PRODUCT_LIST).
 */
interface ProductListListener {
    void onSuccess();

    void onFailed();

    void onTimeout(String error);
}
