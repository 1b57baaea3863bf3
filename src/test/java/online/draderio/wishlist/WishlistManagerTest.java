/*
 * Checks that the WishlistManager singleton fetches customer "1"'s wishlist from the test server
 * and maps a catalog product into a Wishlist row. The listener records which callback fired in
 * outcome, and the test waits for that field before reading the manager's parsed response.
 */
package online.draderio.wishlist;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;

import online.draderio.ShopServerTest;

import static org.junit.Assert.assertEquals;

public class WishlistManagerTest extends ShopServerTest {

    /**
     * Null until a callback fires, then "success", "failed" or "timeout".
     */
    private String outcome;

    private final WishlistListener listener = new WishlistListener() {
        @Override
        public void onSuccessWishlist() {
            outcome = "success";
        }

        @Override
        public void onFailedWishlist() {
            outcome = "failed";
        }

        @Override
        public void onTimeoutWishlist(String message) {
            outcome = "timeout";
        }
    };

    @Test
    public void customersWishlistListsItsProducts() throws Exception {
        JsonObject catalog = server.data.getAsJsonObject("catalog");
        // The catalog may lack a products array, so one is created before the product is added.
        if (!catalog.has("products")) {
            catalog.add("products", new JsonArray());
        }
        catalog.getAsJsonArray("products").add(JsonParser.parseString("{product_id:'w1', name:'Tea', price:90, special:80, stock:0, weight:'250', unit:'g', image:'tea'}"));
        server.data.add("wishlists", JsonParser.parseString("{'1':['w1']}"));
        server.session("").customerId = "1";

        // Registered before the request is sent, so the answer has a listener to reach.
        WishlistManager.getInstance().registerWishlistListener(listener);
        WishlistManager.getInstance().sendWishlistRequest();
        await(() -> outcome != null);

        assertEquals("success", outcome);
        assertEquals(1, WishlistManager.getInstance().getResponsePojo().getData().size());
        Wishlist row = WishlistManager.getInstance().getResponsePojo().getData().get(0);
        assertEquals("w1", row.getProduct_id());
        assertEquals("Tea", row.getName());
        // Numbers gain two decimals: price 90 reads "90.00" and special 80 reads "80.00". Stock 0
        // reads "Out Of Stock".
        assertEquals("90.00", row.getPrice());
        assertEquals("80.00", row.getSpecial());
        assertEquals("Out Of Stock", row.getStock());
    }
}
