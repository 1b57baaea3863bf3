/*
 * Wallet settings inside the payment-method payload: wallet text, a disable value, a warning and
 * an info string, all kept as strings with getters only.
 */
package online.draderio.delivery_method;

public class WalletSystem {
    private String text_wallet;
    private String disable;
    private String warning;
    private String info;

    public String getText_wallet() {
        return text_wallet;
    }

    public String getDisable() {
        return disable;
    }

    public String getWarning() {
        return warning;
    }

    public String getInfo() {
        return info;
    }
}
