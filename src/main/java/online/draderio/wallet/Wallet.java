package online.draderio.wallet;

import java.util.ArrayList;

/**
 * The customer's wallet: the balances (prime first, bonus second) with their descriptions, and
 * the saved bank details, keyed as in AddBankDetailsRequestPojo.
 */
public class Wallet {

    private ArrayList<Balance> balance;
    private String prime_desc;
    private String bonus_desc;
    private String bank_name;
    private String bank_branch_name;
    private String bank_ifsc_code;
    private String bank_account_name;
    private String bank_account_number;

    public ArrayList<Balance> getBalance() {
        return balance;
    }

    public String getBank_name() {
        return bank_name;
    }

    public String getBank_branch_name() {
        return bank_branch_name;
    }

    public String getBank_ifsc_code() {
        return bank_ifsc_code;
    }

    public String getBank_account_name() {
        return bank_account_name;
    }

    public String getBank_account_number() {
        return bank_account_number;
    }

    public String getPrime_desc() {
        return prime_desc;
    }

    public String getBonus_desc() {
        return bonus_desc;
    }
}
