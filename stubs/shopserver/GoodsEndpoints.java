package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Part of the shop server stand-in: the endpoints for categories, goods lists, goods details, promotions and stores.
 * Everything is computed from the seed (stubs/shopserver/seed/goods.json): "categories" (three levels), "goods"
 * (GoodsDetailsBean names, with their "skus"), "stores", "storeCategories", "promotions", "panicBuys", "groupBuys"
 * and "valueCardGoods".
 */
class GoodsEndpoints {

    /** Panic-buy rounds count their "surplusMinutes" from the server's start. */
    static final long STARTED = System.currentTimeMillis();

    static void register(ShopServer server) {
        ShopState state = server.state;
        pricePromotions(state);

        // The first-level categories that hold goods of the shop, and the food stores' categories.
        server.on("category/list", request -> {
            String shopId = request.get("shopId");
            JsonArray market = new JsonArray();
            for (JsonObject cate : state.seedList("categories")) {
                if (!goodsIn(state, shopId, cate.get("cateId").getAsString()).isEmpty()) {
                    JsonObject out = new JsonObject();
                    for (String key : new String[]{"cateId", "cateName", "cateAlias", "cateCover"}) {
                        out.add(key, cate.get(key));
                    }
                    market.add(out);
                }
            }
            JsonArray foods = new JsonArray();
            for (JsonObject cate : state.seedList("storeCategories")) {
                JsonObject store = store(state, cate.get("storeId").getAsString());
                if (store != null && same(store.get("shopId"), shopId)) {
                    JsonObject out = new JsonObject();
                    out.add("cateId", cate.get("storeCateId"));
                    out.add("cateName", cate.get("storeCateName"));
                    foods.add(out);
                }
            }
            JsonObject out = new JsonObject();
            out.add("marketCateList", market);
            out.add("foodsCateList", foods);
            return out;
        });

        // A page of a shop's goods in a category (secondCateId may name a second- or a third-level one), filtered by
        // delivery time (79 fast, 80 flash) and delivery method (1 delivered, 2 picked up), sorted by price
        // (1 rising, -1 falling). cateList is the category tree behind an unnamed leading entry, which the screen drops.
        server.on("goods/goodsList", request -> {
            String shopId = request.get("shopId");
            String first = request.get("firstCateId");
            String second = request.get("secondCateId");
            String cateId = second != null && !second.isEmpty() && !"0".equals(second) ? second : first;
            List<JsonObject> list = goodsIn(state, shopId, cateId);
            int time = request.getInt("delivery", 0);
            int method = request.getInt("deliveryMethod", 0);
            List<JsonObject> kept = new ArrayList<>();
            for (JsonObject goods : list) {
                if (time != 0 && !has(goods.getAsJsonArray("deliveryTimeTypes"), time)) {
                    continue;
                }
                if (method == 1 && !has(goods.getAsJsonArray("delivery"), 0) && !has(goods.getAsJsonArray("delivery"), 1)) {
                    continue;
                }
                if (method == 2 && !has(goods.getAsJsonArray("delivery"), 2)) {
                    continue;
                }
                kept.add(goods);
            }
            int sort = priceSort(request);
            if (sort != 0) {
                Comparator<JsonObject> byPrice = Comparator.comparingDouble(
                        goods -> defaultSku(goods).get("salePrice").getAsDouble());
                Collections.sort(kept, sort > 0 ? byPrice : byPrice.reversed());
            }
            JsonArray goodsList = new JsonArray();
            for (JsonObject goods : page(kept, request.getInt("page", 1), request.getInt("rows", 10))) {
                goodsList.add(goodsStore(state, goods, defaultSku(goods)));
            }
            JsonArray cateList = new JsonArray();
            JsonObject all = new JsonObject();
            all.addProperty("cateId", "0");
            all.addProperty("cateName", "");
            all.add("subs", new JsonArray());
            cateList.add(all);
            for (JsonObject cate : state.seedList("categories")) {
                if (!goodsIn(state, shopId, cate.get("cateId").getAsString()).isEmpty()) {
                    cateList.add(cate);
                }
            }
            JsonObject out = new JsonObject();
            out.add("cateList", cateList);
            out.add("bannerList", new JsonArray());
            out.add("goodsList", goodsList);
            return out;
        });

        // One goods with all its SKUs and its store; panic buys on its SKUs carry the time left.
        server.on("goods/goodsDetail", request -> {
            JsonObject goods = goods(state, request.require("goodsId"));
            if (goods == null) {
                throw new ShopServer.Failure("商品不存在或已下架");
            }
            JsonObject details = goods.deepCopy();
            for (JsonElement sku : details.getAsJsonArray("skus")) {
                // Every SKU names its own promotion (the restock notice and buy now send it): 0 when it has none.
                if (!sku.getAsJsonObject().has("proId")) {
                    sku.getAsJsonObject().addProperty("proId", 0);
                    sku.getAsJsonObject().addProperty("proType", 0);
                }
                for (JsonElement promotion : sku.getAsJsonObject().getAsJsonArray("promotionList")) {
                    JsonObject round = panicBuy(state, promotion.getAsJsonObject().get("proId").getAsString());
                    if (round != null) {
                        promotion.getAsJsonObject().addProperty("surplusTime", surplusTime(round));
                    }
                }
            }
            DetailEndpoints.decorate(state, request, details);
            JsonObject store = store(state, goods.get("storeId").getAsString());
            details.add("store", store);
            JsonObject out = new JsonObject();
            out.add("goods", details);
            out.add("store", store);
            return out;
        });

        // The goods a value card (its card SKU) can buy; none for a card that names none.
        server.on("goods/goodsListByValueCard", request -> {
            JsonObject card = ShopState.find(state.seedList("valueCardGoods"), "cardSkuId", request.require("skuId"));
            JsonArray goodsStores = new JsonArray();
            for (JsonElement skuId : card == null ? new JsonArray() : card.getAsJsonArray("skuIds")) {
                JsonObject[] found = skuOf(state, skuId.getAsString());
                if (found != null) {
                    goodsStores.add(goodsStore(state, found[0], found[1]));
                }
            }
            JsonObject out = new JsonObject();
            out.add("goodsStores", goodsStores);
            return out;
        });

        // The goods a coupon (its template, seed "couponTemplates") applies to: those of the categories or SKUs its
        // entry in "couponGoodsScopes" names, else every goods of the shop; narrowed by name; paged.
        server.on("goods/goodsListByCoupon", request -> {
            String templateId = request.require("couponId");
            if (ShopState.find(state.seedList("couponTemplates"), "templateId", templateId) == null) {
                throw new ShopServer.Failure("优惠券不存在");
            }
            JsonObject scope = ShopState.find(state.seedList("couponGoodsScopes"), "templateId", templateId);
            JsonArray cateIds = scope == null ? null : scope.getAsJsonArray("cateIds");
            JsonArray skuIds = scope == null ? null : scope.getAsJsonArray("skuIds");
            List<JsonObject[]> lines = new ArrayList<>();
            for (JsonObject goods : goodsIn(state, request.get("shopId"), null)) {
                if (!named(goods, request.get("goodsName")) || cateIds != null && !inAny(goods, cateIds)) {
                    continue;
                }
                for (JsonElement sku : goods.getAsJsonArray("skus")) {
                    JsonObject s = sku.getAsJsonObject();
                    if (skuIds == null ? s.get("isDefault").getAsBoolean() : Endpoints.contains(skuIds, s.get("skuId").getAsString())) {
                        lines.add(new JsonObject[]{goods, s});
                    }
                }
            }
            JsonArray goodsList = new JsonArray();
            for (JsonObject[] line : page(lines, request.getInt("page", 1), request.getInt("rows", 10))) {
                goodsList.add(goodsStore(state, line[0], line[1]));
            }
            JsonObject out = new JsonObject();
            out.add("goodsList", goodsList);
            return out;
        });

        // A promotion (seed "promotions") with the shop's goods that carry it, narrowed by name and delivery, and its add-price goods.
        server.on("promotion/promotionGoodsList", request -> {
            JsonObject promotion = ShopState.find(state.seedList("promotions"), "proId", request.require("proId"));
            if (promotion == null) {
                throw new ShopServer.Failure("活动不存在或已结束");
            }
            List<JsonObject[]> lines = new ArrayList<>();
            for (JsonObject goods : goodsIn(state, request.get("shopId"), null)) {
                if (!named(goods, request.get("goodsName"))) {
                    continue;
                }
                boolean food = goods.has("storeCateId");
                if (food && request.getInt("foodDelivery", 0) == 1 && !has(goods.getAsJsonArray("delivery"), 0)
                        || !food && request.getInt("goodsDelivery", 0) == 1 && !has(goods.getAsJsonArray("delivery"), 0)) {
                    continue;
                }
                for (JsonElement sku : goods.getAsJsonArray("skus")) {
                    if (carries(sku.getAsJsonObject(), promotion.get("proId").getAsString())) {
                        lines.add(new JsonObject[]{goods, sku.getAsJsonObject()});
                        break;
                    }
                }
            }
            JsonArray scope = new JsonArray();
            for (JsonObject[] line : page(lines, request.getInt("page", 1), request.getInt("rows", 10))) {
                scope.add(goodsStore(state, line[0], line[1]));
            }
            JsonObject out = new JsonObject();
            for (String key : new String[]{"proId", "proType", "proName", "proInfo", "proDesc", "proTag",
                    "proBeginTime", "proEndTime"}) {
                out.add(key, promotion.get(key));
            }
            out.addProperty("orderLimitBuyCount", promotion.get("orderCountLimit").getAsInt());
            out.add("goodsScopeList", scope);
            // The goods bought at an added price once the promotion is met, by price, those of the shop.
            JsonArray addPrices = new JsonArray();
            for (JsonElement tier : promotion.has("addPrices") ? promotion.getAsJsonArray("addPrices") : new JsonArray()) {
                JsonArray goodsList = new JsonArray();
                for (JsonElement skuId : tier.getAsJsonObject().getAsJsonArray("skuIds")) {
                    JsonObject[] found = skuOf(state, skuId.getAsString());
                    if (found != null && goodsIn(state, request.get("shopId"), null).contains(found[0])) {
                        goodsList.add(goodsStore(state, found[0], found[1]));
                    }
                }
                JsonObject addPrice = new JsonObject();
                addPrice.add("addPrice", tier.getAsJsonObject().get("addPrice"));
                addPrice.add("goodsList", goodsList);
                addPrices.add(addPrice);
            }
            out.add("addPricePromotionList", addPrices);
            return out;
        });

        // Panic buys: the goods of the running ("0") or coming ("1") rounds of one kind, and further pages of them.
        panicBuyLists(server, "promotion/selectPanicBuyingList", "promotion/selectPanicBuyingGoodsList", "normal");
        panicBuyLists(server, "promotion/selectKXPanicBuyingList", "promotion/selectKXPanicBuyingGoodsList", "kx");
        panicBuyLists(server, "promotion/selectOTOPanicBuyingList", "promotion/selectOTOPanicBuyingGoodsList", "oto");

        // A store's page.
        server.on("store/getStoreDetail", request -> {
            JsonObject store = store(state, request.require("storeId"));
            if (store == null) {
                throw new ShopServer.Failure("店铺不存在");
            }
            return store;
        });

        // A store with its goods (by store category, then seed order), narrowed by name; each goods carries its store.
        server.on("store/foodListByStore", request -> {
            JsonObject store = store(state, request.require("storeId"));
            if (store == null) {
                throw new ShopServer.Failure("店铺不存在");
            }
            List<JsonObject> goods = new ArrayList<>();
            for (JsonObject item : state.seedList("goods")) {
                if (same(item.get("storeId"), store.get("storeId").getAsString()) && named(item, request.get("goodsName"))) {
                    goods.add(item);
                }
            }
            Collections.sort(goods, Comparator.comparing(item -> item.has("storeCateId") ? item.get("storeCateId").getAsString() : ""));
            JsonObject out = store.deepCopy();
            JsonArray goodsList = new JsonArray();
            for (JsonObject item : goods) {
                JsonObject bean = goodsBean(state, item, defaultSku(item));
                bean.add("store", store);
                goodsList.add(bean);
            }
            out.add("goodsList", goodsList);
            return out;
        });

        // The shop's stores that sell a category (any level of the goods categories, or a store category; empty: all),
        // each with its first goods of that category.
        server.on("store/storeListFood", request -> {
            String shopId = request.get("shopId");
            String cateId = request.get("cateId");
            JsonArray stores = new JsonArray();
            for (JsonObject store : state.seedList("stores")) {
                if (!same(store.get("shopId"), shopId)) {
                    continue;
                }
                JsonArray goodsList = new JsonArray();
                for (JsonObject goods : state.seedList("goods")) {
                    if (same(goods.get("storeId"), store.get("storeId").getAsString())
                            && (cateId == null || cateId.isEmpty() || inCategory(goods, cateId)) && goodsList.size() < 3) {
                        goodsList.add(goodsBean(state, goods, defaultSku(goods)));
                    }
                }
                if (goodsList.size() > 0) {
                    JsonObject out = store.deepCopy();
                    out.add("goodsList", goodsList);
                    stores.add(out);
                }
            }
            JsonObject out = new JsonObject();
            out.add("storeList", stores);
            return out;
        });
    }

