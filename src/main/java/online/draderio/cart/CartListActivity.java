/*
 * Drives the cart screen through CartManager. Each resume registers this screen for all ten kinds
 * of cart reply and asks for the cart and the coupon list. Every change to quantity, lines, coupon
 * or points is sent, confirmed with a toast and followed by a fresh cart load, so lists and totals
 * only change on a cart reply. A loader overlay covers the screen while a request is out. Checkout
 * asks DeliveryAddressManager for the customer's addresses and opens the delivery method with the
 * default one.
 */
package online.draderio.cart;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.Arrays;

import online.draderio.InternetActivity;
import online.draderio.R;
import online.draderio.delivery_address.Address;
import online.draderio.delivery_address.AddEditAddressActivity;
import online.draderio.delivery_address.BillingAddressListener;
import online.draderio.delivery_address.DeliveryAddressManager;
import online.draderio.delivery_method.CartItemRecyclerAdapter;
import online.draderio.delivery_method.DeliveryMethodActivity;
import online.draderio.login.LoginActivity;
import online.draderio.network_manager.NetworkManager;
import online.draderio.product_details.Product;
import online.draderio.utility.AppPreference;

/**
 * The cart: its lines with their quantities, the coupons on offer and the one applied, the
 * customer's reward points, the totals, the delivery estimate and the way to checkout. A customer
 * goes on with the default address; anyone else is offered the login ("FROM_FLAG" 1), which comes
 * back here to go on, or whose skip goes on as a guest through the address form.
 */
