/*
 * Builds the home page from five requests sent together by loadHome: banner, categories, best
 * sellers, new launches and special products. An order-feedback request goes out with them. Before
 * sending, it registers itself with HomeManager and ProductListManager. Each reply arrives as a
 * callback with no arguments, so the handlers read the stored reply back through the managers'
 * getters and fill the matching view. The pending counter ties the progress bar and the
 * pull-to-refresh spinner to those five replies; the feedback reply only shows or hides its
 * container. onResume refreshes cart count, delivery address and unread badge on each return.
 */
package online.draderio.home;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.view.GravityCompat;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import online.draderio.BaseActivity;
import online.draderio.InternetActivity;
import online.draderio.R;
import online.draderio.category.CategoryActivity;
import online.draderio.db.NotificationTable;
import online.draderio.fcm_notification.NotificationActivity;
import online.draderio.network_manager.NetworkManager;
import online.draderio.offer.OfferActivity;
import online.draderio.order_history.ReviewFragment;
import online.draderio.product_details.AllProductListener;
import online.draderio.product_details.Product;
import online.draderio.product_list.AllProductListActivity;
import online.draderio.product_list.ProductListManager;
import online.draderio.product_list.ProductRecyclerAdapter;
import online.draderio.search.SearchActivity;
import online.draderio.signup.MapActivity;
import online.draderio.utility.AppPreference;

/**
 * The home screen: banners, the category grid, best sellers and new launches from HomeManager,
 * the special products (deals) from ProductListManager, the feedback form of an order that awaits
 * it, the offers card, the delivery location bar, the notification badge and the cart count, with
 * pull to refresh; the drawer holds NavigationFragment.
 */
public class MainActivity extends BaseActivity implements HomeListener, AllProductListener, OrderFeedBackListener {

    /**
     * Page size as a string, since it is substituted into URL templates; both managers get the
     * same value.
     */
    private static final String LIMIT = "10";
    private static final String NEW_LAUNCHES_MODULE = "new_launches";

