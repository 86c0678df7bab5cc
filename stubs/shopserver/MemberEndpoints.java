package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * Part of the shop server stand-in: the endpoints for login, the member, addresses, coupons, value cards, VIP and certificates.
 * <p>
 * State (ShopState.stored): "members" (seed members; the password kept as the MD5 the app sends),
 * "smsCodes" (codes sent: mobile, type, code, used - the test reads them as a user reads the SMS),
 * "coupons" (the coupons members hold: codeId, memberId, templateId, couponBeginTime/EndTime, used),
 * "valueCards", "valueCardLogs", "customsDocs", "addresses", "scoreRecords" (points in and out), "taskRecords"
 * (the grow-up tasks members did: memberId, taskId, day), plus the seed's templates, levels, equities, member
 * mall goods and grow-up tasks.
 * Sign-in issues a token into ShopState.tokens; a request that names a member (memberId) with a
 * token the server doesn't know is answered "login expired".
 */
class MemberEndpoints {

    /** Code types of member/sendVerifyCode: login and register, and password reset. */
    static final int CODE_LOGIN = 1;
    static final int CODE_RESET = 3;
    private static final int PAGE_ROWS = 10;
    private static final long DAY = 24L * 60 * 60 * 1000;
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final int TASK_SIGN_IN = 207;

    static void register(ShopServer server) {
        final ShopState state = server.state;
        final long start = System.currentTimeMillis();
        for (String table : new String[]{"members", "valueCards", "valueCardLogs", "customsDocs", "addresses", "scoreRecords"}) {
            for (JsonObject item : state.seedList(table)) {
                state.stored(table).add(item.deepCopy());
            }
        }
        for (JsonObject member : state.stored("members")) {
            member.addProperty("password", md5(member.get("password").getAsString()));
        }
        for (JsonObject held : state.seedList("memberCoupons")) {
            JsonObject coupon = newCoupon(state, held.get("memberId").getAsString(), held.get("templateId").getAsInt(),
                    start + held.get("beginDays").getAsLong() * DAY, start + held.get("endDays").getAsLong() * DAY);
            coupon.addProperty("used", held.get("used").getAsBoolean());
        }
        for (JsonObject done : state.seedList("taskRecords")) {
            addTaskRecord(state, done.get("memberId").getAsString(), done.get("taskId").getAsInt(),
                    start - done.get("daysAgo").getAsLong() * DAY);
        }

        // ---- points: the member's score records (newest first, paged) and the points mall of a shop

        server.on("score/recordList", request -> {
            String memberId = id(member(state, request));
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject record : state.stored("scoreRecords")) {
                if (record.get("memberId").getAsString().equals(memberId)) {
                    mine.add(0, record);
                }
            }
            int rows = request.getInt("rows", 20);
            int from = Math.max(0, request.getInt("page", 1) - 1) * rows;
            JsonArray page = new JsonArray();
            for (int i = from; i < Math.min(mine.size(), from + rows); i++) {
                page.add(mine.get(i));
            }
            return page;
        });

        server.on("score/goodsList", request -> {
            JsonArray goods = new JsonArray();
            for (JsonObject item : state.seedList("scoreGoods")) {
                if (item.get("shopId").getAsString().equals(request.get("gpsLineId"))) {
                    goods.add(item);
                }
            }
            return goods;
        });

        // ---- login, register, password

