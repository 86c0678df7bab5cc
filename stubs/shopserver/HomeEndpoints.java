package shopserver;

/**
 * Part of the shop server stand-in: the endpoints for the home feeds, sections, recommends and search.
 */
class HomeEndpoints {

    static void register(ShopServer server) {
    }
}
