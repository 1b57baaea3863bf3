/*
 * Lists the customer's payees page by page and lets the customer add a payee by e-mail or delete
 * one. Every request goes through WalletManager with this activity registered as the matching
 * listener, and results come back through the callbacks, which read the stored replies. pageNo
 * tells the list callbacks whether a reply is the first page, which replaces the list, or a later
 * one, which replaces the null footer added by onLoadMore. Adding a payee reloads from page one;
 * deleting removes the row at the remembered position.
 */
package online.draderio.wallet;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.Arrays;

import online.draderio.OnLoadMoreListener;
import online.draderio.R;

/**
 * The customer's payees, paged like the wallet history (a null entry is the loading footer): add
 * one by e-mail, delete one, or transfer wallet money to one (TransferWalletMoneyFragment, opened
 * by the row).
 */
public class TransferPayeeListActivity extends AppCompatActivity implements PayeeListListener, AddPayeeListener, PayeeDeleteListener {

    private static final int pageLimit = 10;

    private RecyclerView payeeRecyclerView;
    private EditText emailEditText;
    private View loaderLayout;
    private PayeeRecyclerAdapter payeeRecyclerAdapter;
    private ArrayList<PayeeList> payeeLists = new ArrayList<>();
    /**
     * Page last requested; starts at 1, grows by one per page asked for, and is reset by
     * loadFirstPage.
     */
    private int pageNo = 1;
    /**
     * Row to remove when the pending delete succeeds; a later delete overwrites it.
     */
    private int deletePosition;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_payee_list);
        ((TextView) findViewById(R.id.title_textview)).setText(R.string.payees);
        emailEditText = findViewById(R.id.email_edittext);
        loaderLayout = findViewById(R.id.loader_layout);
        payeeRecyclerView = findViewById(R.id.payee_recyclerview);
        // The adapter captures the layout manager, so it is set first.
        payeeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        payeeRecyclerAdapter = new PayeeRecyclerAdapter(this, payeeLists, payeeRecyclerView);
        payeeRecyclerView.setAdapter(payeeRecyclerAdapter);
        payeeRecyclerAdapter.setOnLoadListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Loads the next page only if the latest list reply exists and succeeded, so
                // nothing more is requested after a failed page.
                if (WalletManager.getInstance().getPayeeListResponsePojo() != null && WalletManager.getInstance().getPayeeListResponsePojo().isStatus()) {
                    // A null entry acts as the loading footer at the end of the list until the
                    // page's reply replaces or removes it.
                    payeeLists.add(null);
                    // The insert notice is posted to run after the current scroll pass, since the
                    // adapter shouldn't be notified while the RecyclerView is scrolling.
                    payeeRecyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            payeeRecyclerAdapter.notifyItemInserted(payeeLists.size() - 1);
                        }
                    });
                    pageNo++;
                    WalletManager.getInstance().sendPayeeListRequest(pageNo, pageLimit);
                }
            }
        });

        findViewById(R.id.back_imageview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        findViewById(R.id.add_payee_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String email = emailEditText.getText().toString().trim();
                // Input that does not match Android's EMAIL_ADDRESS pattern stops here with an
                // error on the field.
                if (!android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    emailEditText.setError(getString(R.string.error_payee_email));
                    return;
                }
                loaderLayout.setVisibility(View.VISIBLE);
                WalletManager.getInstance().registerAddPayeeListener(TransferPayeeListActivity.this);
                WalletManager.getInstance().sendAddPayeeRequest(email);
            }
        });

        loadFirstPage();
    }

    private void loadFirstPage() {
        loaderLayout.setVisibility(View.VISIBLE);
        // Reset to 1 so the reply clears the list instead of being appended.
        pageNo = 1;
        WalletManager.getInstance().registerPayeeListListener(this);
        WalletManager.getInstance().sendPayeeListRequest(pageNo, pageLimit);
    }

    /**
     * Called by a row's delete button with the row's position and payee.
     */
    public void deletePayee(int position, String payeeId) {
        deletePosition = position;
        loaderLayout.setVisibility(View.VISIBLE);
        WalletManager.getInstance().registerPayeeDeleteListener(this);
        WalletManager.getInstance().sendPayeeDeleteRequest(payeeId);
    }

    @Override
    public void onSuccessPayeeList() {
        loaderLayout.setVisibility(View.GONE);
        if (pageNo == 1) {
            payeeLists.clear();
        } else {
            // A later page first drops the null footer, the last item, before its rows are
            // appended, so page 2's rows follow the first ten.
            payeeLists.remove(payeeLists.size() - 1);
        }
        // A page with no data array adds nothing but still reaches notifyDataSetChanged and
        // setLoaded.
        if (WalletManager.getInstance().getPayeeListResponsePojo().getData() != null) {
            payeeLists.addAll(Arrays.asList(WalletManager.getInstance().getPayeeListResponsePojo().getData()));
        }
        payeeRecyclerAdapter.notifyDataSetChanged();
        payeeRecyclerAdapter.setLoaded();
    }

    @Override
    public void onFailedPayeeList() {
        loaderLayout.setVisibility(View.GONE);
        if (pageNo == 1) {
            Toast.makeText(this, WalletManager.getInstance().getPayeeListResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
        } else {
            // Past the last page: paging stops here.
            payeeLists.remove(payeeLists.size() - 1);
            // After removal the list's size equals the footer's old index, e.g. ten rows plus a
            // footer at 10 leave size 10.
            payeeRecyclerAdapter.notifyItemRemoved(payeeLists.size());
        }
    }

    @Override
    public void onTimeoutPayeeList(String message) {
        loaderLayout.setVisibility(View.GONE);
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccessAddPayee() {
        emailEditText.setText("");
        Toast.makeText(this, WalletManager.getInstance().getAddPayeeResponsePojo().getMessage(), Toast.LENGTH_SHORT).show();
        // The loader stays up: loadFirstPage shows it again and the list callback hides it once
        // the refreshed first page arrives.
        loadFirstPage();
    }

    @Override
    public void onFailedAddPayee() {
        loaderLayout.setVisibility(View.GONE);
        // Failure keeps the typed e-mail so it can be corrected and sent again.
        Toast.makeText(this, WalletManager.getInstance().getAddPayeeResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTimeoutAddPayee(String message) {
        loaderLayout.setVisibility(View.GONE);
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccessPayeeDelete() {
        loaderLayout.setVisibility(View.GONE);
        Toast.makeText(this, WalletManager.getInstance().getPayeeDeleteResponsePojo().getMessage(), Toast.LENGTH_SHORT).show();
        // Removes the row at the position saved by deletePayee when the request was sent.
        payeeLists.remove(deletePosition);
        // Rebinds every row, so that the rows' clicks use their new positions.
        payeeRecyclerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFailedPayeeDelete() {
        loaderLayout.setVisibility(View.GONE);
        Toast.makeText(this, WalletManager.getInstance().getPayeeDeleteResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTimeoutPayeeDelete(String message) {
        loaderLayout.setVisibility(View.GONE);
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
