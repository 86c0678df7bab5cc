package shopserver;

/**
 * Part of the shop server stand-in: the endpoints for confirming orders, paying, my orders, logistics and refunds.
 */
class OrderEndpoints {

    static void register(ShopServer server) {
    }
}
