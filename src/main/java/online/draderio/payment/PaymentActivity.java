/*
 * Sends the payment request as soon as the screen opens and shows the outcome in one text view.
 * onCreate fills the header from the intent extras, then POSTs the "PAYMENT_JSON" body to
 * "PAYMENT_URL" with this activity as the listener. The answer arrives in
 * onNetworkResponseReceived or onNetworkResponseFailed. The orderId read in onCreate is shared by
 * the reply handler and done(). When orderId is present, a successful payment empties the local
 * cart table and cart count, and done() returns to the cart screen.
 */
package online.draderio.payment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;

import online.draderio.R;
import online.draderio.cart.CartListActivity;
import online.draderio.db.CartTable;
import online.draderio.network_manager.NetworkListener;
import online.draderio.network_manager.NetworkManager;
import online.draderio.utility.AppPreference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Pays on the payment page named by "PAYMENT_URL", handing it "PAYMENT_JSON", and shows the
 * result for "ORDER_ID", "AMOUNT" and "DATE". A paid order's cart is cleared on the device too.
 */
public class PaymentActivity extends AppCompatActivity implements NetworkListener {

    private TextView resultTextView;
    private View loaderLayout;
    /**
     * Null when no "ORDER_ID" extra was given. In that case the cart is left alone and done() only
     * closes this screen.
     */
    private String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        orderId = getIntent().getStringExtra("ORDER_ID");
        resultTextView = findViewById(R.id.result_textview);
        loaderLayout = findViewById(R.id.loader_layout);
        ((TextView) findViewById(R.id.title_textview)).setText(R.string.payment);
        ((TextView) findViewById(R.id.order_id_textview)).setText(orderId == null ? "" : getString(R.string.order_id) + " - " + orderId);
        ((TextView) findViewById(R.id.amount_textview)).setText(getIntent().getStringExtra("AMOUNT"));
        ((TextView) findViewById(R.id.date_textview)).setText(getIntent().getStringExtra("DATE"));
        findViewById(R.id.done_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                done();
            }
        });
        // Only parsing the extra can throw here. On a malformed body the error is printed and
        // reported to Crashlytics, and no request goes out.
        try {
            String json = getIntent().getStringExtra("PAYMENT_JSON");
            // A missing "PAYMENT_JSON" sends the POST with a null body rather than failing.
            NetworkManager.getInstance().sendJsonObjectRequestTry(this, Request.Method.POST, getIntent().getStringExtra("PAYMENT_URL"),
                    json == null ? null : new JSONObject(json), this);
        } catch (JSONException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * After an order, back to the cart, closing the checkout screens.
     */
    private void done() {
        if (orderId != null) {
            Intent intent = new Intent(this, CartListActivity.class);
            // With CLEAR_TOP, if a cart screen is already in the task, the activities above it are
            // finished and that screen is brought to the front.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        // Always reached, so this screen is closed whether or not the cart is shown.
        finish();
    }

    @Override
    public void onNetworkResponseReceived(String response, int requestCode) {
        loaderLayout.setVisibility(View.GONE);
        // The body is parsed here with Gson directly rather than through a manager.
        PaymentResponsePojo reply = new Gson().fromJson(response, PaymentResponsePojo.class);
        if (reply.isStatus()) {
            resultTextView.setTextColor(getResources().getColor(R.color.colorPrimary));
            resultTextView.setText(reply.getMessage());
            // The cart is cleared only for a paid order. Both the stored cart rows and the cart
            // size kept in preferences are reset, so they agree at zero.
            if (orderId != null) {
                CartTable cartTable = new CartTable(this);
                // The table is opened before deleting and closed afterwards.
                cartTable.openCartTable();
                cartTable.deleteCartTable();
                cartTable.closeCartTable();
                new AppPreference(this).setSetCartSize(0);
            }
        } else {
            resultTextView.setTextColor(getResources().getColor(R.color.red));
            resultTextView.setText(reply.getErrorMessage());
        }
    }

    @Override
    public void onNetworkResponseFailed(String errorMessage, int requestCode) {
        // A transport failure has no reply to parse, so the message given by the network layer is
        // shown in red.
        loaderLayout.setVisibility(View.GONE);
        resultTextView.setTextColor(getResources().getColor(R.color.red));
        resultTextView.setText(errorMessage);
    }
}
