/*
 * Wraps the single payment string returned when a wallet payment is set.
 */
package online.draderio.wallet;

public class WalletPaymentSet {
    private String payment;

    public String getPayment() {
        return payment;
    }
}