    @BindView(R.id.header_viewpager)
    AutoScrollViewPager headerViewPager;
    @BindView(R.id.homeBestSellerRecyclerView)
    RecyclerView homeBestSellerRecyclerView;
    @BindView(R.id.homeDealsRecyclerView)
    RecyclerView homeDealsRecyclerView;
    @BindView(R.id.homeComboRecyclerView)
    RecyclerView homeComboRecyclerView;
    @BindView(R.id.category_recyclerview)
    RecyclerView categoryRecyclerView;
    @BindView(R.id.best_seller_layout)
    CardView bestSellerLayout;
    @BindView(R.id.deals_layout)
    CardView dealsLayout;
    @BindView(R.id.combo_layout)
    CardView comboLayout;
    @BindView(R.id.new_launches_layout)
    LinearLayout newLaunchesLayout;
    @BindView(R.id.offers_layout)
    CardView offerLayout;
    @BindView(R.id.newLaunchesRecyclerView)
    RecyclerView newLaunchesRecyclerView;
    @BindView(R.id.progressbar)
    ProgressBar progressBar;
    @BindView(R.id.call_image)
    ImageView callImageView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.notification_count_textview)
    TextView notificationBadgeView;
    @BindView(R.id.delivery_title_textview)
    TextView deliveryTitleTextView;
    @BindView(R.id.delivery_location_textview)
    TextView deliveryLocationTextView;
    @BindView(R.id.location_layout)
    LinearLayout locationLinearLayout;
    @BindView(R.id.new_launches_title_textview)
    TextView newLaunchesTitleTextView;
    @BindView(R.id.deals_title_textview)
    TextView dealsTitleTextView;
    @BindView(R.id.combo_title_textview)
    TextView comboTitleTextView;
    @BindView(R.id.offer_backgorund_imageview)
    ImageView offerBackgroundImageView;
    @BindView(R.id.nested_scrollview)
    NestedScrollView nestedScrollView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.changelayout_bestseller_button)
    Button changelayout_bestseller_button;
    @BindView(R.id.changelayout_combo_button)
    Button changelayout_combo_button;
    @BindView(R.id.changelayout_deals_button)
    Button changelayout_deals_button;

    /** Home sections still loading; the progress bar and the refresh spinner go when it is 0. */
    private int pending;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump's interceptors act on every view this activity
        // inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binds the @BindView fields and the @OnClick handler; none of the fields above may be
        // used before this line.
        ButterKnife.bind(this);
        toolbar.setNavigationIcon(R.drawable.ic_menu);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawerLayout.openDrawer(GravityCompat.START);
            }
        });
        // Three columns for categories, with nested scrolling off so the grid moves with the
        // page's NestedScrollView instead of scrolling on its own.
        categoryRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        categoryRecyclerView.setNestedScrollingEnabled(false);
        // Product strips start horizontal; toggleLayout swaps them to a two-column grid and back.
        homeBestSellerRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        newLaunchesRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        homeDealsRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Nothing serves combos.
        comboLayout.setVisibility(View.GONE);
        // Only best sellers and deals get a layout toggle; new launches always stays a strip.
        changelayout_bestseller_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleLayout(homeBestSellerRecyclerView);
            }
        });
        changelayout_deals_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleLayout(homeDealsRecyclerView);
            }
        });
        // A pull re-runs loadHome; the spinner stops only when loaded() has counted all five
        // sections back.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadHome();
            }
        });
        loadHome();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Being offline only opens InternetActivity on top; the rest of onResume still runs.
        if (!NetworkManager.isConnected(this)) {
            startActivity(new Intent(this, InternetActivity.class));
        }
        showCartCount();
        // radioGroup comes from BaseActivity; btnhome is checked again each time this screen comes
        // back.
        radioGroup.check(R.id.btnhome);
        String location = new AppPreference(this).getDeliveryAddress();
        // A null address keeps whatever the location view already shows.
        if (location != null) {
            deliveryLocationTextView.setText(location);
        }
        NotificationTable notificationTable = new NotificationTable(this);
        // Read on every resume, so the badge drops after NotificationActivity has run setAllRead.
        int unread = notificationTable.getUnreadCount();
        notificationTable.close();
        notificationBadgeView.setText(String.valueOf(unread));
        // Zero unread hides the badge instead of showing 0.
        notificationBadgeView.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
    }

    private void loadHome() {
        // Five: banner, category, best seller, new launches and special products. The feedback
        // request is left out because its callbacks never call loaded().
        pending = 5;
        progressBar.setVisibility(View.VISIBLE);
        // Each listener is registered before its send, since the reply handlers read that
        // reference; this also replaces the home listener an earlier load set.
        HomeManager.getInstance().registerHomeListener(this);
        HomeManager.getInstance().sendBannerRequest();
        HomeManager.getInstance().sendHomeCategoryRequest();
        HomeManager.getInstance().sendBestSellerRequest(LIMIT);
        HomeManager.getInstance().sendNewLaunchesRequest(NEW_LAUNCHES_MODULE, LIMIT);
        ProductListManager.getInstance().registerAllProductListener(this);
        // Page 1 of the special products, ordered by p.sort_order ascending; its reply fills the
        // deals strip.
        ProductListManager.getInstance().sendSpecialProductRequest(1, "p.sort_order", "ASC", LIMIT);
        HomeManager.getInstance().registerOrderFeedBackListener(this);
        HomeManager.getInstance().sendOrderFeedbackRequest();
    }

    /** One home section has answered. */
    private void loaded() {
        // Example: five replies take pending from 5 down to 0, and the fifth hides both spinners.
        // The <= 0 test keeps them hidden even if stray replies from an earlier load push the
        // count below zero.
        if (--pending <= 0) {
            progressBar.setVisibility(View.GONE);
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /** Shows a product row as a horizontal strip, or as a grid. */
    private void toggleLayout(RecyclerView recyclerView) {
        // GridLayoutManager must be the type tested: a grid is also a LinearLayoutManager, so
        // testing that class would match both layouts.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        } else {
            // Two columns, with a fresh manager each time, since a layout manager can be attached
            // to only one RecyclerView.
            recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        }
    }

    private void openList(int listType) {
        Intent intent = new Intent(this, AllProductListActivity.class);
        intent.putExtra(AllProductListActivity.LIST_TYPE, listType);
        startActivity(intent);
    }

    @OnClick({R.id.call_image, R.id.location_layout, R.id.viewall_textview, R.id.best_viewall_textview,
            R.id.notification_image, R.id.search_view, R.id.newLaunches_linearLayout, R.id.latestOffers_linearLayout,
            R.id.deals_viewall_textview, R.id.combo_viewall_textview})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.call_image:
                // ACTION_DIAL only fills the dialer with the store number and the user places the
                // call, so no call permission is needed.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(R.string.store_telephone))));
                break;
            case R.id.location_layout:
                Intent intent = new Intent(this, MapActivity.class);
                intent.putExtra("FROM_FLAG", 2);
                startActivity(intent);
                break;
            case R.id.viewall_textview:
                startActivity(new Intent(this, CategoryActivity.class));
                break;
            case R.id.best_viewall_textview:
                openList(AllProductListActivity.BEST_SELLER);
                break;
            case R.id.notification_image:
                startActivity(new Intent(this, NotificationActivity.class));
                break;
            case R.id.search_view:
                startActivity(new Intent(this, SearchActivity.class));
                break;
            case R.id.newLaunches_linearLayout:
                openList(AllProductListActivity.NEW_LAUNCHES);
                break;
            case R.id.latestOffers_linearLayout:
                startActivity(new Intent(this, OfferActivity.class));
                break;
            case R.id.deals_viewall_textview:
                openList(AllProductListActivity.SPECIAL);
                break;
            case R.id.combo_viewall_textview:
                // With combos hidden, this view-all opens the ALL list type.
                openList(AllProductListActivity.ALL);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first; only with the drawer closed does it leave the screen.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onSuccessBanner() {
        // A new adapter each time, so a refresh replaces the banner pages.
        headerViewPager.setAdapter(new HeaderPagerAdapter(this));
        loaded();
    }

    @Override
    public void onFailedBanner() {
        // A refused banner reply keeps the pager as it was and shows no message.
        loaded();
    }

    @Override
    public void onTimeoutBanner(String message) {
        // Failures only toast NetworkManager's message; the section stays as it was and still
        // counts toward pending.
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        loaded();
    }

    @Override
    public void onSuccessBestSeller() {
        // Best sellers use the product array of the stored reply.
        showProductStrip(homeBestSellerRecyclerView, bestSellerLayout, HomeManager.getInstance().getBestSellerResponse().getData());
    }

    /** A strip of products, shown only when it has some. */
    private void showProductStrip(RecyclerView recyclerView, View layout, Product[] products) {
        // Copied into a new ArrayList because Arrays.asList is fixed-size and backed by the
        // reply's array.
        recyclerView.setAdapter(new ProductRecyclerAdapter(this, new ArrayList<>(Arrays.asList(products))));
        // Example: an empty array hides the whole card, title included, while 10 products show it.
        layout.setVisibility(products.length > 0 ? View.VISIBLE : View.GONE);
        loaded();
    }

    @Override
    public void onFailedBestSeller() {
        // A refused reply hides the card, unlike a failure, which keeps it.
        bestSellerLayout.setVisibility(View.GONE);
        loaded();
    }

    @Override
    public void onTimeoutBestSeller(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        loaded();
    }

    @Override
    public void onSuccessNewLaunches() {
        NewLaunches newLaunches = HomeManager.getInstance().getNewLaunchesResponsePojo().getData();
        // The module's own name titles the row; unlike showProductStrip, the layout is shown even
        // with no products.
        newLaunchesTitleTextView.setText(newLaunches.getName());
        newLaunchesRecyclerView.setAdapter(new ProductRecyclerAdapter(this, new ArrayList<>(Arrays.asList(newLaunches.getProducts()))));
        newLaunchesLayout.setVisibility(View.VISIBLE);
        loaded();
    }

    @Override
    public void onFailedNewLaunches() {
        // A refused new-launches reply hides the row.
        newLaunchesLayout.setVisibility(View.GONE);
        loaded();
    }

    @Override
    public void onTimeoutNewLaunches(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        loaded();
    }

    /** The special products, as the deals strip. */
    @Override
    public void onSuccessAllProduct() {
        // Deals come from ProductListManager's special-product reply, the one loadHome requested.
        showProductStrip(homeDealsRecyclerView, dealsLayout, ProductListManager.getInstance().getSpecialProductResponse().getData());
    }

    @Override
    public void onFailedAllProduct() {
        // A refused deals reply hides its card.
        dealsLayout.setVisibility(View.GONE);
        loaded();
    }

    @Override
    public void onTimeoutAllProduct(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        loaded();
    }

    /** An order awaits feedback: its form shows, as on the order's own screen. */
    @Override
    public void onSuccessOrderFeedBack() {
        // A fresh fragment on each reply; replace drops any form an earlier load put in the
        // container.
        ReviewFragment reviewFragment = new ReviewFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("DATA", HomeManager.getInstance().getOrderFeedbackResponse().getData());
        reviewFragment.setArguments(arguments);
        // commitAllowingStateLoss because the reply may arrive after onSaveInstanceState, where
        // commit() would throw.
        getSupportFragmentManager().beginTransaction().replace(R.id.review_container, reviewFragment).commitAllowingStateLoss();
        // The container is shown only after the fragment is placed; onFailedOrderFeedBack hides it
        // when the status is false.
        findViewById(R.id.review_container).setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailedOrderFeedBack() {
        findViewById(R.id.review_container).setVisibility(View.GONE);
    }

    @Override
    public void onTimeoutOrderFeedBack(String message) {
        // Neither this nor the other feedback callbacks call loaded(), matching the five sections
        // counted in loadHome.
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccessCategory() {
        // The reply names the category that stands for every product (CategoryRecyclerAdapter).
        new AppPreference(this).setAllProductId(HomeManager.getInstance().getHomeResponse().getAll_product_id());
        // The id is saved first so the adapter, built next, finds it.
        categoryRecyclerView.setAdapter(new CategoryRecyclerAdapter(this));
        loaded();
    }

    @Override
    public void onFailedCategory() {
        // A refused category reply leaves the grid as it was.
        loaded();
    }

    @Override
    public void onTimeoutCategory(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        loaded();
    }
}
