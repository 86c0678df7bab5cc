package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the shop server stand-in: what the goods details screens ask beyond the goods themselves
 * (which GoodsEndpoints answers): favourites, restock notices, the coupons a goods offers, and the
 * O2O joint group buy (list, groups, joining). Seed: stubs/shopserver/seed/detail.json
 * ("goodsCoupons": which of the member seed's coupon templates each SKU offers (drawn through the
 * member endpoints' coupon/draw), "otoGroups": groups already open, "groupMembers":
 * names and photos of the members in them). The group-buy promotions are the goods seed's
 * "groupBuys".
 */
class DetailEndpoints {

    /** dataType of a goods SKU in collect/collect and collect/cancel. */
    static final String COLLECT_SKU = "236";
    /** How long a group stays open. */
    static final long GROUP_OPEN_MS = 24 * 60 * 60 * 1000L;

    static void register(ShopServer server) {
        ShopState state = server.state;

        // Favourites of the signed-in member, by data type (236 a goods SKU, 726 a gastronome, 727 a column).
        server.on("collect/collect", request -> {
            String memberId = member(state, request);
            String dataId = request.require("dataId");
            String dataType = request.require("dataType");
            List<JsonObject> collects = state.stored("collects:" + memberId);
            if (collected(collects, dataId, dataType) != null) {
                throw new ShopServer.Failure("已收藏");
            }
            JsonObject item = new JsonObject();
            item.addProperty("dataId", dataId);
            item.addProperty("dataType", dataType);
            item.addProperty("collectTime", System.currentTimeMillis());
            collects.add(item);
            return null;
        });

        server.on("collect/cancel", request -> {
            String memberId = member(state, request);
            JsonObject item = collected(state.stored("collects:" + memberId), request.require("dataId"), request.require("dataType"));
            if (item == null) {
                throw new ShopServer.Failure("未收藏");
            }
            state.stored("collects:" + memberId).remove(item);
            return null;
        });

        // A restock notice for a sold-out SKU: kept once per member and SKU; the answer is the message the screen shows.
        server.on("treplenishApply/saveTreplenishApply", request -> {
            String memberId = member(state, request);
            String skuId = request.require("goodsSkuId");
            JsonObject[] found = GoodsEndpoints.skuOf(state, skuId);
            if (found == null) {
                throw new ShopServer.Failure("商品不存在或已下架");
            }
            if (found[1].get("goodsStock").getAsInt() > 0) {
                throw new ShopServer.Failure("商品有货，无需申请补货");
            }
            List<JsonObject> applies = state.stored("restockApplies");
            for (JsonObject apply : applies) {
                if (memberId.equals(apply.get("memberId").getAsString()) && skuId.equals(apply.get("goodsSkuId").getAsString())) {
                    throw new ShopServer.Failure("您已申请过补货，请耐心等待");
                }
            }
            JsonObject apply = new JsonObject();
            apply.addProperty("memberId", memberId);
            for (String key : new String[]{"goodsId", "goodsSkuId", "skuName", "specName", "applyPhone", "applyNum", "storeId", "curShopId"}) {
                apply.addProperty(key, request.get(key));
            }
            applies.add(apply);
            return "补货申请已提交，到货后将通知您";
        });

        // The O2O group-buy goods (LimitGroupListBean), with the member's own open group and the latest open group of each.
        server.on("promotion/otoGroupBuyList", request -> {
            String memberId = state.memberId(request);
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject groupBuy : state.seedList("groupBuys")) {
                JsonObject[] found = GoodsEndpoints.skuOf(state, groupBuy.get("skuId").getAsString());
                if (found == null) {
                    continue;
                }
                JsonObject goods = found[0];
                JsonObject item = new JsonObject();
                item.add("proId", groupBuy.get("proId"));
                item.add("goodsId", goods.get("goodsId"));
                item.add("skuName", found[1].get("skuName"));
                item.addProperty("storeId", goods.get("storeId").getAsInt());
                item.addProperty("shopId", goods.get("shopId").getAsInt());
                item.add("coverImage", goods.get("coverImage"));
                item.add("produceIcon", goods.get("produceIcon"));
                item.add("goodsPrice", groupBuy.get("goodsPrice"));
                item.add("goodsPrimePrice", groupBuy.get("goodsPrimePrice"));
                item.add("needJoinCount", groupBuy.get("needJoinCount"));
                item.addProperty("salesVolume", volume(state, groupBuy));
                item.addProperty("surplusStock", stockLeft(state, groupBuy));
                item.add("isNew", groupBuy.get("isNew"));
                JsonObject mine = memberId == null ? null : openGroupOf(state, groupBuy, memberId);
                item.addProperty("isMyGroup", mine == null ? 0 : 1);
                item.addProperty("myGbId", mine == null ? 0 : mine.get("gbId").getAsInt());
                item.addProperty("myOrderId", mine == null ? "" : memberOf(mine, memberId).get("orderId").getAsString());
                List<JsonObject> open = openGroups(state, groupBuy);
                if (!open.isEmpty()) {
                    JsonObject last = open.get(open.size() - 1);
                    JsonObject lastGroup = new JsonObject();
                    JsonObject lastMine = memberId == null ? null : memberOf(last, memberId);
                    lastGroup.addProperty("orderId", lastMine == null ? "" : lastMine.get("orderId").getAsString());
                    lastGroup.addProperty("gbId", last.get("gbId").getAsInt());
                    lastGroup.addProperty("oddJoinCount", oddJoinCount(last, groupBuy));
                    JsonArray photos = new JsonArray();
                    for (JsonElement member : last.getAsJsonArray("members")) {
                        photos.add(member.getAsJsonObject().get("memberPhoto"));
                    }
                    lastGroup.add("memberList", photos);
                    item.add("lastGroup", lastGroup);
                }
                items.add(item);
            }
            JsonObject out = new JsonObject();
            out.add("focusImages", new JsonArray());
            out.add("proGoodsList", ShopState.array(GoodsEndpoints.page(items, request.getInt("page", 1), request.getInt("rows", 10))));
            return out;
        });

