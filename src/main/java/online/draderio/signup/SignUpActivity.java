/*
 * Collects a new customer's first sign-up details and account custom fields, has SignUpManager
 * send an OTP to the mobile, and checks the code the user types before forwarding everything to
 * SignUpAddressActivity in a Bundle. onCreate binds the views, builds one view per custom field
 * into accountFields, and wires the send and verify buttons. SignUpManager answers the send
 * request through the OTPListener callbacks: onSuccess reveals the OTP entry and onFailed shows
 * the server's error text. verifyOtp compares against the OTP reply that SignUpManager keeps from
 * the send request.
 */
package online.draderio.signup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.room.Room;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.LinkedHashMap;
import java.util.Map;

import online.draderio.R;
import online.draderio.custom_fields.CustomField;
import online.draderio.custom_fields.Custom_field_value;
import online.draderio.db.CustomFieldDatabase;
import online.draderio.utility.AppPreference;
import online.draderio.utility.ErrorAlertDialog;
import online.draderio.utility.Utils;

/**
 * The first sign-up screen: name, mobile, email, password, referral code and the shop's account
 * custom fields. It has the server send an OTP to the mobile, checks the code the user enters, and
 * then opens SignUpAddressActivity with these values (and FROM_FLAG, passed on from the login),
 * where the address is entered and the account created.
 */
public class SignUpActivity extends AppCompatActivity implements OTPListener {

    /**
     * Sent as the country code with every OTP request; the mobile itself must be exactly 10
     * characters, without this prefix.
     */
    private static final String COUNTRY_CODE = "+91";

    private EditText firstNameEditText;
    private EditText lastNameEditText;
    private EditText mobileEditText;
    private EditText emailEditText;
    private EditText passwordEditText;
    private EditText referralEditText;
    private EditText otpEditText;
    /**
     * Holds the OTP entry; onSuccess makes it visible once the server accepts the send request.
     */
    private View otpLayout;
    /** The shop's account custom fields, each with the view that asks for it. */
    private final Map<CustomField, View> accountFields = new LinkedHashMap<>();

    /**
     * Wraps the base context with ViewPump so every layout this activity inflates passes through
     * ViewPump's inflation hooks.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        firstNameEditText = findViewById(R.id.firstname_edittext);
        lastNameEditText = findViewById(R.id.lastname_edittext);
        mobileEditText = findViewById(R.id.mobile_edittext);
        emailEditText = findViewById(R.id.email_edittext);
        passwordEditText = findViewById(R.id.password_edittext);
        referralEditText = findViewById(R.id.referral_edittext);
        otpEditText = findViewById(R.id.otp_edittext);
        otpLayout = findViewById(R.id.otp_layout);

        // Must follow setContentView, because it looks up custom_field_layout in the inflated
        // layout.
        addAccountFields();
        findViewById(R.id.send_otp_button).setOnClickListener(v -> sendOtp());
        findViewById(R.id.verify_button).setOnClickListener(v -> verifyOtp());
    }

    /**
     * Trims surrounding spaces; the password is read without this helper, so its spaces are kept.
     */
    private String text(EditText editText) {
        return editText.getText().toString().trim();
    }

    /**
     * The checks run in order and the first failure shows one general toast. The mobile is only
     * length-checked after trimming, so "98765 43210" (11 characters) is rejected while any 10
     * characters pass; the password needs at least 4 characters, spaces counted.
     */
    private void sendOtp() {
        if (text(firstNameEditText).isEmpty() || text(mobileEditText).length() != 10
                || !Patterns.EMAIL_ADDRESS.matcher(text(emailEditText)).matches()
                || passwordEditText.getText().length() < 4) {
            Toast.makeText(this, R.string.error_sign_up, Toast.LENGTH_LONG).show();
            return;
        }
        // The JSON is discarded here and rebuilt in verifyOtp, since the user can change the
        // fields between the two taps; a null result has already toasted the missing field's name.
        if (accountFieldValues() == null) {
            return;
        }
        Utils.hideKeyboard(this);
        // Registered before the request goes out so the reply's callback reaches this activity.
        SignUpManager.getInstance().registerOTPListener(this);
        SignUpManager.getInstance().sendOTPRequest(text(mobileEditText), COUNTRY_CODE);
    }

