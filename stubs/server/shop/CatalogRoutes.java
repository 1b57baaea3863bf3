package shop;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import static shop.ShopServer.fail;
import static shop.ShopServer.ok;

/**
 * The shop server's routes for the catalog area: categories, products (lists by category, specials,
 * best sellers, the new-launches module, search, details, related, reviews), banners, offers, and
 * the actions on a product: add to cart, edit a cart line, add to and remove from the wishlist,
 * shipping availability by postcode, order feedback.
 *
 * Product lists take sort = p.sort_order (default) | pd.name | p.price (the special price where
 * there is one) | rating, and order = ASC | DESC; page counts from 1, limit is the page size.
 *
 * State, kept in server.data for the cart and account routes too:
 * - "carts": {cart key: [line]}, the cart key being "customer:" + customer id when the session is
 *   logged in, else "session:" + session id (see cart()). A line is
 *   {cart_id: String, product_id: String, quantity: int, options: {product_option_id: product_option_value_id}}.
 * - "wishlists": {customer id, or "session:" + session id: [product_id String]} (see wishlist()).
 * - "feedback": {order_id: {order_id, overall, delivery, comment}}, for the completed orders of
 *   "orders" list (CartRoutes' state).
 */
class CatalogRoutes {

    private static final String IMAGE_URL = "https://shop.example/image/";
    /** The category id that the product list takes for every product. */
    private static final String ALL_PRODUCTS = "0";

