package shop;

import com.google.gson.JsonObject;

import static shop.ShopServer.ok;

/**
 * The shop server's routes for the app itself: version, session.
 */
class CoreRoutes {
    static void register(ShopServer server) {
        server.route("GET", "app/version", call -> ok(server.data.getAsJsonObject("app")));
        server.route("GET", "session", call -> {
            String customerId = call.headers.get("customer-id");
            if (customerId != null) {
                call.session.customerId = customerId;
            }
            JsonObject session = new JsonObject();
            session.addProperty("session_id", call.session.id);
            session.addProperty("customer_id", call.session.customerId);
            return ok(session);
        });
    }
}
