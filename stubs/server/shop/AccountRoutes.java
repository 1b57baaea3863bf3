package shop;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static shop.ShopServer.fail;
import static shop.ShopServer.ok;

/**
 * The shop server's routes for the account area: the customer's wishlist, reward points ledger
 * and wallet (balances, transactions, bank details, top-up, payees, transfers). The customer is
 * the session's; state is in data "accounts" keyed by customer id, and wishlists in data
 * "wishlists" keyed by customer id (or "session:" + session id before login).
 */
class AccountRoutes {

    static void register(ShopServer server) {
        JsonObject accounts = server.data.getAsJsonObject("accounts");
        JsonObject wallets = accounts.getAsJsonObject("wallets");

        server.route("GET", "wishlist", call -> {
            JsonObject wishlists = server.data.getAsJsonObject("wishlists");
            String owner = call.session.customerId != null ? call.session.customerId : "session:" + call.session.id;
            JsonArray rows = new JsonArray();
            if (wishlists != null && wishlists.has(owner)) {
                for (JsonElement id : wishlists.getAsJsonArray(owner)) {
                    JsonObject product = product(server, id.getAsString());
                    if (product != null) {
                        rows.add(wishlistRow(call, product));
                    }
                }
            }
            return ok(rows);
        });

        server.route("GET", "account/rewards", call -> {
            if (call.session.customerId == null) {
                return fail("Please log in");
            }
            JsonArray ledger = accounts.getAsJsonObject("rewards").getAsJsonArray(call.session.customerId);
            ledger = ledger == null ? new JsonArray() : ledger;
            JsonArray rows = page(call, ledger, false);
            if (rows == null) {
                return fail("No more reward points");
            }
            int total = 0;
            for (JsonElement reward : ledger) {
                total += reward.getAsJsonObject().get("points").getAsInt();
            }
            JsonObject data = new JsonObject();
            data.addProperty("total", String.valueOf(total));
            data.addProperty("text_total", "Your total reward points");
            data.add("rewards", rows);
            return ok(data);
        });

        server.route("GET", "wallet", call -> {
            JsonObject wallet = wallet(wallets, call);
            if (wallet == null) {
                return fail("Please log in");
            }
            JsonObject data = new JsonObject();
            data.add("balance", balances(wallet));
            data.add("prime_desc", accounts.get("prime_desc"));
            data.add("bonus_desc", accounts.get("bonus_desc"));
            if (wallet.has("bank")) {
                for (String key : wallet.getAsJsonObject("bank").keySet()) {
                    data.add(key, wallet.getAsJsonObject("bank").get(key));
                }
            }
            return ok(data);
        });

        server.route("GET", "wallet/transactions", call -> {
            JsonObject wallet = wallet(wallets, call);
            if (wallet == null) {
                return fail("Please log in");
            }
            JsonArray rows = page(call, wallet.getAsJsonArray("history"), true);
            return rows == null ? fail("No more transactions") : ok(rows);
        });

        server.route("POST", "wallet/bank", call -> {
            JsonObject wallet = wallet(wallets, call);
            if (wallet == null) {
                return fail("Please log in");
            }
            JsonObject bank = new JsonObject();
            for (String key : new String[]{"bank_name", "bank_branch_name", "bank_ifsc_code", "bank_account_name", "bank_account_number"}) {
                if (call.param(key) == null || call.param(key).trim().isEmpty()) {
                    return fail("Please enter all the bank details");
                }
                bank.addProperty(key, call.param(key));
            }
            if (call.param("bank_branch_number") != null) {
                bank.addProperty("bank_branch_number", call.param("bank_branch_number"));
            }
            wallet.add("bank", bank);
            return ok(new JsonArray(), "Bank details saved");
        });

        server.route("GET", "wallet/payment_methods", call -> ok(accounts.getAsJsonArray("payment_methods")));

        server.route("POST", "wallet/payment", call -> {
            JsonObject wallet = wallet(wallets, call);
            if (wallet == null) {
                return fail("Please log in");
            }
            double amount = amount(call.param("amount"));
            if (!(amount > 0)) {
                return fail("Please enter a valid amount");
            }
            if (method(accounts, call.param("code")) == null) {
                return fail("Please choose a payment method");
            }
            JsonArray topups = accounts.getAsJsonArray("topups");
            JsonObject topup = new JsonObject();
            topup.addProperty("topup_id", String.valueOf(topups.size() + 1));
            topup.addProperty("customer_id", call.session.customerId);
            topup.addProperty("amount", amount);
            topup.addProperty("code", call.param("code"));
            topup.addProperty("paid", false);
            topups.add(topup);
            JsonObject data = new JsonObject();
            data.addProperty("payment", "http://" + call.headers.get("host") + "/api/wallet/topup/" + topups.size());
            return ok(data, "Proceed to payment");
        });

        // The payment page of a top-up, standing in for the billing service: unless
        // ShopServer.billingPays is set it answers unpaid; else opening it (GET, or POST as the
        // app's payment screen does) pays the top-up and credits the wallet, once.
        ShopServer.Route payTopup = call -> {
            JsonArray topups = accounts.getAsJsonArray("topups");
            int index = call.intParam("id", 0) - 1;
            if (index < 0 || index >= topups.size()) {
                return fail("No such payment");
            }
            JsonObject topup = topups.get(index).getAsJsonObject();
            if (topup.get("paid").getAsBoolean()) {
                return fail("This payment is already done");
            }
            if (!server.billingPays) {
                return fail("The payment was not completed");
            }
            topup.addProperty("paid", true);
            String customerId = topup.get("customer_id").getAsString();
            JsonObject wallet = wallets.getAsJsonObject(customerId);
            double amount = topup.get("amount").getAsDouble();
            wallet.addProperty("prime", wallet.get("prime").getAsDouble() + amount);
            record(wallet, customerId, amount, "CREDIT", "Wallet top-up by " + method(accounts, topup.get("code").getAsString()).get("title").getAsString());
            return ok(balances(wallet), "Payment received");
        };
        server.route("GET", "wallet/topup/{id}", payTopup);
        server.route("POST", "wallet/topup/{id}", payTopup);

        server.route("GET", "wallet/payees", call -> {
            JsonObject wallet = wallet(wallets, call);
            if (wallet == null) {
                return fail("Please log in");
            }
            JsonArray rows = page(call, wallet.getAsJsonArray("payees"), false);
            return rows == null ? fail("No more payees") : ok(rows);
        });

        server.route("POST", "wallet/payees", call -> {
            JsonObject wallet = wallet(wallets, call);
            if (wallet == null) {
                return fail("Please log in");
            }
            String payeeId = null;
            for (String id : wallets.keySet()) {
                JsonElement email = wallets.getAsJsonObject(id).get("email");
                if (email != null && email.getAsString().equalsIgnoreCase(call.param("payee_email"))) {
                    payeeId = id;
                }
            }
            if (payeeId == null) {
                return fail("No customer has this email");
            }
            if (payeeId.equals(call.session.customerId)) {
                return fail("You can't add yourself as a payee");
            }
            if (payee(wallet, payeeId) != null) {
                return fail("This payee is already added");
            }
            JsonObject payee = new JsonObject();
            payee.addProperty("payee_id", payeeId);
            payee.add("name", wallets.getAsJsonObject(payeeId).get("name"));
            payee.add("email", wallets.getAsJsonObject(payeeId).get("email"));
            payee.addProperty("date_added", today());
            wallet.getAsJsonArray("payees").add(payee);
            JsonObject data = payee.deepCopy();
            data.addProperty("success", "Payee added");
            return ok(data, "Payee added");
        });

        server.route("DELETE", "wallet/payees/{payee_id}", call -> {
            JsonObject wallet = wallet(wallets, call);
            if (wallet == null) {
                return fail("Please log in");
            }
            JsonObject payee = payee(wallet, call.param("payee_id"));
            if (payee == null) {
                return fail("No such payee");
            }
            wallet.getAsJsonArray("payees").remove(payee);
            return ok(payee, "Payee deleted");
        });

        server.route("POST", "wallet/transfer", call -> {
            JsonObject wallet = wallet(wallets, call);
            if (wallet == null) {
                return fail("Please log in");
            }
            JsonObject payee = payee(wallet, call.param("payee_id"));
            if (payee == null) {
                return fail("No such payee");
            }
            double amount = amount(call.param("amount"));
            if (!(amount > 0)) {
                return fail("Please enter a valid amount");
            }
            if (amount > wallet.get("prime").getAsDouble()) {
                return fail("Insufficient wallet balance");
            }
            String payeeId = payee.get("payee_id").getAsString();
            JsonObject other = wallets.getAsJsonObject(payeeId);
            wallet.addProperty("prime", wallet.get("prime").getAsDouble() - amount);
            other.addProperty("prime", other.get("prime").getAsDouble() + amount);
            record(wallet, call.session.customerId, amount, "DEBIT", "Transfer to " + payee.get("name").getAsString());
            record(other, payeeId, amount, "CREDIT", "Transfer from " + wallet.get("name").getAsString());
            return ok(balances(wallet), "Money transferred");
        });
    }

