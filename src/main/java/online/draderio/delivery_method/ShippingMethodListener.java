/*
 * Callbacks for a shipping-method request's success, failure or timeout message.
 */
package online.draderio.delivery_method;

public interface ShippingMethodListener {
    void onSuccessShippingMethod();

    void onFailedShippingMethod();

    void onTimeoutShippingMethod(String errorMessage);
}
