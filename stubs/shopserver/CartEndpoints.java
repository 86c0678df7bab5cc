package shopserver;

/**
 * Part of the shop server stand-in: the endpoints for the cart, its checks, and flash pay.
 */
class CartEndpoints {

    static void register(ShopServer server) {
    }
}
