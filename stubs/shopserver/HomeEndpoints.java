package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Part of the shop server stand-in: the endpoints for the home feeds, sections, recommends and search.
 * The sections come from the seed's "recommendSections" (stubs/shopserver/seed/home.json), each of one
 * channel; the goods, categories and panic buys they show come from the goods seed, as they stand now.
 */
class HomeEndpoints {

    /** recommend/listByPage answers this many recommends a page. */
    static final int RECOMMEND_PAGE = 10;

    static void register(ShopServer server) {
        ShopState state = server.state;

        // The sections of a channel (only those of one section type when it is named), as the shop shows them.
        server.on("recommend/list", request -> {
            int channelType = request.getInt("channelType", 0);
            int sectionType = request.getInt("sectionType", 0);
            String shopId = request.get("shopId");
            JsonArray sections = new JsonArray();
            for (JsonObject section : state.seedList("recommendSections")) {
                if (section.get("channelType").getAsInt() != channelType
                        || sectionType != 0 && section.get("sectionType").getAsInt() != sectionType) {
                    continue;
                }
                sections.add(section(state, section, shopId));
            }
            return sections;
        });

        // One page of a section's recommends (the section is found by its id in any channel).
        server.on("recommend/listByPage", request -> {
            String sectionId = request.require("sectionId");
            JsonObject section = findSection(state.seedList("recommendSections"), sectionId);
            if (section == null) {
                throw new ShopServer.Failure("专区不存在");
            }
            List<JsonObject> recommends = new ArrayList<>();
            for (JsonElement recommend : section(state, section, request.get("shopId")).getAsJsonArray("recommendList")) {
                recommends.add(recommend.getAsJsonObject());
            }
            return ShopState.array(GoodsEndpoints.page(recommends, request.getInt("page", 1), RECOMMEND_PAGE));
        });

        // Goods of the shop whose name holds the word, best sellers first, a page of "rows" (GoodsStoreBean list).
        server.on("goods/search", request -> {
            String shopId = request.get("shopId");
            String word = request.get("goodsName");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject goods : GoodsEndpoints.goodsIn(state, shopId, null)) {
                if (GoodsEndpoints.named(goods, word == null ? null : word.trim())) {
                    found.add(goods);
                }
            }
            Collections.sort(found, bySales());
            // priceOrder 1: rising price of the default SKU, 2: falling; otherwise best sellers first.
            int priceOrder = request.getInt("priceOrder", 0);
            if (priceOrder == 1 || priceOrder == 2) {
                Comparator<JsonObject> byPrice = Comparator.comparingDouble(
                        goods -> GoodsEndpoints.defaultSku(goods).get("salePrice").getAsDouble());
                Collections.sort(found, priceOrder == 1 ? byPrice : byPrice.reversed());
            }
            JsonArray list = new JsonArray();
            for (JsonObject goods : GoodsEndpoints.page(found, request.getInt("page", 1), request.getInt("rows", 40))) {
                list.add(GoodsEndpoints.goodsStore(state, goods, GoodsEndpoints.defaultSku(goods)));
            }
            return list;
        });
    }

    /** A seed section as the shop sees it: recommends filled in, children likewise, seed-only fields left out. */
    static JsonObject section(ShopState state, JsonObject seed, String shopId) {
        JsonObject out = new JsonObject();
        for (String key : new String[]{"sectionId", "sectionType", "sectionName", "sectionTitleimg", "sectionBgimg",
                "sectionBgcolor", "h5Url", "contentJson", "extendJson"}) {
            if (seed.has(key)) {
                out.add(key, seed.get(key));
            }
        }
        JsonArray recommends = new JsonArray();
        if (seed.has("recommendList")) {
            for (JsonElement recommend : seed.getAsJsonArray("recommendList")) {
                JsonObject filled = recommend(state, seed, recommend.getAsJsonObject(), shopId);
                if (filled != null) {
                    recommends.add(filled);
                }
            }
        }
        if (seed.has("hotGoods")) {
            List<JsonObject> goods = GoodsEndpoints.goodsIn(state, shopId, null);
            Collections.sort(goods, bySales());
            for (JsonObject item : goods.subList(0, Math.min(goods.size(), seed.get("hotGoods").getAsInt()))) {
                JsonObject recommend = new JsonObject();
                recommend.addProperty("recommendId", seed.get("sectionId").getAsInt() * 100 + recommends.size() + 1);
                recommend.addProperty("bizType", 19);
                recommend.add("goodsId", item.get("goodsId"));
                recommends.add(recommend(state, seed, recommend, shopId));
            }
        }
        out.add("recommendList", recommends);
        if (seed.has("panicKind")) {
            List<JsonObject> goods = GoodsEndpoints.panicGoods(state, seed.get("panicKind").getAsString(), "0", shopId);
            out.addProperty("contentJson", goods.isEmpty() ? "" : ShopServer.GSON.toJson(ShopState.array(goods)));
        }
        if (seed.has("children")) {
            JsonArray children = new JsonArray();
            for (JsonElement child : seed.getAsJsonArray("children")) {
                children.add(section(state, child.getAsJsonObject(), shopId));
            }
            out.add("children", children);
        }
        return out;
    }

    /** A recommend with its target filled in (goods, category or value card for sale); null for goods the shop doesn't sell. */
    static JsonObject recommend(ShopState state, JsonObject section, JsonObject seed, String shopId) {
        JsonObject out = seed.deepCopy();
        out.remove("goodsId");
        out.remove("cateId");
        out.remove("cardSkuId");
        out.add("sectionId", section.get("sectionId"));
        out.add("sectionName", section.get("sectionName"));
        if (seed.has("goodsId")) {
            JsonObject goods = GoodsEndpoints.goods(state, seed.get("goodsId").getAsString());
            if (goods == null || shopId != null && !shopId.isEmpty() && !GoodsEndpoints.same(goods.get("shopId"), shopId)) {
                return null;
            }
            out.add("bizId", goods.get("goodsId"));
            out.addProperty("extendJson", ShopServer.GSON.toJson(
                    GoodsEndpoints.goodsBean(state, goods, GoodsEndpoints.defaultSku(goods))));
        } else if (seed.has("cateId")) {
            JsonObject category = category(state.seedList("categories"), seed.get("cateId").getAsString());
            if (category == null) {
                return null;
            }
            out.add("bizId", category.get("cateId"));
            out.addProperty("extendJson", ShopServer.GSON.toJson(category));
        } else if (seed.has("cardSkuId")) {
            JsonObject card = ShopState.find(state.seedList("valueCardsForSale"), "skuId", seed.get("cardSkuId").getAsString());
            if (card == null) {
                return null;
            }
            out.add("bizId", card.get("skuId"));
            out.addProperty("extendJson", ShopServer.GSON.toJson(MemberEndpoints.cardGoods(card)));
        }
        return out;
    }

    /** A category of any level, without its sub-categories. */
    static JsonObject category(List<JsonObject> tree, String cateId) {
        for (JsonObject cate : tree) {
            if (cateId.equals(cate.get("cateId").getAsString())) {
                JsonObject out = cate.deepCopy();
                out.remove("subs");
                return out;
            }
            if (cate.has("subs")) {
                List<JsonObject> subs = new ArrayList<>();
                for (JsonElement sub : cate.getAsJsonArray("subs")) {
                    subs.add(sub.getAsJsonObject());
                }
                JsonObject found = category(subs, cateId);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static JsonObject findSection(List<JsonObject> sections, String sectionId) {
        for (JsonObject section : sections) {
            if (sectionId.equals(section.get("sectionId").getAsString())) {
                return section;
            }
            if (section.has("children")) {
                List<JsonObject> children = new ArrayList<>();
                for (JsonElement child : section.getAsJsonArray("children")) {
                    children.add(child.getAsJsonObject());
                }
                JsonObject found = findSection(children, sectionId);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static Comparator<JsonObject> bySales() {
        return Comparator.comparingInt((JsonObject goods) ->
                goods.has("salesPerMonth") ? goods.get("salesPerMonth").getAsInt() : 0).reversed();
    }
}
