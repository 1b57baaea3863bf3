/*
 * Shows the wallet transaction history as a paged list that loads more as the user scrolls.
 * onCreate binds views, builds the adapter over walletHistories, registers this activity with
 * WalletManager and requests page 1 with 10 items. Each later page is requested from the adapter's
 * load-more callback. WalletManager answers through the WalletHistoryListener methods, which read
 * its stored response, hide the loader and change the list. A null entry added before each later
 * request serves as a footer and is removed when the answer arrives, so pageNo and that footer
 * must stay in step.
 */
package online.draderio.wallet;

import android.content.Context;
import android.content.Intent;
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

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.Arrays;

import online.draderio.InternetActivity;
import online.draderio.OnLoadMoreListener;
import online.draderio.R;
import online.draderio.network_manager.NetworkManager;

public class WalletHistoryActivity extends AppCompatActivity implements WalletHistoryListener {

    @BindView(R.id.title_textview)
    TextView titleTextView;
    @BindView(R.id.transaction_recyclerview)
    RecyclerView transactionRecyclerView;
    @BindView(R.id.loader_layout)
    View loaderView;

    private TransactionRecyclerAdapter transactionRecyclerAdapter;
    private ArrayList<WalletHistory> walletHistories;
    /**
     * Page last requested, starting at 1. It is raised before each later request, and the
     * callbacks use it to tell whether a footer row is present.
     */
    private int pageNo = 1;
    private int pageLimit = 10;
    /**
     * Blocks load-more only until the first answer of any kind. Nothing sets it back to false.
     */
    private boolean apiResponseReceived = false;


    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context with ViewPump lets its interceptors act on views this activity
        // inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction);
        ButterKnife.bind(this);

        titleTextView.setText(R.string.wallet_transaction);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        transactionRecyclerView.setLayoutManager(linearLayoutManager);

        // The adapter gets this same list, so rows added or removed here appear once the matching
        // notify call is made.
        walletHistories = new ArrayList<>();
        transactionRecyclerAdapter = new TransactionRecyclerAdapter(this, walletHistories, transactionRecyclerView);
        transactionRecyclerView.setAdapter(transactionRecyclerAdapter);

        //show loader and get wallet transaction record
        loaderView.setVisibility(View.VISIBLE);

        // Registering before sending ensures the listener is in place when the answer comes.
        WalletManager.getInstance().registerWalletTransactionListener(this);

        WalletManager.getInstance().sendWalletTransactionRequest(pageNo, pageLimit);

        //setting load more listener
        transactionRecyclerAdapter.setOnLoadListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Loads more only after an answer has arrived and the stored response is present
                // with status true.
                if (apiResponseReceived && WalletManager.getInstance().getWalletHistoryResponsePojo() != null && WalletManager.getInstance().getWalletHistoryResponsePojo().isStatus()) {
                    // This null entry marks the footer row, which onSuccessWalletTransaction or
                    // onFailedWalletTransaction removes again.
                    walletHistories.add(null);
                    // Posting defers the insert notice until after the current RecyclerView pass,
                    // in case this callback runs inside one.
                    transactionRecyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            transactionRecyclerAdapter.notifyItemInserted(walletHistories.size() - 1);
                        }
                    });
                    // pageNo moves on before the request, so the callbacks see it above 1 and know
                    // a footer exists. For example, after page 1 has loaded, this asks for page 2
                    // with limit 10.
                    pageNo++;
                    WalletManager.getInstance().sendWalletTransactionRequest(pageNo, pageLimit);
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first. Without a connection, InternetActivity opens
        // on top and this screen stays beneath it.
        if (!NetworkManager.isConnected(this)) {
            startActivity(new Intent(this, InternetActivity.class));
        }
    }

    @OnClick(R.id.back_imageview)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_imageview:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onSuccessWalletTransaction() {
        // Set in all three callbacks, so load-more unlocks after any first answer.
        apiResponseReceived = true;
        loaderView.setVisibility(View.GONE);
        //first remove the footer view
        if (pageNo > 1) {
            // For pages after the first, the last entry is the null footer added in onLoadMore.
            // Removing it before appending keeps it from ending up in the middle of the data.
            walletHistories.remove(walletHistories.size() - 1);
            transactionRecyclerAdapter.notifyItemRemoved(walletHistories.size());
        }

        // A null data array adds nothing, yet the footer has already been removed and setLoaded
        // still runs.
        if (WalletManager.getInstance().getWalletHistoryResponsePojo().getData() != null) {
            walletHistories.addAll(Arrays.asList(WalletManager.getInstance().getWalletHistoryResponsePojo().getData()));

            transactionRecyclerAdapter.notifyDataSetChanged();
        }
        // Tells the adapter that this page has finished loading, on every success including page
        // 1.
        transactionRecyclerAdapter.setLoaded();
    }

    @Override
    public void onFailedWalletTransaction() {
        apiResponseReceived = true;
        loaderView.setVisibility(View.GONE);
        // A failed first page shows the error text from the stored response and closes the screen.
        if (pageNo == 1) {
            Toast.makeText(this, WalletManager.getInstance().getWalletHistoryResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
            finish();
        } else {
            // A failed later page only drops the footer. Rows already shown stay, and pageNo keeps
            // the number of the failed page.
            walletHistories.remove(walletHistories.size() - 1);
            transactionRecyclerAdapter.notifyItemRemoved(walletHistories.size());
        }
    }

    @Override
    public void onTimeoutWalletTransaction(String message) {
        apiResponseReceived = true;
        loaderView.setVisibility(View.GONE);
        // A timeout closes the screen whatever page was requested, and the message is still shown.
        finish();
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
