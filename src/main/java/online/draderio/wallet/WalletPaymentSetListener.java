/*
 * Callbacks reporting whether setting a wallet payment succeeded, failed or timed out.
 */
package online.draderio.wallet;

interface WalletPaymentSetListener {
    void onSuccessWalletPaymentSet();

    void onFailedWalletPaymentSet();

    void onTimeoutWalletPaymentSet(String message);
}
