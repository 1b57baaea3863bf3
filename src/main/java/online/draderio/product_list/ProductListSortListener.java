package online.draderio.product_list;

/**
 * Callbacks for request code 16 replies. The timeout callback receives any network failure text.
 */
interface ProductListSortListener {

    void onSuccessProductListSort();

    void onFailedProductListSort();

    void onTimeoutProductListSort(String error);
}
