package online.draderio.wallet;

/**
 * One payee of the customer: another customer that wallet money can be transferred to.
 */
public class PayeeList {

    private String payee_id;
    private String name;
    private String email;
    private String date_added;

    public String getPayee_id() {
        return payee_id;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getDate_added() {
        return date_added;
    }
}
