/*
 * Serves in-memory imitations of the shop API's app, session, custom-field, customer, language and
 * information-page routes, reading and changing the shared JSON in server data so that later calls
 * see earlier changes.
 */
package shop;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import static shop.ShopServer.fail;
import static shop.ShopServer.ok;

/**
 * The shop server's routes for the app itself: version, session, custom fields, customers (login,
 * social login, forgotten password, sign-up, OTP), languages and information pages. State is in
 * data "core": custom_fields, customers, languages, information.
 */
class CoreRoutes {

    static void register(ShopServer server) {
        JsonObject core = server.data.getAsJsonObject("core");
        // The OTP sent to each telephone, kept so that a second request sends the same code.
        Map<String, String> otps = new HashMap<>();
        Random random = new Random();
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

        server.route("GET", "customfields", call -> ok(core.getAsJsonArray("custom_fields")));
        // Sets the fields given in data: each replaces the field with its id, or is added.
        server.route("POST", "customfields", call -> {
            JsonArray fields = core.getAsJsonArray("custom_fields");
            JsonArray given = call.body.has("data") ? call.body.getAsJsonArray("data") : new JsonArray();
            for (JsonElement element : given) {
                JsonObject field = element.getAsJsonObject();
                if (!field.has("custom_field_id")) {
                    return fail("A custom field needs a custom_field_id");
                }
                JsonObject old = find(fields, "custom_field_id", field.get("custom_field_id").getAsString());
                if (old != null) {
                    fields.remove(old);
                }
                fields.add(field);
            }
            return ok(fields);
        });

        // username is the customer's email or telephone.
        server.route("POST", "account/login", call -> {
            JsonObject customer = customer(core, call.param("username"));
            if (customer == null || !customer.get("password").getAsString().equals(call.param("password"))) {
                return fail("Warning: No match for E-Mail Address and/or Password.");
            }
            return login(server, call, customer);
        });

        // Stands in for Truecaller: payload is the Base64 of the JSON profile {phoneNumber,
        // firstName, lastName}, signature the Base64 of its SHA-256 digest. Logs the customer with
        // that telephone in, or signs a new one up.
        server.route("POST", "account/sociallogin", call -> {
            String payload = call.param("payload");
            if (!"truecaller".equals(call.param("social")) || payload == null
                    || !digest(payload).equals(call.param("signature"))) {
                return fail("The social login could not be verified");
            }
            JsonObject profile = JsonParser.parseString(new String(Base64.getDecoder().decode(payload),
                    StandardCharsets.UTF_8)).getAsJsonObject();
            JsonObject customer = customer(core, profile.get("phoneNumber").getAsString());
            if (customer == null) {
                customer = new JsonObject();
                customer.addProperty("firstname", profile.get("firstName").getAsString());
                customer.addProperty("lastname", profile.has("lastName") ? profile.get("lastName").getAsString() : "");
                customer.addProperty("telephone", profile.get("phoneNumber").getAsString());
                add(core, customer);
            }
            return login(server, call, customer);
        });

        server.route("POST", "account/forgotten", call -> {
            String email = call.param("username");
            JsonObject customer = email == null ? null : find(core.getAsJsonArray("customers"), "email", email);
            if (customer == null) {
                return fail("Warning: The E-Mail Address was not found in our records, please try again!");
            }
            // No email is sent in this stub; once the address is found, the route only answers
            // with this message.
            return ok(new JsonObject(), "A link to reset your password has been sent to " + email);
        });

        server.route("POST", "account/register", call -> {
            String telephone = call.param("telephone");
            String email = call.param("email");
            if (call.param("firstname") == null || telephone == null || email == null || call.param("password") == null) {
                return fail("Name, telephone, email and password are required");
            }
            if (customer(core, telephone) != null || customer(core, email) != null) {
                return fail("Warning: E-Mail Address or telephone is already registered!");
            }
            JsonObject customer = new JsonObject();
            for (String key : new String[]{"firstname", "lastname", "email", "telephone", "password", "newsletter"}) {
                customer.addProperty(key, call.param(key));
            }
            JsonObject address = new JsonObject();
            for (String key : new String[]{"address_1", "address_2", "city", "postcode"}) {
                address.addProperty(key, call.param(key));
            }
            customer.add("address", address);
            if (call.body.has("custom_field")) {
                customer.add("custom_field", call.body.get("custom_field"));
            }
            add(core, customer);
            return login(server, call, customer);
        });

        server.route("POST", "account/otp", call -> {
            String telephone = call.param("telephone");
            if (telephone == null || telephone.isEmpty()) {
                return fail("Enter your telephone number");
            }
            if (customer(core, telephone) != null) {
                return fail("Warning: This telephone is already registered!");
            }
            String otp = otps.get(telephone);
            if (otp == null) {
                // No text message is sent in this stub; the code goes back to the caller in the
                // response data, and it stays the same for that telephone for as long as this map
                // lives.
                otp = String.valueOf(1000 + random.nextInt(9000));
                otps.put(telephone, otp);
            }
            String code = call.param("country_code");
            return ok(otp, "OTP sent to " + (code == null ? "" : code + " ") + telephone);
        });

        server.route("GET", "languages", call -> {
            JsonObject data = new JsonObject();
            data.add("languages", core.getAsJsonArray("languages"));
            return ok(data);
        });

        server.route("GET", "information/{id}", call -> {
            JsonObject page = find(core.getAsJsonArray("information"), "information_id", call.param("id"));
            if (page == null) {
                return fail("Page not found!");
            }
            JsonObject data = new JsonObject();
            data.add("title", page.get("title"));
            data.add("description", page.get("description"));
            return ok(data);
        });
    }

