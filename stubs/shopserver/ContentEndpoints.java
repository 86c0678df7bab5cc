package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Part of the shop server stand-in: the endpoints for articles, recipes, columns, comments, favourites and messages.
 * Everything is computed from the seed (stubs/shopserver/seed/content.json: "contentCategories", "contents",
 * "columns", "gastronomes", "comments", "works", "messages", "pages") and from what the app posts, kept in
 * ShopState: "reads" (per content), "praises" (dataId/dataType per member), "commentPraises", "works" and
 * "messagesRead"; favourites and subscriptions are DetailEndpoints' "collects:<memberId>".
 */
class ContentEndpoints {

    /** Content types: 602 an article, anything else a recipe; 726 a gastronome, 727 a column. */
    static final String TYPE_GASTRONOME = "726";
    static final String TYPE_COLUMN = "727";

    static void register(ShopServer server) {
        ShopState state = server.state;

        // The categories of one find tab (dictionaryId); without one, all of them.
        server.on("content/getCookbookCategoryList", request -> {
            String dictionaryId = request.get("dictionaryId");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject category : state.seedList("contentCategories")) {
                if (dictionaryId == null || dictionaryId.isEmpty() || same(category.get("dictionaryId"), dictionaryId)) {
                    JsonObject item = new JsonObject();
                    item.add("cookbookCategoryId", category.get("cookbookCategoryId"));
                    item.add("name", category.get("name"));
                    out.add(item);
                }
            }
            return ShopState.array(GoodsEndpoints.page(out, request.getInt("page", 1), request.getInt("rows", 100)));
        });

