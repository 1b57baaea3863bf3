package online.draderio.wallet;

/**
 * A payment method for a wallet top-up; code is what PaymentMethodRequestPojo sends.
 */
public class WalletPaymentMethod {

    private String code;
    private String title;

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }
}