    /** The customer whose email (in any case) or telephone is username, or null. */
    static JsonObject customer(JsonObject core, String username) {
        if (username == null) {
            return null;
        }
        for (JsonElement element : core.getAsJsonArray("customers")) {
            JsonObject customer = element.getAsJsonObject();
            if ((customer.has("email") && username.equalsIgnoreCase(customer.get("email").getAsString()))
                    || username.equals(customer.get("telephone").getAsString())) {
                return customer;
            }
        }
        return null;
    }

    private static void add(JsonObject core, JsonObject customer) {
        JsonArray customers = core.getAsJsonArray("customers");
        int id = 0;
        for (JsonElement element : customers) {
            id = Math.max(id, element.getAsJsonObject().get("customer_id").getAsInt());
        }
        customer.addProperty("customer_id", String.valueOf(id + 1));
        customers.add(customer);
    }

    /**
     * Binds the session to the customer and answers with the customer's id and name. The lines
     * that the session's cart held join the customer's cart, a line of the same product and
     * options adding its quantity.
     */
    private static JsonObject login(ShopServer server, ShopServer.Call call, JsonObject customer) {
        JsonElement guestLines = CatalogRoutes.object(server.data, "carts").remove("session:" + call.session.id);
        call.session.customerId = customer.get("customer_id").getAsString();
        if (guestLines != null) {
            JsonArray cart = CatalogRoutes.cart(server, call.session);
            for (JsonElement element : guestLines.getAsJsonArray()) {
                JsonObject line = element.getAsJsonObject();
                JsonObject same = CatalogRoutes.sameLine(cart, line.get("product_id").getAsString(), line.getAsJsonObject("options"));
                if (same == null) {
                    cart.add(line);
                } else {
                    same.addProperty("quantity", same.get("quantity").getAsInt() + line.get("quantity").getAsInt());
                }
            }
        }
        JsonObject user = new JsonObject();
        user.addProperty("customer_id", call.session.customerId);
        JsonElement lastname = customer.get("lastname");
        String name = customer.get("firstname").getAsString();
        user.addProperty("name", lastname == null || lastname.isJsonNull() ? name : (name + " " + lastname.getAsString()).trim());
        return ok(user);
    }

    private static JsonObject find(JsonArray items, String key, String value) {
        for (JsonElement element : items) {
            JsonObject item = element.getAsJsonObject();
            if (item.has(key) && item.get(key).getAsString().equalsIgnoreCase(value)) {
                return item;
            }
        }
        return null;
    }

    /** The Base64 of the SHA-256 digest of text. */
    private static String digest(String text) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(hash);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