public class CartListActivity extends AppCompatActivity implements CartListener, CartEditListener, RemoveCartListener,
        EmptyCartListener, CouponListListener, CouponsListener, RemoveCouponListener, RewardPointListener,
        RewardPointApplyListener, RewardPointRemoveListener, BillingAddressListener, View.OnClickListener {

    private View loaderLayout;
    private View contentLayout;
    private TextView emptyTextView;
    private ViewPager couponViewPager;
    private EditText couponEditText;
    private View rewardLayout;
    private TextView rewardTextView;
    private EditText rewardEditText;
    private TextView totalTextView;
    private TextView amountTextView;
    /**
     * These lists are shared with their adapters, so they are cleared and refilled in place, never
     * replaced.
     */
    private ArrayList<Product> productArrayList = new ArrayList<>();
    private ArrayList<Total> totalArrayList = new ArrayList<>();
    private CartItemRecyclerAdapter cartItemRecyclerAdapter;
    private AmountRecyclerAdapter amountRecyclerAdapter;
    private AppPreference preference;
    /**
     * Back from logging in to checkout: checkout goes on once the cart is shown.
     */
    private boolean checkoutPending;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart_list);
        preference = new AppPreference(this);
        // Only FROM_FLAG 1, which checkout gives the login, arms the pending checkout. Any other
        // value, or none, leaves checkout to the button.
        checkoutPending = getIntent().getIntExtra("FROM_FLAG", 0) == 1;
        ((TextView) findViewById(R.id.title_textview)).setText(R.string.cart_title);
        loaderLayout = findViewById(R.id.loader_layout);
        contentLayout = findViewById(R.id.content_layout);
        emptyTextView = findViewById(R.id.empty_textview);
        couponViewPager = findViewById(R.id.coupon_viewpager);
        couponEditText = findViewById(R.id.coupon_edittext);
        rewardLayout = findViewById(R.id.reward_layout);
        rewardTextView = findViewById(R.id.reward_textview);
        rewardEditText = findViewById(R.id.reward_edittext);
        totalTextView = findViewById(R.id.total_textview);
        amountTextView = findViewById(R.id.amount_textview);
        // All eight buttons share onClick, which tells them apart by id.
        for (int id : new int[]{R.id.back_imageview, R.id.coupon_apply_button, R.id.coupon_remove_button, R.id.reward_apply_button,
                R.id.reward_remove_button, R.id.estimate_button, R.id.empty_cart_button, R.id.checkout_button}) {
            findViewById(id).setOnClickListener(this);
        }

        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        cartItemRecyclerAdapter = new CartItemRecyclerAdapter(this, productArrayList);
        recyclerView.setAdapter(cartItemRecyclerAdapter);
        RecyclerView amountRecyclerView = findViewById(R.id.amount_recyclerview);
        amountRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        amountRecyclerAdapter = new AmountRecyclerAdapter(this, totalArrayList);
        amountRecyclerView.setAdapter(amountRecyclerAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Without a network, the network screen goes on top and nothing is requested. When it
        // finishes, this screen resumes and runs the whole step again.
        if (!NetworkManager.isConnected(this)) {
            startActivity(new Intent(this, InternetActivity.class));
            return;
        }
        CartManager manager = CartManager.getInstance();
        // Done on every resume, before any request, so that each reply sent below finds this
        // screen as its listener.
        manager.registerCartListener(this);
        manager.registerCartEditListener(this);
        manager.registerRemoveCartListener(this);
        manager.registerEmptyCartListener(this);
        manager.registerCouponListListener(this);
        manager.registerCouponsListener(this);
        manager.registerRemoveCouponListener(this);
        manager.registerRewardPointListener(this);
        manager.registerRewardPointApplyListener(this);
        manager.registerRewardPointRemoveListener(this);
        // The loader stays up until the cart reply; the coupon-list reply does not touch it.
        loaderLayout.setVisibility(View.VISIBLE);
        manager.sendCartRequest();
        manager.sendCouponListRequest();
    }

    /**
     * Called by a cart row.
     */
    public void editQuantity(String cartId, String quantity) {
        // The screen changes only when the reply leads to a fresh cart load.
        loaderLayout.setVisibility(View.VISIBLE);
        CartManager.getInstance().sendCartEditRequest(cartId, quantity);
    }

    /**
     * Called by a cart row.
     */
    public void removeLine(String cartId) {
        loaderLayout.setVisibility(View.VISIBLE);
        CartManager.getInstance().sendRemoveCartRequest(cartId);
    }

    @Override
    public void onClick(View view) {
        CartManager manager = CartManager.getInstance();
        switch (view.getId()) {
            case R.id.back_imageview:
                onBackPressed();
                break;
            case R.id.coupon_apply_button:
                loaderLayout.setVisibility(View.VISIBLE);
                // Spaces around the typed code are trimmed before it is sent.
                manager.sendCouponRequest(couponEditText.getText().toString().trim());
                break;
            case R.id.coupon_remove_button:
                loaderLayout.setVisibility(View.VISIBLE);
                manager.sendRemoveCouponRequest();
                break;
            case R.id.reward_apply_button:
                loaderLayout.setVisibility(View.VISIBLE);
                manager.sendRewardPointApplyRequest(rewardEditText.getText().toString().trim());
                break;
            case R.id.reward_remove_button:
                loaderLayout.setVisibility(View.VISIBLE);
                manager.sendRewardPointRemoveRequest();
                break;
            case R.id.estimate_button:
                // Only opens the estimate screen, so no loader is shown.
                startActivity(new Intent(this, CartEstimateDeliveryActivity.class));
                break;
            case R.id.empty_cart_button:
                loaderLayout.setVisibility(View.VISIBLE);
                manager.sendEmptyCartRequest();
                break;
            case R.id.checkout_button:
                checkout();
                break;
        }
    }

    private void checkout() {
        // Cleared first, so a pending checkout runs at most once, whether the button or a cart
        // reply started it.
        checkoutPending = false;
        // A stored user id marks a logged-in customer; a null id means a visitor.
        if (preference.getUserid() != null) {
            loaderLayout.setVisibility(View.VISIBLE);
            DeliveryAddressManager.getInstance().registerBillingAddressListener(this);
            DeliveryAddressManager.getInstance().sendBillingAddressRequest();
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("FROM_FLAG", 1);
            startActivity(intent);
        }
    }

    private void toast(String message) {
        // Every toast answers a request that is over, so the loader goes.
        loaderLayout.setVisibility(View.GONE);
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * A change to the cart shows its message and loads the cart again.
     */
    private void changed(String message) {
        // toast hides the loader and the next line shows it again, so it stays up until the reload
        // answers.
        toast(message);
        loaderLayout.setVisibility(View.VISIBLE);
        CartManager.getInstance().sendCartRequest();
    }

    @Override
    public void onSuccessCart() {
        loaderLayout.setVisibility(View.GONE);
        Cart cart = CartManager.getInstance().getCartResponsePojo().getData();
        productArrayList.clear();
        productArrayList.addAll(Arrays.asList(cart.getProducts()));
        cartItemRecyclerAdapter.notifyDataSetChanged();
        // The last total is the headline, the others are rows.
        totalArrayList.clear();
        totalArrayList.addAll(Arrays.asList(cart.getTotals()));
        amountRecyclerAdapter.notifyDataSetChanged();
        // With totals [Sub-Total, Total], index 2 - 1 = 1 puts "Total" and its text in the
        // headline.
        totalTextView.setText(totalArrayList.get(totalArrayList.size() - 1).getTitle());
        amountTextView.setText(totalArrayList.get(totalArrayList.size() - 1).getText());
        // The stored count is what the bar's badge shows; the server sends it as a string.
        preference.setSetCartSize(Integer.parseInt(cart.getTotal_product_count()));
        // The warning is always set but shows only when the cart has no lines, and then the
        // content area is hidden.
        emptyTextView.setText(cart.getError_warning());
        emptyTextView.setVisibility(productArrayList.isEmpty() ? View.VISIBLE : View.GONE);
        contentLayout.setVisibility(productArrayList.isEmpty() ? View.GONE : View.VISIBLE);
        // Reward status "1" shows the reward area and asks for the customer's points; any other
        // value, or null, hides it.
        rewardLayout.setVisibility("1".equals(cart.getReward_status()) ? View.VISIBLE : View.GONE);
        if ("1".equals(cart.getReward_status())) {
            CartManager.getInstance().sendRewardPointRequest();
        }
        // An empty cart leaves the flag set, so checkout waits for a later load that finds lines.
        if (checkoutPending && !productArrayList.isEmpty()) {
            checkout();
        }
    }

    @Override
    public void onFailedCart() {
        toast(CartManager.getInstance().getCartResponsePojo().getErrorMessage());
    }

    @Override
    public void onTimeoutCart(String message) {
        toast(message);
    }

    @Override
    public void onSuccessEdit() {
        // A success with a changed cart: its message shows and the cart reloads.
        changed(CartManager.getInstance().getCartEditResponsePojo().getMessage());
    }

    @Override
    public void onFailedEdit() {
        toast(CartManager.getInstance().getCartEditResponsePojo().getErrorMessage());
    }

    @Override
    public void onTimeoutEdit(String message) {
        toast(message);
    }

    @Override
    public void onSuccessRemoveCart() {
        changed(CartManager.getInstance().getRemoveCartResponsePojo().getMessage());
    }

    @Override
    public void onFailedRemoveCart() {
        toast(CartManager.getInstance().getRemoveCartResponsePojo().getErrorMessage());
    }

    @Override
    public void onTimeoutRemoveCart(String message) {
        toast(message);
    }

    @Override
    public void onSuccessEmptyCart() {
        changed(CartManager.getInstance().getEmptyCartResponsePojo().getMessage());
    }

    @Override
    public void onFailedEmptyCart() {
        toast(CartManager.getInstance().getEmptyCartResponsePojo().getErrorMessage());
    }

    @Override
    public void onTimeoutEmptyCart(String message) {
        toast(message);
    }

    /**
     * The pager reads the coupon list from the manager, so it is made once the list is there.
     */
    @Override
    public void onSuccessCouponList() {
        couponViewPager.setAdapter(new CouponPagerAdapter(this));
    }

    @Override
    public void onFailedCouponList() {
        // A failed or timed-out list hides only the pager; the rest of the cart stays usable.
        couponViewPager.setVisibility(View.GONE);
    }

    @Override
    public void onTimeoutCouponList(String message) {
        couponViewPager.setVisibility(View.GONE);
    }

    @Override
    public void onSuccessCoupons() {
        changed(CartManager.getInstance().getCouponResponsePojo().getMessage());
    }

    @Override
    public void onFailedCoupons() {
        toast(CartManager.getInstance().getCouponResponsePojo().getErrorMessage());
    }

    @Override
    public void onTimeoutCoupons(String message) {
        toast(message);
    }

    @Override
    public void onSuccessCouponRemoved() {
        // The field is cleared so it no longer shows a coupon that is gone.
        couponEditText.setText("");
        changed(CartManager.getInstance().getRemoveCouponResponsePojo().getMessage());
    }

    @Override
    public void onFailedCouponRemoved() {
        toast(CartManager.getInstance().getRemoveCouponResponsePojo().getErrorMessage());
    }

    @Override
    public void onTimeOutCouponRemoved(String message) {
        toast(message);
    }

    @Override
    public void onSuccessRewardPoint() {
        RewardPoint rewardPoint = CartManager.getInstance().getRewardPointsResponsePojo().getData();
        // Both the heading and the field's hint come from the server's reply.
        rewardTextView.setText(rewardPoint.getHeading_title());
        rewardEditText.setHint(rewardPoint.getEntry_reward());
    }

    @Override
    public void onFailedRewardPoint() {
        // Without the points, the reward area is hidden even though the cart allowed rewards.
        rewardLayout.setVisibility(View.GONE);
    }

    @Override
    public void onTimeoutRewardPoint(String message) {
        rewardLayout.setVisibility(View.GONE);
    }

    @Override
    public void onSuccessRewardPointApply() {
        changed(CartManager.getInstance().getRewardPointApplyResponsePojo().getMessage());
    }

    @Override
    public void onFailedRewardPointApply() {
        toast(CartManager.getInstance().getRewardPointApplyResponsePojo().getErrorMessage());
    }

    @Override
    public void onTimeoutRewardPointApply(String message) {
        toast(message);
    }

    @Override
    public void onSuccessRewardPointRemove() {
        // The points field is emptied before the reload, like the coupon field on removal.
        rewardEditText.setText("");
        changed(CartManager.getInstance().getRewardPointRemoveResponsePojo().getMessage());
    }

    @Override
    public void onFailedRewardPointRemove() {
        toast(CartManager.getInstance().getRewardPointRemoveResponsePojo().getErrorMessage());
    }

    @Override
    public void onTimeoutRewardPointRemove(String message) {
        toast(message);
    }

    /**
     * The order goes to the customer's default address.
     */
    @Override
    public void onSuccessBillingAddress() {
        loaderLayout.setVisibility(View.GONE);
        Address[] addresses = DeliveryAddressManager.getInstance().getBillingAddressResponsePojo().getData();
        // The default is the last address marked primary, or the first one when none is marked.
        // For example, [A, B primary, C] gives B.
        Address address = addresses[0];
        for (Address each : addresses) {
            if (each.isPrimary()) {
                address = each;
            }
        }
        Intent intent = new Intent(this, DeliveryMethodActivity.class);
        // Sent as three lines: the names, both address lines, then city and postcode, each pair
        // joined by a space.
        intent.putExtra("PAYMENT_ADDRESS", address.getFirstname() + " " + address.getLastname() + "\n" + address.getAddress_1()
                + " " + address.getAddress_2() + "\n" + address.getCity() + " " + address.getPostcode());
        startActivity(intent);
    }

    /**
     * A customer without an address adds one first.
     */
    @Override
    public void onFailedBillingAddress() {
        // Any refusal, not only a missing address, shows the server's message and then opens the
        // address form.
        toast(DeliveryAddressManager.getInstance().getBillingAddressResponsePojo().getErrorMessage());
        Intent intent = new Intent(this, AddEditAddressActivity.class);
        intent.putExtra("FROM_FLAG", 1);
        startActivity(intent);
    }

    @Override
    public void onTimeoutBillingAddress(String message) {
        // A timeout only shows the message; the screen stays on the cart.
        toast(message);
    }
}
