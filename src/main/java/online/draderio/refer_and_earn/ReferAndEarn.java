package online.draderio.refer_and_earn;

/**
 * Gson model of the customer's referral: the code to share and what it earns.
 */
public class ReferAndEarn {

    private String code;
    private String description;

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }
}
