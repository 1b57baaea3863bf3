/*
 * Shows the reviews of one product in a list. On creation it reads the product id from the intent,
 * registers itself with ProductManager and requests the reviews. The reply comes back through the
 * three ReviewListener methods, which either fill the list from the stored response or show a
 * toast.
 */
package online.draderio.product_details;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.Arrays;

import online.draderio.InternetActivity;
import online.draderio.R;
import online.draderio.network_manager.NetworkManager;

public class ReviewActivity extends AppCompatActivity implements ReviewListener {

    @BindView(R.id.review_listview)
    ListView reviewListView;
    @BindView(R.id.title_textview)
    TextView titleTextView;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump interceptors act on the views this activity
        // inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review);
        ButterKnife.bind(this);
        titleTextView.setText(R.string.review);
        // getStringExtra gives null when the launching intent has no PRODUCT_ID extra.
        String productId = getIntent().getStringExtra("PRODUCT_ID");
        // Registering first also puts ProductManager on NetworkManager, so the reply to the
        // request below has a listener to reach.
        ProductManager.getInstance().registerReviewListener(this);
        ProductManager.getInstance().sendReviewRequest(productId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This check runs on every resume, so coming back while offline opens InternetActivity
        // again.
        if (!NetworkManager.isConnected(this)) {
            startActivity(new Intent(this, InternetActivity.class));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @OnClick(R.id.back_imageview)
    public void onClick(View view) {
        if (view.getId() == R.id.back_imageview) {
            onBackPressed();
        }
    }

    @Override
    public void onSuccessReview() {
        ArrayList<Review> list = new ArrayList<>();
        // Copies the reply's Review array into a mutable list for the adapter.
        list.addAll(Arrays.asList(ProductManager.getInstance().getReviewResponsePojo().getData()));
        reviewListView.setAdapter(new ReviewAdapter(this, list));
    }

    @Override
    public void onFailedReview() {
        // The text comes from the error object of the stored reply whose status was false.
        Toast.makeText(this, ProductManager.getInstance().getReviewResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTimeoutReview(String errorMessage) {
        Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
    }
}