        server.on("member/sendVerifyCode", request -> {
            String mobile = mobile(request);
            int type = request.getInt("type", CODE_LOGIN);
            if (type == CODE_RESET && memberByMobile(state, mobile) == null) {
                throw new ShopServer.Failure("该手机号尚未注册");
            }
            // Only the latest code of a kind counts.
            for (JsonObject sent : state.stored("smsCodes")) {
                if (sent.get("mobile").getAsString().equals(mobile) && sent.get("type").getAsInt() == type) {
                    sent.addProperty("used", true);
                }
            }
            JsonObject sms = new JsonObject();
            sms.addProperty("mobile", mobile);
            sms.addProperty("type", type);
            sms.addProperty("code", String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1000000)));
            sms.addProperty("used", false);
            state.stored("smsCodes").add(sms);
            return null;
        });

        server.on("member/loginByCode", request -> {
            String mobile = mobile(request);
            takeCode(state, mobile, CODE_LOGIN, request.get("verifyCode"));
            JsonObject member = memberByMobile(state, mobile);
            boolean created = member == null;
            if (created) {
                // A number the shop doesn't know yet becomes a member by its first quick login.
                member = newMember(state, mobile, "", request.get("cityName"));
            }
            return signIn(state, member, created, start);
        });

        server.on("member/login", request -> {
            JsonObject member = memberByMobile(state, mobile(request));
            String password = request.get("password");
            if (member == null || password == null || !password.equals(member.get("password").getAsString())) {
                throw new ShopServer.Failure("用户名或密码错误");
            }
            return signIn(state, member, false, start);
        });

        // The carrier's one-key token can't be checked here (the one-key service is not available).
        server.on("member/oneKeyLogin", request -> {
            throw new ShopServer.Failure("一键登录暂不可用，请使用验证码登录");
        });

        server.on("member/register", request -> {
            String mobile = mobile(request);
            if (memberByMobile(state, mobile) != null) {
                throw new ShopServer.Failure("该手机号已注册，请直接登录");
            }
            String password = request.require("password");
            takeCode(state, mobile, CODE_LOGIN, request.get("verifyCode"));
            JsonObject member = newMember(state, mobile, password, "");
            return signIn(state, member, true, start);
        });

        server.on("member/resetPassword", request -> {
            String mobile = mobile(request);
            JsonObject member = memberByMobile(state, mobile);
            if (member == null) {
                throw new ShopServer.Failure("该手机号尚未注册");
            }
            String password = request.require("password");
            takeCode(state, mobile, CODE_RESET, request.get("verifyCode"));
            member.addProperty("password", password);
            // The old sessions end with the old password.
            String memberId = member.get("memberId").getAsString();
            state.tokens.values().removeIf(memberId::equals);
            return signIn(state, member, false, start);
        });

        server.on("settlement/login", request -> {
            JsonObject staff = ShopState.find(state.seedList("staff"), "username", String.valueOf(request.get("username")));
            if (staff == null || !staff.get("password").getAsString().equals(request.get("password"))) {
                throw new ShopServer.Failure("账号或密码错误");
            }
            JsonObject session = staff.deepCopy();
            session.remove("username");
            session.remove("password");
            session.addProperty("token", newToken(state, "staff:" + staff.get("staffId").getAsString()));
            session.addProperty("expired", 0);
            return session;
        });

        // ---- the member

        server.on("member/getmemberallinfo", request -> memberInfo(state, member(state, request), start));

        // ---- the VIP centre

        // The grow-up tasks every member has, paged, each with the member's own state (sign = done).
        server.on("member/growUpTaskList", request -> {
            JsonObject member = member(state, request);
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject task : state.seedList("growUpTasks")) {
                JsonObject out = new JsonObject();
                for (String key : new String[]{"taskId", "taskType", "taskName"}) {
                    out.add(key, task.get(key));
                }
                out.addProperty("sign", taskDone(state, member, task));
                mine.add(out);
            }
            return page(mine, request.getInt("page", 1), request.getInt("rows", PAGE_ROWS));
        });

        // A sign-in task gives its points once a day; another sign-in that day is refused with the reason.
        server.on("member/taskSignIn", request -> {
            JsonObject member = member(state, request);
            JsonObject task = ShopState.find(state.seedList("growUpTasks"), "taskId", request.require("taskId"));
            if (task == null || task.get("taskType").getAsInt() != TASK_SIGN_IN) {
                throw new ShopServer.Failure("签到任务不存在");
            }
            JsonObject answer = new JsonObject();
            if (taskDone(state, member, task)) {
                answer.addProperty("canSign", false);
                answer.addProperty("qualification", "今日已签到，请明天再来");
                return answer;
            }
            addTaskRecord(state, id(member), task.get("taskId").getAsInt(), System.currentTimeMillis());
            addScore(state, member, task.get("points").getAsInt(), task.get("taskName").getAsString());
            answer.addProperty("canSign", true);
            answer.addProperty("pointsRuleValue", task.get("points").getAsString());
            return answer;
        });

        // The levels (MemberCenterLevelBean) with their growth ranges, lowest first.
        server.on("member/levelList", request -> {
            member(state, request);
            JsonArray levels = new JsonArray();
            for (JsonObject level : state.seedList("memberLevels")) {
                JsonObject out = new JsonObject();
                out.add("levelName", level.get("levelName"));
                out.add("growthValueMin", level.get("minGrowth"));
                out.add("growthValueMax", level.get("maxGrowth"));
                out.add("achieveIcon", level.get("achieveIcon"));
                out.add("unachieveIcon", level.get("unachieveIcon"));
                levels.add(out);
            }
            return levels;
        });

        // The equities of the member's level and of the next one (none past the top level).
        server.on("member/levelEquityList", request -> {
            int sort = level(state, member(state, request)).get("sort").getAsInt();
            JsonObject out = new JsonObject();
            out.add("currentLevelList", equities(state, sort));
            out.add("nextLevelList", equities(state, sort + 1));
            return out;
        });

        // The member mall of a level: its goods and the next level's, each with the level it needs.
        server.on("member/memberGoodsList", request -> {
            member(state, request);
            JsonObject level = ShopState.find(state.seedList("memberLevels"), "levelId", request.require("levelId"));
            if (level == null) {
                throw new ShopServer.Failure("会员等级不存在");
            }
            int sort = level.get("sort").getAsInt();
            List<JsonObject> list = new ArrayList<>();
            for (int needs = sort; needs <= sort + 1; needs++) {
                for (JsonObject item : state.seedList("memberMallGoods")) {
                    if (levelSort(state, item) == needs) {
                        JsonObject[] sku = GoodsEndpoints.skuOf(state, item.get("skuId").getAsString());
                        JsonObject goods = GoodsEndpoints.goodsBean(state, sku[0], sku[1]);
                        goods.add("memberPrice", item.get("memberPrice"));
                        JsonObject out = new JsonObject();
                        out.add("goods", goods);
                        out.addProperty("levelSort", needs);
                        list.add(out);
                    }
                }
            }
            JsonObject wrap = new JsonObject();
            wrap.add("memberGoodsList", ShopState.array(page(list, request.getInt("page", 1), request.getInt("rows", PAGE_ROWS))));
            return wrap;
        });

        // ---- addresses

        server.on("address/listbylocation", request -> addresses(state, member(state, request), request.get("shopId")));
        server.on("address/listByOrder", request -> addresses(state, member(state, request), request.get("shopId")));

        // A new address (no addrId) or a change to one of the member's own, from the app's address form.
        server.on("address/saveAddress", request -> {
            JsonObject member = member(state, request);
            String addrId = request.get("addrId");
            boolean adding = addrId == null || addrId.isEmpty() || "0".equals(addrId);
            JsonObject address = adding ? new JsonObject() : ownAddress(state, member, addrId);
            for (String field : new String[]{"addrName", "addrPhone", "cityName", "address"}) {
                request.require(field);
            }
            if (adding) {
                address.addProperty("memberId", id(member));
                address.addProperty("addrId", Integer.parseInt(state.nextId()));
                for (String field : new String[]{"addrTag", "provinceName", "areaName", "idCard"}) {
                    address.addProperty(field, "");
                }
                state.stored("addresses").add(address);
            }
            for (String field : new String[]{"addrName", "addrPhone", "provinceName", "cityName", "areaName", "address",
                    "latitude", "longitude", "idCard"}) {
                if (request.get(field) != null) {
                    address.addProperty(field, request.get(field));
                }
            }
            JsonObject out = address.deepCopy();
            out.remove("memberId");
            return out;
        });

        server.on("address/updateIdCard", request -> {
            JsonObject address = ownAddress(state, member(state, request), request.require("addrId"));
            address.addProperty("idCard", request.require("idCard"));
            return null;
        });

        // ---- coupons

        server.on("coupon/myCouponList", request -> {
            String memberId = id(member(state, request));
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject coupon : state.stored("coupons")) {
                if (coupon.get("memberId").getAsString().equals(memberId)) {
                    mine.add(couponBean(state, coupon));
                }
            }
            // Usable first, then used and expired; the soonest to end first.
            mine.sort((a, b) -> a.get("codeStatus").getAsInt() != b.get("codeStatus").getAsInt()
                    ? a.get("codeStatus").getAsInt() - b.get("codeStatus").getAsInt()
                    : Long.compare(a.get("couponEndTime").getAsLong(), b.get("couponEndTime").getAsLong()));
            return page(mine, request.getInt("page", 1), PAGE_ROWS);
        });

        server.on("coupon/couponDetail", request -> {
            String memberId = id(member(state, request));
            JsonObject coupon = ShopState.find(state.stored("coupons"), "codeId", request.require("codeId"));
            if (coupon != null && coupon.get("memberId").getAsString().equals(memberId)) {
                return couponBean(state, coupon);
            }
            JsonObject template = ShopState.find(state.seedList("couponTemplates"), "templateId", request.require("templateId"));
            if (template == null) {
                throw new ShopServer.Failure("优惠券不存在");
            }
            return templateBean(template, start, start + template.get("validDays").getAsLong() * DAY);
        });

        server.on("coupon/draw", request -> {
            JsonObject member = member(state, request);
            JsonObject template = ShopState.find(state.seedList("couponTemplates"), "templateId", request.require("couponId"));
            if (template == null || !template.get("drawable").getAsBoolean()) {
                throw new ShopServer.Failure("该优惠券不可领取");
            }
            int drawn = 0;
            int mine = 0;
            for (JsonObject coupon : state.stored("coupons")) {
                if (coupon.get("templateId").getAsInt() == template.get("templateId").getAsInt()) {
                    drawn++;
                    if (coupon.get("memberId").getAsString().equals(id(member))) {
                        mine++;
                    }
                }
            }
            if (drawn >= template.get("total").getAsInt()) {
                throw new ShopServer.Failure("优惠券已被领完");
            }
            if (mine >= template.get("perMember").getAsInt()) {
                throw new ShopServer.Failure("您已领取过该优惠券");
            }
            long now = System.currentTimeMillis();
            return couponBean(state, newCoupon(state, id(member), template.get("templateId").getAsInt(),
                    now, now + template.get("validDays").getAsLong() * DAY));
        });

        // ---- value cards

        // The usable cards carry their end time as a timestamp (the newFrame lists read ms, the
        // old ones s), the spent and expired ones as a date.
        server.on("member/selectMyCardPackNew", request -> cardPackage(state, member(state, request), true, 1));
        server.on("member/selectMyCardPackNewShop", request -> cardPackage(state, member(state, request), true, 1));
        server.on("member/getmycardpack", request -> cardPackage(state, member(state, request), true, 1000));
        server.on("member/selectMyCardPackNewOld", request -> cardPackage(state, member(state, request), false, 0));
        server.on("member/getmyhistorycardpack", request -> cardPackage(state, member(state, request), false, 0));

        server.on("member/bindvaluecard", request -> {
            JsonObject member = member(state, request);
            JsonObject card = ShopState.find(state.stored("valueCards"), "valueCardCode", request.require("valueCardCode"));
            if (card == null || !card.get("valueCardPwd").getAsString().equals(request.get("valueCardPwd"))) {
                throw new ShopServer.Failure("卡号或密码错误");
            }
            if (!card.get("boundTo").getAsString().isEmpty()) {
                throw new ShopServer.Failure("该储值卡已被绑定");
            }
            if (expired(card)) {
                throw new ShopServer.Failure("该储值卡已过期");
            }
            card.addProperty("boundTo", id(member));
            addCardLog(state, card, id(member), card.get("valueCardBalance").getAsLong(), "绑定储值卡");
            return null;
        });

        server.on("member/getmybalancelog", request -> {
            String memberId = id(member(state, request));
            List<JsonObject> logs = new ArrayList<>();
            for (JsonObject log : state.stored("valueCardLogs")) {
                if (log.get("memberId").getAsString().equals(memberId)) {
                    logs.add(log);
                }
            }
            // The latest first.
            logs.sort((a, b) -> b.get("operateTime").getAsString().compareTo(a.get("operateTime").getAsString()));
            return page(logs, request.getInt("page", 1), request.getInt("rows", PAGE_ROWS));
        });

        server.on("member/showNewCardLog", request -> {
            String memberId = id(member(state, request));
            JsonObject card = ShopState.find(state.stored("valueCards"), "valueCardCode", request.require("valueCardCode"));
            if (card == null || !card.get("boundTo").getAsString().equals(memberId)) {
                throw new ShopServer.Failure("储值卡不存在");
            }
            // The consume records (ValueCardConsumeBean) carry the amount in fen and the time in ms, as
            // ConsumeRecordAdapter reads them; the balance log keeps yuan and the date text.
            JsonArray logs = new JsonArray();
            for (JsonObject log : state.stored("valueCardLogs")) {
                if (log.get("valueCardCode").getAsString().equals(card.get("valueCardCode").getAsString())) {
                    JsonObject record = log.deepCopy();
                    record.addProperty("changeValue",
                            new BigDecimal(log.get("changeValue").getAsString()).movePointRight(2).toBigInteger().toString());
                    try {
                        record.addProperty("operateTime", String.valueOf(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT)
                                .parse(log.get("operateTime").getAsString()).getTime()));
                    } catch (java.text.ParseException e) {
                        throw new IllegalStateException("bad card log time: " + log, e);
                    }
                    logs.add(record);
                }
            }
            JsonObject wrap = new JsonObject();
            wrap.add("data", logs);
            return wrap;
        });

        server.on("goods/queryStoredValueCard", request -> state.seedList("valueCardsForSale"));

        // ---- customs ID certificates

        server.on("address/customsDocList", request -> {
            String memberId = id(member(state, request));
            List<JsonObject> docs = new ArrayList<>();
            for (JsonObject doc : state.stored("customsDocs")) {
                if (doc.get("memberId").getAsString().equals(memberId)) {
                    docs.add(doc);
                }
            }
            return page(docs, request.getInt("page", 1), request.getInt("rows", PAGE_ROWS));
        });

        server.on("address/customsDoc", request -> ownDoc(state, member(state, request), request.require("customsDocId")));

        server.on("address/deleteCustomsDoc", request -> {
            state.stored("customsDocs").remove(ownDoc(state, member(state, request), request.require("customsDocId")));
            return null;
        });

        server.on("address/saveCustomsDoc", request -> {
            JsonObject member = member(state, request);
            String name = part(request, "name");
            String idCard = part(request, "idCard");
            if (name == null || name.isEmpty() || idCard == null) {
                throw new ShopServer.Failure("请输入姓名和身份证号");
            }
            if (!idCard.matches("\\d{17}[\\dXx]")) {
                throw new ShopServer.Failure("请输入正确的身份证号");
            }
            String docId = part(request, "customsDocId");
            // action: 0 both sides sent, 1 the front only, 2 the back only.
            int action = Integer.parseInt(part(request, "action") == null ? "0" : part(request, "action"));
            String front = request.get("frontImg");
            String back = request.get("backImg");
            JsonObject doc;
            if (docId == null || docId.isEmpty() || "0".equals(docId)) {
                if (front == null || back == null) {
                    throw new ShopServer.Failure("请上传身份证正反面照片");
                }
                doc = new JsonObject();
                doc.addProperty("memberId", id(member));
                doc.addProperty("customsDocId", Integer.parseInt(state.nextId()));
                state.stored("customsDocs").add(doc);
            } else {
                doc = ownDoc(state, member, docId);
                if ((action != 2 && front == null) || (action != 1 && back == null)) {
                    throw new ShopServer.Failure("请上传身份证照片");
                }
            }
            doc.addProperty("name", name);
            doc.addProperty("idCard", idCard.toUpperCase(Locale.ROOT));
            if (front != null) {
                doc.addProperty("idPhotoFront", "https://img.xiaomai.test/id/" + doc.get("customsDocId").getAsString() + "-" + front);
            }
            if (back != null) {
                doc.addProperty("idPhotoRear", "https://img.xiaomai.test/id/" + doc.get("customsDocId").getAsString() + "-" + back);
            }
            // A new or changed certificate waits for review again.
            doc.addProperty("state", 1019);
            doc.addProperty("approvalNote", "");
            return null;
        });
    }

    // ---- members and sessions

    static String id(JsonObject member) {
        return member.get("memberId").getAsString();
    }

    /** The signed-in member of a request; refused when it names no member or its session ended. */
    static JsonObject member(ShopState state, ShopServer.Request request) throws ShopServer.Failure {
        String memberId = state.memberId(request);
        JsonObject member = memberId == null ? null : ShopState.find(state.stored("members"), "memberId", memberId);
        if (member != null) {
            return member;
        }
        String named = request.get("memberId");
        if (named == null || named.isEmpty()) {
            throw new ShopServer.Failure("请先登录");
        }
        throw new ShopServer.Failure(ShopServer.CODE_LOGIN_EXPIRED, "登录信息失效，请您重新登录");
    }

    /** A multipart field, read as the plain text it is sent as. */
    private static String part(ShopServer.Request request, String name) {
        return request.get(name);
    }

    private static String mobile(ShopServer.Request request) throws ShopServer.Failure {
        String mobile = request.require("mobile").trim();
        if (!mobile.matches("1[3-9]\\d{9}")) {
            throw new ShopServer.Failure("请输入正确的手机号");
        }
        return mobile;
    }

    private static JsonObject memberByMobile(ShopState state, String mobile) {
        return ShopState.find(state.stored("members"), "mobile", mobile);
    }

    /** Uses up the latest unused code of the kind sent to the number; refuses any other code. */
    private static void takeCode(ShopState state, String mobile, int type, String code) throws ShopServer.Failure {
        for (JsonObject sent : state.stored("smsCodes")) {
            if (sent.get("mobile").getAsString().equals(mobile) && sent.get("type").getAsInt() == type
                    && !sent.get("used").getAsBoolean() && sent.get("code").getAsString().equals(code)) {
                sent.addProperty("used", true);
                return;
            }
        }
        throw new ShopServer.Failure("验证码错误或已失效");
    }

    private static JsonObject newMember(ShopState state, String mobile, String password, String cityName) {
        JsonObject member = new JsonObject();
        member.addProperty("memberId", state.nextId());
        member.addProperty("mobile", mobile);
        member.addProperty("password", password);
        member.addProperty("nickName", "");
        member.addProperty("photo", "");
        member.addProperty("growthValue", 0);
        member.addProperty("balanceScore", 0);
        member.addProperty("scoreProportion", "0.01");
        member.addProperty("scoreUseMin", "100");
        member.addProperty("scoreUseMax", "0.5");
        member.addProperty("unreadNewsTotal", 0);
        member.addProperty("cityName", cityName == null ? "" : cityName);
        state.stored("members").add(member);
        return member;
    }

    private static String newToken(ShopState state, String memberId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        state.tokens.put(token, memberId);
        return token;
    }

    /** A new session for the member (LoginMemberBean); a new member gets the new-member coupons. */
    private static JsonObject signIn(ShopState state, JsonObject member, boolean created, long start) {
        JsonObject login = new JsonObject();
        login.addProperty("memberId", id(member));
        login.addProperty("token", newToken(state, id(member)));
        login.addProperty("mobile", member.get("mobile").getAsString());
        login.addProperty("nickName", member.get("nickName").getAsString());
        login.addProperty("achieveIcon", level(state, member).get("achieveIcon").getAsString());
        int given = 0;
        if (created) {
            long now = System.currentTimeMillis();
            for (JsonObject template : state.seedList("couponTemplates")) {
                if (template.get("newMember").getAsBoolean()) {
                    newCoupon(state, id(member), template.get("templateId").getAsInt(), now,
                            now + template.get("validDays").getAsLong() * DAY);
                    given++;
                }
            }
        }
        login.addProperty("receiveCouponsCode", given > 0 ? "1" : "0");
        login.addProperty("receiveCouponsMsg", given > 0 ? "新人礼包" + given + "张优惠券已放入您的账户" : "");
        return login;
    }

    /** The member's level: the highest whose growth threshold the member reached. */
    private static JsonObject level(ShopState state, JsonObject member) {
        int growth = member.get("growthValue").getAsInt();
        JsonObject reached = null;
        for (JsonObject level : state.seedList("memberLevels")) {
            if (growth >= level.get("minGrowth").getAsInt()
                    && (reached == null || level.get("minGrowth").getAsInt() > reached.get("minGrowth").getAsInt())) {
                reached = level;
            }
        }
        return reached;
    }

    /** MemberBean: the member with its level, points, usable cards and coupons and order counts. */
    private static JsonObject memberInfo(ShopState state, JsonObject member, long start) {
        JsonObject level = level(state, member);
        JsonObject info = new JsonObject();
        info.addProperty("nickName", member.get("nickName").getAsString());
        info.addProperty("mobile", member.get("mobile").getAsString());
        info.addProperty("photo", member.get("photo").getAsString());
        info.addProperty("achieveIcon", level.get("achieveIcon").getAsString());
        info.addProperty("levelId", level.get("levelId").getAsInt());
        info.addProperty("level", level.get("level").getAsInt());
        info.addProperty("sort", level.get("sort").getAsInt());
        info.addProperty("growthValue", member.get("growthValue").getAsInt());
        info.addProperty("balanceScore", member.get("balanceScore").getAsString());
        info.addProperty("scoreProportion", member.get("scoreProportion").getAsString());
        info.addProperty("scoreUseMin", member.get("scoreUseMin").getAsString());
        info.addProperty("scoreUseMax", member.get("scoreUseMax").getAsString());
        long balance = 0;
        int cards = 0;
        for (JsonObject card : state.stored("valueCards")) {
            if (card.get("boundTo").getAsString().equals(id(member)) && usable(card)) {
                balance += card.get("valueCardBalance").getAsLong();
                cards++;
            }
        }
        info.addProperty("valueCard", yuan(balance));
        info.addProperty("valueCardSum", yuan(balance));
        info.addProperty("valueCardTotal", String.valueOf(cards));
        int coupons = 0;
        for (JsonObject coupon : state.stored("coupons")) {
            if (coupon.get("memberId").getAsString().equals(id(member)) && couponStatus(coupon) == 0) {
                coupons++;
            }
        }
        info.addProperty("couponTotal", String.valueOf(coupons));
        info.addProperty("unreadNewsTotal", member.get("unreadNewsTotal").getAsString());
        // Orders are kept by the order endpoints ("orders": memberId, orderStatus).
        info.addProperty("waitPayTotal", String.valueOf(orders(state, member, 51)));
        info.addProperty("waitExtractTotal", String.valueOf(orders(state, member, 44)));
        info.addProperty("waitDispatchTotal", String.valueOf(orders(state, member, 41)));
        info.addProperty("dispatchingTotal", String.valueOf(orders(state, member, 42)));
        return info;
    }

    /** The equities (LevelListBean) of the level with that sort; empty when there is none. */
    private static JsonArray equities(ShopState state, int sort) {
        JsonArray list = new JsonArray();
        for (JsonObject equity : state.seedList("levelEquities")) {
            if (levelSort(state, equity) == sort) {
                JsonObject out = new JsonObject();
                out.add("levelSort", equity.get("levelSort"));
                out.add("equityName", equity.get("equityName"));
                list.add(out);
            }
        }
        return list;
    }

    /** The sort of the level an item's levelId names. */
    private static int levelSort(ShopState state, JsonObject item) {
        return ShopState.find(state.seedList("memberLevels"), "levelId", item.get("levelId").getAsString()).get("sort").getAsInt();
    }

    /** Whether the member did the task: a sign-in today, any other task ever. */
    private static boolean taskDone(ShopState state, JsonObject member, JsonObject task) {
        String today = day(System.currentTimeMillis());
        for (JsonObject record : state.stored("taskRecords")) {
            if (record.get("memberId").getAsString().equals(id(member))
                    && record.get("taskId").getAsInt() == task.get("taskId").getAsInt()
                    && (task.get("taskType").getAsInt() != TASK_SIGN_IN || today.equals(record.get("day").getAsString()))) {
                return true;
            }
        }
        return false;
    }

    private static void addTaskRecord(ShopState state, String memberId, int taskId, long when) {
        JsonObject record = new JsonObject();
        record.addProperty("memberId", memberId);
        record.addProperty("taskId", taskId);
        record.addProperty("day", day(when));
        state.stored("taskRecords").add(record);
    }

    private static String day(long when) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date(when));
    }

    private static int orders(ShopState state, JsonObject member, int status) {
        int count = 0;
        for (JsonObject order : state.stored("orders")) {
            JsonElement owner = order.get("memberId");
            JsonElement orderStatus = order.get("orderStatus");
            if (owner != null && orderStatus != null && owner.getAsString().equals(id(member))
                    && orderStatus.getAsInt() == status) {
                count++;
            }
        }
        return count;
    }

    // ---- addresses

    /** The member's addresses (AddressBean); isFar when outside the delivery radius of the shop. */
    private static List<JsonObject> addresses(ShopState state, JsonObject member, String shopId) {
        JsonObject shop = shopId == null ? null : ShopState.find(state.seedList("shops"), "shopId", shopId);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject address : state.stored("addresses")) {
            if (!address.get("memberId").getAsString().equals(id(member))) {
                continue;
            }
            JsonObject out = address.deepCopy();
            out.remove("memberId");
            // An address saved without a position (the stand-in doesn't geocode) counts as within reach.
            boolean far = shop != null && placed(address) && Endpoints.distanceKm(shop, address.get("latitude").getAsDouble(),
                    address.get("longitude").getAsDouble()) > shop.get("radiusKm").getAsDouble();
            out.addProperty("isFar", far ? 1 : 0);
            out.addProperty("customsDocState", certified(state, member, address.get("idCard").getAsString()) ? 1020 : 0);
            list.add(out);
        }
        return list;
    }

    private static boolean placed(JsonObject address) {
        return address.has("latitude") && !address.get("latitude").getAsString().isEmpty()
                && address.has("longitude") && !address.get("longitude").getAsString().isEmpty();
    }

    private static boolean certified(ShopState state, JsonObject member, String idCard) {
        if (idCard.isEmpty()) {
            return false;
        }
        for (JsonObject doc : state.stored("customsDocs")) {
            if (doc.get("memberId").getAsString().equals(id(member)) && idCard.equalsIgnoreCase(doc.get("idCard").getAsString())
                    && doc.get("state").getAsInt() == 1020) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject ownAddress(ShopState state, JsonObject member, String addrId) throws ShopServer.Failure {
        JsonObject address = ShopState.find(state.stored("addresses"), "addrId", addrId);
        if (address == null || !address.get("memberId").getAsString().equals(id(member))) {
            throw new ShopServer.Failure("地址不存在");
        }
        return address;
    }

    private static JsonObject ownDoc(ShopState state, JsonObject member, String docId) throws ShopServer.Failure {
        JsonObject doc = ShopState.find(state.stored("customsDocs"), "customsDocId", docId);
        if (doc == null || !doc.get("memberId").getAsString().equals(id(member))) {
            throw new ShopServer.Failure("证件不存在");
        }
        return doc;
    }

    // ---- coupons

    private static JsonObject newCoupon(ShopState state, String memberId, int templateId, long begin, long end) {
        JsonObject coupon = new JsonObject();
        String codeId = state.nextId();
        coupon.addProperty("codeId", Integer.parseInt(codeId));
        coupon.addProperty("codeValue", "XM" + templateId + codeId);
        coupon.addProperty("memberId", memberId);
        coupon.addProperty("templateId", templateId);
        coupon.addProperty("couponBeginTime", begin);
        coupon.addProperty("couponEndTime", end);
        coupon.addProperty("used", false);
        state.stored("coupons").add(coupon);
        return coupon;
    }

    /** 0 usable, 1 used, 2 expired. */
    private static int couponStatus(JsonObject coupon) {
        if (coupon.get("used").getAsBoolean()) {
            return 1;
        }
        return coupon.get("couponEndTime").getAsLong() < System.currentTimeMillis() ? 2 : 0;
    }

    /** CouponBean of a held coupon: its template's terms and its own code, times and status. */
    private static JsonObject couponBean(ShopState state, JsonObject coupon) {
        JsonObject template = ShopState.find(state.seedList("couponTemplates"), "templateId",
                coupon.get("templateId").getAsString());
        JsonObject bean = templateBean(template, coupon.get("couponBeginTime").getAsLong(), coupon.get("couponEndTime").getAsLong());
        bean.addProperty("codeId", coupon.get("codeId").getAsInt());
        bean.addProperty("codeValue", coupon.get("codeValue").getAsString());
        bean.addProperty("codeStatus", couponStatus(coupon));
        return bean;
    }

    private static JsonObject templateBean(JsonObject template, long begin, long end) {
        JsonObject bean = new JsonObject();
        for (String field : new String[]{"templateId", "couponName", "couponDesc", "couponTag", "couponType", "couponValue",
                "hasLimitMoney", "limitMoney", "forwardType", "forwardUrl", "singleGoods"}) {
            bean.add(field, template.get(field));
        }
        bean.addProperty("couponBeginTime", begin);
        bean.addProperty("couponEndTime", end);
        bean.addProperty("codeStatus", 0);
        return bean;
    }

    // ---- value cards

    private static boolean expired(JsonObject card) {
        return card.get("valueCardEndTime").getAsString().compareTo(new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date())) < 0;
    }

    /** The last moment a card can pay: the end of its end date, local time. */
    private static long endOfDay(JsonObject card) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).parse(card.get("valueCardEndTime").getAsString()).getTime() + DAY - 1;
        } catch (java.text.ParseException e) {
            throw new IllegalStateException("bad card end date: " + card, e);
        }
    }

    private static boolean usable(JsonObject card) {
        return card.get("valueCardBalance").getAsLong() > 0 && !expired(card);
    }

    /** CardPackageBean: the member's cards that can still pay (usable) or the spent and expired ones. */
    private static JsonObject cardPackage(ShopState state, JsonObject member, boolean usableOnes, int timeUnitMs) {
        JsonArray list = new JsonArray();
        for (JsonObject card : state.stored("valueCards")) {
            if (card.get("boundTo").getAsString().equals(id(member)) && usable(card) == usableOnes) {
                JsonObject out = card.deepCopy();
                out.remove("valueCardPwd");
                out.remove("boundTo");
                out.addProperty("valueCardDenomination", card.get("valueCardDenomination").getAsString());
                out.addProperty("valueCardBalance", card.get("valueCardBalance").getAsString());
                if (timeUnitMs > 0) {
                    out.addProperty("valueCardEndTime", String.valueOf(endOfDay(card) / timeUnitMs));
                }
                list.add(out);
            }
        }
        JsonObject wrap = new JsonObject();
        wrap.add("list", list);
        return wrap;
    }

    /** A value card for sale as the buy page reads it (GoodsBean): priced at its face value, pictured by its card. */
    static JsonObject cardGoods(JsonObject card) {
        JsonObject goods = new JsonObject();
        goods.addProperty("goodsId", card.get("goodsId").getAsString());
        goods.addProperty("skuId", card.get("skuId").getAsString());
        goods.add("goodsName", card.get("skuName"));
        goods.add("goodsDesc", card.get("goodsDesc"));
        goods.add("coverImage", card.get("coverImg"));
        JsonArray images = new JsonArray();
        images.add(card.get("valueCardImage"));
        goods.add("skuImageArray", images);
        goods.add("salePrice", card.get("denomination"));
        goods.add("originalPrice", card.get("denomination"));
        return goods;
    }

    /** Adds points to the member (taken when negative) and records why. */
    static void addScore(ShopState state, JsonObject member, int score, String remark) {
        member.addProperty("balanceScore", member.get("balanceScore").getAsInt() + score);
        JsonObject record = new JsonObject();
        record.addProperty("memberId", id(member));
        record.addProperty("remark", remark);
        record.addProperty("score", score);
        record.addProperty("createTimeStr", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date()));
        state.stored("scoreRecords").add(record);
    }

    /** Pays fen from the member's bound value cards that can pay, one after another; refuses when their balance is short. */
    static void payByCards(ShopState state, String memberId, long fen, String orderId) throws ShopServer.Failure {
        JsonArray bound = new JsonArray();
        for (JsonObject card : state.stored("valueCards")) {
            JsonObject info = new JsonObject();
            info.add("cardCode", card.get("valueCardCode"));
            bound.add(info);
        }
        payByChosenCards(state, memberId, bound, fen, orderId, new JsonArray());
    }

    /**
     * What the member's value cards named in chosen ([{cardCode ...}]) pay of fen, one after another up to their
     * balances; each paying card's entry goes into paying with what it pays (cardValue, fen). With an order id the
     * cards pay it, and are refused when they can't pay all of fen.
     */
    static long payByChosenCards(ShopState state, String memberId, JsonElement chosen, long fen, String orderId, JsonArray paying)
            throws ShopServer.Failure {
        long left = fen;
        List<JsonObject> cards = new ArrayList<>();
        for (int i = 0; chosen != null && chosen.isJsonArray() && i < chosen.getAsJsonArray().size(); i++) {
            JsonObject info = chosen.getAsJsonArray().get(i).getAsJsonObject();
            JsonObject card = ShopState.find(state.stored("valueCards"), "valueCardCode", info.get("cardCode").getAsString());
            if (left > 0 && card != null && memberId.equals(card.get("boundTo").getAsString()) && usable(card)) {
                long take = Math.min(left, card.get("valueCardBalance").getAsLong());
                JsonObject out = info.deepCopy();
                out.addProperty("cardValue", take);
                paying.add(out);
                cards.add(card);
                left -= take;
            }
        }
        if (orderId != null) {
            if (left > 0) {
                throw new ShopServer.Failure("储值卡余额不足");
            }
            for (int i = 0; i < cards.size(); i++) {
                long take = paying.get(i).getAsJsonObject().get("cardValue").getAsLong();
                cards.get(i).addProperty("valueCardBalance", cards.get(i).get("valueCardBalance").getAsLong() - take);
                addCardLog(state, cards.get(i), memberId, -take, "订单" + orderId + "消费");
            }
        }
        return fen - left;
    }

    private static void addCardLog(ShopState state, JsonObject card, String memberId, long fen, String what) {
        JsonObject log = new JsonObject();
        log.addProperty("valueCardCode", card.get("valueCardCode").getAsString());
        log.addProperty("memberId", memberId);
        log.addProperty("changeValue", yuan(fen));
        log.addProperty("changeTypeName", what);
        log.addProperty("changeDescription", what);
        log.addProperty("operateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date()));
        state.stored("valueCardLogs").add(log);
    }

    // ---- helpers

    static String yuan(long fen) {
        return String.format(Locale.ROOT, "%.2f", fen / 100.0);
    }

    static List<JsonObject> page(List<JsonObject> all, int page, int rows) {
        int from = Math.max(0, (page - 1) * rows);
        List<JsonObject> out = new ArrayList<>();
        for (Iterator<JsonObject> it = all.listIterator(Math.min(from, all.size())); it.hasNext() && out.size() < rows; ) {
            out.add(it.next());
        }
        return out;
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
