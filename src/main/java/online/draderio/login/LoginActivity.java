package online.draderio.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import online.draderio.R;
import online.draderio.cart.CartListActivity;
import online.draderio.home.MainActivity;
import online.draderio.place_order.AddressActivity;
import online.draderio.product_details.ProductDetailsActivity;
import online.draderio.profile.ProfileActivity;
import online.draderio.signup.SignUpActivity;
import online.draderio.utility.AppPreference;
import online.draderio.utility.ErrorAlertDialog;

/**
 * The login screen: login with email or mobile and password, a password reset link by email,
 * skip, and the way to sign-up. FROM_FLAG (int) tells which screen asked for the login: 0 (the
 * start of the app) goes on to home; after any other a login goes on as a sign-up does, and skip
 * goes back to that screen, from checkout (1) on to the guest's address form. On success the user
 * id and name are kept, so later launches go straight to home.
 */
public class LoginActivity extends AppCompatActivity implements LoginListener, ForgotPasswordListener {

    private EditText usernameEditText;
    private EditText passwordEditText;
    private ProgressBar progressBar;
    private AlertDialog forgotPasswordDialog;
    private AppPreference preference;
    private int fromFlag;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        preference = new AppPreference(this);
        fromFlag = getIntent().getIntExtra("FROM_FLAG", 0);

        usernameEditText = findViewById(R.id.username_edittext);
        passwordEditText = findViewById(R.id.password_edittext);
        progressBar = findViewById(R.id.login_progressbar);

        findViewById(R.id.login_button).setOnClickListener(v -> login());
        findViewById(R.id.forgot_password_textview).setOnClickListener(v -> showForgotPasswordDialog());
        findViewById(R.id.skip_textview).setOnClickListener(v -> {
            preference.setLoginSkip(true);
            if (fromFlag == 1) {
                startActivity(new Intent(this, AddressActivity.class));
            }
            continueInApp();
        });
        findViewById(R.id.sign_up_textview).setOnClickListener(v ->
                startActivity(new Intent(this, SignUpActivity.class).putExtra("FROM_FLAG", fromFlag)));
    }

    private void login() {
        String username = usernameEditText.getText().toString().trim();
        String password = passwordEditText.getText().toString();
        if (username.isEmpty()) {
            usernameEditText.setError(getString(R.string.error_username));
        } else if (password.isEmpty()) {
            passwordEditText.setError(getString(R.string.error_password));
        } else {
            progressBar.setVisibility(View.VISIBLE);
            // Registered before each request: the forgot-password dialog's deregistration also
            // removes LoginManager from NetworkManager.
            LoginManager.getInstance().registerLoginListener(this);
            LoginManager.getInstance().sendLoginRequest(username, password);
        }
    }

    private void showForgotPasswordDialog() {
        EditText emailEditText = new EditText(this);
        emailEditText.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        emailEditText.setHint(R.string.address_form_email);
        forgotPasswordDialog = new AlertDialog.Builder(this)
                .setTitle(R.string.forgot_password)
                .setView(emailEditText)
                .setPositiveButton(R.string.send, null)
                .create();
        forgotPasswordDialog.show();
        // Set after show, so that an empty email keeps the dialog open.
        forgotPasswordDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            String email = emailEditText.getText().toString().trim();
            if (email.isEmpty()) {
                emailEditText.setError(getString(R.string.error_username));
            } else {
                LoginManager.getInstance().registerForgotListener(this);
                LoginManager.getInstance().sendForgotPasswordRequest(email);
            }
        });
    }

    /** Home at the start of the app; otherwise back to the screen that asked for the login. */
    private void continueInApp() {
        if (fromFlag == 0) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        finish();
    }

    /**
     * After a login the app goes on as after a sign-up from the same screen: 1 to the cart, whose
     * checkout goes on, 3 to the profile, 4 back to the product.
     */
    private void keepUser(ResponsePojo responsePojo) {
        preference.setUserId(responsePojo.getData().getCustomer_id());
        preference.setName(responsePojo.getData().getName());
        Intent intent = null;
        if (fromFlag == 1) {
            intent = new Intent(this, CartListActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } else if (fromFlag == 3) {
            intent = new Intent(this, ProfileActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } else if (fromFlag == 4) {
            intent = new Intent(this, ProductDetailsActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        if (intent != null) {
            startActivity(intent.putExtra("FROM_FLAG", fromFlag));
        }
        continueInApp();
    }

    @Override
    public void onSuccessLogin() {
        progressBar.setVisibility(View.GONE);
        preference.setUsername(usernameEditText.getText().toString().trim());
        preference.setPassword(passwordEditText.getText().toString());
        keepUser(LoginManager.getInstance().getLoginResponsePojo());
    }

    @Override
    public void onFailedLogin() {
        progressBar.setVisibility(View.GONE);
        if (!isFinishing()) {
            new ErrorAlertDialog().showAlertDialog(this, "Alert", LoginManager.getInstance().getLoginResponsePojo().getErrorMessage());
        }
    }

    @Override
    public void onTimeoutLogin(String error) {
        progressBar.setVisibility(View.GONE);
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccessLoginTruecaller() {
        keepUser(LoginManager.getInstance().getLoginTrueCallerResponsePojo());
    }

    @Override
    public void onFailedLoginTruecaller() {
        if (!isFinishing()) {
            new ErrorAlertDialog().showAlertDialog(this, "Alert", LoginManager.getInstance().getLoginTrueCallerResponsePojo().getErrorMessage());
        }
    }

    @Override
    public void onSuccessForgotPassword() {
        forgotPasswordDialog.dismiss();
        LoginManager.getInstance().deregisterForgotListener();
        Toast.makeText(this, LoginManager.getInstance().getForgotResponsePojo().getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onFailedForgotPassword() {
        if (!isFinishing()) {
            new ErrorAlertDialog().showAlertDialog(this, "Alert", LoginManager.getInstance().getForgotResponsePojo().getErrorMessage());
        }
    }

    @Override
    public void onTimeoutForgotPassword(String error) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }
}
