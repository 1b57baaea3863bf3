/*
 * Shows one product and wires its actions to the singleton managers. load() registers this screen
 * with ProductManager and fires the details and related requests together. The details callback
 * fills the views, keeps the Product and swaps the specification, tags and review fragments in one
 * transaction. Add to cart goes through HomeManager. A refusal that carries a redirect opens the
 * option sheet with the stored product's options, so that path needs the details to have arrived
 * first. The wishlist goes to LoginActivity when no user id is stored, and otherwise saves the
 * product locally after the server accepts it.
 */
package online.draderio.product_details;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import online.draderio.InternetActivity;
import online.draderio.R;
import online.draderio.db.WishlistTable;
import online.draderio.home.AddCartListener;
import online.draderio.home.AddCartResponsePojo;
import online.draderio.home.HomeManager;
import online.draderio.login.LoginActivity;
import online.draderio.network_manager.NetworkManager;
import online.draderio.product_list.ProductRecyclerAdapter;
import online.draderio.utility.AppPreference;
import online.draderio.wishlist.AddWishlistListener;

/**
 * One product ("PRODUCT_ID"): its picture, prices and description, the specification, tags and
 * write-a-review parts, its reviews, related products, add to cart (the option sheet when the
 * product needs options chosen) and add to wishlist (after login). Reopened with "FROM_FLAG" 4
 * and no product id after a sign-up started here, it keeps the product it showed.
 */
