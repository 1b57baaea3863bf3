/*
 * Callbacks for two requests, estimates and shipping quotes, each with success, failure, or a
 * timeout carrying a message.
 */
package online.draderio.cart;

interface ShippingQuotesListener {
    void onSuccessEstimates();

    void onFailedEstimates();

    void onTimeoutEstimates(final String message);

    void onSuccessShippingQuotes();

    void onFailedShippingQuotes();

    void onTimeoutShippingQuotes(final String message);
}
