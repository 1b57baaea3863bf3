package shop;

/**
 * The shop server's routes for the catalog area.
 */
class CatalogRoutes {
    static void register(ShopServer server) {
    }
}
