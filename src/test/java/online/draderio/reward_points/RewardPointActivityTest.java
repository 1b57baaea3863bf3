/*
 * Grows customer 1's reward ledger on the stub server to twelve rows, then opens the reward point
 * screen. It checks the total, paging by scrolling, and that pausing and resuming does not append
 * the first page again.
 */
package online.draderio.reward_points;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import online.draderio.R;
import online.draderio.ShopServerTest;

import static org.junit.Assert.assertEquals;

public class RewardPointActivityTest extends ShopServerTest {

    @Test
    public void totalAndLedgerPagedToItsEndAndNotDoubledOnResume() throws Exception {
        // The server session is marked as customer 1, whose ledger is edited below.
        server.session("").customerId = "1";
        JsonArray ledger = server.data.getAsJsonObject("accounts").getAsJsonObject("rewards").getAsJsonArray("1");
        // Nine copies of the first row, each worth 1 point, are appended. With the three existing
        // rows and their total of 60 in the manager test, this gives 12 rows and 60 + 9 = 69.
        for (int i = 0; i < 9; i++) {
            JsonObject reward = ledger.get(0).getAsJsonObject().deepCopy();
            reward.addProperty("points", "1");
            ledger.add(reward);
        }
        ActivityController<RewardPointActivity> controller = Robolectric.buildActivity(RewardPointActivity.class).setup();
        RewardPointActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.recyclerview);

        // The first page fills 10 rows, and the heading and total are read once it has arrived.
        await(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("69", ((TextView) activity.findViewById(R.id.reward_point_textview)).getText().toString());
        assertEquals("Your total reward points", ((TextView) activity.findViewById(R.id.heading_textview)).getText().toString());
        // Page 2 has the last 2 rows; page 3 is refused, which ends the paging.
        list.scrollToPosition(9);
        await(() -> list.getAdapter().getItemCount() == 12);
        list.scrollToPosition(11);
        // Paging has ended once the manager's stored response reports a false status.
        await(() -> !RewardPointManager.getInstance().getRewardPointResponsePojo().isStatus());
        assertEquals(12, list.getAdapter().getItemCount());

        // The fixed 300 ms wait gives any reload started by resume time to land before the rows
        // are counted again; the count must stay at 12.
        controller.pause().resume();
        list.scrollToPosition(0);
        long end = System.currentTimeMillis() + 300;
        await(() -> System.currentTimeMillis() > end);
        assertEquals(12, list.getAdapter().getItemCount());
    }
}
