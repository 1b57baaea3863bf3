/*
 * Carries the fourteen fields of a product return request, all as strings and set once in the
 * constructor. It has no accessors, so code in this package reads the package-visible fields
 * directly. Quantities, dates and the opened and agree flags must be formatted as text by the
 * caller.
 */
package online.draderio.order_history;

class ReturnRequestPojo {

    String order_id;
    String firstname;
    String lastname;
    String email;
    String telephone;
    String product;
    String model;
    String return_reason_id;
    String quantity;
    String opened;
    String agree;
    String date_ordered;
    String comment;
    String product_id;


    /**
     * Parameters map onto the fields in the same order. Because all fourteen are strings, swapping
     * two arguments at a call site still compiles.
     */
    public ReturnRequestPojo(String order_id, String firstname, String lastname, String email, String telephone,
                             String product, String model, String return_reason_id, String quantity,
                             String opened, String agree, String date_ordered, String comment, String product_id) {

        this.order_id = order_id;
        this.firstname = firstname;
        this.lastname = lastname;
        this.email = email;
        this.telephone = telephone;
        this.product = product;
        this.model = model;
        this.return_reason_id = return_reason_id;
        this.quantity = quantity;
        this.opened = opened;
        this.agree = agree;
        this.date_ordered = date_ordered;
        this.comment = comment;
        this.product_id = product_id;
    }
}
