/*
 * Callbacks reporting whether saving a payment method succeeded, failed or timed out.
 */
package online.draderio.delivery_method;

public interface PaymentMethodSaveListener {
    void onSuccessPaymentMethodSave();

    void onFailedPaymentMethodSave();

    void onTimeoutPaymentMethodSave(String errorMessage);
}
