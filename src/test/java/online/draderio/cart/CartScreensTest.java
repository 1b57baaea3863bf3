/*
 * Drives the cart screens as a user would, using CheckoutTest's stub server and helpers. Each test
 * seeds lines or logs in, starts the activity and taps views. Because server replies arrive
 * asynchronously, it then waits with await for the text or row count a reply leads to. Toasts are
 * checked after each action, and activities opened by taps are read back from the shadow's started
 * intents and started by hand.
 */
package online.draderio.cart;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;

import online.draderio.CheckoutTest;
import online.draderio.R;
import online.draderio.login.LoginActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The cart screen: lines and totals, quantity, remove, empty; coupons,
 * reward points and the delivery estimate with a date and a slot.
 */
public class CartScreensTest extends CheckoutTest {

    /**
     * Set by openCart and used by the later steps of the same test.
     */
    private CartListActivity cart;
    private RecyclerView lines;

    /**
     * Starts the cart screen and waits until its list holds the given number of rows, since the
     * lines load after the screen is up.
     */
    private void openCart(int rows) throws InterruptedException {
        cart = start(CartListActivity.class, new Intent());
        lines = cart.findViewById(R.id.recyclerview);
        await(() -> lines.getAdapter().getItemCount() == rows);
    }

    @Test
    public void linesTotalsQuantityRemoveAndEmpty() throws Exception {
        addLine("1", "902", 1, "{}");
        addLine("2", "903", 2, "{}");
        openCart(2);
        // One 902 at Rs.150.00 plus two 903 at Rs.180.00 give Rs.510.00.
        assertEquals("Rs.510.00", headline(cart, R.id.amount_textview));
        assertEquals("Rs.180.00 X 2", ((TextView) row(lines, 1).findViewById(R.id.price_textview)).getText().toString());

        // Plus on row 0 makes two of 902: 300 + 360 = Rs.660.00.
        click(row(lines, 0).findViewById(R.id.plus_textview));
        toast("Success: You have modified your shopping cart!");
        await(() -> headline(cart, R.id.amount_textview).equals("Rs.660.00"));

        click(row(lines, 1).findViewById(R.id.remove_textview));
        toast("Success: You have removed an item from your shopping cart!");
        await(() -> lines.getAdapter().getItemCount() == 1);

        // Neither logged in nor a guest: checkout asks to log in, and to come back here.
        click(cart.findViewById(R.id.checkout_button));
        // The class and the FROM_FLAG extra are joined into one string, so a failure shows both.
        Intent login = shadowOf(cart).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName() + " 1",
                login.getComponent().getClassName() + " " + login.getIntExtra("FROM_FLAG", 0));

