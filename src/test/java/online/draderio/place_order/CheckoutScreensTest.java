/*
 * Walks the checkout screens one activity at a time. Each step starts the next screen from the
 * intent the previous one launched, types into its fields and clicks, then checks toasts, intent
 * extras and the server's JSON state. Helpers hold the shared moves: next waits for and takes a
 * started intent, and skipAtStart and loginAtCheckout follow the login screen's branches. checkout
 * opens a one-line cart and presses checkout, and methods picks the delivery and payment options
 * and gets past the terms check. Cart lines are put on the server with addLine before the cart
 * opens. The preference object sets the logged-in user and reads the cart size kept in the app's
 * preferences.
 */
package online.draderio.place_order;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;

import online.draderio.ApplicationManager;
import online.draderio.CheckoutTest;
import online.draderio.R;
import online.draderio.cart.CartListActivity;
import online.draderio.delivery_address.AddEditAddressActivity;
import online.draderio.delivery_method.DeliveryMethodActivity;
import online.draderio.delivery_method.OrderReviewActivity;
import online.draderio.home.MainActivity;
import online.draderio.login.LoginActivity;
import online.draderio.order_history.OrderHistoryActivity;
import online.draderio.payment.PaymentActivity;
import online.draderio.utility.AppPreference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The checkout screens: a visitor who skips the login at checkout, from the
 * address form to the paid order, one who logs in there, and a customer who adds and edits an
 * address and checks out with it.
 */
public class CheckoutScreensTest extends CheckoutTest {

    /**
     * Built on the application object, so it works with the same preferences the screens use
     * across activities.
     */
    private final AppPreference preference = new AppPreference(ApplicationManager.getInstance());

    /**
     * The cast is unchecked, so the id must belong to an EditText: a wrong view type throws
     * ClassCastException, and an id not on the screen gives a NullPointerException at setText.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static Intent next(Activity activity) throws InterruptedException {
        // The wait uses peek so it does not consume the intent; get then removes it. Calling next
        // twice on one activity therefore needs two started activities.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Skip on the login at the start of the app, as a visitor does. */
    private static void skipAtStart() throws InterruptedException {
        LoginActivity login = start(LoginActivity.class, new Intent());
        click(login.findViewById(R.id.skip_textview));
        // Skip here leads to the main screen. The same button on a login opened from checkout with
        // FROM_FLAG 1 leads to the address form instead, as the guest test shows.
        assertEquals(MainActivity.class.getName(), next(login).getComponent().getClassName());
    }

    /** A visitor's checkout offers the login; its intent. */
    private static Intent loginAtCheckout(CartListActivity cart) throws InterruptedException {
        Intent login = next(cart);
        // FROM_FLAG 1 marks a login opened from the cart. A missing extra reads as the default 0,
        // so the check fails if the flag was not passed.
        assertEquals(LoginActivity.class.getName() + " 1", login.getComponent().getClassName() + " " + login.getIntExtra("FROM_FLAG", 0));
        return login;
    }

    private CartListActivity checkout() throws InterruptedException {
        CartListActivity cart = start(CartListActivity.class, new Intent());
        // Waits for exactly one cart row, so callers must have put a single line in the cart. The
        // two-line test below opens its cart itself for this reason.
        await(() -> ((RecyclerView) cart.findViewById(R.id.recyclerview)).getAdapter().getItemCount() == 1);
        click(cart.findViewById(R.id.checkout_button));
        return cart;
    }

