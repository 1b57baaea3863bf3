/*
 * Shows the user's wishlist, keeps the local WishlistTable in line with it, and lets the user
 * remove items or add them to the cart. onCreate opens both tables, registers with WishlistManager
 * and requests the list. onSuccessWishlist builds the adapter over the manager's response list and
 * rewrites the table from it. Remove and add-to-cart go through HomeManager behind a modal
 * progress dialog that the matching callback dismisses. When add-to-cart fails with a redirect,
 * the product details are fetched from ProductManager and an option bottom sheet is shown.
 */
package online.draderio.wishlist;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import online.draderio.InternetActivity;
import online.draderio.R;
import online.draderio.category.CategoryActivity;
import online.draderio.db.CartTable;
import online.draderio.db.WishlistTable;
import online.draderio.home.AddCartListener;
import online.draderio.home.HomeManager;
import online.draderio.network_manager.NetworkManager;
import online.draderio.product_details.ProductDetailsOptionBottomSheet;
import online.draderio.product_details.ProductListener;
import online.draderio.product_details.ProductManager;
import online.draderio.utility.AppPreference;
import online.draderio.utility.SimpleDividerItemDecoration;

public class WishlistActivity extends AppCompatActivity implements
        WishlistListener, ProductListener, RemoveWishlistListener, AddCartListener {

    @BindView(R.id.loader_layout)
    View loaderLayout;
    @BindView(R.id.title_textview)
    TextView titleTextView;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.layout_wishlist_empty)
    View emptyLayout;

    private WishListRecyclerAdapter wishListRecyclerAdapter;
    private ProgressDialog progressDialog;
    /**
     * Index of the row whose removal is pending; set in removeFromWishlist and read in
     * onSuccessRemoveWishlist.
     */
    private int position;
    private AppPreference preference;
    private WishlistTable wishlistTable;
    private CartTable cartTable;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wishlist);
        ButterKnife.bind(this);

        titleTextView.setText(R.string.my_wishlist);

        preference = new AppPreference(this);
        cartTable = new CartTable(this);
        // Both tables stay open for the activity's lifetime and are closed in onDestroy; the
        // callbacks below write to them.
        cartTable.openCartTable();
        wishlistTable = new WishlistTable(this);
        wishlistTable.openWishlistTable();

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(this));
        // Hidden again by whichever wishlist callback arrives.
        loaderLayout.setVisibility(View.VISIBLE);
        WishlistManager.getInstance().registerWishlistListener(this);
        WishlistManager.getInstance().sendWishlistRequest();

        progressDialog = new ProgressDialog(this);
        // Because the dialog cannot be cancelled, it blocks further taps until a callback
        // dismisses it, so only one request, and one stored position, is pending at a time.
        progressDialog.setCancelable(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!NetworkManager.isConnected(this)) {
            startActivity(new Intent(this, InternetActivity.class));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cartTable.closeCartTable();
        wishlistTable.closeWishlistTable();
    }

    public void removeFromWishlist(int position, String productId) {
        progressDialog.setMessage(getString(R.string.deleting));
        progressDialog.show();
        this.position = position;
        HomeManager.getInstance().registerRemoveWishlistListener(this);
        // The listener is registered before sending so the reply reaches this activity.
        HomeManager.getInstance().sendRemoveWishlistRequest(this, productId);
    }

    public void addToCart(String productId) {
        progressDialog.setMessage(getString(R.string.adding));
        progressDialog.show();
        HomeManager.getInstance().registerAddCartListener(this);
        // The quantity is sent as the string "1".
        HomeManager.getInstance().sendAddCartRequest(productId, "1");
    }

    @OnClick({R.id.back_imageview, R.id.wishlist_textview})
    public void onClick(View v) {
        if (v.getId() == R.id.back_imageview) {
            onBackPressed();
        } else if (v.getId() == R.id.wishlist_textview) {
            Intent intent = new Intent(this, CategoryActivity.class);
            // CLEAR_TOP with SINGLE_TOP finishes the activities above an existing CategoryActivity
            // in the task and reuses that instance instead of creating a new one.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
    }

    @Override
    public void onSuccessWishlist() {
        loaderLayout.setVisibility(View.GONE);
        // A successful reply with an empty list takes the else branch: it shows the empty layout
        // and clears the local table.
        if (WishlistManager.getInstance().getResponsePojo().getData().size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            // The adapter shares the manager's list object, which is why removals below edit that
            // list directly.
            wishListRecyclerAdapter = new WishListRecyclerAdapter(this, WishlistManager.getInstance().getResponsePojo().getData());
            recyclerView.setAdapter(wishListRecyclerAdapter);

            // The table is cleared and then refilled with one insert per product id; for example,
            // three items give three inserts.
            wishlistTable.deleteWishlistTable();
            for (int i = 0; i < WishlistManager.getInstance().getResponsePojo().getData().size(); i++) {
                wishlistTable.insertIntoWishlist(WishlistManager.getInstance().getResponsePojo().getData().get(i).getProduct_id());
            }
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            wishlistTable.deleteWishlistTable();
        }
    }

    @Override
    public void onFailedWishlist() {
        loaderLayout.setVisibility(View.GONE);
        // A failure is shown as an empty wishlist, but the local table is left as it was.
        recyclerView.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onTimeoutWishlist(String message) {
        // A timeout leaves the list and empty views in their previous state.
        loaderLayout.setVisibility(View.GONE);
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccessRemoveWishlist() {
        progressDialog.dismiss();
        Toast.makeText(this, HomeManager.getInstance().getRemoveWishlistResponsePojo().getMessage(),
                Toast.LENGTH_SHORT).show();
        // The local row is removed using the product id from the server's reply, not the id that
        // was sent.
        wishlistTable.removeFromWishlistTable(HomeManager.getInstance().getRemoveWishlistResponsePojo().getData().getProduct_id());
        // The size check skips the list update when the stored index is no longer inside the list.
        // notifyDataSetChanged rebinds every row so each row's captured index matches the shorter
        // list.
        if (WishlistManager.getInstance().getResponsePojo().getData().size() > position) {
            WishlistManager.getInstance().getResponsePojo().getData().remove(position);
            wishListRecyclerAdapter.notifyItemRemoved(position);
            wishListRecyclerAdapter.notifyItemChanged(position, WishlistManager.getInstance().getResponsePojo().getData());
            wishListRecyclerAdapter.notifyDataSetChanged();
        }
        // Removing the last item switches to the empty state and clears the local table.
        if (WishlistManager.getInstance().getResponsePojo().getData().size() < 1){
            wishlistTable.deleteWishlistTable();
            recyclerView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFailedRemoveWishlist() {
        progressDialog.dismiss();
        Toast.makeText(this, HomeManager.getInstance().getRemoveWishlistResponsePojo().getErrorMessage()
                , Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTimeoutRemoveWishlist(String message) {
        progressDialog.dismiss();
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccessAddCart() {
        progressDialog.dismiss();
        // The total count arrives as a string and is parsed; a non-numeric value throws
        // NumberFormatException.
        preference.setSetCartSize(Integer.parseInt(HomeManager.getInstance().getAddCartResponsePojo()
                .getData().getTotal_product_count()));
        // Records the server's cart entry (cart id, product id, quantity) in the local CartTable.
        cartTable.insertIntoCart(HomeManager.getInstance().getAddCartResponsePojo().getData().getProduct().getCart_id(),
                HomeManager.getInstance().getAddCartResponsePojo().getData().getProduct().getProduct_id(),
                HomeManager.getInstance().getAddCartResponsePojo().getData().getProduct().getQuantity());

        Toast.makeText(this, HomeManager.getInstance().getAddCartResponsePojo()
                .getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailedAddCart() {
        progressDialog.dismiss();
        // A null redirect means a plain failure. A non-null redirect means the product needs
        // options chosen first, so its details are fetched instead.
        if (HomeManager.getInstance().getAddCartResponsePojo().getData().getRedirect() == null) {
            Toast.makeText(this, HomeManager.getInstance().getAddCartResponsePojo().getErrorMessage()
                    , Toast.LENGTH_SHORT).show();
        } else {//Product with option
            // The ProductListener callbacks come back to this activity.
            ProductManager.getInstance().registerProductListener(this);
            ProductManager.getInstance().sendProductRequest(HomeManager.getInstance().getAddCartResponsePojo().getData().getProduct().getProduct_id());

        }
    }

    @Override
    public void onTimeoutAddCart(String message) {
        progressDialog.dismiss();
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccessProductDetails() {
        // The sheet opens only when the product has at least one option; otherwise nothing visible
        // happens. The product id and quantity are read from the stored add-cart response, so that
        // response must still be the failed add. The quantity string is parsed to an int.
        if (ProductManager.getInstance().getProductResponsePojo().getData().getOptions() != null && ProductManager.getInstance().getProductResponsePojo().getData().getOptions().length > 0) {
            Bundle bundle = new Bundle();
            bundle.putString("PRODUCT_ID", HomeManager.getInstance().getAddCartResponsePojo().getData().getProduct().getProduct_id());
            bundle.putInt("QUANTITY", Integer.parseInt(HomeManager.getInstance().getAddCartResponsePojo().getData().getProduct().getQuantity()));
            bundle.putParcelableArray("OPTIONS", ProductManager.getInstance().getProductResponsePojo().getData().getOptions());
            ProductDetailsOptionBottomSheet optionBottomSheet = new ProductDetailsOptionBottomSheet();
            // STYLE_NO_TITLE with theme 0 keeps the default theme and drops the title.
            optionBottomSheet.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
            optionBottomSheet.setArguments(bundle);
            optionBottomSheet.show(getSupportFragmentManager(), "TAG");
        }
    }

    @Override
    public void onFailedProductDetails() {
    }

    @Override
    public void onTimeoutProductDetails(String message) {
    }
}
