package online.draderio;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import online.draderio.utility.AppPreference;

/**
 * Base of the screens with the bottom bar: setContentView puts the screen's layout above the bar,
 * whose radioGroup the screen checks its own button in, and showCartCount shows how many
 * products the cart holds.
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
    }

    public void showCartCount() {
        int count = new AppPreference(this).getSetCartSize();
        cartCountTextView.setText(String.valueOf(count));
        cartCountTextView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }
}
