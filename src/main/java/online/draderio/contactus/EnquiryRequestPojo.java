package online.draderio.contactus;

/**
 * Body of an enquiry to the store.
 */
class EnquiryRequestPojo {

    private String name;
    private String email;
    private String enquiry;

    EnquiryRequestPojo(String name, String email, String enquiry) {
        this.name = name;
        this.email = email;
        this.enquiry = enquiry;
    }
}
