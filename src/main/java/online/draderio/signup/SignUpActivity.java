package online.draderio.signup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import online.draderio.R;
import online.draderio.utility.AppPreference;
import online.draderio.utility.ErrorAlertDialog;
import online.draderio.utility.Utils;

/**
 * The first sign-up screen: name, mobile, email, password and referral code. It has the server
 * send an OTP to the mobile, checks the code the user enters, and then opens
 * SignUpAddressActivity with these values (and FROM_FLAG, passed on from the login), where the
 * address is entered and the account created.
 */
public class SignUpActivity extends AppCompatActivity implements OTPListener {

    private static final String COUNTRY_CODE = "+91";

    private EditText firstNameEditText;
    private EditText lastNameEditText;
    private EditText mobileEditText;
    private EditText emailEditText;
    private EditText passwordEditText;
    private EditText referralEditText;
    private EditText otpEditText;
    private View otpLayout;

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

        findViewById(R.id.send_otp_button).setOnClickListener(v -> sendOtp());
        findViewById(R.id.verify_button).setOnClickListener(v -> verifyOtp());
    }

    private String text(EditText editText) {
        return editText.getText().toString().trim();
    }

    private void sendOtp() {
        if (text(firstNameEditText).isEmpty() || text(mobileEditText).length() != 10
                || !Patterns.EMAIL_ADDRESS.matcher(text(emailEditText)).matches()
                || passwordEditText.getText().length() < 4) {
            Toast.makeText(this, R.string.error_sign_up, Toast.LENGTH_LONG).show();
            return;
        }
        Utils.hideKeyboard(this);
        SignUpManager.getInstance().registerOTPListener(this);
        SignUpManager.getInstance().sendOTPRequest(text(mobileEditText), COUNTRY_CODE);
    }

    private void verifyOtp() {
        if (!text(otpEditText).equals(SignUpManager.getInstance().getOtpResponse().getData())) {
            otpEditText.setError(getString(R.string.error_otp));
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("NAME", text(firstNameEditText));
        bundle.putString("LAST_NAME", text(lastNameEditText));
        bundle.putString("EMAIL", text(emailEditText));
        bundle.putString("MOBILE", text(mobileEditText));
        bundle.putString("PASSWORD", passwordEditText.getText().toString());
        bundle.putString("REFERRAL_CODE", text(referralEditText));
        // The pincode of the delivery location chosen on the map, if any.
        bundle.putString("PINCODE", new AppPreference(this).getPincode());
        bundle.putInt("FROM_FLAG", getIntent().getIntExtra("FROM_FLAG", 0));
        // This screen has no account custom fields.
        bundle.putString("CUSTOM_FIELD", "{}");
        startActivity(new Intent(this, SignUpAddressActivity.class).putExtras(bundle));
    }

    @Override
    public void onSuccess() {
        otpLayout.setVisibility(View.VISIBLE);
        otpEditText.requestFocus();
    }

    @Override
    public void onFailed() {
        if (!isFinishing()) {
            new ErrorAlertDialog().showAlertDialog(this, "Alert", SignUpManager.getInstance().getOtpResponse().getErrorMessage());
        }
    }

    @Override
    public void onTimeout(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
