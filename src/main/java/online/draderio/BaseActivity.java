package online.draderio;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import online.draderio.cart.CartListActivity;
import online.draderio.home.MainActivity;
import online.draderio.login.LoginActivity;
import online.draderio.offer.OfferActivity;
import online.draderio.profile.ProfileActivity;
import online.draderio.utility.AppPreference;

/**
 * Base of the screens with the bottom bar: setContentView puts the screen's layout above the bar,
 * whose radioGroup the screen checks its own button in, and showCartCount shows how many
 * products the cart holds. A tap on a bar button opens its screen (home, offers, cart, profile);
 * a visitor who is not logged in logs in first for the profile.
 */
public class BaseActivity extends AppCompatActivity {

    protected RadioGroup radioGroup;
    private TextView cartCountTextView;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(R.layout.activity_base);
        FrameLayout content = findViewById(R.id.base_content);
        getLayoutInflater().inflate(layoutResID, content, true);
        radioGroup = findViewById(R.id.bottom_radiogroup);
        cartCountTextView = findViewById(R.id.cart_count_textview);
        // Taps only: the screen's own check of its button opens nothing.
        for (int id : new int[]{R.id.btnhome, R.id.btndiscount, R.id.btncart, R.id.btnprofile}) {
            findViewById(id).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openScreen(view.getId());
                }
            });
        }
    }

    public void showCartCount() {
        int count = new AppPreference(this).getSetCartSize();
        cartCountTextView.setText(String.valueOf(count));
        cartCountTextView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    /** Opens the screen of a bar button, unless it is the one that is up. */
    private void openScreen(int buttonId) {
        Intent intent;
        if (buttonId == R.id.btnhome) {
            intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        } else if (buttonId == R.id.btndiscount) {
            intent = new Intent(this, OfferActivity.class);
        } else if (buttonId == R.id.btncart) {
            intent = new Intent(this, CartListActivity.class);
        } else if (new AppPreference(this).getUserid() != null) {
            intent = new Intent(this, ProfileActivity.class);
        } else {
            // As the drawer's refer entry does: after the login the app opens the profile.
            intent = new Intent(this, LoginActivity.class);
            intent.putExtra("FROM_FLAG", 3);
        }
        if (!intent.getComponent().getClassName().equals(getClass().getName())) {
            startActivity(intent);
        }
    }
}
