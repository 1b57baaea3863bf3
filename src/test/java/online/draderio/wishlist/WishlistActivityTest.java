/*
 * Drives WishlistActivity through one session against the test shop server. It seeds customer "1"
 * with a wishlist of products 50 and 55, then adds each row to the cart, opens one product,
 * removes both items and follows the empty-state link. The steps share one list view and one ids
 * array, so each step depends on the ones before it.
 */
package online.draderio.wishlist;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;


import org.junit.Test;
import org.robolectric.Robolectric;

import online.draderio.R;
import online.draderio.ShopServerTest;
import online.draderio.category.CategoryActivity;
import online.draderio.product_details.ProductDetailsActivity;
import online.draderio.utility.AppPreference;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class WishlistActivityTest extends ShopServerTest {

    @Test
    public void listAddToCartWithAndWithoutOptionsOpenRemoveAndContinueShopping() throws Exception {
        // The session under the empty key gets customer "1", the key the seeded wishlists object
        // uses below.
        server.session("").customerId = "1";
        JsonArray ids = new JsonArray();
        ids.add("50");
        ids.add("55");
        JsonObject wishlists = new JsonObject();
        wishlists.add("1", ids);
        server.data.add("wishlists", wishlists);
        WishlistActivity activity = Robolectric.buildActivity(WishlistActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        // Rows appear only once the server's answer is bound, so the test waits for both before
        // clicking.
        await(() -> list.getChildCount() == 2);

        list.getChildAt(0).findViewById(R.id.add_cart_textview).performClick();
        await(() -> new AppPreference(activity).getSetCartSize() == 1);
        // Tomato has a required option: the cart refuses it and the option sheet opens.
        list.getChildAt(1).findViewById(R.id.add_cart_textview).performClick();
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("TAG") != null);

        list.getChildAt(0).findViewById(R.id.parent_layout).performClick();
        // Clicking the row body starts ProductDetailsActivity with row 0's id, "50", so the rows
        // keep the wishlist's order.
        Intent product = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductDetailsActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("50", product.getStringExtra("PRODUCT_ID"));

        // Row 1 goes first; after that the remaining product sits at index 0, which the next click
        // relies on.
        list.getChildAt(1).findViewById(R.id.remove_imageview).performClick();
        await(() -> list.getAdapter().getItemCount() == 1);
        list.getChildAt(0).findViewById(R.id.remove_imageview).performClick();
        await(() -> activity.findViewById(R.id.layout_wishlist_empty).getVisibility() == View.VISIBLE);
        // The server removed from the same JsonArray that was added to its data, so the local ids
        // show both products left the stored wishlist.
        assertEquals(0, ids.size());

        activity.findViewById(R.id.wishlist_textview).performClick();
        Intent shop = shadowOf(activity).getNextStartedActivity();
        assertEquals(CategoryActivity.class.getName(), shop.getComponent().getClassName());
    }
}
