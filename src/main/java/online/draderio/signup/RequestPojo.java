package online.draderio.signup;

import com.google.gson.JsonObject;

/**
 * Serialized by Gson, so the field names are the JSON keys and null fields are left out. The
 * sign-up constructor takes its values in the order SignUpAddressActivity passes them: the name,
 * telephone, email and password from the first sign-up screen, then the address, the newsletter
 * choice ("1"/"0"), the referral code and the custom fields ({account, address}).
 */
class RequestPojo {

    private String firstname, lastname, telephone, email, password;
    private String address_1, address_2, city, postcode;
    private String newsletter, referral_code;
    private JsonObject custom_field;
    private String country_code;

    public RequestPojo(String firstname, String lastname, String telephone, String email,
                       String password, String address_1, String address_2, String city,
                       String postcode, String newsletter, String referral_code, JsonObject custom_field) {
        this.firstname = firstname;
        this.lastname = lastname;
        this.telephone = telephone;
        this.email = email;
        this.password = password;
        this.address_1 = address_1;
        this.address_2 = address_2;
        this.city = city;
        this.postcode = postcode;
        this.newsletter = newsletter;
        this.referral_code = referral_code;
        this.custom_field = custom_field;
    }

    public RequestPojo(String country_code, String telephone) {
        this.country_code = country_code;
        this.telephone = telephone;
    }
}
