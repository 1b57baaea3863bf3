/*
 * Holds one wallet history entry as strings: amount, operation, date added, description and three
 * ids. Nothing in the class assigns the fields, since it has no setters or constructor, so any
 * getter may return null. Amount and date stay text, not numbers.
 */
package online.draderio.wallet;

public class WalletHistory {
    private String amount;
    private String operation;
    private String date_added;
    private String description;
    private String customer_wallet_history_id;
    private String order_id;
    private String customer_id;

    public String getAmount() {
        return amount;
    }

    public String getOperation() {
        return operation;
    }

    public String getDate_added() {
        return date_added;
    }

    public String getDescription() {
        return description;
    }

    public String getCustomer_wallet_history_id() {
        return customer_wallet_history_id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getCustomer_id() {
        return customer_id;
    }
}
