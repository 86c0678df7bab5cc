package shopserver;

/**
 * Part of the shop server stand-in: the endpoints for live rooms, the credit SDK, chat and the other services.
 */
class LiveEndpoints {

    static void register(ShopServer server) {
    }
}
