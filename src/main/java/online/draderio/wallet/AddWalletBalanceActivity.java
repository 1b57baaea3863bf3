/*
 * Screen where the customer chooses an amount and a payment method to top up the wallet. On create
 * it asks WalletManager for the payment methods and turns each returned method into a radio button
 * tagged with its code. Proceed checks that an amount and a method are set, then sends the top-up
 * request; on success the returned payment URL opens in PaymentActivity and this screen closes.
 * Results arrive through the listener callbacks, which read the replies WalletManager keeps.
 */
package online.draderio.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;

import online.draderio.R;
import online.draderio.payment.PaymentActivity;

/**
 * Adds money to the wallet: an amount (typed, or picked from AddAmountRecyclerAdapter's presets)
 * and a payment method; the top-up's payment page then opens in PaymentActivity.
 */
public class AddWalletBalanceActivity extends AppCompatActivity implements WalletPaymentMethodListener, WalletPaymentSetListener {

    private EditText amountEditText;
    private RadioGroup methodRadioGroup;
    private View loaderLayout;
    private AddAmountRecyclerAdapter addAmountRecyclerAdapter;
    /**
     * The preset last picked; typing another amount clears the preset's highlight.
     */
    private String presetAmount;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump's interceptors act on every view this activity
        // inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_wallet_balance);
        ((TextView) findViewById(R.id.title_textview)).setText(R.string.wallet_add_money);
        amountEditText = findViewById(R.id.amount_edittext);
        methodRadioGroup = findViewById(R.id.method_radiogroup);
        loaderLayout = findViewById(R.id.loader_layout);

        RecyclerView amountRecyclerView = findViewById(R.id.amount_recyclerview);
        // Presets are laid out three per row.
        amountRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        addAmountRecyclerAdapter = new AddAmountRecyclerAdapter(this);
        amountRecyclerView.setAdapter(addAmountRecyclerAdapter);
        amountEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only text that differs from the last preset reaches the adapter: after picking
                // "250", typing a trailing 0 gives "2500" and triggers it.
                if (!s.toString().equals(presetAmount)) {
                    addAmountRecyclerAdapter.updateLastSelectedItem();
                }
            }
        });

        findViewById(R.id.back_imageview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        findViewById(R.id.proceed_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                proceed();
            }
        });

        loaderLayout.setVisibility(View.VISIBLE);
        // The listener is registered before the request is sent so the reply's callback reaches
        // this activity; the loader stays up until one of the three method callbacks hides it.
        WalletManager.getInstance().registerWalletPaymentMethodListener(this);
        WalletManager.getInstance().sendWalletPaymentMethodRequest();
    }

    /**
     * Called by AddAmountRecyclerAdapter with the bare number of the tapped preset, e.g. "250".
     */
    public void setAmount(String amount) {
        // Set before the text, because setText runs afterTextChanged at once and it must already
        // see the new preset, or the tapped preset would be handled as typed input.
        presetAmount = amount;
        amountEditText.setText(amount);
    }

    private void proceed() {
        String amount = amountEditText.getText().toString().trim();
        if (amount.isEmpty()) {
            amountEditText.setError(getString(R.string.error_wallet_amount));
            return;
        }
        if (methodRadioGroup.getCheckedRadioButtonId() == View.NO_ID) {
            Toast.makeText(this, R.string.error_wallet_payment_method, Toast.LENGTH_SHORT).show();
            return;
        }
        // The checked button's tag is the payment method code stored when the methods were listed.
        String code = (String) findViewById(methodRadioGroup.getCheckedRadioButtonId()).getTag();
        loaderLayout.setVisibility(View.VISIBLE);
        WalletManager.getInstance().registerWalletPaymentSetListener(this);
        // Only a non-empty amount and a checked method reach this request; the amount goes as
        // typed, trimmed.
        WalletManager.getInstance().sendWalletPaymentSetRequest(amount, "", "1", code);
    }

    @Override
    public void onSuccessWalletPaymentMethod() {
        loaderLayout.setVisibility(View.GONE);
        ArrayList<WalletPaymentMethod> methods = WalletManager.getInstance().getWalletPaymentMethodResponsePojo().getData();
        for (WalletPaymentMethod method : methods) {
            RadioButton radioButton = new RadioButton(this);
            // A unique id lets getCheckedRadioButtonId and findViewById in proceed find this
            // button.
            radioButton.setId(View.generateViewId());
            radioButton.setText(method.getTitle());
            radioButton.setTag(method.getCode());
            methodRadioGroup.addView(radioButton);
        }
    }

    @Override
    public void onFailedWalletPaymentMethod() {
        loaderLayout.setVisibility(View.GONE);
        // On failure the server's error message from the stored reply is shown; with no methods
        // listed, proceed keeps asking for one.
        Toast.makeText(this, WalletManager.getInstance().getWalletPaymentMethodResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTimeoutWalletPaymentMethod(String message) {
        loaderLayout.setVisibility(View.GONE);
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccessWalletPaymentSet() {
        loaderLayout.setVisibility(View.GONE);
        Intent intent = new Intent(this, PaymentActivity.class);
        // The payment page's URL comes from the top-up reply; finish() keeps Back on the payment
        // page from returning to this form.
        intent.putExtra("PAYMENT_URL", WalletManager.getInstance().getWalletPaymentSetResponsePojo().getData().getPayment());
        startActivity(intent);
        finish();
    }

    @Override
    public void onFailedWalletPaymentSet() {
        loaderLayout.setVisibility(View.GONE);
        Toast.makeText(this, WalletManager.getInstance().getWalletPaymentSetResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTimeoutWalletPaymentSet(String message) {
        loaderLayout.setVisibility(View.GONE);
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