    /** Chooses the delivery and payment methods by position, agrees (refused before) and goes on to the review. */
    private static Intent methods(Intent intent, int delivery, int payment) throws InterruptedException {
        DeliveryMethodActivity methods = start(DeliveryMethodActivity.class, intent);
        RadioGroup deliveryGroup = methods.findViewById(R.id.delivery_radiogroup);
        RadioGroup paymentGroup = methods.findViewById(R.id.payment_radiogroup);
        // The radio buttons are filled from a reply, so the wait needs two delivery and three
        // payment options. The positions passed in index these children: 0 and 1 choose the first
        // delivery and the second payment method.
        await(() -> deliveryGroup.getChildCount() == 2 && paymentGroup.getChildCount() == 3);
        click(deliveryGroup.getChildAt(delivery));
        click(paymentGroup.getChildAt(payment));
        click(methods.findViewById(R.id.continue_button));
        // The first continue is made with the terms box unticked, so the warning toast must show
        // before the box is ticked and continue is pressed again.
        toast("Warning: You must agree to the Terms & Conditions!");
        ((CheckBox) methods.findViewById(R.id.checkbox)).setChecked(true);
        click(methods.findViewById(R.id.continue_button));
        Intent review = next(methods);
        // The started intent goes to the review screen; it carries the payment address and chosen
        // methods on to that screen.
        assertEquals(OrderReviewActivity.class.getName(), review.getComponent().getClassName());
        return review;
    }

    @Test
    public void guestAddressMethodsReviewPaymentAndResult() throws Exception {
        // The visitor skips at app start and again at the checkout login, so the address form
        // reached is the guest form.
        skipAtStart();
        // One line of product 902 with quantity 2, meeting checkout's single-line wait.
        addLine("1", "902", 2, "{}");
        LoginActivity login = start(LoginActivity.class, loginAtCheckout(checkout()));
        click(login.findViewById(R.id.skip_textview));
        // Skipping at the checkout login starts the guest address form.
        AddressActivity form = start(AddressActivity.class, next(login));
        type(form, R.id.firstname_edittext, "Ravi");
        type(form, R.id.mobile_edittext, "9800000002");
        type(form, R.id.address1_edittext, "5 FC Road");
        type(form, R.id.address2_edittext, "Shivajinagar");
        type(form, R.id.city_edittext, "Pune");
        type(form, R.id.pincode_edittext, "411005");
        // the Landmark custom field: typed text in brackets
        await(() -> form.findViewById(5) != null);
        type(form, 5, "[near the gate]");
        // Last name is still empty, so proceed sets an error on its input layout and no screen is
        // started.
        click(form.findViewById(R.id.proceed_button));
        assertNotNull(((TextInputLayout) form.findViewById(R.id.lastname_input_layout)).getError());
        assertNull(shadowOf(form).getNextStartedActivity());
        type(form, R.id.lastname_edittext, "Kumar");
        click(form.findViewById(R.id.proceed_button));
        Intent methods = next(form);
        // The payment address puts the name, mobile, the two address lines, and city with postcode
        // on separate lines.
        assertEquals("Ravi Kumar\n9800000002\n5 FC Road Shivajinagar\nPune 411005", methods.getStringExtra("PAYMENT_ADDRESS"));
        // The guest's form data reaches the server's checkout session, including the second
        // address line and the custom field by id.
        JsonObject guest = server.data.getAsJsonObject("checkout").getAsJsonObject("session:").getAsJsonObject("guest");
        assertEquals("Shivajinagar", guest.get("address_2").getAsString());
        assertEquals("[near the gate]", guest.getAsJsonObject("custom_field").getAsJsonObject("address").get("5").getAsString());

        // Delivery at position 0, payment at position 1; the review's headline total is Rs.340.00.
        OrderReviewActivity review = start(OrderReviewActivity.class, methods(methods, 0, 1));
        await(() -> ((RecyclerView) review.findViewById(R.id.amount_recyclerview)).getAdapter() != null);
        assertEquals("Rs.340.00", headline(review, R.id.amount_textview));
        click(review.findViewById(R.id.payment_layout));
        Intent pay = next(review);
        // The new order is 1003, after the two orders already in the data.
        assertEquals("1003", pay.getStringExtra("ORDER_ID"));
        // The billing stand-in answers unpaid unless the test sets it to pay.
        TextView unpaid = start(PaymentActivity.class, pay).findViewById(R.id.result_textview);
        await(() -> unpaid.getText().toString().equals("Payment of order #1003 was not completed"));
        // Index 2 of the order list is the new order; unpaid, its status stays Pending.
        assertEquals("Pending", server.data.getAsJsonObject("orders").getAsJsonArray("list").get(2).getAsJsonObject()
                .get("status").getAsString());
        // With billingPays set, the same payment intent is started again and now succeeds.
        server.billingPays = true;
        PaymentActivity payment = start(PaymentActivity.class, pay);
        TextView result = payment.findViewById(R.id.result_textview);
        // The success text carries the same total as the review, Rs.340.00, and the order id.
        await(() -> result.getText().toString().equals("Payment of Rs.340.00 received for order #1003"));
        assertEquals("Processing", server.data.getAsJsonObject("orders").getAsJsonArray("list").get(2).getAsJsonObject()
                .get("status").getAsString());
        // A paid order leaves the cart size in preferences at 0.
        assertEquals(0, preference.getSetCartSize());
        // The page ends a payment once.
        TextView again = start(PaymentActivity.class, pay).findViewById(R.id.result_textview);
        // A third start for the same order is refused because its status is now Processing.
        await(() -> again.getText().toString().equals("Order #1003 is Processing and can not be paid"));
        // Done on the paid page leads back to the cart.
        click(payment.findViewById(R.id.done_button));
        assertEquals(CartListActivity.class.getName(), next(payment).getComponent().getClassName());
    }