    private void verifyOtp() {
        // Exact string equality with the trimmed input, so "0123" and "123" do not match.
        if (!text(otpEditText).equals(SignUpManager.getInstance().getOtpResponse().getData())) {
            otpEditText.setError(getString(R.string.error_otp));
            return;
        }
        // Read again so the forwarded values are the ones on screen when the code was verified.
        String customField = accountFieldValues();
        if (customField == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("NAME", text(firstNameEditText));
        bundle.putString("LAST_NAME", text(lastNameEditText));
        bundle.putString("EMAIL", text(emailEditText));
        bundle.putString("MOBILE", text(mobileEditText));
        // The password goes on untrimmed, matching the length that sendOtp measured.
        bundle.putString("PASSWORD", passwordEditText.getText().toString());
        bundle.putString("REFERRAL_CODE", text(referralEditText));
        // The pincode of the delivery location chosen on the map, if any.
        bundle.putString("PINCODE", new AppPreference(this).getPincode());
        // 0 when the opening intent carried no FROM_FLAG.
        bundle.putInt("FROM_FLAG", getIntent().getIntExtra("FROM_FLAG", 0));
        bundle.putString("CUSTOM_FIELD", customField);
        startActivity(new Intent(this, SignUpAddressActivity.class).putExtras(bundle));
    }

    /**
     * Asks for the account custom fields that the splash kept, as the guest's address form does:
     * choices as buttons whose ids are the value ids, any other type as text; a required one is
     * marked "*".
     */
    private void addAccountFields() {
        // When the flag is false no views are added, accountFields stays empty and
        // accountFieldValues returns "{}".
        if (!new AppPreference(this).isCustomFiled()) {
            return;
        }
        // Opened just for this query and closed after the loop; main-thread queries are allowed
        // because this runs in onCreate, and a schema change drops the stored data instead of
        // failing.
        CustomFieldDatabase customFieldDatabase = Room.databaseBuilder(getApplicationContext(),
                CustomFieldDatabase.class, "customFieldTable")
                .fallbackToDestructiveMigration()
                .allowMainThreadQueries()
                .build();
        LinearLayout customFieldLayout = findViewById(R.id.custom_field_layout);
        // Only fields stored under the "account" location; the LinkedHashMap keeps their order, so
        // values follow the on-screen order.
        for (CustomField field : customFieldDatabase.daoAccess().fetchCustomFieldByLocation("account")) {
            String name = field.isRequired() ? field.getName() + " *" : field.getName();
            View view;
            if (field.getType().equals("radio") || field.getType().equals("select") || field.getType().equals("checkbox")) {
                view = getLayoutInflater().inflate(R.layout.field_updateprofile_radiobutton, customFieldLayout, false);
                ((TextView) view.findViewById(R.id.radioGroupNametextview)).setText(name);
                RadioGroup choices = view.findViewById(R.id.radioGroupLayout);
                for (Custom_field_value value : field.getCustom_field_value()) {
                    // Inside a RadioGroup, RadioButtons exclude one another, while CheckBoxes may
                    // all be checked together.
                    CompoundButton button = field.getType().equals("checkbox") ? new CheckBox(this) : new RadioButton(this);
                    // The value id becomes the button's id and is read back as the value: id "12"
                    // gives button id 12 and the value "12". A non-numeric id throws
                    // NumberFormatException.
                    button.setId(Integer.parseInt(value.getCustom_field_value_id()));
                    button.setText(value.getName());
                    choices.addView(button);
                    // Checked after being added, so the RadioGroup sees the change and keeps a
                    // single radio checked; the field's stored values are value ids.
                    button.setChecked(field.getValue().contains(value.getCustom_field_value_id()));
                }
            } else {
                view = getLayoutInflater().inflate(R.layout.field_updateprofile_textview, customFieldLayout, false);
                ((EditText) view.findViewById(R.id.edit_textview)).setHint(name);
                ((EditText) view.findViewById(R.id.edit_textview)).setText(field.getValue().get(0));
            }
            customFieldLayout.addView(view);
            accountFields.put(field, view);
        }
        customFieldDatabase.close();
    }

    /**
     * The account fields' values, as SignUpAddressActivity sends them ({custom_field_id: value},
     * a checkbox's value the array of the checked ids); null, with the field named, while a
     * required one is empty.
     */
    private String accountFieldValues() {
        // A text field's value is its trimmed text. For a choice field, value ends up as the id of
        // the last checked button and checked collects all of them. Example: a checkbox with ids 4
        // and 7 checked gives value "7" and checked ["4","7"], stored as {"id":["4","7"]}.
        JsonObject values = new JsonObject();
        for (Map.Entry<CustomField, View> entry : accountFields.entrySet()) {
            CustomField field = entry.getKey();
            RadioGroup choices = entry.getValue().findViewById(R.id.radioGroupLayout);
            // choices is null for the text layout, which has no radioGroupLayout; that is how the
            // two kinds are told apart.
            String value = choices == null ? text(entry.getValue().findViewById(R.id.edit_textview)) : "";
            JsonArray checked = new JsonArray();
            for (int i = 0; choices != null && i < choices.getChildCount(); i++) {
                if (((CompoundButton) choices.getChildAt(i)).isChecked()) {
                    value = String.valueOf(choices.getChildAt(i).getId());
                    checked.add(value);
                }
            }
            // A required radio or select with nothing checked still has "" here, so it is caught
            // as well.
            if (field.isRequired() && value.isEmpty()) {
                Toast.makeText(this, getString(R.string.error_custom_field, field.getName()), Toast.LENGTH_LONG).show();
                return null;
            }
            if (field.getType().equals("checkbox")) {
                values.add(field.getCustom_field_id(), checked);
            } else {
                values.addProperty(field.getCustom_field_id(), value);
            }
        }
        // "{}" when there are no account fields.
        return values.toString();
    }

    @Override
    public void onSuccess() {
        otpLayout.setVisibility(View.VISIBLE);
        otpEditText.requestFocus();
    }

    @Override
    public void onFailed() {
        // The reply can arrive after the screen has started closing; the dialog is shown only
        // while it has not.
        if (!isFinishing()) {
            new ErrorAlertDialog().showAlertDialog(this, "Alert", SignUpManager.getInstance().getOtpResponse().getErrorMessage());
        }
    }

    @Override
    public void onTimeout(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
