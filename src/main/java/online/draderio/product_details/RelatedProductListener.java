/*
 * Callbacks for a related products reply: success, failed status, or transport failure.
 */
package online.draderio.product_details;

interface RelatedProductListener {
    void onSuccessRelatedProduct();
    void onFailedRelatedProduct();
    void onTimeoutRelatedProduct(String message);
}
