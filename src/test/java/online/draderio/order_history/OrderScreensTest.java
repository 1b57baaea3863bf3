/*
 * Runs the order screens under Robolectric against the shop server's JSON data, in one test that
 * moves through them in order. First it grows the order list to twelve by copying the second order
 * under new ids. It then opens the history, follows a row to its detail intent, and works order
 * 1001's detail screen: reorder, a return through a dialog, the returns list, the return detail
 * and the feedback form. Last it cancels order 1002 across an activity recreation. Later steps
 * rely on earlier ones: the returns list is opened from the intent the detail screen started, and
 * the feedback check reopens the same order.
 */
package online.draderio.order_history;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import online.draderio.CheckoutTest;
import online.draderio.R;
import online.draderio.utility.RatingView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The order screens: the history paged, an order's detail, reorder, a return seen
 * in the returns list and its detail, the order feedback, and a cancel with a comment.
 */
public class OrderScreensTest extends CheckoutTest {

    @Test
    public void historyDetailReorderReturnFeedbackAndCancel() throws Exception {
        login();
        // server.data is the server's live state, so orders added here show in later replies. The
        // final cancel check also reads it back from this same array.
        JsonArray orders = server.data.getAsJsonObject("orders").getAsJsonArray("list");
        // Ids 1003 to 1012 add ten orders, making twelve with the two already present; that gives
        // two pages of 10.
        for (int id = 1003; id <= 1012; id++) {
            // deepCopy gives each new order its own object. Adding one shared object ten times
            // would make every addProperty rewrite the same order_id.
            JsonObject copy = orders.get(1).getAsJsonObject().deepCopy();
            copy.addProperty("order_id", String.valueOf(id));
            orders.add(copy);
        }
        OrderHistoryActivity history = start(OrderHistoryActivity.class, new Intent());
        RecyclerView list = history.findViewById(R.id.recyclerview);
        // The second page of 10 loads as the first is shown; its 2 orders end the list.
        await(() -> list.getAdapter().getItemCount() == 12 && !(row(list, 11) == null));
        // The history lists newest first, so row 0 is the highest id, 1012.
        row(list, 0).performClick();
        Intent opened = shadowOf(history).getNextStartedActivity();
        assertEquals("1012", opened.getStringExtra("ORDER_ID"));

        // The detail is started with its own intent for order 1001, not the one taken from the
        // history.
        OrderDetailsActivity detail = start(OrderDetailsActivity.class, new Intent().putExtra("ORDER_ID", "1001"));
        RecyclerView products = detail.findViewById(R.id.recyclerview);
        await(() -> products.getAdapter() != null);
        // The row shows the unit price times the quantity ordered.
        assertEquals("Rs.150.00 X 2", ((TextView) row(products, 0).findViewById(R.id.price_textview)).getText().toString());
        row(products, 0).findViewById(R.id.reorder_textview).performClick();
        toast("Success: You have added Toor Dal 1kg to your shopping cart!");
        // Reorder changed the server-side cart, which cartLines reads.
        assertEquals("902", cartLines().get(0).getAsJsonObject().get("product_id").getAsString());

        row(products, 0).findViewById(R.id.return_textview).performClick();
        // The return dialog appears after the click has been handled, so the test waits for it
        // before filling its quantity.
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.quantity_edittext)).setText("1");
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        toast("Your return request #1 has been sent");
        // Sending the return makes the detail screen start the returns list; that started intent
        // is reused to open it.
        Intent returns = shadowOf(detail).getNextStartedActivity();
        ReturnProductListActivity returnList = start(ReturnProductListActivity.class, returns);
        RecyclerView returnRows = returnList.findViewById(R.id.recyclerview);
        await(() -> returnRows.getAdapter().getItemCount() == 1);
        row(returnRows, 0).performClick();
        ReturnProductDetailsActivity returnDetail = start(ReturnProductDetailsActivity.class, shadowOf(returnList).getNextStartedActivity());
        TextView details = returnDetail.findViewById(R.id.details_textview);
        // The return detail text loads from a reply, so the test waits until the reason appears in
        // it.
        await(() -> details.getText().toString().contains("Damaged on arrival"));

        // A delivered order asks for feedback once.
        Fragment review = detail.getSupportFragmentManager().findFragmentById(R.id.review_container);
        // A satisfaction level and a rating of 4 are set before submitting.
        review.getView().findViewById(R.id.satisfied_textview).performClick();
        ((RatingView) review.getView().findViewById(R.id.ratingview)).setRating(4);
        click(review.getView().findViewById(R.id.submit_button));
        toast("Thank you for your feedback!");
        // Feedback is stored per order id under feedback, with the overall level kept as text.
        assertEquals("Satisfied", server.data.getAsJsonObject("feedback").getAsJsonObject("1001").get("overall").getAsString());
        OrderDetailsActivity again = start(OrderDetailsActivity.class, new Intent().putExtra("ORDER_ID", "1001"));
        await(() -> ((RecyclerView) again.findViewById(R.id.recyclerview)).getAdapter() != null);
        // Reopened after feedback exists, the order hides the review container, so feedback is
        // asked only once.
        assertEquals(View.GONE, again.findViewById(R.id.review_container).getVisibility());

        // Built with a controller so it can be recreated later; order 1002 is the one whose cancel
        // button shows.
        ActivityController<OrderDetailsActivity> controller = Robolectric.buildActivity(OrderDetailsActivity.class,
                new Intent().putExtra("ORDER_ID", "1002")).setup();
        View cancel = controller.get().findViewById(R.id.cancel_button);
        await(() -> cancel.getVisibility() == View.VISIBLE);
        cancel.performClick();
        // turned while the sheet is open: the sheet comes back and cancels the order
        controller.recreate();
        // recreate makes a new activity instance, so the old reference would point at the
        // destroyed one.
        OrderDetailsActivity processing = controller.get();
        // Both checks are needed: the restored sheet fragment can exist before its view has been
        // created.
        await(() -> processing.getSupportFragmentManager().findFragmentByTag("cancel") != null
                && processing.getSupportFragmentManager().findFragmentByTag("cancel").getView() != null);
        View sheet = processing.getSupportFragmentManager().findFragmentByTag("cancel").getView();
        ((EditText) sheet.findViewById(R.id.comment_edittext)).setText("Ordered twice");
        sheet.findViewById(R.id.submit_button).performClick();
        toast("Your order #1002 has been cancelled");
        await(() -> processing.findViewById(R.id.cancel_button).getVisibility() == View.GONE);
        // Index 1 of the order list is order 1002; the cancel was recorded as a new last history
        // entry there.
        JsonArray histories = orders.get(1).getAsJsonObject().getAsJsonArray("histories");
        assertTrue(histories.get(histories.size() - 1).toString().contains("Ordered twice"));
    }
}
