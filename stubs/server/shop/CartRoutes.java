package shop;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;

import static shop.ShopServer.fail;
import static shop.ShopServer.ok;

/**
 * The shop server's routes for the cart area: the cart and its totals, coupons, reward points,
 * shipping quotes and the estimate, addresses, the guest's payment address, shipping and payment
 * methods, confirming an order, orders and returns.
 *
 * State, all in server.data:
 * - "carts": {cart key: [{cart_id, product_id, quantity, options: {product_option_id: value id}}]},
 *   shared with the catalog's add-to-cart; the cart key is "customer:" + the customer id when
 *   logged in, else "session:" + the session id; new cart ids come from "catalog" next_cart_id;
 * - "checkout": {cart key: {coupon, reward, postcode, shipping: {code, delivery_code}, comment,
 *   payment_method, guest: {address}}};
 * - "addresses": {customer id: [address]};
 * - "cart": products (used when the catalog has none), coupons, shipping_methods,
 *   payment_methods, countries, zones, currency; reward points are the accounts' "rewards" ledger;
 * - "orders": list (orders with their lines at the prices paid), return_reasons, returns.
 */
class CartRoutes {

    private final ShopServer server;

    private CartRoutes(ShopServer server) {
        this.server = server;
    }

    static void register(ShopServer server) {
        CartRoutes r = new CartRoutes(server);
        server.route("GET", "cart", r::cart);
        server.route("PUT", "cart", r::editLine);
        server.route("DELETE", "cart", r::emptyCart);
        server.route("POST", "cart/coupon", r::applyCoupon);
        server.route("DELETE", "cart/coupon", r::removeCoupon);
        server.route("GET", "cart/reward", r::rewardInfo);
        server.route("POST", "cart/reward", r::applyReward);
        server.route("DELETE", "cart/reward", r::removeReward);
        server.route("DELETE", "cart/{cartId}", r::removeLine);
        server.route("POST", "cart/shipping/quotes", r::shippingQuotes);
        server.route("POST", "cart/shipping/estimate", r::shippingEstimate);
        server.route("GET", "coupons", r::couponList);
        server.route("GET", "coupons/{code}", r::couponDescription);
        server.route("GET", "addresses", r::addressList);
        server.route("POST", "addresses", r::addAddress);
        server.route("PUT", "addresses/{addressId}", r::editAddress);
        server.route("DELETE", "addresses/{addressId}", r::deleteAddress);
        server.route("POST", "checkout/guest", r::guestPaymentAddress);
        server.route("GET", "checkout/paymentaddresses", r::billingAddresses);
        server.route("GET", "checkout/shippingmethod", r::shippingMethods);
        server.route("POST", "checkout/shippingmethod", r::saveShippingMethod);
        server.route("GET", "checkout/paymentmethod", r::paymentMethods);
        server.route("POST", "checkout/paymentmethod", r::savePaymentMethod);
        server.route("POST", "checkout/confirm", r::confirmOrder);
        server.route("GET", "orders", r::orderHistory);
        server.route("POST", "orders/cancel", r::cancelOrder);
        server.route("GET", "orders/{orderId}", r::orderDetail);
        server.route("POST", "orders/{orderId}/reorder/{orderProductId}", r::reorder);
        server.route("POST", "orders/{orderId}/pay", r::pay);
        server.route("GET", "returnreasons", call -> ok(r.orders().getAsJsonArray("return_reasons")));
        server.route("POST", "returns", r::returnRequest);
        server.route("GET", "returns", r::returnList);
        server.route("GET", "returns/{returnId}", r::returnDetail);
    }

    // ---- state ----

    private JsonObject shop() {
        return server.data.getAsJsonObject("cart");
    }

    private JsonObject orders() {
        return server.data.getAsJsonObject("orders");
    }

    /** A top-level object of the data, made on first use. */
    private JsonObject table(String name) {
        if (!server.data.has(name)) {
            server.data.add(name, new JsonObject());
        }
        return server.data.getAsJsonObject(name);
    }

    private static String key(ShopServer.Call call) {
        return call.session.customerId != null ? "customer:" + call.session.customerId : "session:" + call.session.id;
    }

    private JsonArray lines(String key) {
        JsonObject carts = table("carts");
        if (!carts.has(key)) {
            carts.add(key, new JsonArray());
        }
        return carts.getAsJsonArray(key);
    }

    private JsonObject state(String key) {
        JsonObject checkout = table("checkout");
        if (!checkout.has(key)) {
            checkout.add(key, new JsonObject());
        }
        return checkout.getAsJsonObject(key);
    }

