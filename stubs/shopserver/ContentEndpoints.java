package shopserver;

/**
 * Part of the shop server stand-in: the endpoints for articles, recipes, columns, comments, favourites and messages.
 */
class ContentEndpoints {

    static void register(ShopServer server) {
    }
}
