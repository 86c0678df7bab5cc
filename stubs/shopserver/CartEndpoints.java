package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the shop server stand-in: the endpoints for the cart, its checks, and flash pay.
 * Goods, SKUs, stores and promotions are the goods seed's ("goods", "stores", "promotions");
 * stubs/shopserver/seed/cart.json adds the bar codes on the goods ("barcodes") and the shopping
 * bag each shop sells at the flash-pay checkout ("shopBags"). The cart itself is the app's: each
 * check prices what the app sends against that state.
 */
class CartEndpoints {

    /**
     * The requests of a group buy's own path: the checks of the order screen that 拼团/参团 open (its lines name the
     * group buy), and the orders that join or head a group.
     */
    static final String[] GROUP_PATHS = {"cart/goodsCouponValid", "coupon/orderCouponList", "order/createGroup", "order/createOffline"};

    /** An event goods' event (goods seed): its times, the people it admits, its uses and the days it is valid. */
    static final String[] EVENT_FIELDS = {"startTime", "endTime", "joinPeople", "useNumber", "useDays"};

    static void register(ShopServer server) {
        ShopState state = server.state;

        // The cart priced against stock, sale state, the shop and the promotions.
        server.on("cart/goodsValid", request -> price(state, request));

        // The flash-pay cart priced the same way (its body names the shop the cart was made in).
        server.on("cart/confirmLightningOrder", request -> price(state, request));

        // A buy-now order (one goods with its promotion) names no shop: its store's own shop prices it.
        server.on("cart/confirmPromoOrder", request -> {
            if (request.get("shopId") == null && request.body != null && request.body.isJsonObject()) {
                for (JsonElement store : request.body.getAsJsonObject().getAsJsonArray("storeList")) {
                    JsonObject seedStore = GoodsEndpoints.store(state, store.getAsJsonObject().get("storeId").getAsString());
                    if (seedStore != null) {
                        request.fields.put("shopId", seedStore.get("shopId").getAsString());
                        break;
                    }
                }
            }
            return price(state, request);
        });

        // "You may like": the goods of the shop's open stores that can be bought, the best sellers first.
        server.on("cart/usuallyBuyList", request -> {
            String shopId = request.get("shopId");
            List<JsonObject[]> offers = new ArrayList<>();
            for (JsonObject goods : state.seedList("goods")) {
                JsonObject sku = GoodsEndpoints.defaultSku(goods);
                JsonObject store = GoodsEndpoints.store(state, goods.get("storeId").getAsString());
                boolean open = store != null && store.get("businessState").getAsInt() == 1 && store.get("canBuy").getAsInt() == 1;
                if (open && GoodsEndpoints.same(goods.get("shopId"), shopId) && canSale(sku) && stock(sku) > 0) {
                    offers.add(new JsonObject[]{goods, sku});
                }
            }
            Collections.sort(offers, Comparator.comparingInt(
                    (JsonObject[] offer) -> offer[0].has("salesPerMonth") ? offer[0].get("salesPerMonth").getAsInt() : 0).reversed());
            JsonArray list = new JsonArray();
            for (JsonObject[] offer : GoodsEndpoints.page(offers, request.getInt("page", 1), request.getInt("rows", 20))) {
                list.add(GoodsEndpoints.goodsStore(state, offer[0], offer[1]));
            }
            return list;
        });

        // Flash pay: the goods of the shop that a bar code names, as a cart line; none when the shop has no such goods.
        server.on("goods/goodsByBarcode", request -> {
            String barcode = request.require("barcode").trim();
            String shopId = request.get("shopId");
            for (JsonObject entry : state.seedList("barcodes")) {
                if (!barcode.equals(entry.get("barcode").getAsString())) {
                    continue;
                }
                JsonObject[] found = skuOf(state, entry.get("skuId").getAsString());
                if (found != null && GoodsEndpoints.same(found[0].get("shopId"), shopId)) {
                    return cartLine(state, found[0], found[1], barcode);
                }
            }
            return null;
        });

        // Flash pay: the shopping bag the shop sells, as a cart line; none when it sells none.
        server.on("goods/shopBag", request -> {
            String shopId = request.get("shopId");
            for (JsonObject bag : state.seedList("shopBags")) {
                if (GoodsEndpoints.same(bag.get("shopId"), shopId)) {
                    return cartLine(state, bag, GoodsEndpoints.defaultSku(bag), "");
                }
            }
            return null;
        });

        // Flash pay: the shop the member stands in (the nearest one whose radius holds the position) against the
        // shop the cart was made for; that shop is named only when it is another one.
        server.on("cart/verificationOrder", request -> {
            String shopId = request.get("shopId");
            double lat = request.getDouble("latitude", Double.NaN);
            double lng = request.getDouble("longitude", Double.NaN);
            List<JsonObject> near = Endpoints.shopsByDistance(state, lat, lng);
            if (near.isEmpty() || Endpoints.distanceKm(near.get(0), lat, lng) > near.get(0).get("radiusKm").getAsDouble()) {
                throw new ShopServer.Failure("您当前不在门店附近，无法使用闪购");
            }
            JsonObject out = new JsonObject();
            if (!GoodsEndpoints.same(near.get(0).get("shopId"), shopId)) {
                JsonObject location = new JsonObject();
                location.add("shop", Endpoints.shop(near.get(0), true));
                out.add("verificationShopLocation", location);
            }
            return out;
        });
    }

