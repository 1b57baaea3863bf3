/*
 * Runs the home screen against the stub server through Robolectric. The home helper builds the
 * activity, keeps its controller for pause and resume, and waits for the progress bar to hide
 * before any test reads a section. The tests check the sections and pull to refresh, the screens
 * opened by taps on categories, offers, the deals card and the bottom bar, the login detour before
 * the profile, and the feedback form shown for a logged-in customer.
 */
package online.draderio.home;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import online.draderio.R;
import online.draderio.ShopServerTest;
import online.draderio.cart.CartListActivity;
import online.draderio.login.LoginActivity;
import online.draderio.offer.OfferActivity;
import online.draderio.product_list.AllProductListActivity;
import online.draderio.product_list.ProductListActivity;
import online.draderio.profile.ProfileActivity;
import online.draderio.utility.AppPreference;
import online.draderio.utility.RatingView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home screen against the stub server: its sections, pull to refresh, and what its taps open.
 */
public class HomeScreenTest extends ShopServerTest {

    private ActivityController<MainActivity> controller;

    /**
     * Waiting for the progress bar to go means the first load has finished, so every section below
     * is filled in.
     */
    private MainActivity home() throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        await(() -> activity.progressBar.getVisibility() == View.GONE);
        return activity;
    }

    @Test
    public void showsTheSectionsAndRefreshReloads() throws Exception {
        MainActivity activity = home();
        // The stub catalog has two banners, which gives two pager pages.
        assertEquals(2, activity.headerViewPager.getAdapter().getCount());
        // Three top categories and the all-products one.
        assertEquals(4, activity.categoryRecyclerView.getAdapter().getItemCount());
        assertEquals("Milk", ((TextView) activity.homeBestSellerRecyclerView.getChildAt(0).findViewById(R.id.name_textview)).getText().toString());
        assertEquals("New Launches", activity.newLaunchesTitleTextView.getText().toString());
        assertEquals(View.VISIBLE, activity.newLaunchesLayout.getVisibility());
        // No order awaits feedback from a visitor: no form.
        assertEquals(View.GONE, activity.findViewById(R.id.review_container).getVisibility());

        // Removing one banner from the stub makes the reload visibly different: the pager drops
        // from 2 pages to 1.
        server.data.getAsJsonObject("catalog").getAsJsonArray("banners").remove(0);
        // No swipe gesture is simulated, so the layout's private mListener field is read by
        // reflection and onRefresh is called as the layout would call it. setRefreshing(true)
        // comes first, so the await below proves the activity turned refreshing off after
        // reloading.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        activity.swipeRefreshLayout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(activity.swipeRefreshLayout)).onRefresh();
        await(() -> !activity.swipeRefreshLayout.isRefreshing());
        assertEquals(1, activity.headerViewPager.getAdapter().getCount());
    }

    @Test
    public void aCategoryOpensItsProductsAndTheOffersCardTheOffers() throws Exception {
        MainActivity activity = home();
        // The first category is Fruits, id "20", and both come through as intent extras.
        activity.categoryRecyclerView.getChildAt(0).findViewById(R.id.parent_layout).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("20 Fruits", intent.getStringExtra("categoryId") + " " + intent.getStringExtra("categoryName"));

        activity.findViewById(R.id.latestOffers_linearLayout).performClick();
        intent = shadowOf(activity).getNextStartedActivity();
        OfferActivity offers = Robolectric.buildActivity(OfferActivity.class, intent).setup().get();
        // Idling lays out the list, so getChildAt(0) is not null.
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.ListView list = offers.findViewById(R.id.offer_listview);
        View card = list.getChildAt(0);
        // Tapping a card's image expands its sub layout.
        card.findViewById(R.id.offer_imageview).performClick();
        assertEquals(View.VISIBLE, card.findViewById(R.id.sub_layout).getVisibility());
    }

    /** Taps a view and returns the intent of the screen it opens, if any. */
    private static Intent tap(MainActivity activity, View view) {
        view.performClick();
        // getNextStartedActivity removes the intent it returns, so each tap sees only the screen
        // it started, or null.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void theBarOpensOffersCartAndProfileAfterALogin() throws Exception {
        MainActivity activity = home();
        RadioGroup bar = activity.findViewById(R.id.bottom_radiogroup);
        assertEquals(R.id.btnhome, bar.getCheckedRadioButtonId());
        // Tapping home while already on home starts nothing.
        assertNull(tap(activity, activity.findViewById(R.id.btnhome)));
        assertEquals(OfferActivity.class.getName(), tap(activity, activity.findViewById(R.id.btndiscount)).getComponent().getClassName());
        assertEquals(CartListActivity.class.getName(), tap(activity, activity.findViewById(R.id.btncart)).getComponent().getClassName());
        // Returning to home after the cart tap puts the home button back as checked.
        controller.pause().resume();
        assertEquals(R.id.btnhome, bar.getCheckedRadioButtonId());

        // Logged out, the profile asks to log in first, and the login goes on to the profile.
        Intent toLogin = tap(activity, activity.findViewById(R.id.btnprofile));
        assertEquals(LoginActivity.class.getName() + " 3", toLogin.getComponent().getClassName() + " " + toLogin.getIntExtra("FROM_FLAG", 0));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        ((EditText) login.findViewById(R.id.username_edittext)).setText("9800000001");
        ((EditText) login.findViewById(R.id.password_edittext)).setText("asha123");
        login.findViewById(R.id.login_button).performClick();
        // peekNextStartedActivity does not remove the intent, so the next line can still take it.
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(ProfileActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // The same home instance now opens the profile directly, with no login detour.
        assertEquals(ProfileActivity.class.getName(), tap(activity, activity.findViewById(R.id.btnprofile)).getComponent().getClassName());
    }

    @Test
    public void theDealsCardShowsTheSpecialsAndItsViewAllTheirList() throws Exception {
        MainActivity activity = home();
        assertEquals(View.VISIBLE, activity.dealsLayout.getVisibility());
        assertEquals(2, activity.homeDealsRecyclerView.getAdapter().getItemCount());
        assertEquals("Red Apple", ((TextView) activity.homeDealsRecyclerView.getChildAt(0).findViewById(R.id.name_textview)).getText().toString());
        Intent intent = tap(activity, activity.findViewById(R.id.deals_viewall_textview));
        // The view-all intent asks for the SPECIAL list type; a missing extra would read as -1.
        assertEquals(AllProductListActivity.SPECIAL, intent.getIntExtra(AllProductListActivity.LIST_TYPE, -1));
        RecyclerView specials = Robolectric.buildActivity(AllProductListActivity.class, intent).setup().get()
                .findViewById(R.id.all_product_recyclerview);
        // The specials load asynchronously, so the count is polled until both items arrive.
        await(() -> specials.getAdapter().getItemCount() == 2);
    }

    @Test
    public void anOrderAwaitingFeedbackShowsItsFormWhichSendsIt() throws Exception {
        // Both the server session and the app preference must name customer "1" for home to fetch
        // that customer's order awaiting feedback.
        server.session("").customerId = "1";
        new AppPreference(RuntimeEnvironment.getApplication()).setUserId("1");
        MainActivity activity = home();
        View form = activity.findViewById(R.id.review_container);
        // The form is filled in after a load, so the test waits until it is visible and its rating
        // view exists.
        await(() -> form.getVisibility() == View.VISIBLE && form.findViewById(R.id.ratingview) != null);
        ((RatingView) form.findViewById(R.id.ratingview)).setRating(4);
        ((EditText) form.findViewById(R.id.comment_edittext)).setText("On time");
        form.findViewById(R.id.submit_button).performClick();
        await(() -> "Thank you for your feedback!".equals(ShadowToast.getTextOfLatestToast()));
        // The stub stores the feedback under order "1001", which is the order that the form was
        // showing.
        assertEquals("On time", server.data.getAsJsonObject("feedback").getAsJsonObject("1001").get("comment").getAsString());
    }
}
