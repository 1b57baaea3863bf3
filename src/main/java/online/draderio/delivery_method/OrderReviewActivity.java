/*
 * Shows the review of an order. On creation it registers itself with DeliverMethodManager, asks it
 * to send an order-confirm request, and shows a loader until one of the three OrderConfirmListener
 * callbacks arrives. On success it reads the products and totals from the manager's stored
 * order-review response, fills two lists and shows the last total in the header; on failure or
 * timeout it hides the loader and shows a toast. Tapping the payment area passes the payment URL,
 * session JSON and order fields from that same stored response to PaymentActivity.
 */
package online.draderio.delivery_method;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.Arrays;

import online.draderio.ApplicationManager;
import online.draderio.InternetActivity;
import online.draderio.R;
import online.draderio.cart.AmountRecyclerAdapter;
import online.draderio.cart.Total;
import online.draderio.db.CartTable;
import online.draderio.network_manager.NetworkManager;
import online.draderio.payment.PaymentActivity;
import online.draderio.product_details.Product;
import online.draderio.utility.SimpleDividerItemDecoration;

/**
 * Implements OrderConfirmListener so the manager can report the result of the confirm request sent
 * from onCreate.
 */
public class OrderReviewActivity extends AppCompatActivity implements OrderConfirmListener {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    @BindView(R.id.amount_recyclerview)
    RecyclerView amountRecyclerView;

    @BindView(R.id.loader_layout)
    View loaderLayout;

    @BindView(R.id.title_textview)
    TextView titleTextView;

    @BindView(R.id.total_textview)
    TextView totalTextView;

    @BindView(R.id.amount_textview)
    TextView amountTextView;

    private CartTable cartTable;

    /**
     * Backing lists for the two adapters; each successful confirm clears and refills them, so a
     * repeat callback does not duplicate rows.
     */
    private ArrayList<Product> productArrayList;
    private ArrayList<Total> totalArrayList;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump intercept view inflation for this activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_review);

        // Must follow setContentView, because binding looks the views up in the inflated layout.
        ButterKnife.bind(this);


        // open cart table
        cartTable = new CartTable(this);
        cartTable.openCartTable();

        titleTextView.setText(R.string.review_order);

        productArrayList = new ArrayList<>();
        totalArrayList = new ArrayList<>();

        // show loader
        loaderLayout.setVisibility(View.VISIBLE);

        Typeface typeface = ApplicationManager.getInstance().getBoldTypeface();

        // set font family
        totalTextView.setTypeface(typeface);
        amountTextView.setTypeface(typeface);

        // register listener
        DeliverMethodManager.getInstance().registerOrderConfirmListener(this);

        // confirm order
        DeliverMethodManager.getInstance().sendConfirmOrderRequest();


        // setup recyclerview
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(this));

        // setup recyclerview
        LinearLayoutManager amountLayoutManager = new LinearLayoutManager(this);
        amountRecyclerView.setLayoutManager(amountLayoutManager);
        amountRecyclerView.setNestedScrollingEnabled(false);
        amountRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(this));
    }

    @Override
    protected void onResume() {
        super.onResume();

        // check internet connection
        if (!NetworkManager.isConnected(this)) {
            startActivity(new Intent(this, InternetActivity.class));
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the cart table opened in onCreate, so its open period matches the activity's
        // lifetime.
        cartTable.closeCartTable();
    }

    @OnClick({R.id.back_imageview, R.id.payment_layout})
    public void onClick(View view) {
        if (view.getId() == R.id.payment_layout) {
            // Every value below comes from the manager's stored review response. If that response
            // or its data is null, the exception is caught and logged, and no payment screen
            // opens.
            try {
                String paymentUrl = DeliverMethodManager.getInstance().getOrderReviewResponsePojo().getData().getPayment();


                Intent intent = new Intent(this, PaymentActivity.class);

                intent.putExtra("PAYMENT_URL", paymentUrl);
                intent.putExtra("PAYMENT_JSON", DeliverMethodManager.getInstance().getSessionJson().toString());
                intent.putExtra("ORDER_ID", DeliverMethodManager.getInstance().getOrderReviewResponsePojo().getData().getOrder_id());
                intent.putExtra("AMOUNT", DeliverMethodManager.getInstance().getOrderReviewResponsePojo().getData().getTotal());
                intent.putExtra("DATE", DeliverMethodManager.getInstance().getOrderReviewResponsePojo().getData().getDate_added());

                startActivity(intent);


            } catch (Exception e) {
                e.printStackTrace();

                // log exception
                Crashlytics.logException(e);
            }
        } else if (view.getId() == R.id.back_imageview) {
            // The back icon behaves like the system back button.
            onBackPressed();
        }
    }

    @Override
    public void onSuccessOrderConfirm() {
        // hide loader
        loaderLayout.setVisibility(View.GONE);

        // update arraylist
        productArrayList.clear();
        totalArrayList.clear();
        productArrayList.addAll(Arrays.asList(DeliverMethodManager.getInstance().getOrderReviewResponsePojo().getData().getProducts()));
        totalArrayList.addAll(Arrays.asList(DeliverMethodManager.getInstance().getOrderReviewResponsePojo().getData().getTotals()));

        // check product list size
        if (productArrayList.size() > 0) {
            CartItemRecyclerAdapter cartItemRecyclerAdapter = new CartItemRecyclerAdapter(this, productArrayList);
            recyclerView.setAdapter(cartItemRecyclerAdapter);
            AmountRecyclerAdapter amountRecyclerAdapter = new AmountRecyclerAdapter(this, totalArrayList);
            amountRecyclerView.setAdapter(amountRecyclerAdapter);

            // The last totals entry fills the header: its title goes to totalTextView and its text
            // to amountTextView. For example, with three totals, index 2 is used.
            totalTextView.setText(totalArrayList.get(totalArrayList.size() - 1).getTitle());
            amountTextView.setText(totalArrayList.get(totalArrayList.size() - 1).getText());
        }
    }

    @Override
    public void onFailedOrderConfirm() {
        // hide loader
        loaderLayout.setVisibility(View.GONE);

        // The toast text comes from the error object of the stored response, not from a parameter.
        Toast.makeText(this, DeliverMethodManager.getInstance().getOrderReviewResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTimeoutOrderConfirm(String errorMessage) {
        // hide loader
        loaderLayout.setVisibility(View.GONE);

        // A timeout carries its own message, which is passed straight to the toast.
        Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
    }
}
