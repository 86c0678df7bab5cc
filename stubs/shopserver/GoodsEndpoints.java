package shopserver;

/**
 * Part of the shop server stand-in: the endpoints for categories, goods lists, goods details, promotions and stores.
 */
class GoodsEndpoints {

    static void register(ShopServer server) {
    }
}
