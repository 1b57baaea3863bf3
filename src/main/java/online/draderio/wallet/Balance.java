package online.draderio.wallet;

/**
 * One balance of the wallet (prime cash or bonus cash): its title and its amount as display text.
 */
public class Balance {

    private String text;
    private String balance;

    public String getText() {
        return text;
    }

    public String getBalance() {
        return balance;
    }
}
