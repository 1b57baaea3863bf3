package online.draderio.delivery_address;

import com.google.gson.JsonObject;

/**
 * Body of an add or edit address request; primary makes it the default address. A null company
 * is left out by Gson.
 */
class AddressRequestPojo {
    private String firstname;
    private String lastname;
    private String company;
    private String address_1;
    private String address_2;
    private String city;
    private String postcode;
    private String country_id;
    private String zone_id;
    private boolean primary;
    private JsonObject custom_field;

    AddressRequestPojo(String firstname, String lastname, String company, String address_1, String address_2,
                       String city, String postcode, String country_id, String zone_id, boolean primary,
                       JsonObject custom_field) {
        this.firstname = firstname;
        this.lastname = lastname;
        this.company = company;
        this.address_1 = address_1;
        this.address_2 = address_2;
        this.city = city;
        this.postcode = postcode;
        this.country_id = country_id;
        this.zone_id = zone_id;
        this.primary = primary;
        this.custom_field = custom_field;
    }
}