        // After emptying, the screen shows its empty text and the stub server holds no lines.
        click(cart.findViewById(R.id.empty_cart_button));
        toast("Your shopping cart is now empty");
        await(() -> cart.findViewById(R.id.empty_textview).getVisibility() == View.VISIBLE);
        assertEquals(0, cartLines().size());
    }

    /** A scheduled delivery with no days left to book: its quote shows no dates. */
    @Test
    public void aQuoteWithoutDeliveryDaysShowsNoDates() throws Exception {
        login();
        addLine("1", "902", 1, "{}");
        // The second shipping method in the stub data gets zero days before the estimate screen
        // loads its quotes.
        server.data.getAsJsonObject("cart").getAsJsonArray("shipping_methods").get(1).getAsJsonObject().addProperty("days", 0);
        CartEstimateDeliveryActivity estimate = start(CartEstimateDeliveryActivity.class, new Intent());
        ((EditText) estimate.findViewById(R.id.check_pincode_edittext)).setText("411001");
        click(estimate.findViewById(R.id.check_button));
        RadioGroup quotes = estimate.findViewById(R.id.delivery_radiogroup);
        // The radio button with id 1 appears once the quotes are in. Choosing it fills the date
        // list, which stays empty here.
        await(() -> quotes.findViewById(1) != null);
        click(quotes.findViewById(1));
        assertEquals(0, ((RecyclerView) estimate.findViewById(R.id.date_recyclerview)).getAdapter().getItemCount());
    }

    @Test
    public void couponsRewardPointsAndEstimateWithDateAndSlot() throws Exception {
        login();
        // Four of 902 make Rs.600.00; SAVE10 brings this to Rs.540.00 and 50 points to Rs.490.00.
        addLine("1", "902", 4, "{}");
        openCart(1);
        ViewPager coupons = cart.findViewById(R.id.coupon_viewpager);
        await(() -> coupons.getAdapter() != null);
        assertEquals(2, coupons.getAdapter().getCount());
        // The pager has no laid-out children until it is measured, so it is measured at 300 by 300
        // before its first coupon is clicked.
        int size = View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY);
        coupons.measure(size, size);
        coupons.getChildAt(0).performClick();
        CouponDescriptionActivity coupon = start(CouponDescriptionActivity.class, shadowOf(cart).getNextStartedActivity());
        TextView terms = coupon.findViewById(R.id.description_textview);
        await(() -> terms.getText().toString().startsWith("10% off on orders of Rs.300.00"));

        ((EditText) cart.findViewById(R.id.coupon_edittext)).setText("NOPE");
        // The bad code goes first, so its warning toast is seen before the valid code is applied.
        click(cart.findViewById(R.id.coupon_apply_button));
        toast("Warning: Coupon is either invalid, expired or reached its usage limit!");
        ((EditText) cart.findViewById(R.id.coupon_edittext)).setText("SAVE10");
        click(cart.findViewById(R.id.coupon_apply_button));
        toast("Success: Your coupon discount has been applied!");
        await(() -> headline(cart, R.id.amount_textview).equals("Rs.540.00"));

        TextView rewards = cart.findViewById(R.id.reward_textview);
        await(() -> rewards.getText().toString().equals("Use Reward Points (Available 60)"));
        ((EditText) cart.findViewById(R.id.reward_edittext)).setText("50");
        click(cart.findViewById(R.id.reward_apply_button));
        toast("Success: Your reward points discount has been applied!");
        await(() -> headline(cart, R.id.amount_textview).equals("Rs.490.00"));

        click(cart.findViewById(R.id.estimate_button));
        Intent intent = shadowOf(cart).getNextStartedActivity();
        CartEstimateDeliveryActivity estimate = start(CartEstimateDeliveryActivity.class, intent);
        ((EditText) estimate.findViewById(R.id.check_pincode_edittext)).setText("411001");
        click(estimate.findViewById(R.id.check_button));
        RadioGroup quotes = estimate.findViewById(R.id.delivery_radiogroup);
        // More than two children means the quotes have been added; the quote with id 1 is the
        // dated one, with three dates.
        await(() -> quotes.getChildCount() > 2);
        click(quotes.findViewById(1));
        RecyclerView dates = estimate.findViewById(R.id.date_recyclerview);
        assertEquals(3, dates.getAdapter().getItemCount());
        // Picks the second date and then its third slot before confirming, and confirming finishes
        // the estimate screen.
        click(row(dates, 1));
        RecyclerView slots = estimate.findViewById(R.id.slot_recyclerview);
        click(row(slots, 2));
        click(estimate.findViewById(R.id.confirm_btn));
        await(estimate::isFinishing);
        // The cart is loaded again with the delivery chosen.
        await(() -> headline(cart, R.id.amount_textview).equals("Rs.550.00"));
        // The server stored a delivery code ending in /3, the third slot, and the Rs.60.00
        // delivery raised the total from Rs.490.00 to Rs.550.00.
        String slot = server.data.getAsJsonObject("checkout").getAsJsonObject("customer:1")
                .getAsJsonObject("shipping").get("delivery_code").getAsString();
        assertTrue(slot, slot.endsWith("/3"));
    }
}
