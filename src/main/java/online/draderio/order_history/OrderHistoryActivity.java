/*
 * Shows the customer's orders in a growing list. It asks OrderHistoryManager for page 1 on
 * creation, and for the next page each time the adapter signals load more. While a later page is
 * in flight, a null entry at the end marks the loading row, and every reply, whether success,
 * failure or timeout, removes it first. Each page is appended after the orders already shown, and
 * the empty text shows only while no order has been loaded.
 */
package online.draderio.order_history;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;

import online.draderio.InternetActivity;
import online.draderio.OnLoadMoreListener;
import online.draderio.R;
import online.draderio.network_manager.NetworkManager;

/**
 * The customer's orders, newest first, a page of 10 at a time as the list is scrolled; a short
 * page is the last.
 */
public class OrderHistoryActivity extends AppCompatActivity implements OrderHistoryListener {

    private static final int pageLimit = 10;
    /**
     * Starts at 1 and is raised before each further request, so a value above 1 means a loading
     * row was added for the page in flight.
     */
    private int pageNo = 1;
    private ArrayList<Order> orderArrayList = new ArrayList<>();
    private OrderAdapter orderAdapter;
    private View loaderLayout;
    private TextView emptyTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_history);
        ((TextView) findViewById(R.id.title_textview)).setText(R.string.my_orders);
        loaderLayout = findViewById(R.id.loader_layout);
        emptyTextView = findViewById(R.id.empty_textview);
        findViewById(R.id.back_imageview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        // The adapter reads the layout manager when it is made.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        orderAdapter = new OrderAdapter(this, recyclerView, orderArrayList);
        recyclerView.setAdapter(orderAdapter);
        orderAdapter.setOnLoadListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // A null entry is the loading row until the page arrives.
                orderArrayList.add(null);
                orderAdapter.notifyItemInserted(orderArrayList.size() - 1);
                // The page number moves on before sending, so page 2 is asked for on the first
                // load-more, then page 3, and so on.
                pageNo++;
                OrderHistoryManager.getInstance().sendOrderHistoryRequest(pageLimit, pageNo);
            }
        });
        // When offline, the connection screen opens, and no listener is registered and no request
        // is sent.
        if (!NetworkManager.isConnected(this)) {
            startActivity(new Intent(this, InternetActivity.class));
        } else {
            loaderLayout.setVisibility(View.VISIBLE);
            OrderHistoryManager.getInstance().registerOrderHistoryListener(this);
            OrderHistoryManager.getInstance().sendOrderHistoryRequest(pageLimit, pageNo);
        }
    }

    private void removeLoadingRow() {
        loaderLayout.setVisibility(View.GONE);
        if (pageNo > 1) {
            // For example, 10 orders plus the loading row make 11 entries; removing the last
            // leaves 10, and index 10, the old position, is reported as removed.
            orderArrayList.remove(orderArrayList.size() - 1);
            orderAdapter.notifyItemRemoved(orderArrayList.size());
        }
    }

    @Override
    public void onSuccessOrderHistory() {
        removeLoadingRow();
        Order[] orders = OrderHistoryManager.getInstance().getOrderHistoryResponsePojo().getData();
        orderArrayList.addAll(Arrays.asList(orders));
        // The whole list is redrawn because the page's orders were appended after the existing
        // ones.
        orderAdapter.notifyDataSetChanged();
        emptyTextView.setVisibility(orderArrayList.isEmpty() ? View.VISIBLE : View.GONE);
        // Paging stays stopped after a short page.
        if (orders.length == pageLimit) {
            orderAdapter.setLoaded();
        }
    }

    @Override
    public void onFailedOrderHistory() {
        removeLoadingRow();
        Toast.makeText(this, OrderHistoryManager.getInstance().getOrderHistoryResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTimeoutOrderHistory(String errorMsg) {
        removeLoadingRow();
        Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
    }
}
