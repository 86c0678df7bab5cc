package shopserver;

/**
 * Part of the shop server stand-in: the endpoints for login, the member, addresses, coupons, value cards, VIP and certificates.
 */
class MemberEndpoints {

    static void register(ShopServer server) {
    }
}
