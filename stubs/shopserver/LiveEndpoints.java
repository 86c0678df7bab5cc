package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Part of the shop server stand-in: the endpoints for live rooms, the credit SDK, chat and the other services.
 * <ul>
 * <li>Live video (the live client, base "video-api/"): rooms (seed "liveRooms", status 1 live, 2 ended), their
 * viewers ("liveViewers:&lt;groupId&gt;"), gifts (seed "liveGifts") and the gifts sent ("liveGiftsSent").</li>
 * <li>Credit SDK (its own envelope {"code":200,"message","data"}): sessions ("jddUsers", by the token header),
 * each session's authorisation steps ("jddAuth:&lt;userId&gt;") and orders ("jddAuthOrders").</li>
 * <li>Merchant chat (plain JSON, paths "sdk/v1/{tenant}/..."; the merchants are the shops, the stores and the
 * seed's "chatMerchants", the credit SDK's support):
 * customers ("chatCustomers", their auth token),
 * messages and the goods card per customer and merchant ("chatMessages:&lt;customer&gt;:&lt;merchant&gt;",
 * "chatProducts"), surveys.</li>
 * <li>Photo print (seed "printPhoto": the photos a member may print), share records, and the BI log upload
 * ("biLogs").</li>
 * </ul>
 */
class LiveEndpoints {

    static final String JSON = "application/json;charset=UTF-8";
    static final String[] AUTH_STEPS = {"authIdentityDetail", "authCompanyDetail", "authLinkDetail", "authFaceDetail"};

    static void register(ShopServer server) {
        final ShopState state = server.state;
        for (JsonObject room : state.seedList("liveRooms")) {
            state.stored("liveRooms").add(room.deepCopy());
        }
        registerLive(server, state);
        registerCredit(server, state);
        registerChat(server, state);
        registerServices(server, state);
    }

    // ---- live video

