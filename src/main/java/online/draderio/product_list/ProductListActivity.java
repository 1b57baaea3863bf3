/*
 * Lists one category's products page by page, with its sub-categories taken from the cached home
 * response. loadPage records the page number and sets the loading flag; onSuccess then adds the
 * page, or replaces the list when it was page 1. The scroll listener asks for the next page only
 * when no load is running, the last page has not been seen and the last row is visible. A sort
 * change goes through a separate sort request whose reply always replaces the list. The grid/list
 * helpers are static and shared with AllProductListActivity.
 */
package online.draderio.product_list;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import online.draderio.OnLoadMoreListener;
import online.draderio.R;
import online.draderio.category.Category;
import online.draderio.home.HomeManager;
import online.draderio.product_details.Product;
import online.draderio.utility.Utils;

/**
 * The products of one category ("categoryName", "categoryId"), a page at a time as the list is
 * scrolled to its end, with its sub-categories above them and the sort sheet.
 */
public class ProductListActivity extends AppCompatActivity implements ProductListListener, ProductListSortListener,
        SortBottomSheetDialogFragment.Communicator, OnLoadMoreListener {

    /**
     * This is the page size, and it is also the test for the last page in show(): a shorter page
     * ends paging.
     */
    static final String LIMIT = "3";
    /** The sort sheet's rows, by position: sort id and order for the product list request. */
    static final String[] SORT_IDS = {"p.sort_order", "pd.name", "pd.name", "p.price", "p.price", "rating", "rating"};
    /**
     * Paired with SORT_IDS by index, for example position 4 gives "p.price" with "DESC". Both
     * arrays need one entry for each row of the sort sheet.
     */
    static final String[] SORT_ORDERS = {"ASC", "ASC", "DESC", "ASC", "DESC", "DESC", "ASC"};

    private String categoryId;
    private ArrayList<Category> subCategories = new ArrayList<>();
    private ArrayList<Product> products = new ArrayList<>();
    private ProductRecyclerAdapter adapter;
    private RecyclerView productRecyclerView;
    private TextView titleTextView;
    private View loaderLayout;
    private TextView changeLayoutTextView;
    private SortBottomSheetDialogFragment sortSheet;
    private int sortPosition;
    /**
     * The page last asked for. onSuccess uses it to tell a first page, which replaces the list,
     * from a later page, which is added.
     */
    private int pageNo = 1;
    /**
     * Set while a request is out, so repeated scroll events do not send the same page again.
     */
    private boolean loading;
    /**
     * Set when a page comes back shorter than LIMIT, which stops further paging.
     */
    private boolean lastPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A sort sheet open when the screen was recreated comes back with it.
        sortSheet = (SortBottomSheetDialogFragment) getSupportFragmentManager().findFragmentByTag("SORT");
        setContentView(R.layout.activity_product_list);
        titleTextView = findViewById(R.id.title_textview);
        loaderLayout = findViewById(R.id.loader_layout);
        productRecyclerView = findViewById(R.id.product_recyclerview);
        changeLayoutTextView = findViewById(R.id.changelayout_button);
        categoryId = getIntent().getStringExtra("categoryId");
        titleTextView.setText(getIntent().getStringExtra("categoryName"));

        // Searches the home response's category tree. It gives null when the home response has not
        // been loaded, and then no sub-categories show.
        Category category = findCategory(HomeManager.getInstance().getHomeResponse() == null ? null
                : HomeManager.getInstance().getHomeResponse().getData(), categoryId);
        if (category != null && category.getCategories() != null) {
            subCategories.addAll(category.getCategories());
        }
        RecyclerView categoryRecyclerView = findViewById(R.id.category_recyclerview);
        categoryRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        categoryRecyclerView.setAdapter(new CategoryRecyclerView(this, subCategories));
        // The sub-category row is hidden when the category has no children.
        categoryRecyclerView.setVisibility(subCategories.isEmpty() ? View.GONE : View.VISIBLE);

        adapter = new ProductRecyclerAdapter(this, products);
        productRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        showChosenLayout(productRecyclerView, changeLayoutTextView);
        productRecyclerView.setAdapter(adapter);
        productRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // GridLayoutManager extends LinearLayoutManager, so this cast holds in both
                // layouts.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Example: with 6 rows loaded, the next page is requested once row index 5 is
                // visible.
                if (!loading && !lastPage && !products.isEmpty()
                        && layoutManager.findLastVisibleItemPosition() >= products.size() - 1) {
                    onLoadMore();
                }
            }
        });
        findViewById(R.id.filter_textview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sortSheet = new SortBottomSheetDialogFragment(ProductListActivity.this, sortPosition);
                sortSheet.show(getSupportFragmentManager(), "SORT");
            }
        });
        changeLayoutTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleLayout(productRecyclerView, changeLayoutTextView);
            }
        });
        findViewById(R.id.back_imageview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        ProductListManager.getInstance().registerProductListListener(this);
        ProductListManager.getInstance().registerProductListSortListener(this);
        loadPage(1);
    }

    /** The category of that id in the tree, or null. */
    private static Category findCategory(List<Category> categories, String id) {
        if (categories != null) {
            for (Category category : categories) {
                // Checks each node before its children, depth first, and returns the first match.
                Category found = id.equals(category.getCategory_id()) ? category : findCategory(category.getCategories(), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Switches a product list between the grid and the list, and names the other on the button. */
    static void toggleLayout(RecyclerView recyclerView, TextView button) {
        // Whichever layout is current decides the switch. The grid always has two columns.
        boolean grid = recyclerView.getLayoutManager() instanceof GridLayoutManager;
        recyclerView.setLayoutManager(grid ? new LinearLayoutManager(recyclerView.getContext())
                : new GridLayoutManager(recyclerView.getContext(), 2));
        // The button names the layout it would switch to.
        button.setText(grid ? R.string.show_grid : R.string.show_list);
    }

    /** A product list opens as the list or the grid chosen on the last intro page (a grid first). */
    static void showChosenLayout(RecyclerView recyclerView, TextView button) {
        // The list starts as a grid, so it only needs to toggle when the saved choice is the list.
        if (!Utils.isGridLayout) {
            toggleLayout(recyclerView, button);
        }
    }

    private void loadPage(int page) {
        // Set before the request so the success callback knows which page it is handling.
        pageNo = page;
        loading = true;
        loaderLayout.setVisibility(View.VISIBLE);
        ProductListManager.getInstance().sendProductListRequest(categoryId, page, SORT_IDS[sortPosition], SORT_ORDERS[sortPosition], LIMIT);
    }

    private void show(Product[] page, boolean first) {
        if (first) {
            products.clear();
        }
        products.addAll(Arrays.asList(page));
        adapter.notifyDataSetChanged();
        // Example with LIMIT 3: a page of 2 ends paging. A full page of 3 allows another request,
        // which may come back empty and then ends paging.
        lastPage = page.length < Integer.parseInt(LIMIT);
        loading = false;
        loaderLayout.setVisibility(View.GONE);
        // The empty message depends on the whole list, not just the last page.
        findViewById(R.id.empty_textview).setVisibility(products.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onLoadMore() {
        loadPage(pageNo + 1);
    }

    /** A sub-category's products replace those shown. */
    public void onCategoryItemClick(int position) {
        // Keeps the current sort and starts the new category at page 1.
        categoryId = subCategories.get(position).getCategory_id();
        titleTextView.setText(subCategories.get(position).getName());
        loadPage(1);
    }

    @Override
    public void applyFilter(int position) {
        sortPosition = position;
        sortSheet.dismiss();
        // Resets paging by hand, because this goes through the sort request. Its reply in
        // onSuccessProductListSort always replaces the list.
        pageNo = 1;
        loading = true;
        loaderLayout.setVisibility(View.VISIBLE);
        ProductListManager.getInstance().sendProductListSortRequest(categoryId, 1, SORT_IDS[position], SORT_ORDERS[position], LIMIT);
    }

    @Override
    public void closeBottomView() {
        sortSheet.dismiss();
    }

    @Override
    public void onSuccess() {
        show(ProductListManager.getInstance().getProductListResponsePojo().getData().getProducts(), pageNo == 1);
    }

    @Override
    public void onFailed() {
        failed(ProductListManager.getInstance().getProductListResponsePojo().getErrorMessage());
    }

    @Override
    public void onTimeout(String error) {
        failed(error);
    }

    @Override
    public void onSuccessProductListSort() {
        show(ProductListManager.getInstance().getSortProductListResponsePojo().getData().getProducts(), true);
    }

    @Override
    public void onFailedProductListSort() {
        failed(ProductListManager.getInstance().getSortProductListResponsePojo().getErrorMessage());
    }

    @Override
    public void onTimeoutProductListSort(String error) {
        failed(error);
    }

    private void failed(String message) {
        // Clears the flag so scrolling can ask again after a failure or timeout.
        loading = false;
        loaderLayout.setVisibility(View.GONE);
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
