/*
 * Callbacks for a wallet history request: success, failure, or timeout with a message to show.
 */
package online.draderio.wallet;

interface WalletHistoryListener {
    public void onSuccessWalletTransaction();

    public void onFailedWalletTransaction();

    public void onTimeoutWalletTransaction(String message);
}