    private static void registerLive(ShopServer server, final ShopState state) {
        server.on("lvb/selectLvbIngList", request -> page(rooms(state, "1"), request.getInt("page", 1), request.getInt("row", 10)));
        server.on("lvb/selectLvbHistoryList", request -> page(rooms(state, "2"), request.getInt("page", 1), request.getInt("row", 10)));

        // The anchor's room while it streams; none when nobody streams there.
        server.on("lvb/getLvbIngObjInfo", request -> {
            JsonObject room = ShopState.find(rooms(state, "1"), "anchorId", request.require("anchorId"));
            return room == null ? null : withWatchNum(state, room);
        });

        // An anchor's room: the one it has, else a new one ready to push.
        server.on("lvb/lvbCreateAndGet", request -> {
            String memberId = request.require("memberId");
            JsonObject room = ShopState.find(state.stored("liveRooms"), "anchorId", memberId);
            if (room == null) {
                String id = state.nextId();
                room = new JsonObject();
                room.addProperty("lvbVideoId", id);
                room.addProperty("anchorId", memberId);
                room.addProperty("nickName", request.get("nickName"));
                room.addProperty("channelId", "1");
                room.addProperty("groupId", "");
                room.addProperty("status", "1");
                room.addProperty("pushUrl", "rtmp://127.0.0.1/live/" + id);
                room.addProperty("playRtmpUrl", "rtmp://127.0.0.1/live/" + id + "?anchorId=" + memberId);
                state.stored("liveRooms").add(room);
            }
            JsonObject push = new JsonObject();
            push.addProperty("lvbVideoId", room.get("lvbVideoId").getAsString());
            push.addProperty("pushUrl", room.get("pushUrl") == null ? "" : room.get("pushUrl").getAsString());
            push.addProperty("groupId", room.get("groupId").getAsString());
            return push;
        });

        server.on("lvbIM/bindLvbRoom", request -> {
            JsonObject room = ShopState.find(state.stored("liveRooms"), "lvbVideoId", request.require("lvbVideoId"));
            if (room == null) {
                throw new ShopServer.Failure("直播不存在");
            }
            room.addProperty("groupId", request.require("groupId"));
            return null;
        });

        // A viewer enters a room's chat: it gets its chat identity and counts among the viewers.
        server.on("lvbIM/userBindIMRoom", request -> {
            String groupId = request.require("groupId");
            if (ShopState.find(rooms(state, "1"), "groupId", groupId) == null) {
                throw new ShopServer.Failure("直播已结束");
            }
            String memberId = request.require("memberId");
            List<JsonObject> viewers = state.stored("liveViewers:" + groupId);
            JsonObject viewer = ShopState.find(viewers, "memberId", memberId);
            if (viewer == null) {
                viewer = new JsonObject();
                viewer.addProperty("memberId", memberId);
                viewer.addProperty("identifier", "m" + memberId);
                viewers.add(viewer);
            }
            viewer.addProperty("nick", request.get("nickName"));
            viewer.addProperty("faceUrl", request.get("photo"));
            JsonObject sig = viewer.deepCopy();
            sig.remove("memberId");
            sig.addProperty("userSig", UUID.randomUUID().toString().replace("-", ""));
            sig.addProperty("groupId", groupId);
            return sig;
        });

        server.on("lvbIM/memberLogoutIMRoom", request -> {
            List<JsonObject> viewers = state.stored("liveViewers:" + request.require("groupId"));
            viewers.remove(ShopState.find(viewers, "identifier", request.require("identifier")));
            return null;
        });

        server.on("lvbIM/getLookLvbMemberInfo", request -> {
            String identifier = request.require("identifier");
            for (JsonObject room : state.stored("liveRooms")) {
                JsonObject viewer = ShopState.find(state.stored("liveViewers:" + room.get("groupId").getAsString()),
                        "identifier", identifier);
                if (viewer != null) {
                    return viewer;
                }
            }
            throw new ShopServer.Failure("观众不存在");
        });

        server.on("lvbIM/getLookLvbMemberList", request -> page(state.stored("liveViewers:" + request.require("groupId")),
                request.getInt("page", 1), request.getInt("rows", 20)));

        server.on("gift/selectGiftList", request -> page(state.seedList("liveGifts"), request.getInt("page", 1),
                request.getInt("rows", 20)));

        // A gift sent to the anchor of a live room: recorded, and the anchor's score grows by its worth.
        server.on("consumeLog/sendGiftToAnchor", request -> {
            JsonObject gift = ShopState.find(state.seedList("liveGifts"), "giftId", request.require("giftId"));
            if (gift == null) {
                throw new ShopServer.Failure("礼物不存在");
            }
            JsonObject room = ShopState.find(rooms(state, "1"), "lvbVideoId", request.require("lvbVideoId"));
            if (room == null || !room.get("anchorId").getAsString().equals(request.get("anchorId"))) {
                throw new ShopServer.Failure("直播已结束");
            }
            int count = Math.max(1, request.getInt("giftCount", 1));
            JsonObject sent = new JsonObject();
            sent.addProperty("consumeId", state.nextId());
            sent.addProperty("giftId", gift.get("giftId").getAsString());
            sent.addProperty("giftCount", count);
            sent.addProperty("anchorId", room.get("anchorId").getAsString());
            sent.addProperty("lvbVideoId", room.get("lvbVideoId").getAsString());
            sent.addProperty("memberId", request.get("memberId"));
            sent.addProperty("score", count * gift.get("giftScore").getAsInt());
            state.stored("liveGiftsSent").add(sent);
            int had = room.has("giftConvert") ? room.get("giftConvert").getAsInt() : 0;
            room.addProperty("giftConvert", String.valueOf(had + sent.get("score").getAsInt()));
            return null;
        });
    }