        // A page of one category's contents, newest first.
        server.on("content/getCookbookList", request -> {
            String categoryId = request.require("cookbookCategoryId");
            String memberId = state.memberId(request);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject content : newestFirst(state.seedList("contents"))) {
                if (same(content.get("cookbookCategoryId"), categoryId)) {
                    out.add(listItem(state, content, memberId));
                }
            }
            return ShopState.array(GoodsEndpoints.page(out, request.getInt("page", 1), request.getInt("rows", 10)));
        });

        // The contents of a column or of a gastronome (businessId; -1: all), newest first.
        server.on("content/getContentList", request -> {
            String businessId = request.get("businessId");
            boolean all = businessId == null || businessId.isEmpty() || "-1".equals(businessId);
            String memberId = state.memberId(request);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject content : newestFirst(state.seedList("contents"))) {
                if (all || same(content.get("columnId"), businessId) || same(content.get("gastronomeId"), businessId)) {
                    out.add(listItem(state, content, memberId));
                }
            }
            return ShopState.array(GoodsEndpoints.page(out, request.getInt("page", 1), request.getInt("rows", 10)));
        });

        // One content with its modules; each call counts a read.
        server.on("content/getArticleDetail", request -> {
            JsonObject content = content(state, request.require("articleId"));
            String memberId = state.memberId(request);
            countRead(state, content);
            JsonObject out = listItem(state, content, memberId);
            out.add("releaseTime", content.get("releaseTime"));
            out.addProperty("niceNumber", content.get("niceNumber").getAsInt()
                    + count(state.stored("praises"), null, id(content), typeOf(content)));
            out.addProperty("isNice", count(state.stored("praises"), memberId, id(content), typeOf(content)) > 0 ? 1 : 0);
            out.addProperty("commentNumber", comments(state, id(content)).size());
            JsonArray modules = new JsonArray();
            if (content.has("modularList")) {
                for (JsonElement element : content.getAsJsonArray("modularList")) {
                    modules.add(module(state, element.getAsJsonObject()));
                }
            }
            out.add("modularList", modules);
            out.add("materialList", content.has("materialList") ? content.get("materialList") : new JsonArray());
            return out;
        });

        // The goods groups an article names, each goods as the shop sells it.
        server.on("content/getFoodsMaterialList", request -> {
            JsonObject content = content(state, request.require("articleId"));
            JsonArray out = new JsonArray();
            if (content.has("foodsMaterials")) {
                for (JsonElement element : content.getAsJsonArray("foodsMaterials")) {
                    JsonObject group = element.getAsJsonObject();
                    JsonObject item = new JsonObject();
                    item.add("goodsGroupName", group.get("goodsGroupName"));
                    item.add("goodsList", goodsList(state, group.getAsJsonArray("goodsIds")));
                    out.add(item);
                }
            }
            return out;
        });

        // A page of an article's comments, oldest first, with the member's praise marks.
        server.on("content/getCommentList", request -> {
            String memberId = state.memberId(request);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject comment : comments(state, request.require("articleId"))) {
                JsonObject item = comment.deepCopy();
                item.remove("articleId");
                String commentId = comment.get("commentId").getAsString();
                item.addProperty("niceNumber", comment.get("niceNumber").getAsInt()
                        + countCommentPraise(state, null, commentId, commentId));
                item.addProperty("isNice", countCommentPraise(state, memberId, commentId, commentId) > 0 ? 1 : 0);
                JsonArray replies = new JsonArray();
                if (comment.has("replyList")) {
                    for (JsonElement element : comment.getAsJsonArray("replyList")) {
                        JsonObject reply = element.getAsJsonObject().deepCopy();
                        String replyId = reply.get("replyId").getAsString();
                        reply.addProperty("niceNumber", reply.get("niceNumber").getAsInt()
                                + countCommentPraise(state, null, replyId, commentId));
                        reply.addProperty("isNice", countCommentPraise(state, memberId, replyId, commentId) > 0 ? 1 : 0);
                        replies.add(reply);
                    }
                }
                item.add("replyList", replies);
                out.add(item);
            }
            return ShopState.array(GoodsEndpoints.page(out, request.getInt("page", 1), request.getInt("rows", 10)));
        });

        // Praising a comment (praiseId = commentId) or its reply (praiseId = replyId), once per member.
        server.on("comment/praise", request -> {
            String memberId = member(state, request);
            String praiseId = request.require("praiseId");
            String commentId = request.require("commentId");
            commentOrReply(state, praiseId, commentId);
            if (countCommentPraise(state, memberId, praiseId, commentId) > 0) {
                throw new ShopServer.Failure("已经点过赞了");
            }
            JsonObject praise = new JsonObject();
            praise.addProperty("memberId", memberId);
            praise.addProperty("praiseId", praiseId);
            praise.addProperty("commentId", commentId);
            state.stored("commentPraises").add(praise);
            return null;
        });

        server.on("comment/cancelPraise", request -> {
            String memberId = member(state, request);
            String praiseId = request.require("praiseId");
            String commentId = request.require("commentId");
            if (!state.stored("commentPraises").removeIf(praise -> same(praise.get("memberId"), memberId)
                    && same(praise.get("praiseId"), praiseId) && same(praise.get("commentId"), commentId))) {
                throw new ShopServer.Failure("还没有点赞");
            }
            return null;
        });

        // Praising a content (dataType), once per member. A column's praise is the member's subscription to it (the
        // column list's "+ 订阅", ColumnPresenter.praiseColumn): kept with the collects that the column lists read.
        server.on("praise/praise", request -> {
            String memberId = member(state, request);
            String dataId = request.require("dataId");
            String dataType = request.require("dataType");
            if (TYPE_COLUMN.equals(dataType)) {
                if (isCollected(state, memberId, dataId, dataType)) {
                    throw new ShopServer.Failure("已订阅");
                }
                state.stored("collects:" + memberId).add(mark(memberId, dataId, dataType));
                return null;
            }
            if (count(state.stored("praises"), memberId, dataId, dataType) > 0) {
                throw new ShopServer.Failure("已经点过赞了");
            }
            state.stored("praises").add(mark(memberId, dataId, dataType));
            return null;
        });

        server.on("praise/cancel", request -> {
            String memberId = member(state, request);
            String dataId = request.require("dataId");
            String dataType = request.require("dataType");
            if (TYPE_COLUMN.equals(dataType)) {
                List<JsonObject> subscriptions = state.stored("collects:" + memberId);
                if (!subscriptions.remove(DetailEndpoints.collected(subscriptions, dataId, dataType))) {
                    throw new ShopServer.Failure("还没有订阅");
                }
                return null;
            }
            if (!unmark(state.stored("praises"), memberId, dataId, dataType)) {
                throw new ShopServer.Failure("还没有点赞");
            }
            return null;
        });

        // Favourites and subscriptions (collect/collect, collect/cancel) are DetailEndpoints': kept per member in
        // "collects:<memberId>"; the counts here add the asking member's own mark to the seed's count.

        // Whether the member subscribed any column.
        server.on("collect/isCollect", request -> {
            String memberId = state.memberId(request);
            JsonObject out = new JsonObject();
            out.addProperty("isCollect", memberId != null
                    && count(state.stored("collects:" + memberId), null, null, TYPE_COLUMN) > 0 ? 1 : 0);
            return out;
        });

        // Columns: one (columnId), else all, with the member's subscription marks.
        server.on("content/getColumnList", request -> {
            String memberId = state.memberId(request);
            String columnId = request.get("columnId");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject column : state.seedList("columns")) {
                if (columnId != null && !columnId.isEmpty() && !"0".equals(columnId)
                        && !same(column.get("columnId"), columnId)) {
                    continue;
                }
                out.add(column(state, column, memberId));
            }
            return ShopState.array(GoodsEndpoints.page(out, request.getInt("page", 1), request.getInt("rows", 10)));
        });

        server.on("content/getGastronomeList", request -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject gastronome : state.seedList("gastronomes")) {
                JsonObject item = new JsonObject();
                for (String key : new String[]{"memberId", "nickName", "photo", "introduce"}) {
                    item.add(key, gastronome.get(key));
                }
                out.add(item);
            }
            return ShopState.array(GoodsEndpoints.page(out, request.getInt("page", 1), request.getInt("rows", 10)));
        });

        // A gastronome's page; followers count the members who follow (collect, 726) too.
        server.on("content/getGastronomeDetail", request -> {
            String id = request.require("id");
            JsonObject gastronome = ShopState.find(state.seedList("gastronomes"), "id", id);
            if (gastronome == null) {
                throw new ShopServer.Failure("美食家不存在");
            }
            String memberId = state.memberId(request);
            JsonObject out = new JsonObject();
            for (String key : new String[]{"nickName", "photo", "signature", "introduce", "foodieLabelList", "focusMumber"}) {
                out.add(key, gastronome.get(key));
            }
            boolean focus = isCollected(state, memberId, id, TYPE_GASTRONOME);
            out.addProperty("fansNumber", gastronome.get("fansNumber").getAsInt() + (focus ? 1 : 0));
            out.addProperty("isFocus", focus ? 1 : 0);
            return out;
        });

        // A work: its recipe's title, the text and picture its member posted.
        server.on("content/getWorksDetail", request -> {
            JsonObject work = ShopState.find(works(state), "contentId", request.require("contentId"));
            if (work == null) {
                throw new ShopServer.Failure("作品不存在");
            }
            JsonObject out = new JsonObject();
            out.add("title", content(state, work.get("recipeId").getAsString()).get("title"));
            for (String key : new String[]{"worksImages", "worksContent", "nickName", "photo"}) {
                out.add(key, work.get(key));
            }
            return out;
        });

        // Posting a work for a recipe: 10 or more characters and a picture.
        server.on("content/sendWorks", request -> {
            JsonObject recipe = content(state, request.require("contentId"));
            String text = request.get("worksContent") == null ? "" : request.get("worksContent").trim();
            if (text.length() < 10) {
                throw new ShopServer.Failure("最少十个字哦");
            }
            String file = request.get("file");
            if (file == null || file.isEmpty()) {
                throw new ShopServer.Failure("还没有选择图片");
            }
            String memberId = state.memberId(request);
            JsonObject work = new JsonObject();
            String workId = state.nextId();
            work.addProperty("contentId", workId);
            work.add("recipeId", recipe.get("contentId"));
            work.addProperty("memberId", memberId);
            work.addProperty("worksContent", text);
            work.addProperty("worksImages", "https://img.xiaomai.test/works/" + workId + "_" + file);
            work.addProperty("nickName", memberId == null ? "" : "会员" + memberId);
            work.addProperty("photo", "");
            state.stored("works").add(work);
            return null;
        });

        // The message centre: one row per message type, its newest message and the member's unread count.
        server.on("news/newsTypeList", request -> {
            String memberId = member(state, request);
            List<String> types = new ArrayList<>();
            for (JsonObject message : state.seedList("messages")) {
                String type = message.get("newstypeName").getAsString();
                if (!types.contains(type)) {
                    types.add(type);
                }
            }
            JsonArray out = new JsonArray();
            for (String type : types) {
                List<JsonObject> messages = messagesOf(state, type);
                JsonObject newest = messages.get(0);
                long readUpTo = readUpTo(state, memberId, type);
                int unread = 0;
                for (JsonObject message : messages) {
                    if (sendDate(message) > readUpTo) {
                        unread++;
                    }
                }
                JsonObject item = new JsonObject();
                item.add("icon", newest.get("icon"));
                item.addProperty("newstypeName", type);
                item.addProperty("newsNumber", String.valueOf(unread));
                item.addProperty("sendDate", String.valueOf(sendDate(newest)));
                item.addProperty("title", newest.has("title") ? newest.get("title").getAsString()
                        : newest.getAsJsonArray("newsItemOutputList").get(0).getAsJsonObject().get("title").getAsString());
                out.add(item);
            }
            return out;
        });

        // One type's messages, newest first; reading them marks them read.
        server.on("news/newsList", request -> {
            String memberId = member(state, request);
            String type = request.require("newstypeName");
            List<JsonObject> out = new ArrayList<>();
            long newest = 0;
            for (JsonObject message : messagesOf(state, type)) {
                long sent = sendDate(message);
                newest = Math.max(newest, sent);
                JsonObject item = new JsonObject();
                item.add("itemType", message.get("itemType"));
                for (String key : new String[]{"title", "content", "picture"}) {
                    if (message.has(key)) {
                        item.add(key, message.get(key));
                    }
                }
                item.addProperty("sendDate", String.valueOf(sent));
                if (message.has("newsItemOutputList")) {
                    JsonArray items = new JsonArray();
                    for (JsonElement element : message.getAsJsonArray("newsItemOutputList")) {
                        JsonObject sub = element.getAsJsonObject();
                        JsonObject subOut = new JsonObject();
                        for (String key : new String[]{"title", "content", "picture"}) {
                            subOut.add(key, sub.get(key));
                        }
                        subOut.addProperty("sendDate", String.valueOf(sent));
                        if (sub.has("endMinutes")) {
                            JsonObject extension = new JsonObject();
                            extension.addProperty("endTime", String.valueOf(sent + sub.get("endMinutes").getAsLong() * 60000));
                            subOut.add("extensionData", extension);
                        }
                        items.add(subOut);
                    }
                    item.add("newsItemOutputList", items);
                }
                out.add(item);
            }
            state.stored("messagesRead").removeIf(read -> same(read.get("memberId"), memberId)
                    && same(read.get("newstypeName"), type));
            JsonObject read = new JsonObject();
            read.addProperty("memberId", memberId);
            read.addProperty("newstypeName", type);
            read.addProperty("readUpTo", newest);
            state.stored("messagesRead").add(read);
            return ShopState.array(GoodsEndpoints.page(out, request.getInt("page", 1), request.getInt("rows", 20)));
        });

        // The web pages the app's links lead to (seed "pages"), sent as they are.
        JsonObject pages = state.seedObject("pages");
        if (pages != null) {
            for (String path : pages.keySet()) {
                String html = pages.get(path).getAsString();
                server.on(path, request -> new ShopServer.Page("text/html;charset=UTF-8", html));
            }
        }
    }

    /** Whether the member collected the data (DetailEndpoints keeps the marks). */
    static boolean isCollected(ShopState state, String memberId, String dataId, String dataType) {
        return memberId != null && DetailEndpoints.collected(state.stored("collects:" + memberId), dataId, dataType) != null;
    }

    private static String member(ShopState state, ShopServer.Request request) throws ShopServer.Failure {
        String memberId = state.memberId(request);
        if (memberId == null) {
            throw new ShopServer.Failure(ShopServer.CODE_LOGIN_EXPIRED, "请先登录");
        }
        return memberId;
    }

    private static JsonObject content(ShopState state, String contentId) throws ShopServer.Failure {
        JsonObject content = ShopState.find(state.seedList("contents"), "contentId", contentId);
        if (content == null) {
            throw new ShopServer.Failure("内容不存在");
        }
        return content;
    }

    private static String id(JsonObject content) {
        return content.get("contentId").getAsString();
    }

    private static String typeOf(JsonObject content) {
        return content.get("type").getAsString();
    }

    private static List<JsonObject> newestFirst(List<JsonObject> contents) {
        List<JsonObject> sorted = new ArrayList<>(contents);
        Collections.sort(sorted, Comparator.comparingLong((JsonObject c) -> c.get("releaseTime").getAsLong()).reversed());
        return sorted;
    }

    /** A content as the lists show it (ArticleBean / CookBookBean names). */
    private static JsonObject listItem(ShopState state, JsonObject content, String memberId) {
        JsonObject out = new JsonObject();
        for (String key : new String[]{"contentId", "type", "title", "introduce", "imageCover"}) {
            out.add(key, content.get(key));
        }
        JsonObject gastronome = ShopState.find(state.seedList("gastronomes"), "id", content.get("gastronomeId").getAsString());
        if (gastronome != null) {
            out.add("foodieName", gastronome.get("nickName"));
            out.add("foodieImage", gastronome.get("photo"));
            out.add("photo", gastronome.get("photo"));
            out.add("nickName", gastronome.get("nickName"));
            out.add("foodieLabelList", gastronome.get("foodieLabelList"));
        }
        JsonArray columnNames = new JsonArray();
        JsonObject column = ShopState.find(state.seedList("columns"), "columnId", content.get("columnId").getAsString());
        if (column != null) {
            columnNames.add(column.get("columnName"));
        }
        out.add("columnList", columnNames);
        out.addProperty("readNumber", content.get("readNumber").getAsInt() + reads(state, content));
        boolean collected = isCollected(state, memberId, id(content), typeOf(content));
        out.addProperty("collectNumber", content.get("collectNumber").getAsInt() + (collected ? 1 : 0));
        out.addProperty("isCollect", collected ? 1 : 0);
        int works = 0;
        for (JsonObject work : works(state)) {
            if (same(work.get("recipeId"), id(content))) {
                works++;
            }
        }
        out.addProperty("works", works);
        return out;
    }

    private static JsonObject column(ShopState state, JsonObject column, String memberId) {
        JsonObject out = column.deepCopy();
        String columnId = column.get("columnId").getAsString();
        int contents = 0;
        for (JsonObject content : state.seedList("contents")) {
            if (same(content.get("columnId"), columnId)) {
                contents++;
            }
        }
        out.addProperty("contentNumber", contents);
        boolean collected = isCollected(state, memberId, columnId, TYPE_COLUMN);
        out.addProperty("collectNumber", column.get("collectNumber").getAsInt() + (collected ? 1 : 0));
        out.addProperty("isCollect", collected ? 1 : 0);
        return out;
    }

    /** A body module; goods modules carry the goods as the shop sells them, links point at this server. */
    private static JsonObject module(ShopState state, JsonObject module) {
        JsonObject out = new JsonObject();
        for (String key : module.keySet()) {
            if ("goodsIds".equals(key)) {
                JsonArray goods = goodsList(state, module.getAsJsonArray(key));
                out.add("moduleGoodsList", goods);
                if (!module.has("moduleGoodsCount")) {
                    out.addProperty("moduleGoodsCount", goods.size());
                }
            } else if (module.get(key).isJsonPrimitive() && module.get(key).getAsJsonPrimitive().isString()) {
                out.addProperty(key, link(module.get(key).getAsString()));
            } else {
                out.add(key, module.get(key));
            }
        }
        return out;
    }

    static String link(String text) {
        String base = ShopServer.baseUrl();
        return base == null ? text : text.replace("{server}", base);
    }

    private static JsonArray goodsList(ShopState state, JsonArray goodsIds) {
        JsonArray out = new JsonArray();
        for (JsonElement goodsId : goodsIds) {
            JsonObject goods = GoodsEndpoints.goods(state, goodsId.getAsString());
            if (goods != null) {
                out.add(GoodsEndpoints.goodsStore(state, goods, GoodsEndpoints.defaultSku(goods)));
            }
        }
        return out;
    }

    private static void countRead(ShopState state, JsonObject content) {
        JsonObject counter = ShopState.find(state.stored("reads"), "contentId", id(content));
        if (counter == null) {
            counter = new JsonObject();
            counter.addProperty("contentId", id(content));
            counter.addProperty("reads", 0);
            state.stored("reads").add(counter);
        }
        counter.addProperty("reads", counter.get("reads").getAsInt() + 1);
    }

    private static int reads(ShopState state, JsonObject content) {
        JsonObject counter = ShopState.find(state.stored("reads"), "contentId", id(content));
        return counter == null ? 0 : counter.get("reads").getAsInt();
    }

    private static List<JsonObject> comments(ShopState state, String articleId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject comment : state.seedList("comments")) {
            if (same(comment.get("articleId"), articleId)) {
                out.add(comment);
            }
        }
        return out;
    }

    /** Refuses a praise that names no comment of the seed, or a reply of another comment. */
    private static void commentOrReply(ShopState state, String praiseId, String commentId) throws ShopServer.Failure {
        JsonObject comment = ShopState.find(state.seedList("comments"), "commentId", commentId);
        if (comment == null) {
            throw new ShopServer.Failure("评论不存在");
        }
        if (praiseId.equals(commentId)) {
            return;
        }
        if (comment.has("replyList")) {
            for (JsonElement reply : comment.getAsJsonArray("replyList")) {
                if (same(reply.getAsJsonObject().get("replyId"), praiseId)) {
                    return;
                }
            }
        }
        throw new ShopServer.Failure("回复不存在");
    }

    private static int countCommentPraise(ShopState state, String memberId, String praiseId, String commentId) {
        int n = 0;
        for (JsonObject praise : state.stored("commentPraises")) {
            if ((memberId == null || same(praise.get("memberId"), memberId)) && same(praise.get("praiseId"), praiseId)
                    && same(praise.get("commentId"), commentId)) {
                n++;
            }
        }
        return n;
    }

    private static List<JsonObject> works(ShopState state) {
        List<JsonObject> all = new ArrayList<>(state.seedList("works"));
        all.addAll(state.stored("works"));
        return all;
    }

    private static JsonObject mark(String memberId, String dataId, String dataType) {
        JsonObject mark = new JsonObject();
        mark.addProperty("memberId", memberId);
        mark.addProperty("dataId", dataId);
        mark.addProperty("dataType", dataType);
        return mark;
    }

    private static boolean unmark(List<JsonObject> marks, String memberId, String dataId, String dataType) {
        return marks.removeIf(mark -> same(mark.get("memberId"), memberId) && same(mark.get("dataId"), dataId)
                && same(mark.get("dataType"), dataType));
    }

    /** Marks of a data (by any member when memberId is null; of any data of the type when dataId is null). */
    private static int count(List<JsonObject> marks, String memberId, String dataId, String dataType) {
        int n = 0;
        for (JsonObject mark : marks) {
            if ((memberId == null || same(mark.get("memberId"), memberId))
                    && (dataId == null || same(mark.get("dataId"), dataId)) && same(mark.get("dataType"), dataType)) {
                n++;
            }
        }
        return n;
    }

    private static List<JsonObject> messagesOf(ShopState state, String type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject message : state.seedList("messages")) {
            if (same(message.get("newstypeName"), type)) {
                out.add(message);
            }
        }
        Collections.sort(out, Comparator.comparingLong(ContentEndpoints::sendDate).reversed());
        return out;
    }

    /** Seed messages count their time back from the server's start. */
    private static long sendDate(JsonObject message) {
        return GoodsEndpoints.STARTED - message.get("minutesAgo").getAsLong() * 60000;
    }

    private static long readUpTo(ShopState state, String memberId, String type) {
        for (JsonObject read : state.stored("messagesRead")) {
            if (same(read.get("memberId"), memberId) && same(read.get("newstypeName"), type)) {
                return read.get("readUpTo").getAsLong();
            }
        }
        return 0;
    }

    private static boolean same(JsonElement element, String value) {
        return GoodsEndpoints.same(element, value);
    }
}