    @Test
    public void customerAddsAndEditsAnAddressThenChecksOutPayingCashOnDelivery() throws Exception {
        login();
        // login opens the server session. The user id and name set here are what the screens read:
        // the form shows the second word of the stored name as the last name.
        preference.setUserId("1");
        preference.setName("Asha Rao");
        // One line of product 903, quantity 1.
        addLine("1", "903", 1, "{}");
        CartListActivity cart = checkout();
        // No address yet: the customer adds one first.
        toast("Please enter your address first");
        Intent add = next(cart);
        // FROM_FLAG 1 here marks adding an address in the middle of checkout.
        assertEquals(1, add.getIntExtra("FROM_FLAG", 0));
        AddEditAddressActivity adding = start(AddEditAddressActivity.class, add);
        assertEquals("Rao", ((EditText) adding.findViewById(R.id.lastname_edittext)).getText().toString());
        type(adding, R.id.address1_edittext, "12 MG Road");
        type(adding, R.id.address2_edittext, "Camp");
        type(adding, R.id.city_edittext, "Pune");
        type(adding, R.id.pincode_edittext, "411001");
        click(adding.findViewById(R.id.proceed_button));
        toast("Success: Your address has been added");

        // FROM_FLAG 2 with address 1's values as extras opens the form in edit mode, already
        // filled from them.
        Intent edit = new Intent().putExtra("FROM_FLAG", 2).putExtra("ADDRESS_ID", "1").putExtra("FIRST_NAME", "Asha")
                .putExtra("LAST_NAME", "Rao").putExtra("ADDRESS_1", "12 MG Road").putExtra("ADDRESS_2", "Camp")
                .putExtra("CITY", "Pune").putExtra("POSTCODE", "411001").putExtra("PRIMARY", true);
        AddEditAddressActivity editing = start(AddEditAddressActivity.class, edit);
        type(editing, R.id.address1_edittext, "14 MG Road");
        click(editing.findViewById(R.id.proceed_button));
        toast("Success: Your address has been updated");
        // Addresses are stored per customer id. Customer 1's first address now has the edited
        // first line.
        assertEquals("14 MG Road", server.data.getAsJsonObject("addresses").getAsJsonArray("1").get(0).getAsJsonObject()
                .get("address_1").getAsString());

        // Back in the cart from logging in or signing up, checkout goes on.
        CartListActivity back = start(CartListActivity.class, new Intent().putExtra("FROM_FLAG", 1));
        // With an address on file, the cart goes straight to the methods screen without a toast.
        Intent methods = next(back);
        // Unlike the guest's address, this one has no mobile line.
        assertEquals("Asha Rao\n14 MG Road Camp\nPune 411001", methods.getStringExtra("PAYMENT_ADDRESS"));
        // Delivery at position 1 and payment at position 0 choose cash on delivery. It is saved as
        // cod in customer 1's checkout data.
        Intent reviewed = methods(methods, 1, 0);
        assertEquals("cod", server.data.getAsJsonObject("checkout").getAsJsonObject("customer:1")
                .get("payment_method").getAsString());

        // Cash on delivery needs no billing service: the payment page confirms the order placed.
        OrderReviewActivity review = start(OrderReviewActivity.class, reviewed);
        await(() -> ((RecyclerView) review.findViewById(R.id.amount_recyclerview)).getAdapter() != null);
        click(review.findViewById(R.id.payment_layout));
        TextView result = start(PaymentActivity.class, next(review)).findViewById(R.id.result_textview);
        // The new order is 1003 here too, so each test starts from the same two orders.
        await(() -> result.getText().toString().equals("Order #1003 is placed: pay Rs.240.00 in cash on delivery"));
        RecyclerView history = start(OrderHistoryActivity.class, new Intent()).findViewById(R.id.recyclerview);
        // Three orders now. The new one is first and already Processing, with no billing step.
        await(() -> history.getAdapter().getItemCount() == 3);
        assertEquals("1003 Processing", ((TextView) row(history, 0).findViewById(R.id.order_id_textview)).getText() + " "
                + ((TextView) row(history, 0).findViewById(R.id.status_textview)).getText());
    }

