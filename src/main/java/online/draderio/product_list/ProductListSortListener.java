package online.draderio.product_list;

/**
 * Callbacks for RequestType.SORT_PRODUCT_LIST replies. The timeout callback receives any network failure text.
 */
interface ProductListSortListener {

    void onSuccessProductListSort();

    void onFailedProductListSort();

    void onTimeoutProductListSort(String error);
}