    /** The catalog's product, or else one of the cart's own few. */
    private JsonObject product(String productId) {
        JsonObject catalog = server.data.getAsJsonObject("catalog");
        List<JsonElement> all = new ArrayList<>();
        if (catalog != null && catalog.has("products")) {
            catalog.getAsJsonArray("products").forEach(all::add);
        }
        shop().getAsJsonArray("products").forEach(all::add);
        for (JsonElement element : all) {
            if (productId.equals(str(element.getAsJsonObject(), "product_id"))) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static String str(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** A number out of a price text such as "Rs.1,200.50"; 0 when there is none. */
    private static double num(JsonObject object, String name) {
        String text = str(object, name).replaceAll("[^0-9.\\-]", "").replaceAll("^\\.+", "");
        try {
            return text.isEmpty() ? 0 : Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private String money(double value) {
        return str(shop(), "currency") + String.format(Locale.US, "%.2f", value);
    }

    private static String today() {
        return LocalDate.now().toString();
    }

    private static JsonObject find(JsonArray array, String field, String value) {
        for (JsonElement element : array) {
            if (value != null && value.equals(str(element.getAsJsonObject(), field))) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** The next free number for an id field over the given arrays. */
    private static String nextId(String field, Iterable<JsonElement> arrays, int first) {
        int max = first - 1;
        for (JsonElement array : arrays) {
            for (JsonElement element : array.getAsJsonArray()) {
                try {
                    max = Math.max(max, Integer.parseInt(str(element.getAsJsonObject(), field)));
                } catch (NumberFormatException ignored) {
                    // not a number: cannot clash
                }
            }
        }
        return String.valueOf(max + 1);
    }

    private static List<JsonElement> values(JsonObject object) {
        List<JsonElement> values = new ArrayList<>();
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            values.add(entry.getValue());
        }
        return values;
    }

    private static JsonObject total(String title, String text) {
        JsonObject total = new JsonObject();
        total.addProperty("title", title);
        total.addProperty("text", text);
        return total;
    }

    // ---- the cart and its totals ----

    /** A cart, or an order's lines, priced and summed, with its totals rows. */
    private class Sums {
        double subTotal, discount, reward, shipping, weight;
        int count;
        String couponCode, shippingTitle;
        final JsonArray products = new JsonArray();

        JsonArray totals() {
            JsonArray totals = new JsonArray();
            totals.add(total("Sub-Total", money(subTotal)));
            if (couponCode != null) {
                totals.add(total("Coupon (" + couponCode + ")", "-" + money(discount)));
            }
            if (reward > 0) {
                totals.add(total("Reward Points (" + (int) reward + ")", "-" + money(reward)));
            }
            if (shippingTitle != null) {
                totals.add(total(shippingTitle, money(shipping)));
            }
            totals.add(total("Total", money(grandTotal())));
            return totals;
        }

        double grandTotal() {
            return subTotal - discount - reward + shipping;
        }
    }

    /** Unit price of a product with the chosen options: the special price if it has one. */
    private static double unitPrice(JsonObject product, JsonObject options, JsonArray chosen) {
        double price = num(product, "special") > 0 ? num(product, "special") : num(product, "price");
        JsonArray productOptions = product.has("options") ? product.getAsJsonArray("options") : new JsonArray();
        for (Map.Entry<String, JsonElement> entry : options.entrySet()) {
            JsonObject option = find(productOptions, "product_option_id", entry.getKey());
            JsonObject value = option == null || !entry.getValue().isJsonPrimitive() ? null
                    : find(option.getAsJsonArray("product_option_value"), "product_option_value_id", entry.getValue().getAsString());
            if (value != null) {
                price += num(value, "price");
                JsonObject shown = new JsonObject();
                shown.addProperty("product_option_id", entry.getKey());
                shown.addProperty("name", str(option, "name"));
                shown.addProperty("type", str(option, "type"));
                JsonArray values = new JsonArray();
                values.add(value);
                shown.add("product_option_value", values);
                chosen.add(shown);
            }
        }
        return price;
    }

    /**
     * Prices the cart and applies what the session chose. A coupon, reward points or shipping
     * that no longer holds for the cart as it is now is dropped.
     */
    private Sums cartSums(String key, String customerId) {
        Sums sums = new Sums();
        for (JsonElement element : lines(key)) {
            JsonObject line = element.getAsJsonObject();
            JsonObject product = product(str(line, "product_id"));
            if (product == null) {
                continue;
            }
            int quantity = line.get("quantity").getAsInt();
            JsonArray chosen = new JsonArray();
            JsonObject options = line.has("options") ? line.getAsJsonObject("options") : new JsonObject();
            double price = unitPrice(product, options, chosen);
            sums.subTotal += price * quantity;
            sums.count += quantity;
            sums.weight += num(product, "weight") * quantity;
            JsonObject row = new JsonObject();
            row.addProperty("cart_id", str(line, "cart_id"));
            row.addProperty("product_id", str(product, "product_id"));
            row.addProperty("name", str(product, "name"));
            row.addProperty("model", str(product, "model"));
            row.addProperty("price", money(price));
            row.addProperty("quantity", String.valueOf(quantity));
            row.addProperty("total", money(price * quantity));
            row.addProperty("weight", str(product, "weight"));
            row.addProperty("unit", str(product, "unit"));
            row.add("options", chosen);
            sums.products.add(row);
        }
        JsonObject state = state(key);
        JsonObject coupon = state.has("coupon") ? coupon(str(state, "coupon")) : null;
        if (coupon != null && couponError(coupon, sums.subTotal, customerId) == null) {
            sums.couponCode = str(coupon, "code");
            sums.discount = "P".equals(str(coupon, "type")) ? sums.subTotal * num(coupon, "discount") / 100
                    : Math.min(num(coupon, "discount"), sums.subTotal);
        } else {
            state.remove("coupon");
        }
        if (state.has("reward") && customerId != null) {
            sums.reward = Math.min(num(state, "reward"), maxReward(customerId, sums));
        }
        if (sums.reward <= 0) {
            state.remove("reward");
        }
        JsonObject shipping = state.has("shipping") ? state.getAsJsonObject("shipping") : new JsonObject();
        JsonObject method = servingMethod(str(state, "postcode"), str(shipping, "code"));
        if (method != null && method.has("slots") && slot(method, str(shipping, "delivery_code")) == null) {
            method = null;
        }
        if (method != null) {
            sums.shippingTitle = str(method, "title");
            sums.shipping = shippingCost(method, sums.subTotal);
        } else {
            state.remove("shipping");
        }
        return sums;
    }

    /** What a change to the cart answers with. */
    private JsonObject cartChanged(ShopServer.Call call, String message) {
        Sums sums = cartSums(key(call), call.session.customerId);
        JsonObject data = new JsonObject();
        data.addProperty("total", money(sums.grandTotal()));
        data.addProperty("total_product_count", String.valueOf(sums.count));
        return ok(data, message);
    }

    private JsonObject cart(ShopServer.Call call) {
        Sums sums = cartSums(key(call), call.session.customerId);
        JsonObject data = new JsonObject();
        data.addProperty("session", call.session.id);
        data.addProperty("attention", call.session.customerId == null ? "Log in to use your reward points" : "");
        data.addProperty("total_raw", String.format(Locale.US, "%.2f", sums.grandTotal()));
        data.addProperty("total", money(sums.grandTotal()));
        data.add("totals", sums.totals());
        data.add("products", sums.products);
        data.add("vouchers", new JsonArray());
        data.addProperty("reward_status", call.session.customerId != null && balance(call.session.customerId) > 0 ? "1" : "0");
        data.addProperty("error_warning", sums.count == 0 ? "Your shopping cart is empty!" : "");
        data.addProperty("weight", String.format(Locale.US, "%.2fkg", sums.weight));
        data.addProperty("voucher_status", "0");
        data.addProperty("total_product_count", String.valueOf(sums.count));
        return ok(data);
    }

    /** A quantity of 0 removes the line; no more than the stock can be had. */
    private JsonObject editLine(ShopServer.Call call) {
        JsonArray lines = lines(key(call));
        JsonObject line = find(lines, "cart_id", call.param("cart_id"));
        if (line == null) {
            return fail("This product is not in your cart");
        }
        int quantity = call.intParam("quantity", -1);
        if (quantity < 0) {
            return fail("Please enter a valid quantity");
        }
        JsonObject product = product(str(line, "product_id"));
        if (product != null && product.has("stock") && quantity > num(product, "stock")) {
            return fail("Only " + (int) num(product, "stock") + " of " + str(product, "name") + " are in stock");
        }
        if (quantity == 0) {
            lines.remove(line);
        } else {
            line.addProperty("quantity", quantity);
        }
        return cartChanged(call, "Success: You have modified your shopping cart!");
    }

    private JsonObject removeLine(ShopServer.Call call) {
        JsonArray lines = lines(key(call));
        JsonObject line = find(lines, "cart_id", call.param("cartId"));
        if (line == null) {
            return fail("This product is not in your cart");
        }
        lines.remove(line);
        return cartChanged(call, "Success: You have removed an item from your shopping cart!");
    }

    private JsonObject emptyCart(ShopServer.Call call) {
        JsonArray lines = lines(key(call));
        while (lines.size() > 0) {
            lines.remove(0);
        }
        return cartChanged(call, "Your shopping cart is now empty");
    }

    // ---- coupons ----

    private JsonObject coupon(String code) {
        for (JsonElement element : shop().getAsJsonArray("coupons")) {
            if (str(element.getAsJsonObject(), "code").equalsIgnoreCase(code)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static boolean expired(JsonObject coupon) {
        return str(coupon, "date_end").compareTo(today()) < 0;
    }

    /** Why the coupon can't be used on a cart of this sub-total, or null when it can. */
    private String couponError(JsonObject coupon, double subTotal, String customerId) {
        if (expired(coupon)) {
            return "Warning: Coupon is either invalid, expired or reached its usage limit!";
        }
        if (coupon.get("logged").getAsBoolean() && customerId == null) {
            return "Warning: Please log in to use coupon " + str(coupon, "code") + "!";
        }
        if (subTotal <= 0 || subTotal < num(coupon, "total")) {
            return "Warning: Your cart must reach " + money(num(coupon, "total")) + " to use coupon " + str(coupon, "code") + "!";
        }
        return null;
    }

    private String describe(JsonObject coupon) {
        String off = "P".equals(str(coupon, "type")) ? (int) num(coupon, "discount") + "% off" : money(num(coupon, "discount")) + " off";
        return off + " on orders of " + money(num(coupon, "total")) + " or more"
                + (coupon.get("logged").getAsBoolean() ? ", for logged-in customers" : "") + ". Valid until " + str(coupon, "date_end") + ".";
    }

    private JsonObject couponInfo(JsonObject coupon) {
        JsonObject info = new JsonObject();
        info.addProperty("name", str(coupon, "name"));
        info.addProperty("code", str(coupon, "code"));
        info.addProperty("image", str(coupon, "image"));
        info.addProperty("description", describe(coupon));
        return info;
    }

    private JsonObject couponList(ShopServer.Call call) {
        JsonArray list = new JsonArray();
        for (JsonElement element : shop().getAsJsonArray("coupons")) {
            if (!expired(element.getAsJsonObject())) {
                list.add(couponInfo(element.getAsJsonObject()));
            }
        }
        return ok(list);
    }

    private JsonObject couponDescription(ShopServer.Call call) {
        JsonObject coupon = coupon(call.param("code"));
        if (coupon == null || expired(coupon)) {
            return fail("Coupon not found");
        }
        return ok(couponInfo(coupon));
    }

    private JsonObject applyCoupon(ShopServer.Call call) {
        String code = call.param("coupon");
        if (code == null || code.trim().isEmpty()) {
            return fail("Warning: Please enter a coupon code!");
        }
        JsonObject coupon = coupon(code.trim());
        if (coupon == null) {
            return fail("Warning: Coupon is either invalid, expired or reached its usage limit!");
        }
        String error = couponError(coupon, cartSums(key(call), call.session.customerId).subTotal, call.session.customerId);
        if (error != null) {
            return fail(error);
        }
        state(key(call)).addProperty("coupon", str(coupon, "code"));
        return cartChanged(call, "Success: Your coupon discount has been applied!");
    }

    private JsonObject removeCoupon(ShopServer.Call call) {
        if (state(key(call)).remove("coupon") == null) {
            return fail("No coupon is applied to your cart");
        }
        return cartChanged(call, "Success: Your coupon has been removed!");
    }

    // ---- reward points ----

    /** The customer's reward points ledger, as the accounts area keeps it. */
    private JsonArray ledger(String customerId) {
        JsonObject rewards = server.data.getAsJsonObject("accounts").getAsJsonObject("rewards");
        if (!rewards.has(customerId)) {
            rewards.add(customerId, new JsonArray());
        }
        return rewards.getAsJsonArray(customerId);
    }

    private int balance(String customerId) {
        int points = 0;
        for (JsonElement entry : ledger(customerId)) {
            points += entry.getAsJsonObject().get("points").getAsInt();
        }
        return points;
    }

    /** Points used (negative) or given back for an order, as a line of the ledger. */
    private void reward(String customerId, String orderId, int points, String description) {
        JsonObject entry = new JsonObject();
        entry.addProperty("order_id", orderId);
        entry.addProperty("points", String.valueOf(points));
        entry.addProperty("date_added", LocalDate.now().format(DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH)));
        entry.addProperty("description", description + " #" + orderId);
        ledger(customerId).add(entry);
    }

    /** Points are worth one unit each and can pay for what is left after the coupon. */
    private int maxReward(String customerId, Sums sums) {
        return (int) Math.min(balance(customerId), Math.floor(sums.subTotal - sums.discount));
    }

    private JsonObject rewardInfo(ShopServer.Call call) {
        String customerId = call.session.customerId;
        if (customerId == null) {
            return fail("Please log in to use your reward points");
        }
        Sums sums = cartSums(key(call), customerId);
        int max = maxReward(customerId, sums);
        JsonObject data = new JsonObject();
        data.addProperty("points", String.valueOf(balance(customerId)));
        data.addProperty("product_reward_points", String.valueOf(max));
        data.addProperty("reward", String.valueOf((int) sums.reward));
        data.addProperty("entry_reward", "Points to use (Max " + max + ")");
        data.addProperty("text_loading", "Loading...");
        data.addProperty("heading_title", "Use Reward Points (Available " + balance(customerId) + ")");
        return ok(data);
    }

    private JsonObject applyReward(ShopServer.Call call) {
        String customerId = call.session.customerId;
        if (customerId == null) {
            return fail("Please log in to use your reward points");
        }
        int reward = call.intParam("reward", 0);
        if (reward <= 0) {
            return fail("Warning: Please enter the amount of reward points to use!");
        }
        if (reward > balance(customerId)) {
            return fail("Warning: You don't have " + reward + " reward points!");
        }
        int max = maxReward(customerId, cartSums(key(call), customerId));
        if (reward > max) {
            return fail("Warning: The maximum number of points that can be applied is " + max + "!");
        }
        state(key(call)).addProperty("reward", reward);
        return cartChanged(call, "Success: Your reward points discount has been applied!");
    }

    private JsonObject removeReward(ShopServer.Call call) {
        if (state(key(call)).remove("reward") == null) {
            return fail("No reward points are applied to your cart");
        }
        return cartChanged(call, "Success: Your reward points have been removed!");
    }

    // ---- shipping ----

    private List<JsonObject> servingMethods(String postcode) {
        List<JsonObject> methods = new ArrayList<>();
        for (JsonElement element : shop().getAsJsonArray("shipping_methods")) {
            for (JsonElement prefix : element.getAsJsonObject().getAsJsonArray("postcodes")) {
                if (postcode != null && postcode.startsWith(prefix.getAsString())) {
                    methods.add(element.getAsJsonObject());
                    break;
                }
            }
        }
        return methods;
    }

    private JsonObject servingMethod(String postcode, String code) {
        for (JsonObject method : servingMethods(postcode)) {
            if (str(method, "code").equals(code)) {
                return method;
            }
        }
        return null;
    }

    /** The cost of the band the sub-total falls in ("to" 0 = no upper end). */
    private static double shippingCost(JsonObject method, double subTotal) {
        double cost = 0;
        for (JsonElement element : method.getAsJsonArray("pricing")) {
            JsonObject band = element.getAsJsonObject();
            if (subTotal >= num(band, "from") && (num(band, "to") == 0 || subTotal <= num(band, "to"))) {
                cost = num(band, "cost");
            }
        }
        return cost;
    }

    /** The slots of the next days, by date; null for a method without slots. */
    private static JsonObject deliverySlots(JsonObject method) {
        if (!method.has("slots")) {
            return null;
        }
        JsonObject dates = new JsonObject();
        for (int day = 1; day <= method.get("days").getAsInt(); day++) {
            String date = LocalDate.now().plusDays(day).toString();
            JsonArray slots = new JsonArray();
            int n = 0;
            for (JsonElement title : method.getAsJsonArray("slots")) {
                JsonObject slot = new JsonObject();
                slot.addProperty("code", date + "/" + (++n));
                slot.addProperty("title", title.getAsString());
                slots.add(slot);
            }
            JsonObject entry = new JsonObject();
            entry.addProperty("date", date);
            entry.add("slots", slots);
            dates.add(date, entry);
        }
        return dates;
    }

    private JsonObject slot(JsonObject method, String deliveryCode) {
        JsonObject dates = deliverySlots(method);
        for (Map.Entry<String, JsonElement> date : dates.entrySet()) {
            JsonObject slot = find(date.getValue().getAsJsonObject().getAsJsonArray("slots"), "code", deliveryCode);
            if (slot != null) {
                return slot;
            }
        }
        return null;
    }

    /** The quotes for a postcode, one method each, in the reply's shape. */
    private JsonArray quotes(String postcode, double subTotal) {
        JsonArray data = new JsonArray();
        for (JsonObject method : servingMethods(postcode)) {
            JsonObject quote = new JsonObject();
            quote.addProperty("code", str(method, "code"));
            quote.addProperty("title", str(method, "title"));
            quote.addProperty("text", money(shippingCost(method, subTotal)));
            JsonObject slots = deliverySlots(method);
            if (slots != null) {
                quote.add("delivery_slots", slots);
                JsonArray pricing = new JsonArray();
                for (JsonElement element : method.getAsJsonArray("pricing")) {
                    JsonObject band = element.getAsJsonObject();
                    JsonObject row = new JsonObject();
                    row.addProperty("from", money(num(band, "from")));
                    row.addProperty("to", num(band, "to") == 0 ? "and above" : money(num(band, "to")));
                    row.addProperty("cost", money(num(band, "cost")));
                    pricing.add(row);
                }
                JsonObject slotPricing = new JsonObject();
                slotPricing.addProperty("slot", str(method, "title"));
                slotPricing.add("pricing", pricing);
                quote.add("slotPricing", slotPricing);
            }
            JsonArray quoteList = new JsonArray();
            quoteList.add(quote);
            JsonObject shippingQuotes = new JsonObject();
            shippingQuotes.addProperty("title", str(method, "title"));
            shippingQuotes.add("quote", quoteList);
            data.add(shippingQuotes);
        }
        return data;
    }

    private JsonObject shippingQuotes(ShopServer.Call call) {
        String postcode = call.param("postcode");
        if (!shop().getAsJsonObject("countries").has(String.valueOf(call.param("country_id")))) {
            return fail("Sorry, we do not deliver to this country");
        }
        if (postcode == null || !postcode.matches("[1-9][0-9]{5}")) {
            return fail("Please enter a valid 6-digit pincode");
        }
        Sums sums = cartSums(key(call), call.session.customerId);
        if (sums.count == 0) {
            return fail("Your shopping cart is empty!");
        }
        JsonArray data = quotes(postcode, sums.subTotal);
        if (data.size() == 0) {
            return fail("Sorry, we do not deliver to " + postcode + " yet");
        }
        state(key(call)).addProperty("postcode", postcode);
        return ok(data, "We deliver to " + postcode);
    }

    /** Stores the chosen method and slot for the state's postcode; null when done, else why not. */
    private String chooseShipping(ShopServer.Call call, String postcode) {
        JsonObject method = servingMethod(postcode, call.param("code"));
        if (method == null) {
            return "Warning: Please choose a delivery option for " + postcode + "!";
        }
        String deliveryCode = call.param("delivery_code");
        if (method.has("slots") && (deliveryCode == null || slot(method, deliveryCode) == null)) {
            return "Warning: Please choose a delivery date and time slot!";
        }
        JsonObject shipping = new JsonObject();
        shipping.addProperty("code", str(method, "code"));
        if (method.has("slots")) {
            shipping.addProperty("delivery_code", deliveryCode);
        }
        JsonObject state = state(key(call));
        state.addProperty("postcode", postcode);
        state.add("shipping", shipping);
        return null;
    }

    private JsonObject shippingEstimate(ShopServer.Call call) {
        JsonObject state = state(key(call));
        if (!state.has("postcode")) {
            return fail("Please check your pincode first");
        }
        String error = chooseShipping(call, str(state, "postcode"));
        return error != null ? fail(error) : cartChanged(call, "Success: Your shipping estimate has been applied!");
    }

    // ---- addresses ----

    private JsonArray addresses(String customerId) {
        JsonObject all = table("addresses");
        if (!all.has(customerId)) {
            all.add(customerId, new JsonArray());
        }
        return all.getAsJsonArray(customerId);
    }

    /** Why the address given can't be kept, or null. */
    private String addressError(ShopServer.Call call) {
        if (call.param("firstname") == null || call.param("firstname").trim().length() < 1) {
            return "First name must be between 1 and 32 characters!";
        }
        if (call.param("lastname") == null || call.param("lastname").trim().length() < 1) {
            return "Last name must be between 1 and 32 characters!";
        }
        if (call.param("address_1") == null || call.param("address_1").trim().length() < 3) {
            return "Address must be between 3 and 128 characters!";
        }
        if (call.param("city") == null || call.param("city").trim().length() < 2) {
            return "City must be between 2 and 128 characters!";
        }
        if (call.param("postcode") == null || !call.param("postcode").matches("[1-9][0-9]{5}")) {
            return "Pincode must be 6 digits!";
        }
        if (!shop().getAsJsonObject("countries").has(String.valueOf(call.param("country_id")))) {
            return "Please select a country!";
        }
        if (!shop().getAsJsonObject("zones").has(String.valueOf(call.param("zone_id")))) {
            return "Please select a region / state!";
        }
        return null;
    }

    private void fill(JsonObject address, ShopServer.Call call) {
        for (String field : new String[]{"firstname", "lastname", "company", "address_1", "address_2", "city", "postcode", "country_id", "zone_id"}) {
            address.addProperty(field, call.param(field) == null ? "" : call.param(field).trim());
        }
        address.addProperty("country", str(shop().getAsJsonObject("countries"), str(address, "country_id")));
        address.addProperty("zone", str(shop().getAsJsonObject("zones"), str(address, "zone_id")));
        if (call.body.has("custom_field")) {
            address.add("custom_field", call.body.get("custom_field"));
        }
    }

    /** Makes the address the default when asked to, and keeps one default while any exist. */
    private static void setDefault(JsonArray list, JsonObject address, boolean primary) {
        if (primary) {
            for (JsonElement element : list) {
                element.getAsJsonObject().addProperty("primary", false);
            }
        }
        address.addProperty("primary", primary || (address.has("primary") && address.get("primary").getAsBoolean()));
        boolean any = false;
        for (JsonElement element : list) {
            any |= element.getAsJsonObject().get("primary").getAsBoolean();
        }
        if (!any && list.size() > 0) {
            list.get(0).getAsJsonObject().addProperty("primary", true);
        }
    }

    private static boolean isTrue(ShopServer.Call call, String name) {
        String value = call.param(name);
        return "true".equals(value) || "1".equals(value);
    }

    private JsonObject addressList(ShopServer.Call call) {
        if (call.session.customerId == null) {
            return fail("Please log in to see your addresses");
        }
        return ok(addresses(call.session.customerId));
    }

    private JsonObject addAddress(ShopServer.Call call) {
        if (call.session.customerId == null) {
            return fail("Please log in to add an address");
        }
        String error = addressError(call);
        if (error != null) {
            return fail(error);
        }
        JsonArray list = addresses(call.session.customerId);
        JsonObject address = new JsonObject();
        address.addProperty("address_id", nextId("address_id", values(table("addresses")), 1));
        fill(address, call);
        list.add(address);
        setDefault(list, address, isTrue(call, "primary"));
        JsonObject data = new JsonObject();
        data.addProperty("address_id", str(address, "address_id"));
        return ok(data, "Success: Your address has been added");
    }

    private JsonObject editAddress(ShopServer.Call call) {
        if (call.session.customerId == null) {
            return fail("Please log in to change an address");
        }
        JsonArray list = addresses(call.session.customerId);
        JsonObject address = find(list, "address_id", call.param("addressId"));
        if (address == null) {
            return fail("Address not found");
        }
        String error = addressError(call);
        if (error != null) {
            return fail(error);
        }
        fill(address, call);
        setDefault(list, address, isTrue(call, "primary"));
        JsonObject data = new JsonObject();
        data.addProperty("address_id", str(address, "address_id"));
        return ok(data, "Success: Your address has been updated");
    }

    private JsonObject deleteAddress(ShopServer.Call call) {
        if (call.session.customerId == null) {
            return fail("Please log in to delete an address");
        }
        JsonArray list = addresses(call.session.customerId);
        JsonObject address = find(list, "address_id", call.param("addressId"));
        if (address == null) {
            return fail("Address not found");
        }
        if (address.get("primary").getAsBoolean() && list.size() > 1) {
            return fail("Warning: You can not delete your default address!");
        }
        list.remove(address);
        JsonObject data = new JsonObject();
        data.addProperty("address_id", str(address, "address_id"));
        return ok(data, "Success: Your address has been deleted");
    }

    private JsonObject guestPaymentAddress(ShopServer.Call call) {
        if (call.session.customerId != null) {
            return fail("You are logged in: please choose one of your addresses");
        }
        String error = addressError(call);
        String email = call.param("email");
        if (error == null && (call.param("telephone") == null || !call.param("telephone").matches("[0-9]{10}"))) {
            error = "Telephone must be 10 digits!";
        }
        if (error == null && email != null && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            error = "E-Mail Address does not appear to be valid!";
        }
        if (error != null) {
            return fail(error);
        }
        JsonObject guest = new JsonObject();
        fill(guest, call);
        guest.addProperty("address_id", "0");
        guest.addProperty("telephone", call.param("telephone"));
        guest.addProperty("email", email == null ? "" : email);
        guest.addProperty("primary", true);
        state(key(call)).add("guest", guest);
        return ok(new JsonObject(), "Success: Your address has been saved");
    }

    /** Where the order goes: a guest's payment address, or the customer's default address. */
    private JsonObject checkoutAddress(ShopServer.Call call) {
        if (call.session.customerId == null) {
            JsonObject state = state(key(call));
            return state.has("guest") ? state.getAsJsonObject("guest") : null;
        }
        return find(addresses(call.session.customerId), "primary", "true");
    }

    private JsonObject billingAddresses(ShopServer.Call call) {
        JsonArray list = new JsonArray();
        if (call.session.customerId != null) {
            list = addresses(call.session.customerId);
        } else if (checkoutAddress(call) != null) {
            list.add(checkoutAddress(call));
        }
        return list.size() == 0 ? fail("Please enter your address first") : ok(list);
    }

    // ---- checkout ----

    private JsonObject shippingMethods(ShopServer.Call call) {
        JsonObject address = checkoutAddress(call);
        if (address == null) {
            return fail("Please enter your delivery address first");
        }
        Sums sums = cartSums(key(call), call.session.customerId);
        if (sums.count == 0) {
            return fail("Your shopping cart is empty!");
        }
        JsonArray data = quotes(str(address, "postcode"), sums.subTotal);
        return data.size() == 0 ? fail("Sorry, we do not deliver to " + str(address, "postcode") + " yet") : ok(data);
    }

    private JsonObject saveShippingMethod(ShopServer.Call call) {
        JsonObject address = checkoutAddress(call);
        if (address == null) {
            return fail("Please enter your delivery address first");
        }
        String error = chooseShipping(call, str(address, "postcode"));
        if (error != null) {
            return fail(error);
        }
        state(key(call)).addProperty("comment", call.param("comment") == null ? "" : call.param("comment"));
        JsonArray chosen = new JsonArray();
        for (JsonElement quotes : quotes(str(address, "postcode"), cartSums(key(call), call.session.customerId).subTotal)) {
            if (str(quotes.getAsJsonObject().getAsJsonArray("quote").get(0).getAsJsonObject(), "code").equals(call.param("code"))) {
                chosen.add(quotes);
            }
        }
        return ok(chosen, "Success: Your delivery option has been saved");
    }

    /** Methods for this order's total; cash on delivery only up to its limit. */
    private List<JsonObject> offeredPayments(double total) {
        List<JsonObject> methods = new ArrayList<>();
        for (JsonElement element : shop().getAsJsonArray("payment_methods")) {
            JsonObject method = element.getAsJsonObject();
            if (num(method, "max_total") == 0 || total <= num(method, "max_total")) {
                methods.add(method);
            }
        }
        return methods;
    }

    /** The customer's wallet balance ("prime"), as the accounts area keeps it, if it does. */
    private double walletBalance(String customerId) {
        JsonElement wallets = server.data.has("accounts") ? server.data.getAsJsonObject("accounts").get("wallets") : null;
        if (customerId == null || wallets == null || !wallets.isJsonObject() || !wallets.getAsJsonObject().has(customerId)
                || !wallets.getAsJsonObject().get(customerId).isJsonObject()) {
            return 0;
        }
        return num(wallets.getAsJsonObject().getAsJsonObject(customerId), "prime");
    }

    private JsonObject paymentMethods(ShopServer.Call call) {
        Sums sums = cartSums(key(call), call.session.customerId);
        if (sums.count == 0) {
            return fail("Your shopping cart is empty!");
        }
        JsonArray methods = new JsonArray();
        for (JsonObject method : offeredPayments(sums.grandTotal())) {
            JsonObject row = new JsonObject();
            row.addProperty("code", str(method, "code"));
            row.addProperty("title", str(method, "title"));
            methods.add(row);
        }
        double wallet = walletBalance(call.session.customerId);
        boolean enough = wallet >= sums.grandTotal();
        JsonObject walletSystem = new JsonObject();
        walletSystem.addProperty("text_wallet", "Wallet balance " + money(wallet));
        walletSystem.addProperty("disable", enough ? "0" : "1");
        walletSystem.addProperty("warning", enough ? "" : "Your wallet balance is too low for this order");
        walletSystem.addProperty("info", "Pay " + money(sums.grandTotal()) + " from your wallet");
        JsonObject data = new JsonObject();
        data.add("methods", methods);
        data.add("wallet_system", walletSystem);
        return ok(data);
    }

    private JsonObject savePaymentMethod(ShopServer.Call call) {
        if (!isTrue(call, "agree")) {
            return fail("Warning: You must agree to the Terms & Conditions!");
        }
        Sums sums = cartSums(key(call), call.session.customerId);
        for (JsonObject method : offeredPayments(sums.grandTotal())) {
            if (str(method, "code").equals(call.param("code"))) {
                state(key(call)).addProperty("payment_method", str(method, "code"));
                return ok(new JsonObject(), "Success: Your payment method has been saved");
            }
        }
        return fail("Warning: Please choose a payment method!");
    }

    /**
     * Makes a pending order of the cart at its prices and the choices made, uses up the reward
     * points, and empties the cart.
     */
    private JsonObject confirmOrder(ShopServer.Call call) {
        String key = key(call);
        String customerId = call.session.customerId;
        Sums sums = cartSums(key, customerId);
        JsonObject state = state(key);
        JsonObject address = checkoutAddress(call);
        if (sums.count == 0) {
            return fail("Your shopping cart is empty!");
        }
        if (address == null) {
            return fail("Please enter your delivery address first");
        }
        if (sums.shippingTitle == null || !str(state, "postcode").equals(str(address, "postcode"))) {
            return fail("Warning: Please choose a delivery option!");
        }
        JsonObject payment = null;
        for (JsonObject method : offeredPayments(sums.grandTotal())) {
            if (str(method, "code").equals(str(state, "payment_method"))) {
                payment = method;
            }
        }
        if (payment == null) {
            return fail("Warning: Please choose a payment method!");
        }
        JsonArray list = orders().getAsJsonArray("list");
        JsonObject order = new JsonObject();
        String orderId = nextId("order_id", Collections.singletonList(list), 1001);
        order.addProperty("order_id", orderId);
        order.addProperty("customer_id", customerId == null ? "0" : customerId);
        order.addProperty("session", key);
        order.addProperty("firstname", str(address, "firstname"));
        order.addProperty("lastname", str(address, "lastname"));
        order.addProperty("email", str(address, "email"));
        order.addProperty("telephone", str(address, "telephone"));
        order.addProperty("status", "Pending");
        order.addProperty("date_added", today());
        order.addProperty("shipping_address", str(address, "firstname") + " " + str(address, "lastname") + ", " + str(address, "address_1")
                + ", " + str(address, "city") + " " + str(address, "postcode") + ", " + str(address, "zone") + ", " + str(address, "country"));
        order.addProperty("shipping_method", sums.shippingTitle);
        order.addProperty("payment_method", str(payment, "title"));
        order.addProperty("payment_code", str(payment, "code"));
        order.addProperty("comment", str(state, "comment"));
        JsonObject shipping = state.getAsJsonObject("shipping");
        JsonObject slot = shipping.has("delivery_code") ? slot(servingMethod(str(state, "postcode"), str(shipping, "code")), str(shipping, "delivery_code")) : null;
        order.addProperty("shipping_delivery_slot", slot == null ? "" : str(shipping, "delivery_code").split("/")[0] + " " + str(slot, "title"));
        if (sums.couponCode != null) {
            JsonObject coupon = new JsonObject();
            coupon.addProperty("code", sums.couponCode);
            coupon.addProperty("discount", sums.discount);
            order.add("coupon", coupon);
        }
        order.addProperty("reward", (int) sums.reward);
        order.addProperty("shipping", sums.shipping);
        JsonArray products = new JsonArray();
        int n = 0;
        for (JsonElement element : lines(key)) {
            JsonObject line = element.getAsJsonObject();
            JsonObject product = product(str(line, "product_id"));
            if (product == null) {
                continue;
            }
            JsonObject options = line.has("options") ? line.getAsJsonObject("options") : new JsonObject();
            JsonObject row = new JsonObject();
            row.addProperty("order_product_id", orderId + "-" + (++n));
            row.addProperty("product_id", str(product, "product_id"));
            row.addProperty("name", str(product, "name"));
            row.addProperty("model", str(product, "model"));
            row.addProperty("price", unitPrice(product, options, new JsonArray()));
            row.addProperty("quantity", line.get("quantity").getAsInt());
            row.addProperty("weight", str(product, "weight"));
            row.addProperty("unit", str(product, "unit"));
            row.add("options", options);
            products.add(row);
        }
        order.add("products", products);
        JsonArray histories = new JsonArray();
        histories.add(history("Pending", str(state, "comment")));
        order.add("histories", histories);
        list.add(order);
        if (sums.reward > 0) {
            reward(customerId, orderId, -(int) sums.reward, "Points used for order");
        }
        JsonArray lines = lines(key);
        while (lines.size() > 0) {
            lines.remove(0);
        }
        for (String choice : new String[]{"coupon", "reward", "shipping", "payment_method", "comment"}) {
            state.remove(choice);
        }
        Sums orderSums = orderSums(order);
        JsonObject data = new JsonObject();
        data.addProperty("order_id", orderId);
        data.add("products", orderSums.products);
        data.add("totals", orderSums.totals());
        data.addProperty("total", money(orderSums.grandTotal()));
        data.addProperty("date_added", str(order, "date_added"));
        data.addProperty("payment", "http://" + call.headers.get("host") + "/api/orders/" + orderId + "/pay");
        return ok(data, "Success: Your order #" + orderId + " has been placed");
    }

    /**
     * The payment page of a pending order of this session, which it makes processing. An order to
     * be paid in cash on delivery is confirmed as placed; online payment stands in for the billing
     * service: unless ShopServer.billingPays is set, it answers unpaid; else it pays in full.
     */
    private JsonObject pay(ShopServer.Call call) {
        JsonObject order = find(orders().getAsJsonArray("list"), "order_id", call.param("orderId"));
        if (order == null || !str(order, "session").equals(key(call))) {
            return fail("Order not found");
        }
        if (!"Pending".equals(str(order, "status"))) {
            return fail("Order #" + str(order, "order_id") + " is " + str(order, "status") + " and can not be paid");
        }
        boolean cash = "cod".equals(str(order, "payment_code"));
        if (!cash && !server.billingPays) {
            return fail("Payment of order #" + str(order, "order_id") + " was not completed");
        }
        String total = money(orderSums(order).grandTotal());
        order.addProperty("status", "Processing");
        order.getAsJsonArray("histories").add(history("Processing", cash ? total + " to be paid in cash on delivery" : "Payment of " + total + " received"));
        JsonObject data = new JsonObject();
        data.addProperty("order_id", str(order, "order_id"));
        data.addProperty("status", "Processing");
        data.addProperty("total", total);
        return ok(data, cash ? "Order #" + str(order, "order_id") + " is placed: pay " + total + " in cash on delivery"
                : "Payment of " + total + " received for order #" + str(order, "order_id"));
    }

    // ---- orders ----

    private static JsonObject history(String status, String comment) {
        JsonObject history = new JsonObject();
        history.addProperty("date_added", today());
        history.addProperty("status", status);
        history.addProperty("comment", comment);
        return history;
    }

    /** An order's lines at the prices paid, and its totals. */
    private Sums orderSums(JsonObject order) {
        Sums sums = new Sums();
        for (JsonElement element : order.getAsJsonArray("products")) {
            JsonObject line = element.getAsJsonObject();
            double price = num(line, "price");
            int quantity = line.get("quantity").getAsInt();
            sums.subTotal += price * quantity;
            sums.count += quantity;
            JsonObject row = new JsonObject();
            for (String field : new String[]{"order_product_id", "product_id", "name", "model", "weight", "unit"}) {
                row.addProperty(field, str(line, field));
            }
            row.addProperty("price", money(price));
            row.addProperty("quantity", String.valueOf(quantity));
            row.addProperty("total", money(price * quantity));
            sums.products.add(row);
        }
        if (order.has("coupon")) {
            sums.couponCode = str(order.getAsJsonObject("coupon"), "code");
            sums.discount = num(order.getAsJsonObject("coupon"), "discount");
        }
        sums.reward = num(order, "reward");
        sums.shippingTitle = str(order, "shipping_method");
        sums.shipping = num(order, "shipping");
        return sums;
    }

    private JsonObject customerOrder(ShopServer.Call call, String orderId) {
        JsonObject order = find(orders().getAsJsonArray("list"), "order_id", orderId);
        return order != null && str(order, "customer_id").equals(call.session.customerId) ? order : null;
    }

    private static boolean cancellable(JsonObject order) {
        return "Pending".equals(str(order, "status")) || "Processing".equals(str(order, "status"));
    }

    /** One page of a customer's items, newest first; past the end, none. */
    private static JsonObject page(ShopServer.Call call, List<JsonObject> items, Function<JsonObject, JsonObject> row) {
        int limit = Math.max(1, call.intParam("limit", 10));
        int page = Math.max(1, call.intParam("page", 1));
        JsonArray data = new JsonArray();
        for (int i = items.size() - 1 - (page - 1) * limit, n = 0; i >= 0 && n < limit; i--, n++) {
            data.add(row.apply(items.get(i)));
        }
        return ok(data);
    }

    private List<JsonObject> customerItems(JsonArray array, String customerId) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement element : array) {
            if (str(element.getAsJsonObject(), "customer_id").equals(customerId)) {
                items.add(element.getAsJsonObject());
            }
        }
        return items;
    }

    private JsonObject orderHistory(ShopServer.Call call) {
        if (call.session.customerId == null) {
            return fail("Please log in to see your orders");
        }
        return page(call, customerItems(orders().getAsJsonArray("list"), call.session.customerId), order -> {
            Sums sums = orderSums(order);
            JsonObject row = new JsonObject();
            row.addProperty("order_id", str(order, "order_id"));
            row.addProperty("name", str(order, "firstname") + " " + str(order, "lastname"));
            row.addProperty("status", str(order, "status"));
            row.addProperty("date_added", str(order, "date_added"));
            row.addProperty("products", String.valueOf(sums.count));
            row.addProperty("total", money(sums.grandTotal()));
            return row;
        });
    }

    private JsonObject orderDetail(ShopServer.Call call) {
        JsonObject order = customerOrder(call, call.param("orderId"));
        if (order == null) {
            return fail("Order not found");
        }
        Sums sums = orderSums(order);
        JsonObject data = new JsonObject();
        for (String field : new String[]{"order_id", "date_added", "shipping_address", "shipping_method", "payment_method", "comment",
                "shipping_delivery_slot", "firstname", "lastname", "email", "telephone"}) {
            data.addProperty(field, str(order, field));
        }
        data.addProperty("order_invoice", "INV-" + str(order, "order_id"));
        data.add("vouchers", new JsonArray());
        data.addProperty("cancel", cancellable(order));
        JsonObject feedback = server.data.has("feedback") ? server.data.getAsJsonObject("feedback") : new JsonObject();
        data.addProperty("review", "Complete".equals(str(order, "status")) && !feedback.has(str(order, "order_id")));
        data.add("histories", order.getAsJsonArray("histories"));
        data.add("totals", sums.totals());
        data.add("products", sums.products);
        return ok(data);
    }

    /** Puts the order line into the cart again, onto a line of the same product and options if any. */
    private JsonObject reorder(ShopServer.Call call) {
        JsonObject order = customerOrder(call, call.param("orderId"));
        JsonObject line = order == null ? null : find(order.getAsJsonArray("products"), "order_product_id", call.param("orderProductId"));
        if (line == null) {
            return fail("Order product not found");
        }
        JsonObject product = product(str(line, "product_id"));
        if (product == null) {
            return fail("Warning: " + str(line, "name") + " is no longer available!");
        }
        JsonArray lines = lines(key(call));
        JsonObject options = line.has("options") ? line.getAsJsonObject("options") : new JsonObject();
        for (JsonElement element : lines) {
            JsonObject cartLine = element.getAsJsonObject();
            if (str(cartLine, "product_id").equals(str(line, "product_id")) && options.equals(cartLine.get("options"))) {
                cartLine.addProperty("quantity", cartLine.get("quantity").getAsInt() + line.get("quantity").getAsInt());
                return ok(new JsonObject(), "Success: You have added " + str(line, "name") + " to your shopping cart!");
            }
        }
        JsonObject cartLine = new JsonObject();
        JsonObject catalog = table("catalog");
        String cartId = nextId("cart_id", values(table("carts")), catalog.has("next_cart_id") ? catalog.get("next_cart_id").getAsInt() : 1);
        catalog.addProperty("next_cart_id", Integer.parseInt(cartId) + 1);
        cartLine.addProperty("cart_id", cartId);
        cartLine.addProperty("product_id", str(line, "product_id"));
        cartLine.addProperty("quantity", line.get("quantity").getAsInt());
        cartLine.add("options", options.deepCopy());
        lines.add(cartLine);
        return ok(new JsonObject(), "Success: You have added " + str(line, "name") + " to your shopping cart!");
    }

    /** Cancels a pending or processing order and gives back the reward points it used. */
    private JsonObject cancelOrder(ShopServer.Call call) {
        JsonObject order = customerOrder(call, call.param("order_id"));
        if (order == null) {
            return fail("Order not found");
        }
        if (!cancellable(order)) {
            return fail("Order <b>#" + str(order, "order_id") + "</b> is " + str(order, "status") + " and can no longer be cancelled");
        }
        order.addProperty("status", "Canceled");
        JsonObject history = history("Canceled", call.param("comment") == null ? "" : call.param("comment"));
        history.addProperty("notify", isTrue(call, "notify"));
        order.getAsJsonArray("histories").add(history);
        if (num(order, "reward") > 0) {
            reward(call.session.customerId, str(order, "order_id"), (int) num(order, "reward"), "Points given back for cancelled order");
        }
        return ok(new JsonObject(), "Your order #" + str(order, "order_id") + " has been cancelled");
    }

    // ---- returns ----

    /** A delivered order's line can be returned, up to the quantity not returned yet. */
    private JsonObject returnRequest(ShopServer.Call call) {
        JsonObject order = customerOrder(call, call.param("order_id"));
        if (order == null) {
            return fail("Order not found");
        }
        if (!"Complete".equals(str(order, "status"))) {
            return fail("Only delivered orders can be returned");
        }
        JsonObject line = find(order.getAsJsonArray("products"), "product_id", call.param("product_id"));
        if (line == null) {
            return fail("This product is not in order #" + str(order, "order_id"));
        }
        JsonObject reason = find(orders().getAsJsonArray("return_reasons"), "return_reason_id", call.param("return_reason_id"));
        if (reason == null) {
            return fail("Please choose a reason for the return");
        }
        JsonArray returns = orders().getAsJsonArray("returns");
        int returned = 0;
        for (JsonElement element : returns) {
            JsonObject done = element.getAsJsonObject();
            if (str(done, "order_id").equals(str(order, "order_id")) && str(done, "product_id").equals(str(line, "product_id"))) {
                returned += done.get("quantity").getAsInt();
            }
        }
        int quantity = call.intParam("quantity", 0);
        int left = line.get("quantity").getAsInt() - returned;
        if (quantity < 1 || quantity > left) {
            return fail("You can return between 1 and " + left + " of " + str(line, "name"));
        }
        JsonObject request = new JsonObject();
        request.addProperty("return_id", nextId("return_id", Collections.singletonList(returns), 1));
        request.addProperty("customer_id", call.session.customerId);
        request.addProperty("order_id", str(order, "order_id"));
        request.addProperty("product_id", str(line, "product_id"));
        request.addProperty("name", str(line, "name"));
        request.addProperty("model", str(line, "model"));
        request.addProperty("quantity", quantity);
        request.addProperty("reason", str(reason, "name"));
        request.addProperty("opened", isTrue(call, "opened") ? "Yes" : "No");
        request.addProperty("comment", call.param("comment") == null ? "" : call.param("comment"));
        request.addProperty("status", "Awaiting Products");
        request.addProperty("date_added", today());
        returns.add(request);
        return ok(new JsonObject(), "Your return request #" + str(request, "return_id") + " has been sent");
    }

    private JsonObject returnList(ShopServer.Call call) {
        if (call.session.customerId == null) {
            return fail("Please log in to see your returns");
        }
        return page(call, customerItems(orders().getAsJsonArray("returns"), call.session.customerId), item -> item);
    }

    private JsonObject returnDetail(ShopServer.Call call) {
        JsonObject item = find(orders().getAsJsonArray("returns"), "return_id", call.param("returnId"));
        if (item == null || !str(item, "customer_id").equals(call.session.customerId)) {
            return fail("Return not found");
        }
        return ok(item);
    }
}
