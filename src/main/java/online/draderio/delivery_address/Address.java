/*
 * Holds one address as read from the server's JSON. It has getters and no setters, so its values
 * come only from deserialization.
 */
package online.draderio.delivery_address;

import com.google.gson.JsonObject;

/**
 * One address of the customer's address book. The server sends every text field, "" when empty;
 * primary marks the default address; custom_field holds the address's custom field values by id.
 */
public class Address {
    /**
     * Field names match the JSON keys exactly, underscores included, because the fields are filled
     * by name; renaming one would leave it null.
     */
    private String address_id;
    private String firstname;
    private String lastname;
    private String company;
    private String address_1;
    private String address_2;
    private String city;
    private String postcode;
    private String country_id;
    private String zone_id;
    private String zone;
    private String country;
    /**
     * A reply without a "primary" key leaves this false.
     */
    private boolean primary;
    /**
     * Keyed by custom field id. Each value may be a single JSON value or an array, and the whole
     * object is null when the key is absent.
     */
    private JsonObject custom_field;

    public String getAddress_id() {
        return address_id;
    }

    public String getFirstname() {
        return firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public String getCompany() {
        return company;
    }

    public String getAddress_1() {
        return address_1;
    }

    public String getAddress_2() {
        return address_2;
    }

    public String getCity() {
        return city;
    }

    public String getPostcode() {
        return postcode;
    }

    public String getZone() {
        return zone;
    }

    public String getCountry() {
        return country;
    }

    public boolean isPrimary() {
        return primary;
    }

    public String getCountry_id() {
        return country_id;
    }

    public String getZone_id() {
        return zone_id;
    }

    public JsonObject getCustom_field() {
        return custom_field;
    }
}
