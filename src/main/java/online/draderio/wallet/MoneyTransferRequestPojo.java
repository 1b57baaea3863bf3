package online.draderio.wallet;

/**
 * Request body of a transfer of wallet money to a payee.
 */
class MoneyTransferRequestPojo {

    String payee_id;
    String amount;

    public MoneyTransferRequestPojo(String payee_id, String amount) {
        this.payee_id = payee_id;
        this.amount = amount;
    }
}
