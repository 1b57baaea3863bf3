/*
 * Lets the user edit bank account details, prefilled from intent extras, and submit them through
 * WalletManager. Pressing update trims every field and runs the validators in order. When they all
 * pass it shows a loader, hides the keyboard, registers this activity as the
 * AddBankDetailsListener and sends the request. One of the three callbacks then hides the loader
 * and shows a toast. Each validator toggles the error state of its TextInputLayout and moves focus
 * to the failing field, and the screen opens InternetActivity whenever it resumes without a
 * connection.
 */
package online.draderio.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import online.draderio.InternetActivity;
import online.draderio.R;
import online.draderio.network_manager.NetworkManager;
import online.draderio.utility.Utils;

public class AddBankDetailsActivity extends AppCompatActivity implements AddBankDetailsListener {

    /**
     * These views are assigned by ButterKnife.bind in onCreate, so they can be used only after
     * that call.
     */
    @BindView(R.id.title_textview)
    TextView titleTextView;
    @BindView(R.id.bankNameEditText)
    EditText bankNameEditText;
    @BindView(R.id.branchNameEditText)
    EditText branchNameEditText;
    @BindView(R.id.ifscCodeEditText)
    EditText ifscCodeEditText;
    @BindView(R.id.nameEditText)
    EditText nameEditText;
    @BindView(R.id.numberEditText)
    EditText numberEditText;
    @BindView(R.id.confirmNumberEditText)
    EditText confirmNumberEditText;
    @BindView(R.id.bankNameInputLayout)
    TextInputLayout bankNameInputLayout;
    @BindView(R.id.branchNameInputLayout)
    TextInputLayout branchNameInputLayout;
    @BindView(R.id.ifscCodeInputLayout)
    TextInputLayout ifscCodeInputLayout;
    @BindView(R.id.nameInputLayout)
    TextInputLayout nameInputLayout;
    @BindView(R.id.numberInputLayout)
    TextInputLayout numberInputLayout;
    @BindView(R.id.confirmNumberInputLayout)
    TextInputLayout confirmNumberInputLayout;
    /**
     * Overlay shown while a request is in flight; each of the three callbacks hides it again.
     */
    @BindView(R.id.loader_layout)
    View loaderLayout;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context with ViewPump lets its interceptors act on every view this
        // activity inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bank_details);
        // Binding must follow setContentView, because it looks the views up in the layout just
        // set.
        ButterKnife.bind(this);
        titleTextView.setText(R.string.bank_details);