        // Whether the member may open a group (createGb) or join the named one; the order step follows.
        server.on("promotion/otoValidateJoinGroupBuy", request -> {
            String memberId = member(state, request);
            JsonObject groupBuy = groupBuy(state, request.get("proId"), request.get("goodsSkuId"));
            if (groupBuy == null) {
                throw new ShopServer.Failure("拼团活动不存在或已结束");
            }
            groupToJoin(state, memberId, groupBuy, Boolean.parseBoolean(request.get("createGb")) ? null : request.require("gbId"));
            return null;
        });

        // A group as its page shows it (GroupDetailBean); orderId names the member's order in it.
        server.on("promotion/otoGroupBuyDetail", request -> groupDetail(state, request.require("gbId"), state.memberId(request)));
        server.on("promotion/otoGroupBuyDetailWXShare", request -> groupDetail(state, request.require("gbId"), state.memberId(request)));

        // A short link for sharing a group: each share is kept; count is how often this group was shared.
        server.on("invite/shareShortLinkGb", request -> {
            String gbId = request.require("gbId");
            JsonObject group = group(state, gbId);
            if (group == null) {
                throw new ShopServer.Failure("拼团不存在");
            }
            List<JsonObject> shares = state.stored("groupShares");
            JsonObject share = new JsonObject();
            share.addProperty("gbId", gbId);
            share.addProperty("path", request.get("path") + "?gbId=" + gbId);
            share.addProperty("memberId", state.memberId(request));
            shares.add(share);
            int count = 0;
            for (JsonObject item : shares) {
                if (gbId.equals(item.get("gbId").getAsString())) {
                    count++;
                }
            }
            JsonObject out = new JsonObject();
            out.addProperty("title", share.get("path").getAsString());
            out.addProperty("count", count);
            return out;
        });
    }

    /**
     * What a goods' details carry for the member asking (called by goods/goodsDetail): each SKU's
     * favourite mark, the coupons offered on it with the member's drawn ones marked, and for a SKU
     * in an O2O group buy the group-buy state (open groups, the member's own group); a SKU with a
     * running group buy is listed first, priced at the group price (salePrice) and the single price
     * (primePrice), and its group-buy promotion leads its list.
     */
    static void decorate(ShopState state, ShopServer.Request request, JsonObject details) {
        String memberId = state.memberId(request);
        List<JsonObject> collects = memberId == null ? new ArrayList<>() : state.stored("collects:" + memberId);
        JsonArray skus = details.getAsJsonArray("skus");
        JsonArray ordered = new JsonArray();
        for (JsonElement element : skus) {
            JsonObject sku = element.getAsJsonObject();
            String skuId = sku.get("skuId").getAsString();
            sku.addProperty("isCollect", collected(collects, skuId, COLLECT_SKU) == null ? 0 : 1);
            JsonArray coupons = new JsonArray();
            for (JsonObject offer : state.seedList("goodsCoupons")) {
                JsonObject template = ShopState.find(state.seedList("couponTemplates"), "templateId", offer.get("templateId").getAsString());
                if (template != null && template.get("drawable").getAsBoolean() && Endpoints.contains(offer.getAsJsonArray("skuIds"), skuId)) {
                    coupons.add(coupon(state, template, memberId));
                }
            }
            sku.add("coupons", coupons);
            boolean lead = false;
            JsonArray promotions = sku.getAsJsonArray("promotionList");
            for (int i = 0; promotions != null && i < promotions.size(); i++) {
                JsonObject promotion = promotions.get(i).getAsJsonObject();
                JsonObject groupBuy = ShopState.find(state.seedList("groupBuys"), "proId", promotion.get("proId").getAsString());
                if (groupBuy == null) {
                    continue;
                }
                promotion.addProperty("proStock", stockLeft(state, groupBuy));
                promotion.add("groupBuyResultOutput", groupBuyResult(state, groupBuy, memberId));
                if (promotion.get("proStatus").getAsInt() == 1) {
                    // Led by its group buy, the SKU is priced as the group-buy list prices it: group price, single price.
                    sku.add("salePrice", groupBuy.get("goodsPrice"));
                    sku.addProperty("primePrice", groupBuy.get("goodsPrimePrice").getAsDouble());
                    promotions.remove(i);
                    JsonArray reordered = new JsonArray();
                    reordered.add(promotion);
                    reordered.addAll(promotions);
                    sku.add("promotionList", reordered);
                    lead = true;
                    break;
                }
            }
            if (lead) {
                JsonArray first = new JsonArray();
                first.add(sku);
                first.addAll(ordered);
                ordered = first;
            } else {
                ordered.add(sku);
            }
        }
        details.add("skus", ordered);
    }

    /**
     * A coupon template (the member seed's "couponTemplates", drawn through coupon/draw by its id) as
     * a goods offers it (GoodsSkuBean.Coupons): amounts in fen in the rule, drawable from the server's
     * start for its valid days, isGet when the member holds one.
     */
    static JsonObject coupon(ShopState state, JsonObject template, String memberId) {
        int type = template.get("couponType").getAsInt();
        long value = Math.round(template.get("couponValue").getAsDouble() * 100);
        long limit = Math.round(template.get("limitMoney").getAsDouble() * 100);
        JsonObject rule = new JsonObject();
        if (type == 267) {
            rule.addProperty("discount", String.valueOf(value / 10));
            rule.addProperty("amountReached", String.valueOf(limit));
        } else if (type == 266) {
            rule.addProperty("couponLimitType", template.get("hasLimitMoney").getAsString());
            rule.addProperty("amountReached", String.valueOf(limit));
            rule.addProperty("deductionAmount", String.valueOf(value));
        }
        JsonObject coupon = new JsonObject();
        coupon.add("batch_id", template.get("templateId"));
        coupon.addProperty("batch_type", 1);
        coupon.addProperty("is_test", false);
        coupon.add("batch_desc", template.get("couponName"));
        coupon.addProperty("template_type", type);
        coupon.addProperty("template_rule", rule.toString());
        coupon.addProperty("draw_begin_time", GoodsEndpoints.STARTED);
        coupon.addProperty("draw_end_time", GoodsEndpoints.STARTED + template.get("validDays").getAsLong() * 24 * 60 * 60 * 1000L);
        boolean held = false;
        for (JsonObject mine : state.stored("coupons")) {
            if (memberId != null && memberId.equals(mine.get("memberId").getAsString())
                    && mine.get("templateId").getAsString().equals(template.get("templateId").getAsString())) {
                held = true;
            }
        }
        coupon.addProperty("isGet", held);
        return coupon;
    }

    /**
     * Puts the member into a group of an O2O group buy when an order for it is placed (for the
     * order endpoints): into the named group, or into a new group the member heads when gbId is
     * null or empty. Returns the group.
     */
    static JsonObject joinGroup(ShopState state, String memberId, String proId, String skuId, String gbId, String orderId)
            throws ShopServer.Failure {
        JsonObject groupBuy = groupBuy(state, proId, skuId);
        if (groupBuy == null) {
            throw new ShopServer.Failure("拼团活动不存在或已结束");
        }
        JsonObject group = groupToJoin(state, memberId, groupBuy, gbId);
        if (group == null) {
            group = new JsonObject();
            group.addProperty("gbId", state.nextId());
            group.add("proId", groupBuy.get("proId"));
            group.addProperty("startedAt", System.currentTimeMillis());
            group.add("members", new JsonArray());
            groups(state).add(group);
        }
        JsonObject member = memberInfo(state, memberId);
        member.addProperty("orderId", orderId == null ? "" : orderId);
        member.addProperty("joinDateTime", String.valueOf(System.currentTimeMillis()));
        group.getAsJsonArray("members").add(member);
        return group;
    }

    /**
     * The open group of this group buy that the member may join (gbId), or null when the member may
     * head a new one (no gbId); a full, ended or unknown group, or one the member is in, is refused
     * with its reason.
     */
    static JsonObject groupToJoin(ShopState state, String memberId, JsonObject groupBuy, String gbId) throws ShopServer.Failure {
        if (stockLeft(state, groupBuy) <= 0) {
            throw new ShopServer.Failure("拼团商品已抢光");
        }
        if (gbId == null || gbId.isEmpty() || "0".equals(gbId)) {
            if (openGroupOf(state, groupBuy, memberId) != null) {
                throw new ShopServer.Failure("您已有进行中的拼团");
            }
            return null;
        }
        JsonObject group = group(state, gbId);
        if (group == null || !group.get("proId").getAsString().equals(groupBuy.get("proId").getAsString())) {
            throw new ShopServer.Failure("拼团不存在");
        }
        if (status(group, groupBuy) == 1) {
            throw new ShopServer.Failure("该团已满员，去看看其他团吧");
        }
        if (status(group, groupBuy) == 2) {
            throw new ShopServer.Failure("该团已结束，去看看其他团吧");
        }
        if (memberOf(group, memberId) != null) {
            throw new ShopServer.Failure("您已在该团中");
        }
        return group;
    }

    // ---- group-buy state

    /** The groups of every group buy: the seed's open groups (started minutes before the server) and those the app made. */
    static List<JsonObject> groups(ShopState state) {
        List<JsonObject> groups = state.stored("otoGroups");
        List<JsonObject> seeded = state.stored("otoGroups:seeded");
        if (seeded.isEmpty()) {
            seeded.add(new JsonObject());
            for (JsonObject seed : state.seedList("otoGroups")) {
                JsonObject group = new JsonObject();
                group.addProperty("gbId", seed.get("gbId").getAsString());
                group.add("proId", seed.get("proId"));
                group.addProperty("startedAt", GoodsEndpoints.STARTED - seed.get("startedMinutesAgo").getAsLong() * 60000L);
                JsonArray members = new JsonArray();
                for (JsonElement id : seed.getAsJsonArray("memberIds")) {
                    JsonObject member = memberInfo(state, id.getAsString());
                    member.addProperty("orderId", "");
                    member.addProperty("joinDateTime", String.valueOf(group.get("startedAt").getAsLong()));
                    members.add(member);
                }
                group.add("members", members);
                groups.add(group);
            }
        }
        return groups;
    }

    static JsonObject group(ShopState state, String gbId) {
        return ShopState.find(groups(state), "gbId", gbId);
    }

    /** The group buy a promotion id names, else the one on the SKU (the details screen may send the SKU's own proId). */
    static JsonObject groupBuy(ShopState state, String proId, String skuId) {
        JsonObject groupBuy = proId == null ? null : ShopState.find(state.seedList("groupBuys"), "proId", proId);
        if (groupBuy == null && skuId != null) {
            groupBuy = ShopState.find(state.seedList("groupBuys"), "skuId", skuId);
        }
        return groupBuy;
    }

    static int oddJoinCount(JsonObject group, JsonObject groupBuy) {
        return Math.max(0, groupBuy.get("needJoinCount").getAsInt() - group.getAsJsonArray("members").size());
    }

    static long surplusTime(JsonObject group) {
        return Math.max(0, group.get("startedAt").getAsLong() + GROUP_OPEN_MS - System.currentTimeMillis());
    }

    /** 0 open, 1 made (full), 2 failed (time ran out before it filled). */
    static int status(JsonObject group, JsonObject groupBuy) {
        if (oddJoinCount(group, groupBuy) == 0) {
            return 1;
        }
        return surplusTime(group) > 0 ? 0 : 2;
    }

    static List<JsonObject> openGroups(ShopState state, JsonObject groupBuy) {
        List<JsonObject> open = new ArrayList<>();
        for (JsonObject group : groups(state)) {
            if (group.get("proId").getAsString().equals(groupBuy.get("proId").getAsString()) && status(group, groupBuy) == 0) {
                open.add(group);
            }
        }
        return open;
    }

    static JsonObject openGroupOf(ShopState state, JsonObject groupBuy, String memberId) {
        for (JsonObject group : openGroups(state, groupBuy)) {
            if (memberOf(group, memberId) != null) {
                return group;
            }
        }
        return null;
    }

    static JsonObject memberOf(JsonObject group, String memberId) {
        for (JsonElement member : group.getAsJsonArray("members")) {
            if (memberId.equals(member.getAsJsonObject().get("memberId").getAsString())) {
                return member.getAsJsonObject();
            }
        }
        return null;
    }

    /** Members who joined groups of this group buy. */
    static int joined(ShopState state, JsonObject groupBuy) {
        int count = 0;
        for (JsonObject group : groups(state)) {
            if (group.get("proId").getAsString().equals(groupBuy.get("proId").getAsString())) {
                count += group.getAsJsonArray("members").size();
            }
        }
        return count;
    }

    static int stockLeft(ShopState state, JsonObject groupBuy) {
        return Math.max(0, groupBuy.get("surplusStock").getAsInt() - joined(state, groupBuy));
    }

    static int volume(ShopState state, JsonObject groupBuy) {
        return groupBuy.get("salesVolume").getAsInt() + joined(state, groupBuy);
    }

    static JsonObject groupBuyResult(ShopState state, JsonObject groupBuy, String memberId) {
        JsonObject out = new JsonObject();
        out.addProperty("proVolume", volume(state, groupBuy));
        out.add("needJoinCount", groupBuy.get("needJoinCount"));
        JsonObject mine = memberId == null ? null : openGroupOf(state, groupBuy, memberId);
        out.addProperty("myGroup", mine == null ? 0 : 1);
        out.addProperty("myGroupId", mine == null ? 0 : mine.get("gbId").getAsInt());
        out.addProperty("orderId", mine == null ? "" : memberOf(mine, memberId).get("orderId").getAsString());
        JsonArray items = new JsonArray();
        for (JsonObject group : openGroups(state, groupBuy)) {
            if (memberId != null && memberOf(group, memberId) != null) {
                continue;
            }
            JsonObject head = group.getAsJsonArray("members").get(0).getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("gbId", group.get("gbId").getAsInt());
            item.addProperty("gbOddTime", surplusTime(group));
            item.addProperty("gbOddJoinCount", oddJoinCount(group, groupBuy));
            item.add("memberPhoto", head.get("memberPhoto"));
            item.add("memberName", head.get("memberName"));
            items.add(item);
        }
        out.add("groupBuyItemOutputList", items);
        return out;
    }

    static JsonObject groupDetail(ShopState state, String gbId, String memberId) throws ShopServer.Failure {
        JsonObject group = group(state, gbId);
        if (group == null) {
            throw new ShopServer.Failure("拼团不存在");
        }
        JsonObject groupBuy = ShopState.find(state.seedList("groupBuys"), "proId", group.get("proId").getAsString());
        JsonObject[] found = GoodsEndpoints.skuOf(state, groupBuy.get("skuId").getAsString());
        JsonObject goods = found[0];
        JsonObject sku = found[1];
        JsonObject out = new JsonObject();
        out.addProperty("gbId", group.get("gbId").getAsInt());
        out.addProperty("gbStatus", status(group, groupBuy));
        out.addProperty("goodsId", goods.get("goodsId").getAsInt());
        out.addProperty("skuId", sku.get("skuId").getAsInt());
        out.add("skuName", sku.get("skuName"));
        out.addProperty("storeId", goods.get("storeId").getAsInt());
        out.addProperty("shopId", goods.get("shopId").getAsInt());
        out.addProperty("proId", groupBuy.get("proId").getAsInt());
        out.add("coverImage", goods.get("coverImage"));
        out.add("produceIcon", goods.get("produceIcon"));
        out.add("goodsPrice", groupBuy.get("goodsPrice"));
        out.add("goodsPrimePrice", groupBuy.get("goodsPrimePrice"));
        out.add("needJoinCount", groupBuy.get("needJoinCount"));
        out.addProperty("oddJoinCount", oddJoinCount(group, groupBuy));
        out.addProperty("salesVolume", volume(state, groupBuy));
        out.addProperty("surplusTime", surplusTime(group));
        out.addProperty("groupDateTime", String.valueOf(group.get("startedAt").getAsLong()));
        JsonObject mine = memberId == null ? null : memberOf(group, memberId);
        JsonObject head = group.getAsJsonArray("members").get(0).getAsJsonObject();
        out.addProperty("isGroupHead", mine != null && mine == head ? 1 : 0);
        JsonArray labels = new JsonArray();
        labels.add(groupBuy.get("needJoinCount").getAsInt() + "人团");
        out.add("goodsLabel", labels);
        JsonArray members = new JsonArray();
        for (JsonElement element : group.getAsJsonArray("members")) {
            JsonObject member = element.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.add("joinDateTime", member.get("joinDateTime"));
            item.add("memberName", member.get("memberName"));
            item.add("memberPhoto", member.get("memberPhoto"));
            item.add("memberTel", member.get("memberTel"));
            members.add(item);
        }
        out.add("memberList", members);
        // The pickup address shows once the group is made: the shop's.
        JsonObject shop = ShopState.find(state.seedList("shops"), "shopId", goods.get("shopId").getAsString());
        out.add("addressInfo", shop == null ? null : shop.get("shopAddress"));
        out.add("addressUser", mine == null ? null : mine.get("memberName"));
        out.add("addressPhone", mine == null ? null : mine.get("memberTel"));
        return out;
    }

    // ---- members

    static String member(ShopState state, ShopServer.Request request) throws ShopServer.Failure {
        String memberId = state.memberId(request);
        if (memberId == null) {
            throw new ShopServer.Failure(ShopServer.CODE_LOGIN_EXPIRED, "请先登录");
        }
        return memberId;
    }

    /** A member's name, photo and phone as groups show them (the members the server keeps, else seed "groupMembers"). */
    static JsonObject memberInfo(ShopState state, String memberId) {
        JsonObject member = new JsonObject();
        member.addProperty("memberId", memberId);
        JsonObject kept = ShopState.find(state.stored("members"), "memberId", memberId);
        JsonObject known = ShopState.find(state.seedList("groupMembers"), "memberId", memberId);
        if (kept != null) {
            String nickName = kept.get("nickName").getAsString();
            String mobile = kept.get("mobile").getAsString();
            String masked = mobile.length() == 11 ? mobile.substring(0, 3) + "****" + mobile.substring(7) : mobile;
            member.addProperty("memberName", nickName.isEmpty() ? masked : nickName);
            member.add("memberPhoto", kept.get("photo"));
            member.addProperty("memberTel", masked);
        } else {
            member.addProperty("memberName", known == null ? "会员" + memberId : known.get("memberName").getAsString());
            member.addProperty("memberPhoto", known == null ? "" : known.get("memberPhoto").getAsString());
            member.addProperty("memberTel", known == null ? "" : known.get("memberTel").getAsString());
        }
        return member;
    }

    static JsonObject collected(List<JsonObject> collects, String dataId, String dataType) {
        for (JsonObject item : collects) {
            if (dataId.equals(item.get("dataId").getAsString()) && dataType.equals(item.get("dataType").getAsString())) {
                return item;
            }
        }
        return null;
    }
}