public class ProductDetailsActivity extends AppCompatActivity implements ProductListener, RelatedProductListener,
        AddCartListener, AddWishlistListener {

    private String productId;
    /**
     * Null until the first successful details reply. onFailedAddCart checks it before reading the
     * options.
     */
    private Product product;
    private View loaderLayout;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump's interceptors act on every view this activity
        // inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_details);
        loaderLayout = findViewById(R.id.loader_layout);
        findViewById(R.id.back_imageview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        findViewById(R.id.add_cart_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Registered on every click, right before the request, so this screen is the
                // listener when the reply arrives.
                HomeManager.getInstance().registerAddCartListener(ProductDetailsActivity.this);
                // Asks for one unit with no options. If the product needs options, the reply comes
                // back in onFailedAddCart with a redirect.
                HomeManager.getInstance().sendAddCartRequest(productId, "1");
            }
        });
        findViewById(R.id.wishlist_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addToWishlist();
            }
        });
        findViewById(R.id.reviews_textview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ProductDetailsActivity.this, ReviewActivity.class);
                intent.putExtra("PRODUCT_ID", productId);
                startActivity(intent);
            }
        });
        RecyclerView relatedRecyclerView = findViewById(R.id.related_recyclerview);
        relatedRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // May be null when the extra is missing. load() sends whatever is here.
        productId = getIntent().getStringExtra("PRODUCT_ID");
        load();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent without an id keeps the current productId, so load() reloads the same
        // product.
        if (intent.getStringExtra("PRODUCT_ID") != null) {
            productId = intent.getStringExtra("PRODUCT_ID");
        }
        load();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked each time the screen comes to the front. InternetActivity opens on top, and this
        // screen stays below it.
        if (!NetworkManager.isConnected(this)) {
            startActivity(new Intent(this, InternetActivity.class));
        }
    }

    /**
     * Shows the loader, registers for both replies, then fires the details and related requests.
     * Only the details callbacks hide the loader again.
     */
    private void load() {
        loaderLayout.setVisibility(View.VISIBLE);
        ProductManager.getInstance().registerProductListener(this);
        ProductManager.getInstance().registerRelatedProductListener(this);
        ProductManager.getInstance().sendProductRequest(productId);
        ProductManager.getInstance().sendRelatedProductRequest(productId);
    }

    private void addToWishlist() {
        // A null stored user id means nobody is signed in.
        if (new AppPreference(this).getUserid() == null) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("FROM_FLAG", 4);
            startActivity(intent);
        } else {
            HomeManager.getInstance().registerAddWishlistListener(this);
            HomeManager.getInstance().sendAddWishlistRequest(productId);
        }
    }

    @Override
    public void onSuccessProductDetails() {
        loaderLayout.setVisibility(View.GONE);
        // Kept for onFailedAddCart, which needs the product's options for the sheet.
        product = ProductManager.getInstance().getProductResponsePojo().getData();
        ((TextView) findViewById(R.id.name_textview)).setText(product.getName());
        ((TextView) findViewById(R.id.description_textview)).setText(Html.fromHtml(product.getDescription()));
        Picasso.get().load(product.getImage()).placeholder(R.drawable.ic_placeholder).into((ImageView) findViewById(R.id.product_imageview));
        // Example: special "80.00" and price "100.00" show 80.00, with 100.00 struck through
        // beside it. Special "false" shows 100.00 and hides the old price.
        boolean special = !"false".equals(product.getSpecial());
        ((TextView) findViewById(R.id.price_textview)).setText(special ? product.getSpecial() : product.getPrice());
        TextView oldPriceTextView = findViewById(R.id.old_price_textview);
        oldPriceTextView.setText(product.getPrice());
        // OR-ing keeps the view's other paint flags while adding the strike-through.
        oldPriceTextView.setPaintFlags(oldPriceTextView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        oldPriceTextView.setVisibility(special ? View.VISIBLE : View.GONE);
        ((TextView) findViewById(R.id.reviews_textview)).setText(getString(R.string.rating_reviews, product.getRating(), product.getReviews()));

        // One transaction for the three parts. commitNow applies it before this method returns.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // SpecificationFragment lists the first attribute group, so it is shown only when there is one.
        Bundle specification = new Bundle();
        specification.putParcelableArray("SPECIFICATION", product.getAttribute_groups());
        part(transaction, R.id.specification_container, new SpecificationFragment(), specification, product.getAttribute_groups().length > 0);
        Bundle tags = new Bundle();
        tags.putParcelableArray("TAGS", product.getTags());
        part(transaction, R.id.tags_container, new TagsFragment(), tags, product.getTags().length > 0);
        Bundle review = new Bundle();
        review.putString("PRODUCT_ID", productId);
        // The review part is always shown, because it only needs the product id.
        part(transaction, R.id.review_container, new ReviewFragment(), review, true);
        transaction.commitNow();
    }

    /**
     * Sets the container's visibility and fills it. When shown, replace swaps out any fragment
     * from an earlier load. When hidden, that earlier fragment is removed; for example, a reload
     * with zero tags removes the old TagsFragment.
     */
    private void part(FragmentTransaction transaction, int containerId, Fragment fragment, Bundle arguments, boolean shown) {
        findViewById(containerId).setVisibility(shown ? View.VISIBLE : View.GONE);
        Fragment old = getSupportFragmentManager().findFragmentById(containerId);
        if (shown) {
            fragment.setArguments(arguments);
            transaction.replace(containerId, fragment);
        } else if (old != null) {
            transaction.remove(old);
        }
    }

    @Override
    public void onFailedProductDetails() {
        loaderLayout.setVisibility(View.GONE);
        // The message comes from the response that ProductManager stored for this request.
        Toast.makeText(this, ProductManager.getInstance().getProductResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTimeoutProductDetails(String message) {
        loaderLayout.setVisibility(View.GONE);
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccessRelatedProduct() {
        // The related list is copied into a new ArrayList for the adapter. The whole row stays
        // hidden when the list is empty.
        Product[] related = ProductManager.getInstance().getRelatedProductResponsePojo().getData();
        RecyclerView relatedRecyclerView = findViewById(R.id.related_recyclerview);
        relatedRecyclerView.setAdapter(new ProductRecyclerAdapter(this, new ArrayList<>(Arrays.asList(related))));
        findViewById(R.id.related_layout).setVisibility(related.length > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onFailedRelatedProduct() {
        // A failed or timed-out related request only hides the row, with no message.
        findViewById(R.id.related_layout).setVisibility(View.GONE);
    }

    @Override
    public void onTimeoutRelatedProduct(String message) {
        findViewById(R.id.related_layout).setVisibility(View.GONE);
    }

    @Override
    public void onSuccessAddCart() {
        AddCartResponsePojo reply = HomeManager.getInstance().getAddCartResponsePojo();
        // Stores the cart's new product count from the reply. parseInt throws if the count is not
        // plain digits.
        new AppPreference(this).setSetCartSize(Integer.parseInt(reply.getData().getTotal_product_count()));
        Toast.makeText(this, reply.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailedAddCart() {
        AddCartResponsePojo reply = HomeManager.getInstance().getAddCartResponsePojo();
        // A redirect means the server wants options chosen. Without the loaded product there are
        // no options to offer, so the error toast shows instead.
        if (reply.getData() != null && reply.getData().getRedirect() != null && product != null) {
            // The product needs options chosen first.
            ProductDetailsOptionBottomSheet optionSheet = new ProductDetailsOptionBottomSheet();
            optionSheet.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
            Bundle bundle = new Bundle();
            bundle.putString("PRODUCT_ID", productId);
            // The quantity comes from the product in the cart reply, not from the "1" that was
            // sent.
            bundle.putInt("QUANTITY", Integer.parseInt(reply.getData().getProduct().getQuantity()));
            bundle.putParcelableArray("OPTIONS", product.getOptions());
            optionSheet.setArguments(bundle);
            optionSheet.show(getSupportFragmentManager(), "TAG");
        } else {
            Toast.makeText(this, reply.getErrorMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onTimeoutAddCart(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccessAddWishlist() {
        // Records the product in the local wishlist table, opening and closing the table around
        // the single insert.
        WishlistTable wishlistTable = new WishlistTable(this);
        wishlistTable.openWishlistTable();
        wishlistTable.insertIntoWishlist(productId);
        wishlistTable.closeWishlistTable();
        Toast.makeText(this, HomeManager.getInstance().getAddWishListResponsePojo().getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailedAddWishlist() {
        Toast.makeText(this, HomeManager.getInstance().getAddWishListResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTimeoutAddWishlist(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