        // A missing extra comes back as null, which setText shows as an empty field.
        String bankName = getIntent().getStringExtra("BANK_NAME");
        String branchCode = getIntent().getStringExtra("BRANCH_CODE");
        String ifscCode = getIntent().getStringExtra("IFSC_CODE");
        String accountName = getIntent().getStringExtra("ACCOUNT_NAME");
        String accountNumber = getIntent().getStringExtra("ACCOUNT_NO");
        bankNameEditText.setText(bankName);
        branchNameEditText.setText(branchCode);
        ifscCodeEditText.setText(ifscCode);
        nameEditText.setText(accountName);
        numberEditText.setText(accountNumber);
        // The confirmation field gets the same account number, so a form submitted unchanged
        // passes the match check.
        confirmNumberEditText.setText(accountNumber);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so coming back here while still offline opens
        // InternetActivity again.
        if (!NetworkManager.isConnected(this)) {
            startActivity(new Intent(this, InternetActivity.class));
        }
    }

    /**
     * Both views route through this one handler, which tells them apart by id.
     */
    @OnClick({R.id.back_imageview, R.id.updateButton})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_imageview:
                onBackPressed();
                break;

            case R.id.updateButton:
                // These trimmed values are what gets sent; the validators read the fields again on
                // their own.
                String bankName = bankNameEditText.getText().toString().trim();
                String branchName = branchNameEditText.getText().toString().trim();
                String ifscCode = ifscCodeEditText.getText().toString().trim();
                String accountName = nameEditText.getText().toString().trim();
                String accountNumber = numberEditText.getText().toString().trim();
                String confirmNumber = confirmNumberEditText.getText().toString().trim();
                // The request goes out only when every field is filled and the account number
                // and its confirmation match after trimming.
                if (validateBankName() && validateBranchName() && validateIFSCCode() && validateAccountName() && validateAccountNumber() && validateConfirmNumber()) {
                    // Reached only when all six validators passed; because && stops at the first
                    // false, only the first failing field shows an error and takes focus, and the
                    // fields after it keep whatever error state they had.
                    loaderLayout.setVisibility(View.VISIBLE);
                    Utils.hideKeyboard(this);

                    // The listener is registered before the request is sent, so the callback for
                    // this request reaches this activity.
                    WalletManager.getInstance().registerAddBankDetailsListener(this);
                    WalletManager.getInstance().sendAddBankDetailsRequest(bankName, branchName, ifscCode, accountName, accountNumber);
                }
                break;
        }
    }

    @Override
    public void onSuccessAddBankDetails() {
        loaderLayout.setVisibility(View.GONE);
        // Success and failure read their text from the response WalletManager stored, while a
        // timeout receives its text as an argument.
        Toast.makeText(this, WalletManager.getInstance().getAddBankDetailsResponsePojo().getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailedAddBankDetails() {
        loaderLayout.setVisibility(View.GONE);
        // Shows the message from the nested error object of the stored response.
        Toast.makeText(this, WalletManager.getInstance().getAddBankDetailsResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTimeoutAddBankDetails(String errorMessage) {
        loaderLayout.setVisibility(View.GONE);
        Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
    }

    /**
     * Each validator first enables the error slot, then either sets a message and focuses the
     * field, or disables the slot and clears the message, so the error space is shown only while
     * there is an error.
     */
    private boolean validateBankName() {
        String bankName = bankNameEditText.getText().toString().trim();
        bankNameInputLayout.setErrorEnabled(true);
        if (bankName.isEmpty()) {
            bankNameInputLayout.setError("Please enter bank name");
            requestFocus(bankNameEditText);
            return false;
        } else {
            bankNameInputLayout.setErrorEnabled(false);
            bankNameInputLayout.setError(null);
            return true;
        }
    }

    /**
     * Same pattern as validateBankName: a branch name that is empty after trimming is rejected.
     */
    private boolean validateBranchName() {
        String branchName = branchNameEditText.getText().toString().trim();
        branchNameInputLayout.setErrorEnabled(true);
        if (branchName.isEmpty()) {
            branchNameInputLayout.setError("Please enter branch name");
            requestFocus(branchNameEditText);
            return false;
        } else {
            branchNameInputLayout.setErrorEnabled(false);
            branchNameInputLayout.setError(null);
            return true;
        }
    }

    /**
     * Same pattern: an IFSC code that is empty after trimming is rejected; its format is not
     * checked.
     */
    private boolean validateIFSCCode() {
        String ifscCode = ifscCodeEditText.getText().toString().trim();
        ifscCodeInputLayout.setErrorEnabled(true);
        if (ifscCode.isEmpty()) {
            ifscCodeInputLayout.setError("Please enter bank IFSC code");
            requestFocus(ifscCodeEditText);
            return false;
        } else {
            ifscCodeInputLayout.setErrorEnabled(false);
            ifscCodeInputLayout.setError(null);
            return true;
        }
    }

    /**
     * Same pattern: an account holder name that is empty after trimming is rejected.
     */
    private boolean validateAccountName() {
        String accountName = nameEditText.getText().toString().trim();
        nameInputLayout.setErrorEnabled(true);
        if (accountName.isEmpty()) {
            nameInputLayout.setError("Please enter account holder name");
            requestFocus(nameEditText);
            return false;
        } else {
            nameInputLayout.setErrorEnabled(false);
            nameInputLayout.setError(null);
            return true;
        }
    }

    /**
     * Same pattern: an account number that is empty after trimming is rejected; digits and length
     * are not checked.
     */
    private boolean validateAccountNumber() {
        String accountNumber = numberEditText.getText().toString().trim();
        numberInputLayout.setErrorEnabled(true);
        if (accountNumber.isEmpty()) {
            numberInputLayout.setError("Please enter bank account number");
            requestFocus(numberEditText);
            return false;
        } else {
            numberInputLayout.setErrorEnabled(false);
            numberInputLayout.setError(null);
            return true;
        }
    }

    /**
     * Only the trimmed values are compared, so " 123" and "123 " match. Emptiness is left to
     * validateAccountNumber, which runs before this in onClick.
     */
    private boolean validateConfirmNumber() {
        String confirmNumber = confirmNumberEditText.getText().toString().trim();
        String accountNumber = numberEditText.getText().toString().trim();
        confirmNumberInputLayout.setErrorEnabled(true);
        if (!accountNumber.equals(confirmNumber)) {
            confirmNumberInputLayout.setError("Account number does not match");
            requestFocus(confirmNumberEditText);
            return false;
        } else {
            confirmNumberInputLayout.setErrorEnabled(false);
            confirmNumberInputLayout.setError(null);
            return true;
        }
    }

    private void requestFocus(EditText editText) {
        editText.requestFocus();
    }
}