    private static List<JsonObject> rooms(ShopState state, String status) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject room : state.stored("liveRooms")) {
            if (status.equals(room.get("status").getAsString())) {
                list.add(room);
            }
        }
        return list;
    }

    private static JsonObject withWatchNum(ShopState state, JsonObject room) {
        JsonObject out = room.deepCopy();
        out.addProperty("watchNum", String.valueOf(state.stored("liveViewers:" + room.get("groupId").getAsString()).size()));
        return out;
    }

    static JsonArray page(List<JsonObject> list, int page, int rows) {
        JsonArray out = new JsonArray();
        int from = Math.max(0, (page - 1) * rows);
        for (int i = from; i < list.size() && i < from + rows; i++) {
            out.add(list.get(i));
        }
        return out;
    }

    // ---- credit SDK and its authorisation

    private static void registerCredit(ShopServer server, final ShopState state) {
        // The host's user, sent encrypted for the SDK's own server: a session is opened for it.
        server.on("api/app/auth/appdologinencrypt", request -> {
            JsonObject user = new JsonObject();
            user.addProperty("id", state.nextId());
            user.addProperty("accessToken", UUID.randomUUID().toString().replace("-", ""));
            user.addProperty("mobile", "");
            user.addProperty("channelId", "dqg");
            user.addProperty("channelUid", "");
            state.stored("jddUsers").add(user);
            return jdd(user);
        });

        server.on("api/app/auth/dologout", request -> {
            JsonObject user = jddUser(state, request.get("Authorization"));
            if (user == null) {
                return jddFail("未登录");
            }
            state.stored("jddUsers").remove(user);
            return jdd(null);
        });

        // The chat signature for the signed-in SDK user.
        server.on("api/app/udesk/getSign", request -> {
            JsonObject user = jddUser(state, request.headers.get("token"));
            if (user == null) {
                return jddFail("未登录");
            }
            JsonObject sign = new JsonObject();
            String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
            // The chat merchant the SDK's support answers as.
            sign.addProperty("euid", state.seedList("chatMerchants").get(0).get("euid").getAsString());
            sign.addProperty("timestamp", timestamp);
            sign.addProperty("sign", Integer.toHexString((user.get("accessToken").getAsString() + timestamp).hashCode()));
            return jdd(sign);
        });

        // The steps done so far: each step's saved data in step order, null for a step not done.
        server.on("juziAuth/query/getUserAuthInfo", request -> {
            JsonObject auth = jddAuth(state, request);
            JsonArray keys = new JsonArray();
            JsonArray items = new JsonArray();
            int done = 0;
            for (String step : AUTH_STEPS) {
                keys.add(step);
                JsonElement item = auth.get(step);
                items.add(item);
                done += item == null || item.isJsonNull() ? 0 : 1;
            }
            JsonObject data = new JsonObject();
            data.add("authKeys", keys);
            data.add("authItems", items);
            data.addProperty("authAllStep", AUTH_STEPS.length);
            data.addProperty("authedStep", done);
            data.addProperty("approveState", auth.has("approveState") ? auth.get("approveState").getAsInt() : 0);
            return jdd(data);
        });

        server.on("juziAuth/authSave/saveIdentityDetail", request -> saveStep(state, request, "authIdentityDetail"));
        server.on("juziAuth/authSave/completeIdentityDetail", request -> saveStep(state, request, "authIdentityDetail"));
        server.on("juziAuth/authSave/saveCompanyDetail", request -> saveStep(state, request, "authCompanyDetail"));
        server.on("juziAuth/authSave/saveContactDetail", request -> saveStep(state, request, "authLinkDetail"));
        server.on("juziAuth/authSave/saveFaceDetail", request -> saveStep(state, request, "authFaceDetail"));

        // An ID number another user already authorised is refused.
        server.on("juziAuth/query/validateIdentityInfo", request -> {
            String certNo = request.get("certNo");
            String userId = jddUserId(state, request);
            for (JsonObject user : state.stored("jddUsers")) {
                JsonObject other = jddAuthOf(state, user.get("id").getAsString());
                JsonElement identity = other.get("authIdentityDetail");
                if (!user.get("id").getAsString().equals(userId) && identity != null && identity.isJsonObject()
                        && certNo != null && certNo.equalsIgnoreCase(text(identity.getAsJsonObject(), "certNo"))) {
                    return jddFail("该身份证已被认证");
                }
            }
            return jdd(null);
        });

        server.on("juziAuth/authDict/getDictionaryByKeys", request -> jdd(state.seedObject("jddDictionary")));
        server.on("juziAuth/query/getOpenCity", request -> jdd(state.seed.get("jddOpenCities")));

        // The authorisation order: only when every step is done; a user who has one is told so.
        server.on("juziAuth/authSave/createAuthOrder", request -> {
            JsonObject auth = jddAuth(state, request);
            for (String step : AUTH_STEPS) {
                if (auth.get(step) == null || auth.get(step).isJsonNull()) {
                    return jddFail("认证信息不完整");
                }
            }
            if (auth.has("orderId")) {
                JsonObject fail = new JsonObject();
                fail.addProperty("code", 100908);
                fail.addProperty("errorCode", "100908");
                fail.addProperty("result", 0);
                fail.addProperty("msg", "认证审核中");
                return new ShopServer.Page(JSON, fail.toString());
            }
            auth.addProperty("orderId", state.nextId());
            auth.addProperty("approveState", 1);
            auth.add("order", request.body);
            return jdd(null);
        });

        // A refused authorisation is started again: the steps are kept, the order is dropped.
        server.on("juziAuth/authSave/confirmRepeatAuth", request -> {
            JsonObject auth = jddAuth(state, request);
            auth.remove("orderId");
            auth.addProperty("approveState", 0);
            return jdd(null);
        });

        server.on("juziAuth/authSave/saveOcrLog", request -> {
            state.stored("jddLogs").add(log(request));
            return jdd(null);
        });
        server.on("juziAuth/authSave/saveFaceLog", request -> {
            state.stored("jddLogs").add(log(request));
            return jdd(null);
        });
        server.on("api/app/oss/upload", request -> {
            JsonObject file = new JsonObject();
            file.addProperty("url", "http://127.0.0.1/oss/" + state.nextId() + "/" + request.get("file"));
            return jdd(file);
        });
    }

    private static ShopServer.Page saveStep(ShopState state, ShopServer.Request request, String step) {
        JsonObject auth = jddAuth(state, request);
        JsonObject item = request.body != null && request.body.isJsonObject() ? request.body.getAsJsonObject().deepCopy()
                : new JsonObject();
        for (java.util.Map.Entry<String, String> field : request.fields.entrySet()) {
            item.addProperty(field.getKey(), field.getValue());
        }
        auth.add(step, item);
        return jdd(null);
    }

    private static JsonObject log(ShopServer.Request request) {
        return request.body != null && request.body.isJsonObject() ? request.body.getAsJsonObject() : new JsonObject();
    }

    private static JsonObject jddUser(ShopState state, String token) {
        return token == null || token.isEmpty() ? null : ShopState.find(state.stored("jddUsers"), "accessToken", token);
    }

    /** The SDK user a request comes from (its token header); "0" for a request without a session. */
    private static String jddUserId(ShopState state, ShopServer.Request request) {
        JsonObject user = jddUser(state, request.headers.get("token"));
        return user == null ? "0" : user.get("id").getAsString();
    }

    private static JsonObject jddAuth(ShopState state, ShopServer.Request request) {
        return jddAuthOf(state, jddUserId(state, request));
    }

    private static JsonObject jddAuthOf(ShopState state, String userId) {
        List<JsonObject> list = state.stored("jddAuth:" + userId);
        if (list.isEmpty()) {
            list.add(new JsonObject());
        }
        return list.get(0);
    }

    /** The SDK's envelope: code 200 with the data. */
    static ShopServer.Page jdd(Object data) {
        JsonObject out = new JsonObject();
        out.addProperty("code", 200);
        out.addProperty("message", "成功");
        out.add("data", ShopServer.GSON.toJsonTree(data));
        return new ShopServer.Page(JSON, ShopServer.GSON.toJson(out));
    }

    static ShopServer.Page jddFail(String message) {
        JsonObject out = new JsonObject();
        out.addProperty("code", 500);
        out.addProperty("message", message);
        return new ShopServer.Page(JSON, out.toString());
    }

    // ---- merchant chat

    private static void registerChat(ShopServer server, final ShopState state) {
        final String base = "sdk/v1/{tenant}/";

        // A customer signs in with the tenant's Basic credentials and gets the token for its later requests.
        server.on(base + "init", request -> {
            String basic = request.headers.get("authorization");
            if (basic == null || !basic.startsWith("Basic ")) {
                return chatFail(state, "unauthorized");
            }
            String euid = request.require("customer_euid");
            JsonObject customer = ShopState.find(state.stored("chatCustomers"), "euid", euid);
            if (customer == null) {
                customer = new JsonObject();
                customer.addProperty("euid", euid);
                customer.addProperty("auth_token", UUID.randomUUID().toString().replace("-", ""));
                state.stored("chatCustomers").add(customer);
            }
            customer.addProperty("name", request.get("customer_name"));
            customer.addProperty("tenant", request.get("tenant"));
            JsonObject out = new JsonObject();
            out.add("customer", customer);
            return chat(out);
        });

        server.on(base + "merchants", request -> {
            JsonObject customer = chatCustomer(state, request);
            JsonArray merchants = new JsonArray();
            for (JsonObject merchant : merchants(state)) {
                merchants.add(merchant(state, customer, merchant));
            }
            JsonObject out = new JsonObject();
            out.add("merchants", merchants);
            return chat(out);
        });

        server.on(base + "merchants/{euid}", request -> {
            JsonObject customer = chatCustomer(state, request);
            JsonObject merchant = ShopState.find(merchants(state), "euid", request.get("euid"));
            if (merchant == null) {
                return chatFail(state, "merchant not found");
            }
            if ("DELETE".equals(request.method)) {
                messages(state, customer, merchant).clear();
                return chat(new JsonObject());
            }
            JsonObject out = new JsonObject();
            out.add("merchant", merchant(state, customer, merchant));
            return chat(out);
        });

        // The goods card of the chat with a merchant.
        server.on(base + "merchants/{euid}/products", request -> {
            JsonObject customer = chatCustomer(state, request);
            JsonObject merchant = chatMerchant(state, request.get("euid"));
            if (request.body == null || !request.body.isJsonObject() || !request.body.getAsJsonObject().has("product")) {
                return chatFail(state, "product missing");
            }
            String key = customer.get("euid").getAsString() + ":" + merchant.get("euid").getAsString();
            List<JsonObject> products = state.stored("chatProducts");
            products.remove(ShopState.find(products, "key", key));
            JsonObject card = request.body.getAsJsonObject().getAsJsonObject("product").deepCopy();
            card.addProperty("key", key);
            products.add(card);
            return chat(new JsonObject());
        });

        // GET lists the chat (oldest first, from a message id on), POST sends a line; the goods card rides along.
        server.on(base + "merchants/{euid}/messages", request -> {
            JsonObject customer = chatCustomer(state, request);
            JsonObject merchant = chatMerchant(state, request.get("euid"));
            List<JsonObject> messages = messages(state, customer, merchant);
            String key = customer.get("euid").getAsString() + ":" + merchant.get("euid").getAsString();
            JsonObject card = ShopState.find(state.stored("chatProducts"), "key", key);
            if ("GET".equals(request.method)) {
                JsonArray list = new JsonArray();
                String from = request.get("from");
                boolean take = from == null || from.isEmpty();
                for (JsonObject message : messages) {
                    if (take) {
                        list.add(message);
                    }
                    take = take || message.get("id").getAsString().equals(from);
                }
                JsonObject out = new JsonObject();
                out.add("messages", list);
                out.add("product", card == null ? null : stripKey(card));
                return chat(out);
            }
            JsonObject body = request.body != null && request.body.isJsonObject() ? request.body.getAsJsonObject() : null;
            if (body == null || !body.has("content") || body.get("content").getAsString().isEmpty()) {
                return chatFail(state, "content missing");
            }
            JsonObject message = new JsonObject();
            message.addProperty("id", state.nextId());
            message.addProperty("content_type", body.has("content_type") ? body.get("content_type").getAsString() : "text");
            message.addProperty("content", body.get("content").getAsString());
            message.addProperty("direction", "out");
            message.addProperty("read", true);
            message.addProperty("created_at", System.currentTimeMillis());
            if (card != null) {
                message.add("product", stripKey(card));
            }
            messages.add(message);
            JsonObject out = new JsonObject();
            out.add("message", message);
            return chat(out);
        });

        server.on(base + "merchants/{euid}/read", request -> {
            JsonObject customer = chatCustomer(state, request);
            for (JsonObject message : messages(state, customer, chatMerchant(state, request.get("euid")))) {
                message.addProperty("read", true);
            }
            return chat(new JsonObject());
        });

        server.on(base + "customer/unread_count", request -> {
            JsonObject customer = chatCustomer(state, request);
            String only = request.get("merchant_euid");
            int count = 0;
            for (JsonObject merchant : merchants(state)) {
                if (only == null || only.isEmpty() || only.equals(merchant.get("euid").getAsString())) {
                    count += unread(state, customer, merchant);
                }
            }
            JsonObject out = new JsonObject();
            out.addProperty("count", count);
            return chat(out);
        });

        server.on(base + "init/survey_config", request -> {
            chatCustomer(state, request);
            return chat(state.seedObject("chatSurveyConfig"));
        });

        server.on(base + "merchants/{merchant_id}/messages/has_survey", request -> {
            JsonObject customer = chatCustomer(state, request);
            String key = customer.get("euid").getAsString() + ":" + request.get("merchant_id");
            JsonObject out = new JsonObject();
            out.addProperty("has_survey", ShopState.find(state.stored("chatSurveys"), "key", key) != null);
            return chat(out);
        });

        server.on(base + "merchants/{merchant_id}/messages/survey", request -> {
            JsonObject customer = chatCustomer(state, request);
            JsonObject survey = request.body != null && request.body.isJsonObject()
                    ? request.body.getAsJsonObject().deepCopy() : new JsonObject();
            survey.addProperty("key", customer.get("euid").getAsString() + ":" + request.get("merchant_id"));
            state.stored("chatSurveys").add(survey);
            return chat(new JsonObject());
        });

        server.on(base + "customer/status", request -> {
            JsonObject customer = chatCustomer(state, request);
            if (request.body != null && request.body.isJsonObject()) {
                customer.add("status", request.body);
            }
            return chat(new JsonObject());
        });

        server.on(base + "sdk_push", request -> {
            chatCustomer(state, request).addProperty("push_off", "true".equals(request.get("switch")));
            return chat(new JsonObject());
        });
    }

    /** The customer whose token the request carries; a request without one is refused (401). */
    private static JsonObject chatCustomer(ShopState state, ShopServer.Request request) throws ShopServer.Failure {
        String token = request.headers.get("authorization");
        JsonObject customer = token == null ? null : ShopState.find(state.stored("chatCustomers"), "auth_token", token);
        if (customer == null) {
            throw new ShopServer.Failure("401", "unauthorized");
        }
        return customer;
    }

    /** The merchants a customer may chat with: every shop and every store, by its id, and the seed's chat merchants. */
    private static List<JsonObject> merchants(ShopState state) {
        List<JsonObject> merchants = state.seedList("chatMerchants");
        for (String[] kind : new String[][]{{"shops", "shopId", "shopName"}, {"stores", "storeId", "storeName"}}) {
            for (JsonObject item : state.seedList(kind[0])) {
                JsonObject merchant = new JsonObject();
                merchant.addProperty("euid", item.get(kind[1]).getAsString());
                merchant.addProperty("name", item.get(kind[2]).getAsString());
                merchants.add(merchant);
            }
        }
        return merchants;
    }

    private static JsonObject chatMerchant(ShopState state, String euid) throws ShopServer.Failure {
        JsonObject merchant = ShopState.find(merchants(state), "euid", euid);
        if (merchant == null) {
            throw new ShopServer.Failure("404", "merchant not found");
        }
        return merchant;
    }

    private static List<JsonObject> messages(ShopState state, JsonObject customer, JsonObject merchant) {
        return state.stored("chatMessages:" + customer.get("euid").getAsString() + ":" + merchant.get("euid").getAsString());
    }

    private static int unread(ShopState state, JsonObject customer, JsonObject merchant) {
        int count = 0;
        for (JsonObject message : messages(state, customer, merchant)) {
            count += message.get("read").getAsBoolean() ? 0 : 1;
        }
        return count;
    }

    private static JsonObject merchant(ShopState state, JsonObject customer, JsonObject merchant) {
        JsonObject out = merchant.deepCopy();
        out.addProperty("unread_count", unread(state, customer, merchant));
        return out;
    }

    private static JsonObject stripKey(JsonObject card) {
        JsonObject out = card.deepCopy();
        out.remove("key");
        return out;
    }

    static ShopServer.Page chat(JsonObject data) {
        return new ShopServer.Page(JSON, ShopServer.GSON.toJson(data));
    }

    private static ShopServer.Page chatFail(ShopState state, String message) {
        JsonObject out = new JsonObject();
        out.addProperty("code", 400);
        out.addProperty("message", message);
        return new ShopServer.Page(JSON, out.toString());
    }

    // ---- photo print, share records, BI log

    private static void registerServices(ShopServer server, final ShopState state) {
        // A photo to print: within the member's allowance, kept with its place.
        // The app's signing interceptor passes multipart uploads on unsigned: a photo without a token is kept unowned.
        server.on("member/uploadPrintPhoto", request -> {
            String memberId = state.memberId(request);
            List<JsonObject> photos = printPhotos(state, memberId);
            if (memberId != null && photos.size() >= allowance(state)) {
                throw new ShopServer.Failure("打印次数已用完");
            }
            String file = request.get("file");
            if (file == null || file.isEmpty()) {
                throw new ShopServer.Failure("缺少照片");
            }
            JsonObject photo = new JsonObject();
            photo.addProperty("memberId", memberId);
            photo.addProperty("url", "http://127.0.0.1/print/" + state.nextId() + "/" + file);
            photos.add(photo);
            return photo;
        });

        server.on("member/getPrintPhotoCount", request -> {
            String memberId = MemberEndpoints.id(MemberEndpoints.member(state, request));
            JsonObject count = new JsonObject();
            count.addProperty("allCounts", allowance(state));
            count.addProperty("alreadyCounts", printPhotos(state, memberId).size());
            return count;
        });

        server.on("member/saveShareRecord", request -> {
            JsonObject member = MemberEndpoints.member(state, request);
            JsonObject record = new JsonObject();
            record.addProperty("memberId", MemberEndpoints.id(member));
            record.addProperty("shareKey", request.get("shareKey"));
            record.addProperty("shareId", request.getInt("shareId", 0));
            record.addProperty("shareSource", request.getInt("shareSource", 0));
            state.stored("shareRecords").add(record);
            return null;
        });

        // The app's cached BI events, one JSON array an upload.
        server.on("log", request -> {
            if (request.body == null || !request.body.isJsonArray()) {
                throw new ShopServer.Failure("日志格式错误");
            }
            for (JsonElement event : request.body.getAsJsonArray()) {
                state.stored("biLogs").add(event.getAsJsonObject());
            }
            return null;
        });
    }

    private static List<JsonObject> printPhotos(ShopState state, String memberId) {
        return state.stored("printPhotos:" + memberId);
    }

    private static int allowance(ShopState state) {
        JsonObject print = state.seedObject("printPhoto");
        return print == null ? 0 : print.get("allCounts").getAsInt();
    }

    private static String text(JsonObject object, String field) {
        JsonElement element = object.get(field);
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }
}
