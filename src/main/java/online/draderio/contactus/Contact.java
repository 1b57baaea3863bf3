/*
 * Holds the store's contact details that Gson fills from the reply's data object.
 * ContactUsActivity passes the five getters in order into its contact text.
 */
package online.draderio.contactus;

/**
 * Gson model of the store's contact details.
 */
public class Contact {

    private String store;
    private String address;
    private String telephone;
    private String email;
    private String open;

    public String getStore() {
        return store;
    }

    public String getAddress() {
        return address;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getEmail() {
        return email;
    }

    public String getOpen() {
        return open;
    }
}
