/*
 * Carries the payee email for an add-payee request.
 */
package online.draderio.wallet;

class AddPayeeRequestPojo {

    String payee_email;

    public AddPayeeRequestPojo(String payee_email) {
        this.payee_email = payee_email;
    }
}
