package online.draderio;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * Base of the cart and checkout tests: any listener of theirs as a stand-in that notes which
 * callback came, and the shop's state for one session (the tests send no Session header, so
 * the server's session is "").
 */
public abstract class CheckoutTest extends ShopServerTest {

    protected String outcome;
    /** The managers hold listeners weakly. */
    private final List<Object> listeners = new ArrayList<>();

    @SuppressWarnings("unchecked")
    protected <T> T listener(Class<T> type) {
        T listener = (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return method.getName().equals("equals") ? proxy == args[0] : method.getName().equals("hashCode") ? 0 : type.getName();
            }
            outcome = method.getName();
            return null;
        });
        listeners.add(listener);
        return listener;
    }

    /** Sends, waits for the callback and checks it was the one expected. */
    protected void expect(String callback, Runnable send) throws InterruptedException {
        outcome = null;
        send.run();
        await(() -> outcome != null);
        assertEquals(callback, outcome);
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
