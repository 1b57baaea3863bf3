package online.draderio.place_order;

import com.google.gson.JsonObject;

/**
 * Body of the guest's payment address request. shipping_address true asks for the same address
 * to be used for shipping. A null email is left out by Gson.
 */
class GuestPaymentAddressRequestPojo {
    private String firstname;
    private String lastname;
    private String telephone;
    private String email;
    private String address_1;
    private String address_2;
    private String city;
    private String postcode;
    private String country_id;
    private String zone_id;
    private boolean shipping_address;
    private JsonObject custom_field;

    GuestPaymentAddressRequestPojo(String firstname, String lastname, String telephone, String email, String address_1,
                                   String address_2, String city, String postcode, String country_id, String zone_id,
                                   boolean shipping_address, JsonObject custom_field) {
        this.firstname = firstname;
        this.lastname = lastname;
        this.telephone = telephone;
        this.email = email;
        this.address_1 = address_1;
        this.address_2 = address_2;
        this.city = city;
        this.postcode = postcode;
        this.country_id = country_id;
        this.zone_id = zone_id;
        this.shipping_address = shipping_address;
        this.custom_field = custom_field;
    }
}
