/*
 * Holds the six bank detail values for an add-bank-details request. The fields are set only
 * through the constructor, whose argument order matches the field order, and have no getters.
 */
package online.draderio.wallet;

class AddBankDetailsRequestPojo {

    String bank_name;
    String bank_branch_name;
    String bank_branch_number;
    String bank_ifsc_code;
    String bank_account_name;
    String bank_account_number;

    public AddBankDetailsRequestPojo(String bank_name, String bank_branch_name, String bank_branch_number, String bank_ifsc_code, String bank_account_name, String bank_account_number) {
        this.bank_name = bank_name;
        this.bank_branch_name = bank_branch_name;
        this.bank_branch_number = bank_branch_number;
        this.bank_ifsc_code = bank_ifsc_code;
        this.bank_account_name = bank_account_name;
        this.bank_account_number = bank_account_number;
    }
}
