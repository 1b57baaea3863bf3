/*
 * Searches products for the typed text and shows the hits in a two-column grid. search hides the
 * keyboard, shows the loader, registers this activity with ProductListManager and asks for page 1
 * with LIMIT results. Each of the three callbacks ends in show, which hides the loader, replaces
 * the list contents and shows or hides a message. The adapter holds the same ArrayList, so show
 * edits it in place and notifies instead of building a new adapter.
 */
package online.draderio.search;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;

import online.draderio.R;
import online.draderio.product_details.Product;
import online.draderio.product_list.ProductListManager;
import online.draderio.product_list.ProductRecyclerAdapter;
import online.draderio.product_list.ProductSearchListener;
import online.draderio.utility.Utils;

/**
 * Product search by name or tag; opened from a tag ("TAG_NAME"), it searches for that tag at once.
 */
public class SearchActivity extends AppCompatActivity implements ProductSearchListener {

    /**
     * Sent as text with every request; search always asks for page 1, so at most this many hits
     * appear.
     */
    private static final String LIMIT = "20";

    private EditText searchEditText;
    private TextView messageTextView;
    private View loaderLayout;
    /**
     * Shared with the adapter, so it is cleared and refilled but never reassigned.
     */
    private ArrayList<Product> products = new ArrayList<>();
    private ProductRecyclerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        searchEditText = findViewById(R.id.search_edittext);
        messageTextView = findViewById(R.id.message_textview);
        loaderLayout = findViewById(R.id.loader_layout);
        RecyclerView searchRecyclerView = findViewById(R.id.search_recyclerview);
        searchRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new ProductRecyclerAdapter(this, products);
        searchRecyclerView.setAdapter(adapter);
        findViewById(R.id.back_imageview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        findViewById(R.id.search_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                search();
            }
        });
        String tag = getIntent().getStringExtra("TAG_NAME");
        // The tag is written into the field first, so search reads it exactly like typed text.
        if (tag != null) {
            searchEditText.setText(tag);
            search();
        }
    }

    private void search() {
        Utils.hideKeyboard(this);
        loaderLayout.setVisibility(View.VISIBLE);
        // Registered on each search, so the reply reaches this activity.
        ProductListManager.getInstance().registerProductSearchListener(this);
        ProductListManager.getInstance().sendProductSearchRequest(searchEditText.getText().toString(), 1, LIMIT);
    }

    private void show(Product[] found, String message) {
        loaderLayout.setVisibility(View.GONE);
        // Clearing before adding replaces earlier results instead of appending to them.
        products.clear();
        products.addAll(Arrays.asList(found));
        adapter.notifyDataSetChanged();
        messageTextView.setText(message);
        // A null message hides the view; any text shows it above the grid.
        messageTextView.setVisibility(message == null ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onSuccessProductSearch() {
        Product[] found = ProductListManager.getInstance().getProductSearchResponsePojo().getData().getProducts();
        // For example, 0 hits show an empty grid with the no_products text, while 5 hits fill the
        // grid with no message.
        show(found, found.length == 0 ? getString(R.string.no_products) : null);
    }

    @Override
    public void onFailedProductSearch() {
        // The grid is emptied on failure so earlier results do not remain under the error text.
        show(new Product[0], ProductListManager.getInstance().getProductSearchResponsePojo().getErrorMessage());
    }

    @Override
    public void onTimeoutProductSearch(String error) {
        show(new Product[0], error);
    }
}
