package online.draderio.wallet;

/**
 * Result callbacks for the wallet payment methods request. A timeout carries its own message.
 */
interface WalletPaymentMethodListener {

    void onSuccessWalletPaymentMethod();

    void onFailedWalletPaymentMethod();

    void onTimeoutWalletPaymentMethod(String message);
}
