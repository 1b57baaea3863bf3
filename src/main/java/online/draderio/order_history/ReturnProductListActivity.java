/*
 * Lists the customer's return requests page by page. onCreate requests the first page when a
 * connection exists. Later pages are requested by the adapter's load-more callback, which appends
 * a null placeholder row and raises pageNo. Each outcome callback first removes that placeholder;
 * on success it then appends the page and re-arms paging only when the page was full. pageNo,
 * returnArrayList and the adapter are shared by these steps, so the placeholder has to be the last
 * element whenever removeLoadingRow runs.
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
 * The customer's return requests, newest first, a page of 10 at a time as the list is scrolled; a short
 * page is the last.
 */
public class ReturnProductListActivity extends AppCompatActivity implements ReturnProductListListener {

    /**
     * Page size sent with every request, and also the full-page test that decides whether another
     * page may exist.
     */
    private static final int pageLimit = 10;
    /**
     * Counts from 1. The first request uses 1, and each load-more raises it before sending.
     */
    private int pageNo = 1;
    /**
     * Backs the adapter directly. Besides returns, it may hold one null placeholder at its end
     * while a later page loads.
     */
    private ArrayList<ReturnProduct> returnArrayList = new ArrayList<>();
    private ReturnProductRecyclerAdapter returnAdapter;
    private View loaderLayout;
    private TextView emptyTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_history);
        ((TextView) findViewById(R.id.title_textview)).setText(R.string.my_returns);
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
        // The adapter gets this same list instance, so a change here plus a notify call is what
        // the list shows.
        returnAdapter = new ReturnProductRecyclerAdapter(this, recyclerView, returnArrayList);
        recyclerView.setAdapter(returnAdapter);
        returnAdapter.setOnLoadListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // A null entry is the loading row until the page arrives.
                returnArrayList.add(null);
                returnAdapter.notifyItemInserted(returnArrayList.size() - 1);
                pageNo++;
                OrderHistoryManager.getInstance().sendReturnProductListRequest(pageLimit, pageNo);
            }
        });
        // When offline, the connection screen opens, no request is sent and this screen is not
        // registered for replies.
        if (!NetworkManager.isConnected(this)) {
            startActivity(new Intent(this, InternetActivity.class));
        } else {
            loaderLayout.setVisibility(View.VISIBLE);
            OrderHistoryManager.getInstance().registerReturnProductListListener(this);
            OrderHistoryManager.getInstance().sendReturnProductListRequest(pageLimit, pageNo);
        }
    }

    /**
     * Hides the full-screen loader and, past the first page, drops the null placeholder that
     * onLoadMore appended. Example: 10 returns plus the placeholder give size 11; removing index
     * 10 leaves size 10, which is also the index passed to notifyItemRemoved. On page 1 there is
     * no placeholder, so nothing is removed.
     */
    private void removeLoadingRow() {
        loaderLayout.setVisibility(View.GONE);
        if (pageNo > 1) {
            returnArrayList.remove(returnArrayList.size() - 1);
            returnAdapter.notifyItemRemoved(returnArrayList.size());
        }
    }

    @Override
    public void onSuccessReturnProductList() {
        removeLoadingRow();
        // The page comes from the reply the manager stored, not from the callback.
        ReturnProduct[] returns = OrderHistoryManager.getInstance().getReturnProductListResponsePojo().getData();
        returnArrayList.addAll(Arrays.asList(returns));
        returnAdapter.notifyDataSetChanged();
        // Shown only when no return has arrived on any page so far.
        emptyTextView.setVisibility(returnArrayList.isEmpty() ? View.VISIBLE : View.GONE);
        // Paging stays stopped after a short page.
        if (returns.length == pageLimit) {
            // Example: a first page of 10 calls setLoaded; a second page of 4 leaves 14 rows and
            // does not call it.
            returnAdapter.setLoaded();
        }
    }

    @Override
    public void onFailedReturnProductList() {
        // The placeholder is removed before the toast, leaving only the rows already loaded.
        removeLoadingRow();
        Toast.makeText(this, OrderHistoryManager.getInstance().getReturnProductListResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTimeoutReturnProductList(String errorMsg) {
        removeLoadingRow();
        Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
    }
}