    /**
     * The session customer's wallet, made empty on first use; null before login. A payee is found
     * by the email of its wallet, so only seeded wallets can be added as payees.
     */
    private static JsonObject wallet(JsonObject wallets, ShopServer.Call call) {
        String customerId = call.session.customerId;
        if (customerId == null) {
            return null;
        }
        if (!wallets.has(customerId)) {
            JsonObject wallet = new JsonObject();
            wallet.addProperty("name", "Customer " + customerId);
            wallet.addProperty("prime", 0);
            wallet.addProperty("bonus", 0);
            wallet.add("history", new JsonArray());
            wallet.add("payees", new JsonArray());
            wallets.add(customerId, wallet);
        }
        return wallets.getAsJsonObject(customerId);
    }

    /**
     * The page asked for by "page" (from 1) and "limit", or null for a page past the end other
     * than the first, so that the app stops paging. newestFirst reads the list from its end.
     */
    private static JsonArray page(ShopServer.Call call, JsonArray all, boolean newestFirst) {
        int limit = call.intParam("limit", 10);
        int from = (call.intParam("page", 1) - 1) * limit;
        if (from > 0 && from >= all.size()) {
            return null;
        }
        JsonArray rows = new JsonArray();
        for (int i = from; i < Math.min(from + limit, all.size()); i++) {
            rows.add(all.get(newestFirst ? all.size() - 1 - i : i));
        }
        return rows;
    }

