package shop;

/**
 * The shop server's routes for the cart area.
 */
class CartRoutes {
    static void register(ShopServer server) {
    }
}
