/*
 * Opens the product detail screen through Robolectric activity controllers against the stub server
 * and waits for its replies before reading views. idle runs queued main-looper work, used where a
 * click's effect or a fragment's view needs pending posts run first. open builds and sets up the
 * activity with a PRODUCT_ID extra. The tests then read the specification list, tag rows and
 * related products, follow started intents into reviews, login and search, and check cart and
 * wishlist results through toasts and the cart size in preferences.
 */
package online.draderio.product_details;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import online.draderio.R;
import online.draderio.ShopServerTest;
import online.draderio.login.LoginActivity;
import online.draderio.search.SearchActivity;
import online.draderio.utility.AppPreference;
import online.draderio.utility.RatingView;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Product details against the stub server: its parts, reviews, adding to cart and wishlist, the
 * option sheet, a tag's search, and the return after sign-up.
 */
public class ProductDetailsScreenTest extends ShopServerTest {

    private static void idle() {
        // Runs every message already queued on the main looper before returning; delayed messages
        // are not run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ActivityController<ProductDetailsActivity> open(String productId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailsActivity.class).putExtra("PRODUCT_ID", productId);
        // setup takes the activity through create, start, resume and visible, so its views exist
        // once this returns.
        return Robolectric.buildActivity(ProductDetailsActivity.class, intent).setup();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static void toast(String text) throws InterruptedException {
        // Waits until the latest toast's text equals this exactly. An earlier toast with the same
        // text would satisfy it at once.
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Back after the process was gone: the specification and tags come from their parceled arguments. */
    @Test
    public void partsComeBackFromTheParceledState() throws Exception {
        ActivityController<ProductDetailsActivity> controller = open("50");
        await(() -> text(controller.get().getWindow().getDecorView(), R.id.name_textview).equals("Red Apple"));
        Bundle state = new Bundle();
        controller.saveInstanceState(state);
        Parcel parcel = Parcel.obtain();
        // Writing the saved state to a Parcel and reading it back sends it through real parceling,
        // as after the process is gone. Anything in it must survive being rebuilt rather than kept
        // as the same object.
        state.writeToParcel(parcel, 0);
        // The position must go back to 0, or readBundle would start reading at the end of the
        // written data.
        parcel.setDataPosition(0);
        // The test's class loader lets the bundle rebuild the app's Parcelable classes.
        Bundle parceled = parcel.readBundle(getClass().getClassLoader());
        // A new activity with the same intent and the parceled state. Its views are read with no
        // wait, so these checks see what the restored state provides.
        ProductDetailsActivity activity = Robolectric.buildActivity(ProductDetailsActivity.class, controller.getIntent()).setup(parceled).get();
        ListView specification = activity.findViewById(R.id.specification_listview);
        // Row 1 of the specification adapter; getView with a null convert view builds a fresh row
        // to read.
        assertEquals("Shelf life", text(specification.getAdapter().getView(1, null, specification), R.id.header_textview));
        LinearLayout tagRow = (LinearLayout) ((LinearLayout) activity.findViewById(R.id.tag_view)).getChildAt(0);
        assertEquals("apple", ((TextView) tagRow.getChildAt(0)).getText().toString());
    }

    @Test
    public void showsThePartsTakesReviewsAndAddsToCartAndWishlist() throws Exception {
        ActivityController<ProductDetailsActivity> controller = open("50");
        ProductDetailsActivity activity = controller.get();
        await(() -> text(activity.getWindow().getDecorView(), R.id.name_textview).equals("Red Apple"));
        // Price and old price are shown as plain numbers, without the currency prefix.
        assertEquals("99.00 120.00", text(activity.getWindow().getDecorView(), R.id.price_textview) + " " + text(activity.getWindow().getDecorView(), R.id.old_price_textview));
        ListView specification = activity.findViewById(R.id.specification_listview);
        assertEquals("Shelf life 10 days", text(specification.getAdapter().getView(1, null, specification), R.id.header_textview)
                + " " + text(specification.getAdapter().getView(1, null, specification), R.id.desc_textview));
        LinearLayout tagRow = (LinearLayout) ((LinearLayout) activity.findViewById(R.id.tag_view)).getChildAt(0);
        assertEquals("apple fresh", ((TextView) tagRow.getChildAt(0)).getText() + " " + ((TextView) tagRow.getChildAt(1)).getText());
        // Related products arrive in a later reply; two rows are expected.
        await(() -> ((RecyclerView) activity.findViewById(R.id.related_recyclerview)).getChildCount() == 2);

        activity.findViewById(R.id.reviews_textview).performClick();
        // Reviews open in their own activity, built from the started intent. Its list field is
        // read directly once its adapter is set.
        ReviewActivity reviews = Robolectric.buildActivity(ReviewActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        await(() -> reviews.reviewListView.getAdapter() != null);
        assertEquals(2, reviews.reviewListView.getAdapter().getCount());

        ((EditText) activity.findViewById(R.id.name_edittext)).setText("Ravi");
        ((EditText) activity.findViewById(R.id.review_edittext)).setText("Too short");
        ((RatingView) activity.findViewById(R.id.review_ratingbar)).setRating(4);
        // Runs pending main-thread work so the typed text and rating are in place before the send
        // click.
        idle();
        activity.findViewById(R.id.send_button).performClick();
        // A review this short is refused with the warning text shown in the review text view.
        assertEquals(activity.getString(R.string.review_warning), text(activity.getWindow().getDecorView(), R.id.review_textview));
        idle();
        ((EditText) activity.findViewById(R.id.review_edittext)).setText("Crisp and sweet, will buy again.");
        activity.findViewById(R.id.send_button).performClick();
        // The longer text passes, and the server's reply shows as a toast.
        toast("Thank you for your review. It has been submitted to the webmaster for approval.");

        activity.findViewById(R.id.add_cart_button).performClick();
        toast("Success: you have added Red Apple to your shopping cart!");
        AppPreference preference = new AppPreference(activity);
        // One product added gives a cart size of 1 in preferences.
        assertEquals(1, preference.getSetCartSize());

        activity.findViewById(R.id.wishlist_button).performClick();
        // With no user id in preferences, the wishlist button starts the login with FROM_FLAG 4.
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName() + " 4", login.getComponent().getClassName() + " " + login.getIntExtra("FROM_FLAG", 0));
        // Back from sign-up with no product id: the same product again.
        ((TextView) activity.findViewById(R.id.name_textview)).setText(null);
        // The new intent carries only FROM_FLAG 4 and no product id, yet the screen shows the same
        // product.
        controller.newIntent(new Intent(activity, ProductDetailsActivity.class).putExtra("FROM_FLAG", 4));
        await(() -> text(activity.getWindow().getDecorView(), R.id.name_textview).equals("Red Apple"));
        // With a user id set, the same button now adds to the wishlist.
        preference.setUserId("1");
        activity.findViewById(R.id.wishlist_button).performClick();
        toast("Success: you have added Red Apple to your wishlist!");
    }

    @Test
    public void aProductWithOptionsOpensTheOptionSheet() throws Exception {
        ProductDetailsActivity activity = open("55").get();
        await(() -> text(activity.getWindow().getDecorView(), R.id.name_textview).equals("Tomato"));
        activity.findViewById(R.id.add_cart_button).performClick();
        // The option sheet is a fragment tagged TAG. idle lets its view be created before the test
        // uses it.
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("TAG") != null);
        idle();
        View sheet = activity.getSupportFragmentManager().findFragmentByTag("TAG").getView();
        sheet.findViewById(R.id.add_button).performClick();
        // Adding with no pack chosen shows an error naming the option and the product.
        await(() -> text(sheet, R.id.error_textview).equals("Please choose Pack of Tomato"));
        // Child 1 of the options layout is the pack radio group; choosing its second button
        // satisfies the required option.
        RadioGroup pack = (RadioGroup) ((LinearLayout) sheet.findViewById(R.id.options_layout)).getChildAt(1);
        pack.getChildAt(1).performClick();
        sheet.findViewById(R.id.add_button).performClick();
        toast("Success: you have added Tomato to your shopping cart!");
        // The chosen option's line counts as one in the cart size.
        assertEquals(1, new AppPreference(activity).getSetCartSize());
    }

    @Test
    public void aTagSearchesForItsProducts() throws Exception {
        ProductDetailsActivity activity = open("50").get();
        // The tags' fragment is added when the product's reply comes.
        await(() -> activity.findViewById(R.id.tag_view) != null && ((LinearLayout) activity.findViewById(R.id.tag_view)).getChildCount() > 0);
        ((LinearLayout) ((LinearLayout) activity.findViewById(R.id.tag_view)).getChildAt(0)).getChildAt(0).performClick();
        // Clicking the first tag starts the search screen.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The tag text travels as TAG_NAME.
        assertEquals("apple", intent.getStringExtra("TAG_NAME"));
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        RecyclerView found = search.findViewById(R.id.search_recyclerview);
        // Search results fill after a reply; two products match the tag, in the order checked
        // below.
        await(() -> found.getChildCount() == 2);
        assertEquals("Red Apple", text(found.getChildAt(0), R.id.name_textview));
        assertEquals("Green Apple", text(found.getChildAt(1), R.id.name_textview));
    }
}