    private static void panicBuyLists(ShopServer server, String listPath, String goodsPath, String kind) {
        ShopState state = server.state;
        server.on(listPath, request -> {
            String listType = request.get("listType") == null ? "0" : request.get("listType");
            List<JsonObject> goods = panicGoods(state, kind, listType, request.get("shopId"));
            JsonObject out = new JsonObject();
            out.addProperty("hasOngoingAtOnce", !panicGoods(state, kind, "0", request.get("shopId")).isEmpty());
            out.addProperty("hasBeginAtOnce", !panicGoods(state, kind, "1", request.get("shopId")).isEmpty());
            out.add("proGoodsList", ShopState.array(page(goods, request.getInt("page", 1), request.getInt("rows", 10))));
            return out;
        });
        server.on(goodsPath, request -> {
            String listType = request.get("listType") == null ? "0" : request.get("listType");
            List<JsonObject> goods = panicGoods(state, kind, listType, request.get("shopId"));
            return ShopState.array(page(goods, request.getInt("page", 1), request.getInt("rows", 10)));
        });
    }

    /** The panic-buy goods (PanicBuyGoodsBean) of one kind's running or coming rounds, of the shop when it is named. */
    static List<JsonObject> panicGoods(ShopState state, String kind, String listType, String shopId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject round : state.seedList("panicBuys")) {
            if (!kind.equals(round.get("listKind").getAsString()) || !listType.equals(round.get("listType").getAsString())) {
                continue;
            }
            for (JsonElement element : round.getAsJsonArray("goods")) {
                JsonObject item = element.getAsJsonObject();
                JsonObject[] found = skuOf(state, item.get("skuId").getAsString());
                if (found == null || shopId != null && !shopId.isEmpty() && !same(found[0].get("shopId"), shopId)) {
                    continue;
                }
                JsonObject goods = found[0];
                JsonObject sku = found[1];
                JsonObject out = new JsonObject();
                out.add("goodsId", goods.get("goodsId"));
                out.add("skuId", sku.get("skuId"));
                out.addProperty("storeId", goods.get("storeId").getAsString());
                out.add("shopId", goods.get("shopId"));
                out.add("proId", round.get("proId"));
                out.add("goodsName", goods.get("goodsName"));
                out.add("shortTitle", goods.get("shortTitle"));
                out.add("specName", sku.get("specName"));
                out.add("salesUnit", sku.get("salesUnit"));
                out.add("goodsTag", goods.get("goodsTag"));
                out.add("coverImage", goods.get("coverImage"));
                out.add("produceIcon", goods.get("produceIcon"));
                out.add("produceArea", goods.get("produceArea"));
                out.add("goodsPrice", item.get("goodsPrice"));
                out.add("goodsPrimePrice", sku.get("salePrice"));
                out.addProperty("originalPrice", sku.get("primePrice").getAsString());
                out.add("buyStock", item.get("buyStock"));
                out.add("totalStock", item.get("totalStock"));
                int total = item.get("totalStock").getAsInt();
                out.addProperty("ratio", total == 0 ? 100 : item.get("buyStock").getAsInt() * 100 / total);
                out.addProperty("surplusTime", surplusTime(round));
                out.add("isFreeFreight", goods.get("isFreeMail"));
                out.add("isFreeTax", goods.get("isFreeTax"));
                out.addProperty("timeLimitedNotStarted", "1".equals(listType));
                list.add(out);
            }
        }
        return list;
    }

    /**
     * Each promotion of a SKU carries the price the goods sell at under it (proPrice): the sale price less a single-item
     * reduction; the sale price for an order-level one (full reduction, full discount), which lowers the order, not the goods.
     */
    static void pricePromotions(ShopState state) {
        for (JsonObject goods : state.seedList("goods")) {
            for (JsonElement sku : goods.getAsJsonArray("skus")) {
                double sale = sku.getAsJsonObject().get("salePrice").getAsDouble();
                for (JsonElement element : sku.getAsJsonObject().getAsJsonArray("promotionList")) {
                    JsonObject promotion = element.getAsJsonObject();
                    JsonObject rule = ShopState.find(state.seedList("promotions"), "proId", promotion.get("proId").getAsString());
                    if (!promotion.has("proPrice") && rule != null) {
                        boolean reduces = rule.has("reducePrice") && !rule.has("fullPrice");
                        promotion.addProperty("proPrice", Math.round((reduces ? Math.max(0, sale - rule.get("reducePrice").getAsDouble()) : sale) * 100) / 100.0);
                    }
                }
            }
        }
    }

    static long surplusTime(JsonObject round) {
        return Math.max(0, STARTED + round.get("surplusMinutes").getAsLong() * 60000L - System.currentTimeMillis());
    }

    static JsonObject panicBuy(ShopState state, String proId) {
        return ShopState.find(state.seedList("panicBuys"), "proId", proId);
    }

    /** The shop's goods in a category of any level (all goods of the shop when cateId is null or empty). */
    static List<JsonObject> goodsIn(ShopState state, String shopId, String cateId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject goods : state.seedList("goods")) {
            if ((shopId == null || shopId.isEmpty() || same(goods.get("shopId"), shopId))
                    && (cateId == null || cateId.isEmpty() ? goods.has("virtualCateIdStr") : inCategory(goods, cateId))) {
                list.add(goods);
            }
        }
        return list;
    }

    static boolean inCategory(JsonObject goods, String cateId) {
        if (goods.has("storeCateId") && cateId.equals(goods.get("storeCateId").getAsString())) {
            return true;
        }
        if (!goods.has("virtualCateIdStr")) {
            return false;
        }
        for (String id : goods.get("virtualCateIdStr").getAsString().split(",")) {
            if (id.equals(cateId)) {
                return true;
            }
        }
        return false;
    }

    static boolean inAny(JsonObject goods, JsonArray cateIds) {
        for (JsonElement cateId : cateIds) {
            if (inCategory(goods, cateId.getAsString())) {
                return true;
            }
        }
        return false;
    }

    static JsonObject goods(ShopState state, String goodsId) {
        return ShopState.find(state.seedList("goods"), "goodsId", goodsId);
    }

    static JsonObject store(ShopState state, String storeId) {
        JsonObject store = ShopState.find(state.seedList("stores"), "storeId", storeId);
        return store == null ? null : store.deepCopy();
    }

    /** The goods and the SKU a SKU id names, or null. */
    static JsonObject[] skuOf(ShopState state, String skuId) {
        for (JsonObject goods : state.seedList("goods")) {
            for (JsonElement sku : goods.getAsJsonArray("skus")) {
                if (skuId.equals(sku.getAsJsonObject().get("skuId").getAsString())) {
                    return new JsonObject[]{goods, sku.getAsJsonObject()};
                }
            }
        }
        return null;
    }

    static JsonObject defaultSku(JsonObject goods) {
        JsonArray skus = goods.getAsJsonArray("skus");
        for (JsonElement sku : skus) {
            if (sku.getAsJsonObject().get("isDefault").getAsBoolean()) {
                return sku.getAsJsonObject();
            }
        }
        return skus.get(0).getAsJsonObject();
    }

    static boolean carries(JsonObject sku, String proId) {
        for (JsonElement promotion : sku.getAsJsonArray("promotionList")) {
            if (proId.equals(promotion.getAsJsonObject().get("proId").getAsString())) {
                return true;
            }
        }
        return false;
    }

    /** A list entry: {"goods": GoodsBean, "store": StoreBean}. */
    static JsonObject goodsStore(ShopState state, JsonObject goods, JsonObject sku) {
        JsonObject out = new JsonObject();
        out.add("goods", goodsBean(state, goods, sku));
        out.add("store", store(state, goods.get("storeId").getAsString()));
        return out;
    }

    /** One SKU of a goods as a GoodsBean (the list form). */
    static JsonObject goodsBean(ShopState state, JsonObject goods, JsonObject sku) {
        JsonObject out = new JsonObject();
        for (String key : new String[]{"goodsId", "goodsName", "goodsShortName", "shortTitle", "goodsDesc", "goodsTag",
                "coverImage", "storeId", "storeType", "storeName", "produceIcon", "goodsType", "sellWay", "pricingMethod",
                "expectMakeTime", "delivery", "salesPerMonth", "storeCateId", "storeCateName", "isFreeMail", "isFreeTax",
                "hasItSelf", "hasForHere", "hasTakeAway"}) {
            if (goods.has(key)) {
                out.add(key, goods.get(key));
            }
        }
        out.addProperty("shopId", goods.get("shopId").getAsInt());
        out.addProperty("isCrossBorder", goods.get("isCrossBorder").getAsInt() == 1);
        out.addProperty("isPreSale", goods.get("isPreSale").getAsBoolean() ? 1 : 0);
        out.addProperty("correctDelivery", has(goods.getAsJsonArray("delivery"), 0));
        JsonObject store = store(state, goods.get("storeId").getAsString());
        if (store != null) {
            out.add("storeIcon", store.get("storeIcon"));
        }
        out.add("skuId", sku.get("skuId"));
        out.add("skuName", sku.get("skuName"));
        out.add("specName", sku.get("specName"));
        out.add("salesUnit", sku.get("salesUnit"));
        out.add("salePrice", sku.get("salePrice"));
        out.addProperty("originalPrice", sku.get("primePrice").getAsString());
        out.addProperty("primePrice", sku.get("primePrice").getAsString());
        out.add("goodsStock", sku.get("goodsStock"));
        out.add("purchaseBegin", sku.get("purchaseBegin"));
        out.add("goodsWeight", sku.get("goodsWeight"));
        out.add("skuImageArray", sku.get("skuImages"));
        JsonArray promotions = sku.getAsJsonArray("promotionList");
        out.add("promotionList", promotions);
        if (promotions.size() > 0) {
            JsonObject promotion = promotions.get(0).getAsJsonObject();
            out.add("proId", promotion.get("proId"));
            out.add("proType", promotion.get("proType"));
            out.add("proTag", promotion.get("proTips"));
            if (promotion.has("proPrice")) {
                out.add("proPrice", promotion.get("proPrice"));
                out.add("proAllStock", promotion.get("promotionCountLimit"));
                out.add("proSaleStock", promotion.get("proStock"));
            }
        }
        return out;
    }

    static int priceSort(ShopServer.Request request) {
        if (request.body != null && request.body.isJsonObject()) {
            JsonElement sortList = request.body.getAsJsonObject().get("sortList");
            if (sortList != null && sortList.isJsonArray()) {
                for (JsonElement sort : sortList.getAsJsonArray()) {
                    JsonObject item = sort.getAsJsonObject();
                    if ("price".equals(item.get("field").getAsString())) {
                        return (int) Double.parseDouble(item.get("sort").getAsString());
                    }
                }
            }
        }
        return 0;
    }

    static <T> List<T> page(List<T> list, int page, int rows) {
        int from = Math.max(0, (page - 1) * rows);
        return from >= list.size() ? new ArrayList<>() : new ArrayList<>(list.subList(from, Math.min(list.size(), from + rows)));
    }

    static boolean named(JsonObject goods, String name) {
        return name == null || name.isEmpty() || goods.get("goodsName").getAsString().contains(name);
    }

    static boolean has(JsonArray array, int value) {
        if (array != null) {
            for (JsonElement element : array) {
                if (element.getAsInt() == value) {
                    return true;
                }
            }
        }
        return false;
    }

    static boolean same(JsonElement element, String value) {
        return element != null && !element.isJsonNull() && value != null && element.getAsString().equals(value);
    }
}