    /** Prime cash first, then bonus cash, as the app's balance rows expect. */
    private static JsonArray balances(JsonObject wallet) {
        JsonArray balances = new JsonArray();
        for (String[] kind : new String[][]{{"Prime Cash", "prime"}, {"Bonus Cash", "bonus"}}) {
            JsonObject balance = new JsonObject();
            balance.addProperty("text", kind[0]);
            balance.addProperty("balance", money(wallet.get(kind[1]).getAsDouble()));
            balances.add(balance);
        }
        return balances;
    }

    private static void record(JsonObject wallet, String customerId, double amount, String operation, String description) {
        JsonArray history = wallet.getAsJsonArray("history");
        JsonObject row = new JsonObject();
        row.addProperty("customer_wallet_history_id", String.valueOf(history.size() + 1));
        row.addProperty("customer_id", customerId);
        row.addProperty("order_id", "-");
        row.addProperty("amount", money(amount));
        row.addProperty("operation", operation);
        row.addProperty("description", description);
        row.addProperty("date_added", today());
        history.add(row);
    }

    private static JsonObject payee(JsonObject wallet, String payeeId) {
        for (JsonElement payee : wallet.getAsJsonArray("payees")) {
            if (payee.getAsJsonObject().get("payee_id").getAsString().equals(payeeId)) {
                return payee.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject method(JsonObject accounts, String code) {
        for (JsonElement method : accounts.getAsJsonArray("payment_methods")) {
            if (method.getAsJsonObject().get("code").getAsString().equals(code)) {
                return method.getAsJsonObject();
            }
        }
        return null;
    }

    /** The catalog's product of that id, as stored (prices and stock are numbers), or null. */
    private static JsonObject product(ShopServer server, String productId) {
        JsonObject catalog = server.data.getAsJsonObject("catalog");
        if (catalog == null || !catalog.has("products")) {
            return null;
        }
        for (JsonElement product : catalog.getAsJsonArray("products")) {
            if (product.getAsJsonObject().get("product_id").getAsString().equals(productId)) {
                return product.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * A product as a wishlist row shows it: prices as the catalog's routes show them, special
     * "false" when there is none, stock "true" or a label, the image in the size asked for.
     */
    private static JsonObject wishlistRow(ShopServer.Call call, JsonObject product) {
        JsonObject row = new JsonObject();
        for (String key : new String[]{"product_id", "name", "weight", "unit"}) {
            row.addProperty(key, product.get(key).getAsString());
        }
        row.addProperty("price", String.format(Locale.ROOT, "%.2f", product.get("price").getAsDouble()));
        row.addProperty("special", product.has("special") ? String.format(Locale.ROOT, "%.2f", product.get("special").getAsDouble()) : "false");
        row.addProperty("stock", product.get("stock").getAsInt() > 0 ? "true" : "Out Of Stock");
        String size = call.headers.containsKey("image-size") ? call.headers.get("image-size") : "300x300";
        row.addProperty("image", "https://shop.example/image/" + product.get("image").getAsString() + "-" + size + ".jpg");
        return row;
    }

    /** The amount asked for, or 0 when it is not a number. */
    private static double amount(String text) {
        try {
            return text == null ? 0 : Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String money(double amount) {
        return String.format(Locale.US, "\u20b9 %.2f", amount);
    }

    private static String today() {
        return new SimpleDateFormat("dd MMM yyyy", Locale.US).format(new Date());
    }
}
