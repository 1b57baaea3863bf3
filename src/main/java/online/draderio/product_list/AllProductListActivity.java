/*
 * Shows the first page of one of four shop-wide lists, picked once in onCreate from LIST_TYPE.
 * load() sends the request for that type with the current sort row, and onSuccessAllProduct reads
 * the page from the matching response and replaces the list. Each new page replaces the list
 * rather than adding to it. The sort sheet reports back through Communicator, and applyFilter
 * reloads with the chosen row. The grid/list choice is shared with ProductListActivity's static
 * helpers.
 */
package online.draderio.product_list;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import online.draderio.R;
import online.draderio.product_details.AllProductListener;
import online.draderio.product_details.Product;
import online.draderio.utility.AppPreference;

/**
 * One of the whole-shop lists, by the "LIST_TYPE" extra: every product (the default, as the home
 * category grid opens it), the specials, the new launches or the best sellers; the first two can be
 * sorted, and each shows as a grid or a list.
 */
public class AllProductListActivity extends AppCompatActivity implements AllProductListener,
        SortBottomSheetDialogFragment.Communicator {

    /**
     * The values 0 to 3 double as indexes into the titles array in onCreate, so a new type needs a
     * title there too.
     */
    public static final String LIST_TYPE = "LIST_TYPE";
    public static final int ALL = 0;
    public static final int SPECIAL = 1;
    public static final int NEW_LAUNCHES = 2;
    public static final int BEST_SELLER = 3;
    /**
     * Only page 1 is ever requested, so at most this many products show.
     */
    private static final String LIMIT = "20";

    @BindView(R.id.d_textview)
    TextView dTextView;
    @BindView(R.id.farmfresh_textview)
    TextView titleTextView;
    @BindView(R.id.all_product_recyclerview)
    RecyclerView allProductRecyclerView;
    @BindView(R.id.loader_layout)
    View loaderLayout;
    @BindView(R.id.filter_layout)
    LinearLayout filterLayout;
    @BindView(R.id.filter_textview)
    TextView filter_textview;
    @BindView(R.id.changelayout_button)
    TextView changelayout_button;

    private int listType;
    private int sortPosition;
    private ArrayList<Product> products = new ArrayList<>();
    private ProductRecyclerAdapter adapter;
    private SortBottomSheetDialogFragment sortSheet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A sort sheet open when the screen was recreated comes back with it.
        sortSheet = (SortBottomSheetDialogFragment) getSupportFragmentManager().findFragmentByTag("SORT");
        setContentView(R.layout.activity_all_product_list);
        ButterKnife.bind(this);
        listType = getIntent().getIntExtra(LIST_TYPE, ALL);
        int[] titles = {R.string.all_products, R.string.specials, R.string.new_launches, R.string.best_sellers};
        // An extra outside 0 to 3 would index past the titles array and throw.
        dTextView.setText(titles[listType]);
        // Only the all and special requests take a sort, so the sort control shows only for those
        // two.
        filterLayout.setVisibility(listType == ALL || listType == SPECIAL ? View.VISIBLE : View.GONE);
        adapter = new ProductRecyclerAdapter(this, products);
        // Starts as a two-column grid. showChosenLayout then switches it to a list if the list
        // layout was chosen.
        allProductRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        ProductListActivity.showChosenLayout(allProductRecyclerView, changelayout_button);
        allProductRecyclerView.setAdapter(adapter);
        ProductListManager.getInstance().registerAllProductListener(this);
        load();
    }

    private void load() {
        loaderLayout.setVisibility(View.VISIBLE);
        // Shares ProductListActivity's sort rows. Position 0 gives "p.sort_order" with "ASC".
        String sortId = ProductListActivity.SORT_IDS[sortPosition];
        String sortOrder = ProductListActivity.SORT_ORDERS[sortPosition];
        if (listType == SPECIAL) {
            ProductListManager.getInstance().sendSpecialProductRequest(1, sortId, sortOrder, LIMIT);
        } else if (listType == NEW_LAUNCHES) {
            ProductListManager.getInstance().sendNewLaunchesProductRequest(1, LIMIT, "new_launches");
        } else if (listType == BEST_SELLER) {
            // The best seller request also gets this activity.
            ProductListManager.getInstance().sendBestSellerRequest(this, 1, LIMIT);
        } else {
            // The category id for "all" is read from AppPreference, not from the intent.
            ProductListManager.getInstance().sendAllProductListRequest(new AppPreference(this).getAllProductId(), 1, sortId, sortOrder, LIMIT);
        }
    }

    @OnClick({R.id.filter_textview, R.id.changelayout_button, R.id.back_imageview})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.filter_textview:
                // A fresh sheet starts on the current sort row and is tagged "SORT" so onCreate
                // can find it again.
                sortSheet = new SortBottomSheetDialogFragment(this, sortPosition);
                sortSheet.show(getSupportFragmentManager(), "SORT");
                break;
            case R.id.changelayout_button:
                ProductListActivity.toggleLayout(allProductRecyclerView, changelayout_button);
                break;
            case R.id.back_imageview:
                onBackPressed();
                break;
        }
    }

    @Override
    public void applyFilter(int position) {
        // Keeps the chosen row, closes the sheet and reloads page 1 with the new sort.
        sortPosition = position;
        sortSheet.dismiss();
        load();
    }

    @Override
    public void closeBottomView() {
        sortSheet.dismiss();
    }

    @Override
    public void onSuccessAllProduct() {
        ProductListManager manager = ProductListManager.getInstance();
        Product[] page;
        // Every type reports through the same callback, so listType picks which stored response
        // holds the page.
        if (listType == SPECIAL) {
            page = manager.getSpecialProductResponse().getData();
        } else if (listType == NEW_LAUNCHES) {
            page = manager.getNewLaunchesResponsePojo().getData().getProducts();
        } else if (listType == BEST_SELLER) {
            page = manager.getBestSellerResponse().getData();
        } else {
            page = manager.getAllProductListResponsePojo().getData().getProducts();
        }
        // Clears before adding, so the page replaces the list.
        products.clear();
        products.addAll(Arrays.asList(page));
        adapter.notifyDataSetChanged();
        // Passes the count once to pick the plural form and once as the number shown, for example
        // "20 products".
        titleTextView.setText(getResources().getQuantityString(R.plurals.product_count, products.size(), products.size()));
        loaderLayout.setVisibility(View.GONE);
    }

    @Override
    public void onFailedAllProduct() {
        loaderLayout.setVisibility(View.GONE);
        // A failure shows a zero count but leaves the old rows in the adapter.
        titleTextView.setText(getResources().getQuantityString(R.plurals.product_count, 0, 0));
    }

    @Override
    public void onTimeoutAllProduct(String message) {
        loaderLayout.setVisibility(View.GONE);
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
