package shop;

/**
 * The shop server's routes for the account area.
 */
class AccountRoutes {
    static void register(ShopServer server) {
    }
}
