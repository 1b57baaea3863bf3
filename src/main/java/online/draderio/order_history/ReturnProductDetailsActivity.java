/*
 * Shows one return request in a single text view. onCreate registers this screen with the shared
 * OrderHistoryManager and then sends the details request for the "RETURN_ID" extra. The manager
 * answers through one of the three callbacks. On success, the reply the manager kept is read back
 * and formatted as lines of text; on failure or timeout, only a toast is shown. Each outcome hides
 * the loader first.
 */
package online.draderio.order_history;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import online.draderio.R;

/**
 * One return request, named by "RETURN_ID": the product, its order, quantity, reason and status.
 */
public class ReturnProductDetailsActivity extends AppCompatActivity implements ReturnProductDetailsListener {

    private TextView detailsTextView;
    private View loaderLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_return_product_details);
        ((TextView) findViewById(R.id.title_textview)).setText(R.string.return_details);
        detailsTextView = findViewById(R.id.details_textview);
        loaderLayout = findViewById(R.id.loader_layout);
        findViewById(R.id.back_imageview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Registered before sending, so the callbacks can reach this screen when the reply comes.
        OrderHistoryManager.getInstance().registerReturnProductDetailsListener(this);
        OrderHistoryManager.getInstance().sendReturnProductDetailsRequest(getIntent().getStringExtra("RETURN_ID"));
    }

    @Override
    public void onSuccessReturnProductDetails() {
        loaderLayout.setVisibility(View.GONE);
        // The reply is not passed to the callback; it is read from what the manager stored for the
        // last details request.
        ReturnProduct item = OrderHistoryManager.getInstance().getReturnProductDetailsResponsePojo().getData();
        // Seven lines: name, return id, order id, quantity, reason, status and date added. The
        // labels come from string resources, and the quantity label has no dash after it.
        detailsTextView.setText(item.getName() + "\n" + getString(R.string.return_id) + " - " + item.getReturn_id() + "\n"
                + getString(R.string.order_id) + " - " + item.getOrder_id() + "\n" + getString(R.string.qty) + " " + item.getQuantity()
                + "\n" + item.getReason() + "\n" + item.getStatus() + "\n" + item.getDate_added());
    }

    @Override
    public void onFailedReturnProductDetails() {
        loaderLayout.setVisibility(View.GONE);
        // Failure means the server did answer, so its message is taken from the error object of
        // the stored reply.
        Toast.makeText(this, OrderHistoryManager.getInstance().getReturnProductDetailsResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTimeoutReturnProductDetails(String errorMsg) {
        loaderLayout.setVisibility(View.GONE);
        // A timeout carries its own message, since there is no reply to read.
        Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
    }
}
