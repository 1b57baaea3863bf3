/*
 * Opens the profile screen with FROM_FLAG 3 and checks three things in turn. Each of the first
 * five menu rows must start its page. Tapping the second language row must store that language's
 * code from the stub server's data. Back must start the home screen and finish the profile screen.
 */
package online.draderio.profile;

import android.content.Intent;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import online.draderio.R;
import online.draderio.ShopServerTest;
import online.draderio.delivery_address.DeliveryAddressActivity;
import online.draderio.home.MainActivity;
import online.draderio.order_history.OrderHistoryActivity;
import online.draderio.reward_points.RewardPointActivity;
import online.draderio.utility.AppPreference;
import online.draderio.wallet.WalletActivity;
import online.draderio.wishlist.WishlistActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProfileActivityTest extends ShopServerTest {

    @Test
    public void menuOpensEachPageLanguageIsPickedAndBackAfterSignUpGoesHome() throws Exception {
        // FROM_FLAG 3 sets the entry path whose back behaviour is checked at the end of the test.
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class, new Intent().putExtra("FROM_FLAG", 3)).setup().get();
        ListView menu = activity.findViewById(R.id.menu_listview);
        Class<?>[] pages = {WalletActivity.class, OrderHistoryActivity.class, RewardPointActivity.class, DeliveryAddressActivity.class, WishlistActivity.class};
        for (int i = 0; i < pages.length; i++) {
            // Row i must start pages[i]. getNextStartedActivity takes each intent off the queue,
            // so the next iteration sees only its own intent.
            shadowOf(menu).performItemClick(i);
            assertEquals(pages[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }

        RecyclerView languages = activity.findViewById(R.id.language_recyclerview);
        await(() -> languages.getChildCount() > 1);
        // Child 1 is the second language row, and the expected code is read from index 1 of the
        // server's languages array, so the check follows the data.
        languages.getChildAt(1).performClick();
        assertEquals(server.data.getAsJsonObject("core").getAsJsonArray("languages").get(1).getAsJsonObject().get("code").getAsString(),
                new AppPreference(activity).getSelectedLanguage());

        activity.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Back both starts MainActivity and finishes this screen.
        assertTrue(activity.isFinishing());
    }
}
