/*
 * Callbacks reporting the outcome of a wallet request: success, failure, or timeout with a
 * message.
 */
package online.draderio.wallet;

interface WalletListener {
    void onSuccessWallet();

    void onFailedWallet();

    void onTimeoutWallet(String message);
}
