/*
 * Read-only record of an added payee: identifier, date added, email, name and a success value, all
 * kept as strings with getters only.
 */
package online.draderio.wallet;

public class AddPayee {

    private String payee_id;
    private String date_added;
    private String email;
    private String name;
    private String success;

    public String getPayee_id() {
        return payee_id;
    }

    public String getDate_added() {
        return date_added;
    }

    public String getEmail() {
        return email;
    }

    public String getName() {
        return name;
    }

    public String getSuccess() {
        return success;
    }
}