    @Test
    public void aGuestLogsInAtCheckoutAndCheckoutGoesOnWithTheSameCart() throws Exception {
        // Two guest lines. The server cart for customer 1 already holds product 902 once, under
        // another cart id.
        addLine("1", "902", 2, "{}");
        addLine("2", "903", 1, "{}");
        server.data.getAsJsonObject("carts").add("customer:1",
                JsonParser.parseString("[{cart_id:'9', product_id:'902', quantity:1, options:{}}]"));
        skipAtStart();
        CartListActivity guestCart = start(CartListActivity.class, new Intent());
        // Both guest lines must show before checkout is pressed; the checkout helper would wait
        // for one.
        await(() -> ((RecyclerView) guestCart.findViewById(R.id.recyclerview)).getAdapter().getItemCount() == 2);
        click(guestCart.findViewById(R.id.checkout_button));
        LoginActivity login = start(LoginActivity.class, loginAtCheckout(guestCart));
        // The customer logs in with mobile number and password.
        type(login, R.id.username_edittext, "9800000001");
        type(login, R.id.password_edittext, "asha123");
        click(login.findViewById(R.id.login_button));
        // After login, the app returns to the cart with FROM_FLAG 1, so checkout resumes there.
        Intent back = next(login);
        assertEquals(CartListActivity.class.getName() + " 1", back.getComponent().getClassName() + " " + back.getIntExtra("FROM_FLAG", 0));
        CartListActivity cart = start(CartListActivity.class, back);
        // Asha has no address yet: checkout goes on to adding one.
        toast("Please enter your address first");
        assertEquals(AddEditAddressActivity.class.getName(), next(cart).getComponent().getClassName());
        // The guest's lines joined her cart, the same product's quantities added together.
        assertEquals(2, ((RecyclerView) cart.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
        // The merge traced: 902 had 2 in the guest cart and 1 in the customer's, giving 3; 903
        // comes over with 1, so two lines remain.
        assertEquals("902 3 903 1", cartLines().get(0).getAsJsonObject().get("product_id").getAsString() + " "
                + cartLines().get(0).getAsJsonObject().get("quantity").getAsInt() + " "
                + cartLines().get(1).getAsJsonObject().get("product_id").getAsString() + " "
                + cartLines().get(1).getAsJsonObject().get("quantity").getAsInt());
    }
}
