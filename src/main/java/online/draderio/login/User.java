package online.draderio.login;

/**
 * Gson model of the customer in the login and sign-up replies.
 */
public class User {

    private String customer_id;
    private String name;

    public String getCustomer_id() {
        return customer_id;
    }

    public String getName() {
        return name;
    }
}
