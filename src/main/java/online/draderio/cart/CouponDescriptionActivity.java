/*
 * Shows one coupon's details: it registers with CartManager, sends the description request for the
 * code from its intent, and on success fills the name, code and description from the stored reply.
 * On a failed status or a network error it shows a toast and closes.
 */
package online.draderio.cart;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import online.draderio.R;

/**
 * One coupon of the cart's carousel, named by "COUPON_CODE": its name, code and terms.
 */
public class CouponDescriptionActivity extends AppCompatActivity implements CouponDescriptionListener {

    private TextView nameTextView;
    private TextView codeTextView;
    private TextView descriptionTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_description);
        nameTextView = findViewById(R.id.title_textview);
        codeTextView = findViewById(R.id.coupon_code_textview);
        descriptionTextView = findViewById(R.id.description_textview);
        findViewById(R.id.back_imageview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Registration comes before the send so the reply finds this screen as the description
        // listener.
        CartManager.getInstance().registerCouponDescriptionListener(this);
        CartManager.getInstance().sendCouponDescriptionRequest(getIntent().getStringExtra("COUPON_CODE"));
    }

    @Override
    public void onSuccessCouponDescription() {
        Coupon coupon = CartManager.getInstance().getCouponDescriptionResponsePojo().getData();
        nameTextView.setText(coupon.getName());
        codeTextView.setText(coupon.getCode());
        descriptionTextView.setText(coupon.getDescription());
    }

    @Override
    public void onFailedCouponDescription() {
        // A failed status still leaves a stored reply, whose error text is shown before the screen
        // closes.
        Toast.makeText(this, CartManager.getInstance().getCouponDescriptionResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onTimeoutCouponDescription(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        finish();
    }
}
