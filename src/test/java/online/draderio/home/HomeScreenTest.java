package online.draderio.home;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;

import online.draderio.R;
import online.draderio.ShopServerTest;
import online.draderio.offer.OfferActivity;
import online.draderio.product_list.ProductListActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home screen against the stub server: its sections, pull to refresh, and what its taps open.
 */
public class HomeScreenTest extends ShopServerTest {

    private MainActivity home() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> activity.progressBar.getVisibility() == View.GONE);
        return activity;
    }

    @Test
    public void showsTheSectionsAndRefreshReloads() throws Exception {
        MainActivity activity = home();
        assertEquals(2, activity.headerViewPager.getAdapter().getCount());
        // Three top categories and the all-products one.
        assertEquals(4, activity.categoryRecyclerView.getAdapter().getItemCount());
        assertEquals("Milk", ((TextView) activity.homeBestSellerRecyclerView.getChildAt(0).findViewById(R.id.name_textview)).getText().toString());
        assertEquals("New Launches", activity.newLaunchesTitleTextView.getText().toString());
        assertEquals(View.VISIBLE, activity.newLaunchesLayout.getVisibility());

        server.data.getAsJsonObject("catalog").getAsJsonArray("banners").remove(0);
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
        activity.categoryRecyclerView.getChildAt(0).findViewById(R.id.parent_layout).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("20 Fruits", intent.getStringExtra("categoryId") + " " + intent.getStringExtra("categoryName"));

        activity.findViewById(R.id.latestOffers_linearLayout).performClick();
        intent = shadowOf(activity).getNextStartedActivity();
        OfferActivity offers = Robolectric.buildActivity(OfferActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.ListView list = offers.findViewById(R.id.offer_listview);
        View card = list.getChildAt(0);
        card.findViewById(R.id.offer_imageview).performClick();
        assertEquals(View.VISIBLE, card.findViewById(R.id.sub_layout).getVisibility());
    }
}
