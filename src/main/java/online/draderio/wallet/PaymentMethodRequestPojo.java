/*
 * Groups the amount, comment, agree and code strings of one payment method request into a single
 * value object.
 */
package online.draderio.wallet;

class PaymentMethodRequestPojo {

    String amount;
    String comment;
    String agree;
    String code;


    public PaymentMethodRequestPojo(String amount, String comment, String agree, String code) {
        this.amount = amount;
        this.comment = comment;
        this.agree = agree;
        this.code = code;
    }
}