    /** Goods and SKU of a SKU id among the goods and the shopping bags, or null. */
    static JsonObject[] skuOf(ShopState state, String skuId) {
        JsonObject[] found = GoodsEndpoints.skuOf(state, skuId);
        if (found != null) {
            return found;
        }
        for (JsonObject bag : state.seedList("shopBags")) {
            for (JsonElement sku : bag.getAsJsonArray("skus")) {
                if (skuId.equals(sku.getAsJsonObject().get("skuId").getAsString())) {
                    return new JsonObject[]{bag, sku.getAsJsonObject()};
                }
            }
        }
        JsonObject card = ShopState.find(state.seedList("valueCardsForSale"), "skuId", skuId);
        if (card != null) {
            // A value card for sale: at its face value, never out of stock.
            JsonObject goods = MemberEndpoints.cardGoods(card);
            JsonObject sku = goods.deepCopy();
            sku.add("primePrice", card.get("denomination"));
            sku.addProperty("goodsStock", Integer.MAX_VALUE);
            return new JsonObject[]{goods, sku};
        }
        return null;
    }

    static JsonObject storeOf(ShopState state, JsonObject goods) {
        JsonObject store = GoodsEndpoints.store(state, goods.get("storeId").getAsString());
        if (store == null) {
            store = new JsonObject();
            store.add("storeId", goods.get("storeId"));
            store.add("storeName", goods.get("storeName"));
            store.add("storeType", goods.get("storeType"));
            store.add("shopId", goods.get("shopId"));
            store.addProperty("businessState", 1);
            store.addProperty("canBuy", 1);
        }
        return store;
    }

    static boolean canSale(JsonObject sku) {
        return !sku.has("isCanSale") || sku.get("isCanSale").getAsInt() == 1;
    }

    static int stock(JsonObject sku) {
        return sku.get("goodsStock").getAsInt();
    }

    /** A goods SKU as a cart line (CartGoodsBean names), one piece. */
    static JsonObject cartLine(ShopState state, JsonObject goods, JsonObject sku, String pluCode) {
        JsonObject store = storeOf(state, goods);
        JsonObject line = new JsonObject();
        line.addProperty("storeId", store.get("storeId").getAsString());
        line.add("storeName", store.get("storeName"));
        line.add("storeType", store.get("storeType"));
        line.addProperty("shopId", goods.get("shopId").getAsInt());
        line.add("goodsId", goods.get("goodsId"));
        line.add("skuId", sku.get("skuId"));
        line.add("goodsName", goods.get("goodsName"));
        line.add("goodsCover", goods.get("coverImage"));
        line.add("specDesc", sku.get("specName"));
        line.add("saleUnit", sku.get("salesUnit"));
        line.addProperty("pluCode", pluCode);
        line.add("goodsType", goods.get("goodsType"));
        line.add("pricingMethod", goods.get("pricingMethod"));
        line.add("delivery", goods.get("delivery"));
        line.addProperty("buyNum", 1);
        line.addProperty("goodsStock", stock(sku));
        line.addProperty("canBuy", canSale(sku) && stock(sku) > 0 ? 1 : 0);
        line.add("goodsPrice", sku.get("salePrice"));
        line.add("goodsPrimePrice", sku.get("primePrice"));
        line.add("promotionList", sku.get("promotionList"));
        return line;
    }

