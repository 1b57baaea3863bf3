package online.draderio;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Base of the cart and checkout tests: their listeners as Recorder stand-ins, and the shop's
 * state for one session (the tests send no Session header, so the server's session is "").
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
}
