/*
 * Callbacks for a payment-method request's success, failure or timeout message.
 */
package online.draderio.delivery_method;

public interface PaymentMethodListener {
    void onSuccessPaymentMethod();

    void onFailedPaymentMethod();

    void onTimeoutPaymentMethod(String errorMessage);
}
