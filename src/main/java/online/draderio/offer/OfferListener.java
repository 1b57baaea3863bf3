/*
 * OfferManager reports response status through the first two callbacks and request failures
 * through onTimeout.
 */
package online.draderio.offer;

interface OfferListener {
    void onSuccess();

    void onFailed();

    void onTimeout(String timeoutErrorMessage);
}
