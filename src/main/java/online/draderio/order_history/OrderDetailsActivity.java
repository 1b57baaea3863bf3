/*
 * Loads one order's detail through the OrderHistoryManager singleton and fills the screen from the
 * parsed reply. It also lets a product row start a reorder or a return, and lets the cancel sheet
 * report back. Each action registers this activity for its reply kind before sending and shows the
 * loader. The manager later calls the matching success, failure or timeout method, which hides the
 * loader and reads the stored reply pojo back from the manager. A return takes two round trips:
 * the reasons first, then the request itself, which reuses customer fields from the loaded order.
 */
package online.draderio.order_history;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import online.draderio.R;
import online.draderio.cart.Total;

/**
 * One order, named by "ORDER_ID": its lines (each can be ordered again or returned), totals,
 * addresses, methods and history; it can be cancelled while the shop allows it, and a delivered
 * order asks for feedback.
 */
public class OrderDetailsActivity extends AppCompatActivity implements OrderDetailListener, ReorderListener,
        ReturnReasonListener, ReturnListener, OrderCancelBottomSheetDialog.Communicator {

    /**
     * Taken from the "ORDER_ID" extra and put into every request this screen sends; getStringExtra
     * gives null when the extra is absent.
     */
    private String orderId;
    /**
     * Set only by a successful detail reply; the return submit reads the customer's names, email,
     * mobile and order date from it.
     */
    private OrderDetail orderDetail;
    private View loaderLayout;
    private TextView detailsTextView;
    private TextView historyTextView;
    private TextView totalTextView;
    private TextView amountTextView;
    private View cancelButton;
    private RecyclerView recyclerView;
    private RecyclerView amountRecyclerView;
    /**
     * Either recovered by tag in onCreate or made by the cancel button; closeDialog dismisses
     * whichever one is held here.
     */
    private OrderCancelBottomSheetDialog cancelDialog;
    /**
     * The line being returned, kept while the reasons load.
     */
    private Bundle returnBundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A cancel sheet open when the screen was recreated comes back with it.
        cancelDialog = (OrderCancelBottomSheetDialog) getSupportFragmentManager().findFragmentByTag("cancel");
        setContentView(R.layout.activity_order_details);
        orderId = getIntent().getStringExtra("ORDER_ID");
        ((TextView) findViewById(R.id.title_textview)).setText(getString(R.string.order_id) + " - " + orderId);
        loaderLayout = findViewById(R.id.loader_layout);
        detailsTextView = findViewById(R.id.details_textview);
        historyTextView = findViewById(R.id.history_textview);
        totalTextView = findViewById(R.id.total_textview);
        amountTextView = findViewById(R.id.amount_textview);
        cancelButton = findViewById(R.id.cancel_button);
        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        amountRecyclerView = findViewById(R.id.amount_recyclerview);
        amountRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        findViewById(R.id.back_imageview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh sheet is built on each tap and given the order id as an argument. It is
                // shown under the "cancel" tag that onCreate looks up after a recreation.
                cancelDialog = new OrderCancelBottomSheetDialog(OrderDetailsActivity.this);
                Bundle arguments = new Bundle();
                arguments.putString("ORDER_ID", orderId);
                cancelDialog.setArguments(arguments);
                cancelDialog.show(getSupportFragmentManager(), "cancel");
            }
        });
        loadOrder();
    }

    private void loadOrder() {
        loaderLayout.setVisibility(View.VISIBLE);
        // The listener is registered before the request is sent so that the reply, which the
        // manager routes by request kind, reaches this activity. A later registration for order
        // detail by another screen would take its place.
        OrderHistoryManager.getInstance().registerOrderDetailListener(this);
        OrderHistoryManager.getInstance().sendOrderDetailRequest(orderId);
    }

    /**
     * Called by a product row: that line goes into the cart again.
     */
    public void reOrderRequest(String orderProductId) {
        loaderLayout.setVisibility(View.VISIBLE);
        OrderHistoryManager.getInstance().registerReorderListener(this);
        OrderHistoryManager.getInstance().sendReorderRequest(orderId, orderProductId);
    }

    /**
     * Called by a product row: asks for the return's reason, quantity and comment.
     */
    public void orderReturnRequest(Bundle bundle) {
        // Kept in a field because the dialog built in onSuccessReturnReason reads "PRODUCT_NAME"
        // and "QUANTITY" from it, and its submit reads "PRODUCT_CODE" and "PRODUCT_ID".
        returnBundle = bundle;
        loaderLayout.setVisibility(View.VISIBLE);
        OrderHistoryManager.getInstance().registerReturnReasonListener(this);
        // No return is sent yet; the reasons reply opens the return dialog.
        OrderHistoryManager.getInstance().sendReturnReasonRequest();
    }

    @Override
    public void closeDialog(boolean cancelled) {
        // Reached through OrderCancelBottomSheetDialog.Communicator. When cancelled is true, the
        // order is reloaded, so the history and the cancel button reflect the new state.
        cancelDialog.dismiss();
        if (cancelled) {
            loadOrder();
        }
    }

    /**
     * Every failure, timeout and reorder or return success ends here, so each of them hides the
     * loader before showing its message.
     */
    private void toast(String message) {
        loaderLayout.setVisibility(View.GONE);
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccessOrderDetail() {
        loaderLayout.setVisibility(View.GONE);
        // The manager parsed and stored this reply before calling back, so reading it here gets
        // the order just fetched.
        orderDetail = OrderHistoryManager.getInstance().getOrderDetailResponsePojo().getData();
        // Six newline-separated lines: the placed date, the shipping address, the shipping method
        // with its delivery slot, the payment method, the invoice and the order comment.
        detailsTextView.setText(getString(R.string.placed_on) + " " + orderDetail.getDate_added() + "\n" + orderDetail.getShipping_address()
                + "\n" + orderDetail.getShipping_method() + " " + orderDetail.getShipping_delivery_slot() + "\n" + orderDetail.getPayment_method()
                + "\n" + orderDetail.getOrder_invoice() + "\n" + orderDetail.getComment());
        StringBuilder histories = new StringBuilder();
        for (History history : orderDetail.getHistories()) {
            histories.append(history.getStatus()).append(" ").append(history.getComment()).append("\n");
        }
        // For example, the histories (Pending, "Placed") and (Shipped, "") build "Pending
        // Placed\nShipped \n", which trims to "Pending Placed\nShipped".
        historyTextView.setText(histories.toString().trim());
        recyclerView.setAdapter(new OrderDetailRecyclerAdapter(this, orderDetail.getProducts()));
        ArrayList<Total> totals = orderDetail.getTotals();
        amountRecyclerView.setAdapter(new AmountRecyclerAdapter(this, totals));
        // The footer repeats the last entry of totals: its title goes in the label and its text in
        // the amount.
        totalTextView.setText(totals.get(totals.size() - 1).getTitle());
        amountTextView.setText(totals.get(totals.size() - 1).getText());
        // The reply's isCancel flag decides whether the cancel button shows; the reload after a
        // cancel can hide it.
        cancelButton.setVisibility(orderDetail.isCancel() ? View.VISIBLE : View.GONE);
        findViewById(R.id.review_container).setVisibility(orderDetail.getReview() ? View.VISIBLE : View.GONE);
        // The review fragment is added only when the container holds none. A reload after a
        // cancel, or a recreation where the fragment manager restored the old fragment, therefore
        // adds no second one. The fragment gets the whole order as the "DATA" parcelable.
        if (orderDetail.getReview() && getSupportFragmentManager().findFragmentById(R.id.review_container) == null) {
            ReviewFragment reviewFragment = new ReviewFragment();
            Bundle arguments = new Bundle();
            arguments.putParcelable("DATA", orderDetail);
            reviewFragment.setArguments(arguments);
            getSupportFragmentManager().beginTransaction().replace(R.id.review_container, reviewFragment).commit();
        }
    }

    @Override
    public void onFailedOrderDetail() {
        // A failed detail reply leaves nothing to show, so the screen closes after the message; a
        // timeout keeps it open with the loader hidden.
        toast(OrderHistoryManager.getInstance().getOrderDetailResponsePojo().getErrorMessage());
        finish();
    }

    @Override
    public void onTimeoutOrderDetail(String errorMsg) {
        toast(errorMsg);
    }

    @Override
    public void onSuccessReorder() {
        toast(OrderHistoryManager.getInstance().getReorderResponsePojo().getMessage());
    }

    @Override
    public void onFailedReorder() {
        toast(OrderHistoryManager.getInstance().getReorderResponsePojo().getErrorMessage());
    }

    @Override
    public void onTimeoutReorder(String errorMsg) {
        toast(errorMsg);
    }

    @Override
    public void onSuccessReturnReason() {
        loaderLayout.setVisibility(View.GONE);
        View view = getLayoutInflater().inflate(R.layout.dialog_return_request, null);
        ((TextView) view.findViewById(R.id.product_textview)).setText(returnBundle.getString("PRODUCT_NAME"));
        final Spinner reasonSpinner = view.findViewById(R.id.reason_spinner);
        // The spinner lists the reason objects as they were returned; submit casts the selected
        // one back to ReturnReason to take its id.
        reasonSpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item,
                OrderHistoryManager.getInstance().getReturnReasonResponsePojo().getData()));
        final EditText quantityEditText = view.findViewById(R.id.quantity_edittext);
        // Prefilled with the line's quantity and editable; it is sent as trimmed text.
        quantityEditText.setText(returnBundle.getString("QUANTITY"));
        final CheckBox openedCheckBox = view.findViewById(R.id.opened_checkbox);
        final EditText commentEditText = view.findViewById(R.id.comment_edittext);
        new AlertDialog.Builder(this).setTitle(R.string.return_product).setView(view)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(R.string.submit, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        loaderLayout.setVisibility(View.VISIBLE);
                        OrderHistoryManager.getInstance().registerReturnListener(OrderDetailsActivity.this);
                        // Opened is "1" when the box is checked and "0" otherwise, agree is always
                        // "1", and the date ordered is the order's date added.
                        OrderHistoryManager.getInstance().sendReturnRequest(orderId, orderDetail.getFirstname(), orderDetail.getLastname(),
                                orderDetail.getEmail(), orderDetail.getMobile(), returnBundle.getString("PRODUCT_NAME"),
                                returnBundle.getString("PRODUCT_CODE"), ((ReturnReason) reasonSpinner.getSelectedItem()).getReturn_reason_id(),
                                quantityEditText.getText().toString().trim(), openedCheckBox.isChecked() ? "1" : "0", "1",
                                orderDetail.getDate_added(), commentEditText.getText().toString().trim(), returnBundle.getString("PRODUCT_ID"));
                    }
                }).show();
    }

    @Override
    public void onFailedReturnReason() {
        toast(OrderHistoryManager.getInstance().getReturnReasonResponsePojo().getErrorMessage());
    }

    @Override
    public void onTimeoutReturnReason(String message) {
        toast(message);
    }

    @Override
    public void onSuccessReturn() {
        toast(OrderHistoryManager.getInstance().getReturnResponsePojo().getMessage());
        // This screen is not finished, so pressing back from the return list comes back here.
        startActivity(new Intent(this, ReturnProductListActivity.class));
    }

    @Override
    public void onFailedReturn() {
        toast(OrderHistoryManager.getInstance().getReturnResponsePojo().getErrorMessage());
    }

    @Override
    public void onTimeoutReturn(String errorMsg) {
        toast(errorMsg);
    }
}
