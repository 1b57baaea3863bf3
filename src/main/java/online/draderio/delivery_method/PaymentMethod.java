/*
 * Payment options payload: an array of Method entries plus wallet-system settings, exposed through
 * getters only.
 */
package online.draderio.delivery_method;

public class PaymentMethod {
    private Method[] methods;
    private WalletSystem wallet_system;

    public Method[] getMethods() {
        return methods;
    }

    public WalletSystem getWallet_system() {
        return wallet_system;
    }
}
