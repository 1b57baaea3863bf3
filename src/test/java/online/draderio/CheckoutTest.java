package online.draderio;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;


import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the cart and checkout tests: their listeners made by a Recorder, the shop's state
 * for one session (the tests send no Session header, so the server's session is ""), and
 * ways to drive their screens.
 */
public abstract class CheckoutTest extends ShopServerTest {

    private final Recorder recorder = new Recorder();

    protected <T> T listener(Class<T> type) {
        return recorder.listener(type);
    }

    /** Sends, waits for the callback and checks it was the one expected. */
    protected void expect(String callback, Runnable send) throws InterruptedException {
        send.run();
        recorder.expect(callback);
    }

    protected void login() {
        server.session("").customerId = "1";
    }

    /** Puts a line into this session's cart as the catalog's add-to-cart does. */
    protected void addLine(String cartId, String productId, int quantity, String options) {
        String key = server.session("").customerId != null ? "customer:1" : "session:";
        if (!server.data.has("carts")) {
            server.data.add("carts", new JsonObject());
        }
        JsonObject carts = server.data.getAsJsonObject("carts");
        if (!carts.has(key)) {
            carts.add(key, new JsonArray());
        }
        carts.getAsJsonArray(key).add(JsonParser.parseString("{cart_id:'" + cartId + "', product_id:'" + productId
                + "', quantity:" + quantity + ", options:" + options + "}"));
    }

    protected JsonArray cartLines() {
        return server.data.getAsJsonObject("carts").getAsJsonArray(server.session("").customerId != null ? "customer:1" : "session:");
    }

    // ---- the screens ----

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits for the toast, and names the last one shown if it does not come. */
    protected static void toast(String text) throws InterruptedException {
        try {
            await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        } catch (AssertionError e) {
            assertEquals(text, ShadowToast.getTextOfLatestToast());
        }
    }

    /** A row of a list, laid out so that it exists. */
    protected static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** The text of a view of the given id in a screen's headline total, the row after its totals list. */
    protected static String headline(Activity activity, int id) {
        View totals = activity.findViewById(R.id.amount_recyclerview);
        ViewGroup parent = (ViewGroup) totals.getParent();
        return ((TextView) parent.getChildAt(parent.indexOfChild(totals) + 1).findViewById(id)).getText().toString();
    }

    /** ButterKnife takes one click per turn of the main loop. */
    protected static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }
}
