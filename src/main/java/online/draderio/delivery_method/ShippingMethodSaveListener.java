/*
 * Callbacks reporting whether saving a shipping method succeeded, failed or timed out.
 */
package online.draderio.delivery_method;

public interface ShippingMethodSaveListener {
    void onSuccessShippingMethodSave();

    void onFailedShippingMethodSave();

    void onTimeoutShippingMethodSave(String errorMessage);
}
