package shopserver;

/**
 * Part of the shop server stand-in: registers the endpoints it answers, by area.
 */
class Endpoints {

    static void register(ShopServer server) {
    }
}