    /** The promotion a line takes part in: the one the app sent when the SKU carries it, else the SKU's first. */
    static JsonObject promotionOf(JsonObject sku, int proId) {
        JsonArray promotions = sku.getAsJsonArray("promotionList");
        if (promotions == null || promotions.size() == 0) {
            return null;
        }
        for (JsonElement promotion : promotions) {
            if (promotion.getAsJsonObject().get("proId").getAsInt() == proId) {
                return promotion.getAsJsonObject();
            }
        }
        return promotions.get(0).getAsJsonObject();
    }

    private static boolean groupBuy(ShopState state, JsonObject promotion) {
        return ShopState.find(state.seedList("groupBuys"), "proId", promotion.get("proId").getAsString()) != null;
    }

    /**
     * Prices a cart body {shopId, gotoSettle, goodsDelivery, storeList: [{storeId, storeType, goodsList: [{goodsId,
     * skuId, num, isSelect, proId ...}]}]} as a ResCartBean. A line can be bought when its SKU is on sale and in stock
     * and its store is open in the request's shop; selected lines that can be bought count, up to the stock. A SKU's
     * own price promotion (proPrice, up to its per-order limit) or single-item reduction lowers the unit price;
     * full-reduction and full-discount promotions apply to their lines' sum once their condition is met, and then their
     * add-price goods (isAddPriceGoods) cost the added price. goodsDeliveryValid and foodDeliveryValid tell how all the
     * bought goods of a kind can be had (the goods seed's "delivery"). A group buy's price is had only on its group path
     * (GROUP_PATHS) by a line that names the group buy; elsewhere (the cart, a single buy, a plain order) the goods are
     * bought alone, by the SKU's other promotions. An event goods' line carries its event (EVENT_FIELDS).
     */
    static JsonObject price(ShopState state, ShopServer.Request request) throws ShopServer.Failure {
        if (request.body == null || !request.body.isJsonObject()) {
            throw new ShopServer.Failure("缺少购物车数据");
        }
        JsonObject body = request.body.getAsJsonObject();
        String shopId = request.get("shopId");
        boolean settle = request.getInt("gotoSettle", 0) == 1;
        boolean groupPath = false;
        for (String path : GROUP_PATHS) {
            groupPath |= request.path.endsWith(path);
        }
        JsonArray storesIn = body.has("storeList") ? body.getAsJsonArray("storeList") : new JsonArray();

        double totalSrc = 0;
        double totalPay = 0;
        int b2cNum = 0;
        int b2cHsNum = 0;
        int o2oNum = 0;
        int marketNum = 0;
        int foodNum = 0;
        JsonArray storesOut = new JsonArray();
        JsonArray stockLess = new JsonArray();
        // Lines of the order-level promotions, by promotion id: {promotion, sum, pieces}.
        Map<Integer, double[]> groups = new LinkedHashMap<>();
        // Add-price lines counted below, each bought only when its promotion is met: {line, proId, src, pay}.
        List<Object[]> addOns = new ArrayList<>();
        // How the bought market goods (62, 383) and food (63) can all be had: 0x01 picked up, 0x02 delivered, 0x04 eaten in.
        int goodsWays = 0x03;
        int foodWays = 0x07;
        Map<Integer, JsonObject> groupPromotions = new LinkedHashMap<>();
        JsonObject results = new JsonObject();

        for (JsonElement storeElement : storesIn) {
            JsonObject storeIn = storeElement.getAsJsonObject();
            // A value card is sold by the shop itself: its body names no store.
            String storeId = storeIn.has("storeId") ? storeIn.get("storeId").getAsString() : "";
            int storeType = storeIn.has("storeType") ? storeIn.get("storeType").getAsInt() : 0;
            JsonObject seedStore = GoodsEndpoints.store(state, storeId);
            boolean inShop = seedStore == null || GoodsEndpoints.same(seedStore.get("shopId"), shopId);
            boolean open = seedStore == null || seedStore.get("businessState").getAsInt() == 1;
            int storeCanBuy = !inShop ? 3 : seedStore == null ? 1 : seedStore.get("canBuy").getAsInt();

            JsonObject storeOut = new JsonObject();
            storeOut.addProperty("storeId", storeId);
            storeOut.addProperty("storeType", storeType);
            double storeSrc = 0;
            JsonArray goodsOut = new JsonArray();
            JsonArray goodsIn = storeIn.has("goodsList") ? storeIn.getAsJsonArray("goodsList") : new JsonArray();
            for (JsonElement goodsElement : goodsIn) {
                JsonObject in = goodsElement.getAsJsonObject();
                String skuId = in.get("skuId").getAsString();
                int num = in.has("num") ? in.get("num").getAsInt() : 0;
                boolean selected = !in.has("isSelect") || in.get("isSelect").getAsInt() == 1;
                int proId = in.has("proId") && !in.get("proId").isJsonNull() ? in.get("proId").getAsInt() : 0;
                JsonObject[] found = skuOf(state, skuId);

                JsonObject out = new JsonObject();
                out.addProperty("storeId", storeId);
                out.addProperty("storeType", storeType);
                out.add("goodsId", in.get("goodsId"));
                out.addProperty("skuId", skuId);
                out.addProperty("num", num);
                out.add("pluCode", in.get("pluCode"));
                boolean addOn = in.has("isAddPriceGoods") && in.get("isAddPriceGoods").getAsInt() == 1;
                out.addProperty("addPriceGoods", addOn);
                if (found == null) {
                    // No longer sold at all.
                    out.addProperty("goodsStock", 0);
                    out.addProperty("canBuy", 0);
                    out.addProperty("goodsPrice", "0.00");
                    out.addProperty("goodsTotalPrice", "0.00");
                    goodsOut.add(out);
                    continue;
                }
                JsonObject goods = found[0];
                JsonObject sku = found[1];
                int stock = stock(sku);
                int canBuy = !canSale(sku) || stock <= 0 ? 0 : !inShop ? 3 : open && storeCanBuy == 1 ? 1 : 206;
                if (seedStore != null) {
                    storeOut.add("storeName", seedStore.get("storeName"));
                    storeOut.add("storeIcon", seedStore.get("storeIcon"));
                    storeOut.add("shopName", seedStore.get("shopName"));
                }
                double sale = sku.get("salePrice").getAsDouble();
                JsonObject addPrice = addOn ? addPrice(state, proId, skuId) : null;
                JsonObject promotion = addPrice != null ? null : promotionOf(sku, proId);
                if (promotion != null && !(groupPath && promotion.get("proId").getAsInt() == proId) && groupBuy(state, promotion)) {
                    // A group buy off its group path: bought alone, by the SKU's other promotions.
                    promotion = null;
                    for (JsonElement other : sku.getAsJsonArray("promotionList")) {
                        if (promotion == null && !groupBuy(state, other.getAsJsonObject())) {
                            promotion = other.getAsJsonObject();
                        }
                    }
                }
                JsonObject rule = promotion == null ? null
                        : ShopState.find(state.seedList("promotions"), "proId", promotion.get("proId").getAsString());
                double unit = sale;
                int promoPieces = num;
                if (addPrice != null) {
                    unit = addPrice.get("addPrice").getAsDouble();
                } else if (promotion != null && promotion.has("proPrice")) {
                    unit = promotion.get("proPrice").getAsDouble();
                    int limit = promotion.has("orderCountLimit") ? promotion.get("orderCountLimit").getAsInt() : 0;
                    if (limit > 0) {
                        promoPieces = Math.min(num, limit);
                    }
                } else if (rule != null && rule.has("reducePrice") && !rule.has("fullPrice")) {
                    unit = Math.max(0, sale - rule.get("reducePrice").getAsDouble());
                }
                int pieces = Math.min(num, stock);
                double lineSrc = sale * pieces;
                double linePay = unit * Math.min(pieces, promoPieces) + sale * Math.max(0, pieces - promoPieces);

                out.add("goodsName", goods.get("goodsName"));
                out.add("specName", sku.get("specName"));
                out.add("salesUnit", sku.get("salesUnit"));
                out.add("coverImage", goods.get("coverImage"));
                out.add("pricingMethod", goods.get("pricingMethod"));
                out.add("delivery", goods.get("delivery"));
                out.addProperty("goodsStock", stock);
                out.addProperty("canBuy", canBuy);
                out.addProperty("goodsPrice", money(unit));
                out.addProperty("goodsPrimePrice", sku.get("primePrice").getAsDouble());
                out.addProperty("goodsTotalSrcPrice", (float) lineSrc);
                out.addProperty("goodsTotalPrice", money(linePay));
                out.addProperty("goodsTotalProPrice", money(lineSrc - linePay));
                out.add("promotionList", sku.get("promotionList"));
                for (String field : EVENT_FIELDS) {
                    if (goods.has(field)) {
                        out.add(field, goods.get(field));
                    }
                }
                if (promotion != null) {
                    out.add("proId", promotion.get("proId"));
                    out.add("proType", promotion.get("proType"));
                    out.add("proName", promotion.get("proName"));
                    out.addProperty("usePro", true);
                } else if (addPrice != null) {
                    // An add-price line names the promotion it is bought under (the confirm page copies it back).
                    out.addProperty("proId", proId);
                    out.add("proType", ShopState.find(state.seedList("promotions"), "proId", String.valueOf(proId)).get("proType"));
                }
                if (selected && num > stock) {
                    stockLess.add(out);
                }
                if (selected && canBuy == 1 && pieces > 0) {
                    JsonArray delivery = goods.getAsJsonArray("delivery");
                    int ways = (GoodsEndpoints.has(delivery, 2) ? 0x01 : 0) | (GoodsEndpoints.has(delivery, 0) ? 0x02 : 0);
                    if (storeType == 63) {
                        foodWays &= ways | (goods.has("hasForHere") && goods.get("hasForHere").getAsBoolean() ? 0x04 : 0);
                    } else if (storeType == 62 || storeType == 383) {
                        goodsWays &= ways;
                    }
                    totalSrc += lineSrc;
                    totalPay += linePay;
                    storeSrc += lineSrc;
                    if (storeType == 1037) {
                        b2cNum += pieces;
                    } else if (storeType == 1634) {
                        b2cHsNum += pieces;
                    } else {
                        o2oNum += pieces;
                        if (storeType == 62) {
                            marketNum += pieces;
                        } else if (storeType == 63) {
                            foodNum += pieces;
                        }
                    }
                    if (addPrice != null) {
                        addOns.add(new Object[]{out, proId, lineSrc, linePay});
                    } else if (rule != null && rule.has("fullPrice") || rule != null && rule.has("fullCount")) {
                        int id = rule.get("proId").getAsInt();
                        double[] group = groups.get(id);
                        if (group == null) {
                            group = new double[2];
                            groups.put(id, group);
                            groupPromotions.put(id, rule);
                        }
                        group[0] += linePay;
                        group[1] += pieces;
                    } else if (promotion != null) {
                        results.add(promotion.get("proId").getAsString(), result(1, promotion.get("proName").getAsString(), lineSrc));
                    }
                }
                goodsOut.add(out);
            }
            if (!storeOut.has("storeName")) {
                storeOut.addProperty("storeName", "");
            }
            storeOut.addProperty("shopId", seedStore == null ? parseInt(shopId) : seedStore.get("shopId").getAsInt());
            storeOut.addProperty("storeStatus", open ? 1 : 0);
            storeOut.addProperty("canBuy", storeCanBuy);
            storeOut.addProperty("deliveryWay", seedStore == null ? 0 : seedStore.get("deliveryWay").getAsInt());
            storeOut.addProperty("totalSrcPrice", (float) storeSrc);
            storeOut.add("goodsList", goodsOut);
            storesOut.add(storeOut);
        }

        // Order-level promotions: full reduction (fullPrice/reducePrice) and full discount (fullCount/discount).
        for (Map.Entry<Integer, double[]> entry : groups.entrySet()) {
            JsonObject rule = groupPromotions.get(entry.getKey());
            double sum = entry.getValue()[0];
            double pieces = entry.getValue()[1];
            double off = 0;
            boolean conform;
            if (rule.has("fullPrice")) {
                conform = sum >= rule.get("fullPrice").getAsDouble();
                off = conform ? rule.get("reducePrice").getAsDouble() : 0;
            } else {
                conform = pieces >= rule.get("fullCount").getAsInt();
                off = conform ? sum * (1 - rule.get("discount").getAsDouble()) : 0;
            }
            totalPay -= Math.min(off, sum);
            results.add(String.valueOf(entry.getKey()), result(conform ? 1 : 0, rule.get("proInfo").getAsString(), sum));
        }
        // An add-price goods whose promotion is not met can't be bought: it leaves the totals (it sits beside the goods of
        // its promotion, so the counts by kind stay as they are).
        for (Object[] addOn : addOns) {
            JsonObject result = results.getAsJsonObject(String.valueOf(addOn[1]));
            if (result == null || result.get("conform").getAsInt() != 1) {
                ((JsonObject) addOn[0]).addProperty("canBuy", 0);
                totalSrc -= (double) addOn[2];
                totalPay -= (double) addOn[3];
            }
        }

        JsonObject cart = new JsonObject();
        cart.add("storeList", storesOut);
        cart.add("stockLessGoodsList", settle ? stockLess : new JsonArray());
        cart.add("promotionResultMap", results);
        cart.addProperty("currentDelivery", request.getInt("goodsDelivery", 0));
        cart.addProperty("goodsDeliveryValid", goodsWays);
        cart.addProperty("foodDeliveryValid", foodWays);
        cart.addProperty("b2cNum", b2cNum);
        cart.addProperty("b2cHsNum", b2cHsNum);
        cart.addProperty("o2oNum", o2oNum);
        cart.addProperty("marketNum", marketNum);
        cart.addProperty("foodNum", foodNum);
        cart.addProperty("minDiffAmount", 0);
        cart.addProperty("minDiffSelfAmount", 0);
        cart.addProperty("minB2CDiffAmount", 0);
        cart.addProperty("totalSrcPrice", money(totalSrc));
        cart.addProperty("totalProPrice", money(totalSrc - totalPay));
        cart.addProperty("totalDiscountPrice", money(totalSrc - totalPay));
        cart.addProperty("totalMoney", money(totalPay));
        cart.addProperty("payMoney", money(totalPay));
        cart.addProperty("realPayPrice", money(totalPay));
        cart.addProperty("freight", "0.00");
        return cart;
    }

    /** The add-price tier of the promotion that lists the SKU ({addPrice, skuIds}), or null. */
    static JsonObject addPrice(ShopState state, int proId, String skuId) {
        JsonObject rule = ShopState.find(state.seedList("promotions"), "proId", String.valueOf(proId));
        for (JsonElement tier : rule != null && rule.has("addPrices") ? rule.getAsJsonArray("addPrices") : new JsonArray()) {
            if (Endpoints.contains(tier.getAsJsonObject().getAsJsonArray("skuIds"), skuId)) {
                return tier.getAsJsonObject();
            }
        }
        return null;
    }

    static JsonObject result(int conform, String message, double totalSrcPrice) {
        JsonObject out = new JsonObject();
        out.addProperty("conform", conform);
        out.addProperty("message", message);
        out.addProperty("totalSrcPrice", (float) totalSrcPrice);
        return out;
    }

    static String money(double value) {
        return String.format(java.util.Locale.ROOT, "%.2f", Math.round(value * 100) / 100.0);
    }

    static int parseInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