    static void register(ShopServer server) {
        server.route("GET", "banners", call -> {
            JsonArray banners = new JsonArray();
            for (JsonElement element : catalog(server).getAsJsonArray("banners")) {
                JsonObject banner = element.getAsJsonObject().deepCopy();
                banner.addProperty("image", image(call, banner.get("image").getAsString()));
                banners.add(banner);
            }
            return ok(banners);
        });
        // The tree, then a category that stands for every product, named by all_product_id.
        server.route("GET", "categories", call -> {
            JsonArray tree = categoryTree(server, call, "0");
            JsonObject all = new JsonObject();
            all.addProperty("category_id", ALL_PRODUCTS);
            all.addProperty("name", "All Products");
            all.addProperty("image", image(call, "all-products"));
            all.addProperty("thumb", IMAGE_URL + "all-products-100x100.jpg");
            all.addProperty("products", String.valueOf(items(server, "products").size()));
            all.add("categories", new JsonArray());
            tree.add(all);
            JsonObject reply = ok(tree);
            reply.addProperty("all_product_id", ALL_PRODUCTS);
            return reply;
        });
        server.route("GET", "about", call -> ok(catalog(server).get("about")));
        server.route("GET", "contact", call -> ok(catalog(server).get("store")));
        server.route("POST", "contact", call -> {
            String name = call.param("name") == null ? "" : call.param("name").trim();
            String email = call.param("email") == null ? "" : call.param("email").trim();
            String enquiry = call.param("enquiry") == null ? "" : call.param("enquiry").trim();
            if (name.length() < 3 || name.length() > 32) {
                return fail("Name must be between 3 and 32 characters!");
            }
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                return fail("E-Mail Address does not appear to be valid!");
            }
            if (enquiry.length() < 10 || enquiry.length() > 3000) {
                return fail("Enquiry must be between 10 and 3000 characters!");
            }
            JsonObject given = new JsonObject();
            given.addProperty("name", name);
            given.addProperty("email", email);
            given.addProperty("enquiry", enquiry);
            object(server.data, "enquiries").add(String.valueOf(object(server.data, "enquiries").size() + 1), given);
            return ok(JsonNull.INSTANCE, "Your enquiry has been successfully sent to the store owner!");
        });
        // The logged-in customer's code: the first name in capitals and the customer id.
        server.route("GET", "account/refer", call -> {
            if (call.session.customerId == null) {
                return fail("Please log in to refer your friends");
            }
            for (JsonElement element : server.data.getAsJsonObject("core").getAsJsonArray("customers")) {
                JsonObject customer = element.getAsJsonObject();
                if (customer.get("customer_id").getAsString().equals(call.session.customerId)) {
                    JsonObject data = new JsonObject();
                    data.addProperty("code", customer.get("firstname").getAsString().toUpperCase(Locale.ROOT) + call.session.customerId);
                    data.addProperty("description", catalog(server).get("referral").getAsString());
                    return ok(data);
                }
            }
            return fail("Customer not found");
        });
        server.route("GET", "products", call -> {
            Set<String> categories = subtree(server, call.param("category_id"));
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject product : items(server, "products")) {
                if (categories == null || inCategory(product, categories)) {
                    found.add(product);
                }
            }
            return ok(productList(server, call, found));
        });
        server.route("GET", "products/special", call -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject product : items(server, "products")) {
                if (product.has("special")) {
                    found.add(product);
                }
            }
            return ok(productList(server, call, found).get("products"));
        });
        server.route("GET", "products/bestseller", call -> {
            List<JsonObject> found = items(server, "products");
            found.sort(Comparator.comparing((JsonObject p) -> -p.get("sold").getAsInt()).thenComparing(CatalogRoutes::name));
            return ok(render(server, call, page(call, found)));
        });
        server.route("GET", "products/search", call -> {
            String search = call.param("search");
            if (search == null || search.trim().isEmpty()) {
                return fail("Please enter a product name or tag to search for");
            }
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject product : items(server, "products")) {
                if (matches(product, search.trim().toLowerCase(Locale.ROOT))) {
                    found.add(product);
                }
            }
            return ok(productList(server, call, found));
        });
        server.route("GET", "products/{id}", call -> {
            JsonObject product = product(server, call.param("id"));
            return product == null ? fail("Product not found") : ok(render(server, call, product));
        });
        server.route("GET", "products/{id}/related", call -> {
            JsonObject product = product(server, call.param("id"));
            if (product == null) {
                return fail("Product not found");
            }
            List<JsonObject> related = new ArrayList<>();
            for (JsonElement id : product.getAsJsonArray("related")) {
                related.add(product(server, id.getAsString()));
            }
            return ok(render(server, call, related));
        });
        server.route("GET", "products/{id}/reviews", call -> {
            if (product(server, call.param("id")) == null) {
                return fail("Product not found");
            }
            List<JsonObject> reviews = approvedReviews(server, call.param("id"));
            reviews.sort(Comparator.comparing((JsonObject r) -> r.get("date_added").getAsString()).reversed());
            JsonArray data = new JsonArray();
            for (JsonObject review : reviews) {
                JsonObject shown = new JsonObject();
                shown.addProperty("author", review.get("author").getAsString());
                shown.addProperty("text", review.get("text").getAsString());
                shown.addProperty("rating", review.get("rating").getAsString());
                shown.addProperty("date_added", review.get("date_added").getAsString());
                data.add(shown);
            }
            return ok(data);
        });
        server.route("POST", "products/{id}/reviews", call -> writeReview(server, call));
        server.route("GET", "modules/{id}", call -> {
            JsonObject module = null;
            for (JsonObject item : items(server, "modules")) {
                if (item.get("module_id").getAsString().equals(call.param("id")) && "1".equals(item.get("status").getAsString())) {
                    module = item;
                }
            }
            if (module == null) {
                return fail("No such product module: " + call.param("id"));
            }
            List<JsonObject> newest = items(server, "products");
            newest.sort(Comparator.comparing((JsonObject p) -> p.get("date_added").getAsString()).reversed());
            JsonObject data = new JsonObject();
            data.addProperty("status", "1");
            data.addProperty("name", module.get("name").getAsString());
            data.addProperty("image", image(call, module.get("image").getAsString()));
            data.add("products", render(server, call, page(call, newest)));
            return ok(data);
        });
        server.route("POST", "offers", call -> {
            List<JsonObject> specials = new ArrayList<>();
            for (JsonObject product : items(server, "products")) {
                if (product.has("special")) {
                    specials.add(product);
                }
            }
            specials.sort(Comparator.comparing((JsonObject p) -> -discount(p)).thenComparing(CatalogRoutes::name));
            JsonArray offers = new JsonArray();
            for (JsonObject product : specials) {
                JsonObject offer = new JsonObject();
                offer.addProperty("product_id", product.get("product_id").getAsString());
                offer.addProperty("name", name(product));
                offer.addProperty("image", image(call, product.get("image").getAsString()));
                offer.addProperty("discount", discount(product) + "%");
                offers.add(offer);
            }
            return ok(offers);
        });
        server.route("POST", "cart/add", call -> addCart(server, call));
        server.route("POST", "cart/quantity", call -> editCart(server, call));
        server.route("POST", "wishlist/add", call -> {
            JsonObject product = product(server, call.param("product_id"));
            if (product == null) {
                return fail("Product not found");
            }
            JsonArray wishlist = wishlist(server, call.session);
            String productId = product.get("product_id").getAsString();
            boolean had = wishlist.contains(product.get("product_id"));
            if (!had) {
                wishlist.add(productId);
            }
            return ok(productIdData(productId), had ? name(product) + " is already in your wishlist"
                    : "Success: you have added " + name(product) + " to your wishlist!");
        });
        server.route("POST", "wishlist/remove", call -> {
            String productId = call.param("product_id");
            JsonArray wishlist = wishlist(server, call.session);
            for (int i = 0; i < wishlist.size(); i++) {
                if (wishlist.get(i).getAsString().equals(productId)) {
                    wishlist.remove(i);
                    return ok(productIdData(productId), "Success: you have removed the product from your wishlist!");
                }
            }
            return fail("This product is not in your wishlist");
        });
        server.route("GET", "shipping/availability", call -> shippingAvailability(server, call));
        server.route("GET", "order-feedback", call -> {
            if (call.session.customerId == null) {
                return fail("Please log in to give feedback on your orders");
            }
            JsonObject waiting = null;
            for (JsonObject order : orders(server, call.session.customerId)) {
                if (!object(server.data, "feedback").has(order.get("order_id").getAsString())
                        && (waiting == null || order.get("date_added").getAsString().compareTo(waiting.get("date_added").getAsString()) > 0)) {
                    waiting = order;
                }
            }
            if (waiting == null) {
                return fail("No order is awaiting your feedback");
            }
            JsonObject data = new JsonObject();
            data.addProperty("order_id", waiting.get("order_id").getAsString());
            data.addProperty("date_added", waiting.get("date_added").getAsString());
            return ok(data);
        });
        server.route("POST", "order-feedback", call -> {
            String orderId = call.param("order_id");
            boolean ours = false;
            if (call.session.customerId != null) {
                for (JsonObject order : orders(server, call.session.customerId)) {
                    ours |= order.get("order_id").getAsString().equals(orderId);
                }
            }
            if (!ours) {
                return fail("Order not found");
            }
            JsonObject feedback = object(server.data, "feedback");
            if (feedback.has(orderId)) {
                return fail("You have already given feedback on this order");
            }
            if (!Arrays.asList("Happy", "Satisfied", "Dissatisfied").contains(call.param("overall"))) {
                return fail("Please tell us how happy you are with the order");
            }
            JsonObject given = new JsonObject();
            for (String key : new String[]{"order_id", "overall", "delivery", "comment"}) {
                given.addProperty(key, call.param(key));
            }
            feedback.add(orderId, given);
            return ok(JsonNull.INSTANCE, "Thank you for your feedback!");
        });
    }

    /** The catalog's product record, as stored, or null. */
    static JsonObject product(ShopServer server, String productId) {
        for (JsonObject product : items(server, "products")) {
            if (product.get("product_id").getAsString().equals(productId)) {
                return product;
            }
        }
        return null;
    }

    /**
     * The cart of the session: the logged-in customer's, else the device session's. Its lines are
     * {cart_id, product_id, quantity (int), options {product_option_id: product_option_value_id}};
     * changes to the array are the cart's changes.
     */
    static JsonArray cart(ShopServer server, ShopServer.Session session) {
        String key = session.customerId != null ? "customer:" + session.customerId : "session:" + session.id;
        JsonObject carts = object(server.data, "carts");
        if (!carts.has(key)) {
            carts.add(key, new JsonArray());
        }
        return carts.getAsJsonArray(key);
    }

    /** The cart's line of that product with those options, or null. */
    static JsonObject sameLine(JsonArray cart, String productId, JsonObject options) {
        JsonObject line = null;
        for (JsonElement element : cart) {
            JsonObject existing = element.getAsJsonObject();
            if (existing.get("product_id").getAsString().equals(productId) && existing.get("options").equals(options)) {
                line = existing;
            }
        }
        return line;
    }

    /** The number of items in a cart: the sum of its lines' quantities. */
    static int itemCount(JsonArray cart) {
        int count = 0;
        for (JsonElement line : cart) {
            count += line.getAsJsonObject().get("quantity").getAsInt();
        }
        return count;
    }

    /** The price of one item of a cart line: the product's (special) price plus its options' prices. */
    static double unitPrice(ShopServer server, JsonObject line) {
        JsonObject product = product(server, line.get("product_id").getAsString());
        double price = price(product);
        JsonObject chosen = line.getAsJsonObject("options");
        for (JsonObject option : options(product)) {
            JsonElement valueId = chosen.get(option.get("product_option_id").getAsString());
            JsonObject value = valueId == null ? null : optionValue(option, valueId.getAsString());
            if (value != null) {
                price += value.get("price").getAsDouble();
            }
        }
        return price;
    }

    /** The customer's completed orders, from the cart routes' "orders" list. */
    private static List<JsonObject> orders(ShopServer server, String customerId) {
        List<JsonObject> orders = new ArrayList<>();
        if (server.data.has("orders")) {
            for (JsonElement element : server.data.getAsJsonObject("orders").getAsJsonArray("list")) {
                JsonObject order = element.getAsJsonObject();
                if (customerId.equals(order.get("customer_id").getAsString()) && "Complete".equals(order.get("status").getAsString())) {
                    orders.add(order);
                }
            }
        }
        return orders;
    }

    /**
     * The wishlist of the session: the product ids in the order they were added, kept by customer
     * id, or by "session:" + session id before login (as AccountRoutes reads it).
     */
    static JsonArray wishlist(ShopServer server, ShopServer.Session session) {
        String key = session.customerId != null ? session.customerId : "session:" + session.id;
        JsonObject wishlists = object(server.data, "wishlists");
        if (!wishlists.has(key)) {
            wishlists.add(key, new JsonArray());
        }
        return wishlists.getAsJsonArray(key);
    }

    /**
     * Adds to the session's cart; a product whose required options are not all chosen (with valid
     * values) is refused with a redirect to the product, so that the app offers the option sheet.
     */
    private static JsonObject addCart(ShopServer server, ShopServer.Call call) {
        String productId = call.param("product_id");
        int quantity = call.intParam("quantity", 1);
        JsonObject product = product(server, productId);
        JsonArray cart = cart(server, call.session);
        JsonObject asked = new JsonObject();
        asked.addProperty("product_id", productId);
        asked.addProperty("quantity", String.valueOf(quantity));
        if (product == null) {
            return withData(fail("Product not found"), cartData(cart, asked, null));
        }
        JsonObject given = call.body.has("option") && call.body.get("option").isJsonObject()
                ? call.body.getAsJsonObject("option") : new JsonObject();
        JsonObject chosen = new JsonObject();
        List<String> missing = new ArrayList<>();
        for (JsonObject option : options(product)) {
            String optionId = option.get("product_option_id").getAsString();
            JsonElement valueId = given.get(optionId);
            if (valueId != null && optionValue(option, valueId.getAsString()) != null) {
                chosen.addProperty(optionId, valueId.getAsString());
            } else if (option.get("required").getAsBoolean()) {
                missing.add(option.get("name").getAsString());
            }
        }
        if (!missing.isEmpty()) {
            return withData(fail("Please choose " + String.join(", ", missing) + " of " + name(product)),
                    cartData(cart, asked, "products/" + productId));
        }
        JsonObject line = sameLine(cart, productId, chosen);
        if (line == null) {
            JsonObject catalog = catalog(server);
            int cartId = catalog.has("next_cart_id") ? catalog.get("next_cart_id").getAsInt() : 1;
            catalog.addProperty("next_cart_id", cartId + 1);
            line = new JsonObject();
            line.addProperty("cart_id", String.valueOf(cartId));
            line.addProperty("product_id", productId);
            line.addProperty("quantity", 0);
            line.add("options", chosen);
            cart.add(line);
        }
        line.addProperty("quantity", line.get("quantity").getAsInt() + quantity);
        return ok(cartData(cart, shownLine(line), null), "Success: you have added " + name(product) + " to your shopping cart!");
    }

    /** Sets a cart line's quantity; a quantity under 1 takes the line out. */
    private static JsonObject editCart(ShopServer server, ShopServer.Call call) {
        JsonArray cart = cart(server, call.session);
        int quantity = call.intParam("quantity", 1);
        for (int i = 0; i < cart.size(); i++) {
            JsonObject line = cart.get(i).getAsJsonObject();
            if (line.get("cart_id").getAsString().equals(call.param("cart_id"))) {
                line.addProperty("quantity", quantity);
                if (quantity < 1) {
                    cart.remove(i);
                }
                return ok(cartData(cart, shownLine(line), null), "Success: you have modified your shopping cart!");
            }
        }
        return withData(fail("This item is no longer in your cart"), cartData(cart, null, null));
    }

    private static JsonObject cartData(JsonArray cart, JsonObject line, String redirect) {
        JsonObject data = new JsonObject();
        data.addProperty("total_product_count", String.valueOf(itemCount(cart)));
        data.add("product", line);
        data.addProperty("redirect", redirect);
        return data;
    }

    private static JsonObject shownLine(JsonObject line) {
        JsonObject shown = new JsonObject();
        shown.addProperty("cart_id", line.get("cart_id").getAsString());
        shown.addProperty("product_id", line.get("product_id").getAsString());
        shown.addProperty("quantity", line.get("quantity").getAsString());
        return shown;
    }

    private static JsonObject withData(JsonObject reply, JsonElement data) {
        reply.add("data", data);
        return reply;
    }

    private static JsonObject productIdData(String productId) {
        JsonObject data = new JsonObject();
        data.addProperty("product_id", productId);
        return data;
    }

    /** Stores a review for approval, after the rules the shop sets on name, text and rating. */
    private static JsonObject writeReview(ShopServer server, ShopServer.Call call) {
        String productId = call.param("id");
        if (product(server, productId) == null) {
            return fail("Product not found");
        }
        String name = call.param("name") == null ? "" : call.param("name").trim();
        String text = call.param("text") == null ? "" : call.param("text").trim();
        double rating;
        try {
            rating = Double.parseDouble(call.param("rating"));
        } catch (RuntimeException e) {
            rating = 0;
        }
        if (name.length() < 3 || name.length() > 25) {
            return fail("Reviewer name must be between 3 and 25 characters!");
        }
        if (text.length() < 10 || text.length() > 1000) {
            return fail("Review text must be between 10 and 1000 characters!");
        }
        if (rating < 1 || rating > 5) {
            return fail("Please select a review rating!");
        }
        JsonObject review = new JsonObject();
        review.addProperty("product_id", productId);
        review.addProperty("author", name);
        review.addProperty("text", text);
        review.addProperty("rating", Math.round(rating));
        review.addProperty("date_added", LocalDate.now().toString());
        review.addProperty("approved", false);
        catalog(server).getAsJsonArray("reviews").add(review);
        return ok(JsonNull.INSTANCE, "Thank you for your review. It has been submitted to the webmaster for approval.");
    }

    /**
     * The delivery quotes for a postcode, each with its slot and cost bands by order value; the
     * quote's text is the cost for the session's cart as it stands.
     */
    private static JsonObject shippingAvailability(ShopServer server, ShopServer.Call call) {
        String postcode = call.param("postcode") == null ? "" : call.param("postcode").trim();
        double cartValue = 0;
        for (JsonElement line : cart(server, call.session)) {
            cartValue += unitPrice(server, line.getAsJsonObject()) * line.getAsJsonObject().get("quantity").getAsInt();
        }
        JsonArray data = new JsonArray();
        for (JsonObject zone : items(server, "shipping")) {
            if (!zone.getAsJsonArray("postcodes").contains(new JsonPrimitive(postcode))) {
                continue;
            }
            JsonArray quotes = new JsonArray();
            for (JsonElement element : zone.getAsJsonArray("quote")) {
                JsonObject rule = element.getAsJsonObject();
                JsonArray pricing = new JsonArray();
                double cost = 0;
                for (JsonElement bandElement : rule.getAsJsonArray("pricing")) {
                    JsonObject band = bandElement.getAsJsonObject();
                    double from = band.get("from").getAsDouble();
                    Double to = band.has("to") ? band.get("to").getAsDouble() : null;
                    if (cartValue >= from && (to == null || cartValue < to)) {
                        cost = band.get("cost").getAsDouble();
                    }
                    JsonObject shown = new JsonObject();
                    shown.addProperty("from", money(from));
                    shown.addProperty("to", to == null ? "and above" : money(to));
                    shown.addProperty("cost", money(band.get("cost").getAsDouble()));
                    pricing.add(shown);
                }
                JsonObject slotPricing = new JsonObject();
                slotPricing.addProperty("slot", rule.get("slot").getAsString());
                slotPricing.add("pricing", pricing);
                JsonObject quote = new JsonObject();
                quote.addProperty("code", rule.get("code").getAsString());
                quote.addProperty("title", rule.get("title").getAsString());
                quote.addProperty("text", money(cost));
                quote.add("slotPricing", slotPricing);
                quotes.add(quote);
            }
            JsonObject method = new JsonObject();
            method.addProperty("title", zone.get("title").getAsString());
            method.add("quote", quotes);
            data.add(method);
        }
        if (data.size() == 0) {
            return fail("Sorry, we do not deliver to " + postcode + " yet");
        }
        return ok(data, "We deliver to " + postcode);
    }

    /** A product as the app reads it, with prices and rating worked out and images in the size asked for. */
    private static JsonObject render(ShopServer server, ShopServer.Call call, JsonObject product) {
        JsonObject shown = new JsonObject();
        for (String key : new String[]{"product_id", "name", "model", "description", "weight", "unit"}) {
            shown.addProperty(key, product.get(key).getAsString());
        }
        shown.addProperty("price", money(product.get("price").getAsDouble()));
        shown.addProperty("special", product.has("special") ? money(product.get("special").getAsDouble()) : "false");
        shown.addProperty("rating", String.valueOf(Math.round(rating(server, product))));
        shown.addProperty("reviews", String.valueOf(approvedReviews(server, product.get("product_id").getAsString()).size()));
        shown.addProperty("stock", String.valueOf(product.get("stock").getAsInt() > 0));
        shown.addProperty("image", image(call, product.get("image").getAsString()));
        JsonArray tags = new JsonArray();
        for (JsonElement tag : product.getAsJsonArray("tags")) {
            JsonObject shownTag = new JsonObject();
            shownTag.addProperty("tag", tag.getAsString());
            shownTag.addProperty("href", "products/search?search=" + tag.getAsString());
            tags.add(shownTag);
        }
        shown.add("tags", tags);
        shown.add("attribute_groups", product.has("attribute_groups") ? product.get("attribute_groups") : new JsonArray());
        shown.add("options", product.has("options") ? product.get("options") : new JsonArray());
        return shown;
    }

    private static JsonArray render(ShopServer server, ShopServer.Call call, List<JsonObject> products) {
        JsonArray shown = new JsonArray();
        for (JsonObject product : products) {
            shown.add(render(server, call, product));
        }
        return shown;
    }

    /** Sorted by the sort and order asked for, then the page asked for: {products, total}. */
    private static JsonObject productList(ShopServer server, ShopServer.Call call, List<JsonObject> found) {
        String sort = call.param("sort") == null ? "" : call.param("sort");
        Comparator<JsonObject> by;
        if (sort.equals("pd.name")) {
            by = Comparator.comparing(CatalogRoutes::name);
        } else if (sort.equals("p.price")) {
            by = Comparator.comparing(CatalogRoutes::price);
        } else if (sort.equals("rating")) {
            by = Comparator.comparing(p -> rating(server, p));
        } else {
            by = Comparator.comparing(p -> p.get("sort_order").getAsInt());
        }
        if ("DESC".equalsIgnoreCase(call.param("order"))) {
            by = by.reversed();
        }
        found.sort(by.thenComparing(CatalogRoutes::name));
        JsonObject list = new JsonObject();
        list.add("products", render(server, call, page(call, found)));
        list.addProperty("total", found.size());
        return list;
    }

    /** The page asked for (from 1) of limit items (10 unless asked). */
    private static List<JsonObject> page(ShopServer.Call call, List<JsonObject> items) {
        int limit = Math.max(1, call.intParam("limit", 10));
        int page = Math.max(1, call.intParam("page", 1));
        int from = Math.min(items.size(), (page - 1) * limit);
        return new ArrayList<>(items.subList(from, Math.min(items.size(), from + limit)));
    }

    /** The category and all below it; null (every product) for no category, "" or "0". */
    private static Set<String> subtree(ShopServer server, String categoryId) {
        if (categoryId == null || categoryId.isEmpty() || categoryId.equals("0")) {
            return null;
        }
        Set<String> ids = new HashSet<>();
        ids.add(categoryId);
        boolean grew = true;
        while (grew) {
            grew = false;
            for (JsonObject category : items(server, "categories")) {
                if (ids.contains(category.get("parent_id").getAsString())) {
                    grew |= ids.add(category.get("category_id").getAsString());
                }
            }
        }
        return ids;
    }

    private static boolean inCategory(JsonObject product, Set<String> categories) {
        for (JsonElement id : product.getAsJsonArray("categories")) {
            if (categories.contains(id.getAsString())) {
                return true;
            }
        }
        return false;
    }

    private static JsonArray categoryTree(ShopServer server, ShopServer.Call call, String parentId) {
        JsonArray tree = new JsonArray();
        for (JsonObject category : items(server, "categories")) {
            if (!category.get("parent_id").getAsString().equals(parentId)) {
                continue;
            }
            String id = category.get("category_id").getAsString();
            int count = 0;
            Set<String> ids = subtree(server, id);
            for (JsonObject product : items(server, "products")) {
                if (inCategory(product, ids)) {
                    count++;
                }
            }
            JsonObject node = new JsonObject();
            node.addProperty("category_id", id);
            node.addProperty("name", category.get("name").getAsString());
            node.addProperty("image", image(call, category.get("image").getAsString()));
            node.addProperty("thumb", IMAGE_URL + category.get("image").getAsString() + "-100x100.jpg");
            node.addProperty("products", String.valueOf(count));
            node.add("categories", categoryTree(server, call, id));
            tree.add(node);
        }
        return tree;
    }

    /** A whole-word name match of every word searched for, or a tag equal to the search. */
    private static boolean matches(JsonObject product, String search) {
        for (JsonElement tag : product.getAsJsonArray("tags")) {
            if (tag.getAsString().equalsIgnoreCase(search)) {
                return true;
            }
        }
        String name = name(product).toLowerCase(Locale.ROOT);
        for (String word : search.split("\\s+")) {
            if (!name.contains(word)) {
                return false;
            }
        }
        return true;
    }

    private static List<JsonObject> approvedReviews(ShopServer server, String productId) {
        List<JsonObject> reviews = new ArrayList<>();
        for (JsonObject review : items(server, "reviews")) {
            if (review.get("product_id").getAsString().equals(productId) && review.get("approved").getAsBoolean()) {
                reviews.add(review);
            }
        }
        return reviews;
    }

    /** The average rating of the product's approved reviews, 0 with none. */
    private static double rating(ShopServer server, JsonObject product) {
        List<JsonObject> reviews = approvedReviews(server, product.get("product_id").getAsString());
        double sum = 0;
        for (JsonObject review : reviews) {
            sum += review.get("rating").getAsDouble();
        }
        return reviews.isEmpty() ? 0 : sum / reviews.size();
    }

    /** The price a product sells at: its special price where it has one. */
    private static double price(JsonObject product) {
        return product.has("special") ? product.get("special").getAsDouble() : product.get("price").getAsDouble();
    }

    /** The special's discount off the price, in whole percent. */
    private static long discount(JsonObject product) {
        return Math.round(100 * (1 - price(product) / product.get("price").getAsDouble()));
    }

    private static String name(JsonObject product) {
        return product.get("name").getAsString();
    }

    private static List<JsonObject> options(JsonObject product) {
        List<JsonObject> options = new ArrayList<>();
        if (product.has("options")) {
            for (JsonElement option : product.getAsJsonArray("options")) {
                options.add(option.getAsJsonObject());
            }
        }
        return options;
    }

    private static JsonObject optionValue(JsonObject option, String valueId) {
        for (JsonElement value : option.getAsJsonArray("product_option_value")) {
            if (value.getAsJsonObject().get("product_option_value_id").getAsString().equals(valueId)) {
                return value.getAsJsonObject();
            }
        }
        return null;
    }

    /** An image's address in the size the request asked for (the Image-Size header). */
    private static String image(ShopServer.Call call, String name) {
        String size = call.headers.containsKey("image-size") ? call.headers.get("image-size") : "300x300";
        return IMAGE_URL + name + "-" + size + ".jpg";
    }

    private static String money(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }

    private static JsonObject catalog(ShopServer server) {
        return server.data.getAsJsonObject("catalog");
    }

    private static List<JsonObject> items(ShopServer server, String name) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement element : catalog(server).getAsJsonArray(name)) {
            items.add(element.getAsJsonObject());
        }
        return items;
    }

    static JsonObject object(JsonObject parent, String name) {
        if (!parent.has(name)) {
            parent.add(name, new JsonObject());
        }
        return parent.getAsJsonObject(name);
    }
}
