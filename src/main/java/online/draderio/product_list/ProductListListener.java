package online.draderio.product_list;

/**
 * Callbacks of the category product list (request code 15).
 */
interface ProductListListener {
    void onSuccess();

    void onFailed();

    void onTimeout(String error);
}
