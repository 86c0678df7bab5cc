package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Part of the shop server stand-in: the endpoints for confirming orders, paying, my orders, logistics and refunds.
 * <p>
 * State (ShopState.stored): "orders", one entry per store of an order (OrderInfoBean names, plus memberId,
 * createTime, payDeadline, couponCodeId and the logistics trace), made by order/create from what the app posts,
 * priced from the goods seed the way the cart is (CartEndpoints.price) plus the coupon and the delivery fee;
 * "refunds" (refund applications; one whose goods are posted back holds the return parcel the member enters).
 * stubs/shopserver/seed/order.json adds the delivery fees ("deliveryFees"), the reasons ("cancelReasons",
 * "afterSaleReasons", "logisticsCompanies") and orders members placed earlier ("orders", in the form the app posts,
 * with their later state; a value card order in the form of order/createSpecial; under "refund", a refund whose goods
 * go back by post to its receiver) and the shops' share red bags ("shareRedBags": a paid order of the shop paying at
 * least orderAmountFrom earns its shop's bag).
 * <p>
 * Invoices: an order keeps the invoice in the form the app posts (invoiceType 447 personal, 448 company,
 * invoicePaperOrElectronic 1356 electronic) and is answered in the details' codes (OrderConfig.getInvoiceType: 1-4
 * paper/electronic personal/company, 5 none yet but its shop issues invoices, which order/saveInvoice then saves
 * once the order is paid; 0 none).
 * <p>
 * Status rules: an order is created unpaid (51) with a pay deadline; only an unpaid order can be cancelled
 * (115); the payment service's notice (pay/alipayNotify) makes it paid: to deliver (41) or, for self pickup,
 * waiting for pickup (44); a paid order not yet handed over can be cancelled with a refund (115) and a paid
 * one's goods refunded; only a delivering order (42) can be confirmed received (46).
 * <p>
 * An order of an O2O group buy's goods (order/createOffline, order/createGroup) puts the member into the group
 * it names or a new one the member heads (DetailEndpoints.joinGroup); order/list with status 999 lists these.
 */
class OrderEndpoints {

    static final int UNPAID = 51;
    static final int TO_DELIVER = 41;
    static final int DELIVERING = 42;
    static final int TO_PICK_UP = 44;
    static final int DONE = 46;
    static final int CANCELLED = 115;
    static final int AFTER_SALE = 952;
    /** A refund's goods posted back to the supplier (isNeedPickup); others are taken to the store (1136). */
    static final int POSTED_BACK = 1137;
    /** The order list of group-buy orders (Mine's 我的拼团). */
    static final int GROUP_ORDERS = 999;

    /** Shipping types (OrderStoreBean): bought in the store 0 (flash pay, photo print), self pickup 111, meal pickup 113; 109, 110, 112 are delivered. */
    static final int IN_STORE = 0;
    static final int SELF_PICKUP = 111;
    static final int MEAL_PICKUP = 113;

    static final long MINUTE = 60 * 1000L;
    static final long PAY_MINUTES = 30;
    private static final int ROWS = 10;

    static void register(ShopServer server) {
        final ShopState state = server.state;
        for (JsonObject placed : state.seedList("orders")) {
            seedOrder(state, placed);
        }

        // ---- confirming an order

        // The goods priced as the cart is, with the chosen coupon and the delivery fee; and the times to choose.
        server.on("cart/goodsCouponValid", request -> {
            JsonObject cart = CartEndpoints.price(state, request);
            String memberId = state.memberId(request);
            String shopId = request.get("shopId");
            double goods = money(cart, "realPayPrice");
            // Each store's part is charged the fee on its own goods by its own way, as order/create charges it
            // (the way the app gives that store: food by foodDelivery, B2C by goodsB2CDelivery, the others by
            // goodsDelivery); the bill's is their sum.
            double freight = 0;
            JsonArray stores = cart.getAsJsonArray("storeList");
            for (int i = 0; i < stores.size(); i++) {
                int storeType = stores.get(i).getAsJsonObject().get("storeType").getAsInt();
                boolean delivered = storeType == 63 ? request.getInt("foodDelivery", 0) == 1
                        : storeType == 1037 || storeType == 1634 ? request.getInt("goodsB2CDelivery", 0) != 0
                        : request.getInt("goodsDelivery", 0) != 0;
                double fee = delivered ? freight(state, shopId, storeGoods(state, request, i)) : 0;
                stores.get(i).getAsJsonObject().addProperty("freightFee", CartEndpoints.money(fee));
                freight += fee;
            }
            double off = 0;
            String codeId = request.get("couponCodeId");
            if (codeId != null && !codeId.isEmpty()) {
                JsonObject coupon = usableCoupon(state, memberId, codeId, goods);
                if (coupon == null) {
                    throw new ShopServer.Failure("该优惠券不可用");
                }
                off = couponOff(state, coupon, goods, freight);
            }
            cart.addProperty("freight", CartEndpoints.money(freight));
            cart.addProperty("proFreight", "0.00");
            cart.addProperty("couponPrice", CartEndpoints.money(off));
            cart.addProperty("couponPriceOfAdd", "0.00");
            cart.addProperty("totalPackageCost", "0.00");
            cart.addProperty("taxPrice", "0.00");
            String pay = CartEndpoints.money(Math.max(0, goods + freight - off));
            cart.addProperty("totalMoney", pay);
            cart.addProperty("payMoney", pay);
            cart.addProperty("realPayPrice", pay);
            // Whether the shop issues invoices (2: it does; a shop that names none issues none).
            JsonObject shop = ShopState.find(state.seedList("shops"), "shopId", String.valueOf(shopId));
            cart.addProperty("invoiceSupportType", shop != null && shop.has("invoiceSupportType") ? shop.get("invoiceSupportType").getAsInt() : 0);
            cart.add("orderTimes", times("送达时间", System.currentTimeMillis()));
            JsonObject pickUp = new JsonObject();
            for (JsonElement store : cart.getAsJsonArray("storeList")) {
                String storeShop = store.getAsJsonObject().get("shopId").getAsString();
                pickUp.add(storeShop, times("自提时间", System.currentTimeMillis()));
            }
            cart.add("shopPickUpTimesMap", pickUp);
            return cart;
        });

        // The member's coupons that the goods meet: not used, in their time, their threshold reached.
        server.on("coupon/orderCouponList", request -> {
            String memberId = memberOf(state, request);
            JsonObject body = request.body == null ? new JsonObject() : request.body.getAsJsonObject();
            double goods = money(CartEndpoints.price(state, request), "realPayPrice");
            boolean platform = body.has("isPlatform") && body.get("isPlatform").getAsInt() == 1;
            JsonArray usable = new JsonArray();
            if (platform) {
                return usable;
            }
            for (JsonObject coupon : state.stored("coupons")) {
                if (usableCoupon(state, memberId, coupon.get("codeId").getAsString(), goods) != null) {
                    usable.add(couponBean(state, coupon));
                }
            }
            return usable;
        });

        // ---- creating and paying

        ShopServer.Endpoint create = request -> create(state, memberOf(state, request), request);
        server.on("order/create", create);
        server.on("order/createOffline", request -> createJoining(state, memberOf(state, request), request));
        server.on("order/createLightning", create);
        // What the value cards the member chose (storeCardInfos, by cardCode) can pay of what is left to pay (payAmount,
        // in fen): storedCardValue in fen, and each paying card with what it pays (cardValue).
        server.on("order/preview", request -> {
            JsonObject body = request.body != null && request.body.isJsonObject() ? request.body.getAsJsonObject() : new JsonObject();
            String due = text(body, "payAmount");
            JsonArray paying = new JsonArray();
            long value = MemberEndpoints.payByChosenCards(state, memberOf(state, request), body.get("storeCardInfos"),
                    due == null ? 0 : Math.round(Double.parseDouble(due)), null, paying);
            JsonObject out = new JsonObject();
            out.addProperty("storedCardValue", value);
            out.add("storeCardInfos", paying);
            return out;
        });
        server.on("order/createGroup", request -> createJoining(state, memberOf(state, request), request));
        // Buying value cards: an unpaid order of the cards, priced from the cards for sale (member seed).
        server.on("order/createSpecial", request -> createSpecial(state, memberOf(state, request),
                request.body != null && request.body.isJsonObject() ? request.body.getAsJsonObject() : null, System.currentTimeMillis()));

        // The payment service's notice that an order was paid (the test's own call, as the service would make it).
        server.on("pay/alipayNotify", request -> {
            if (!"TRADE_SUCCESS".equals(request.get("trade_status"))) {
                return null;
            }
            for (JsonObject order : parts(state, request.require("out_trade_no"))) {
                if (order.get("orderStatus").getAsInt() == UNPAID) {
                    order.addProperty("orderStatus", order.has("cardSkuId") ? DONE : paidStatus(order));
                    order.addProperty("payTime", System.currentTimeMillis());
                    if (order.has("cardSkuId")) {
                        issueCards(state, order);
                    }
                }
            }
            return null;
        });

        // ---- my orders

        server.on("order/list", request -> {
            String memberId = memberOf(state, request);
            int status = request.getInt("orderStatus", 0);
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject order : state.stored("orders")) {
                expire(order);
                boolean listed = status == 0 || (status == GROUP_ORDERS ? order.has("groupId")
                        : order.get("orderStatus").getAsInt() == status);
                if (order.get("memberId").getAsString().equals(memberId) && listed) {
                    mine.add(0, answer(state, order));
                }
            }
            mine.sort((a, b) -> Long.compare(b.get("createTime").getAsLong(), a.get("createTime").getAsLong()));
            return MemberEndpoints.page(mine, request.getInt("page", 1), request.getInt("rows", ROWS));
        });

        server.on("order/detail", request -> {
            String storeId = request.get("orderStoreId");
            return answer(state, own(state, request, storeId != null ? storeId : request.require("orderId")));
        });

        server.on("order/cancel", request -> {
            String memberId = memberOf(state, request);
            String storeId = request.get("orderStoreId");
            List<JsonObject> orders = storeId != null ? single(own(state, request, storeId))
                    : parts(state, request.require("orderId"));
            for (JsonObject order : orders) {
                expire(order);
                if (!order.get("memberId").getAsString().equals(memberId) || order.get("orderStatus").getAsInt() != UNPAID) {
                    throw new ShopServer.Failure("订单已支付或已关闭，不能取消");
                }
            }
            for (JsonObject order : orders) {
                close(state, order, "用户取消");
            }
            return message("订单已取消");
        });

        server.on("order/confirm", request -> {
            JsonObject order = own(state, request, request.get("orderStoreId") != null
                    ? request.get("orderStoreId") : request.require("orderId"));
            if (order.get("orderStatus").getAsInt() != DELIVERING) {
                throw new ShopServer.Failure("订单当前不能确认收货");
            }
            order.addProperty("orderStatus", DONE);
            order.addProperty("isEvaluate", 364);
            return message("已确认收货");
        });

        // Delay receipt (the app's deleteOrder, sent with the order store's id): once per delivering order.
        server.on("order/delayReceive", request -> {
            JsonObject order = own(state, request, request.require("orderId"));
            if (order.get("orderStatus").getAsInt() != DELIVERING || order.get("delayDeliveryState").getAsInt() != 1) {
                throw new ShopServer.Failure("该订单不能延长收货");
            }
            order.addProperty("delayDeliveryState", 2);
            return message("已延长收货时间");
        });

        // The share red bag an order earned; an order that earned none is refused.
        server.on("order/drawShareRedBag", request -> {
            JsonObject order = own(state, request, request.require("orderId"));
            JsonObject bag = redBag(state, order);
            if (bag == null) {
                throw new ShopServer.Failure("该订单没有可领取的分享红包");
            }
            JsonObject out = bag.deepCopy();
            out.addProperty("weixinShareCode", "redbag-" + bag.get("batchId").getAsString() + "-" + order.get("orderId").getAsString());
            return out;
        });

        // The invoice filled for a paid order whose shop issues invoices and that has none yet.
        server.on("order/saveInvoice", request -> {
            JsonObject order = own(state, request, request.get("orderStoreId") != null
                    ? request.get("orderStoreId") : request.require("orderId"));
            int status = order.get("orderStatus").getAsInt();
            if (status == UNPAID || status == CANCELLED || status == 49) {
                throw new ShopServer.Failure("订单未支付或已关闭，不能开具发票");
            }
            if (invoiceCode(state, order) != 5) {
                throw new ShopServer.Failure(invoiceSupport(state, order) == 0 ? "该门店不支持开具发票" : "该订单已开具发票");
            }
            int type = request.getInt("invoiceType", 0);
            if (type != 447 && type != 448) {
                throw new ShopServer.Failure("请选择发票类型");
            }
            String title = request.require("invoiceTitle");
            order.addProperty("invoiceType", type);
            order.addProperty("invoicePaperOrElectronic", request.getInt("invoicePaperOrElectronic", 0));
            order.addProperty("invoiceContentType", request.getInt("invoiceContentType", 0));
            order.addProperty("invoiceTitle", title);
            if (type == 448) {
                order.addProperty("invoiceNo", request.require("invoiceNo"));
            }
            return message("发票信息已提交");
        });

        server.on("order/logisticsInfo", request -> {
            JsonObject order = own(state, request, request.require("orderStoreId"));
            JsonObject out = new JsonObject();
            JsonArray packages = new JsonArray();
            JsonObject logistics = order.getAsJsonObject("logistics");
            if (logistics != null) {
                JsonObject pack = new JsonObject();
                pack.addProperty("logisticsType", 1);
                pack.add("logisticsCompanyName", logistics.get("company"));
                pack.add("logisticsOddNumber", logistics.get("number"));
                JsonArray details = new JsonArray();
                JsonArray trace = logistics.getAsJsonArray("trace");
                for (int i = trace.size() - 1; i >= 0; i--) {
                    JsonObject node = trace.get(i).getAsJsonObject();
                    JsonObject detail = new JsonObject();
                    detail.addProperty("time", node.get("time").getAsString());
                    detail.add("content", node.get("content"));
                    detail.addProperty("type", i == trace.size() - 1 ? 1 : i == 0 ? 3 : 2);
                    detail.addProperty("isFirst", i == trace.size() - 1);
                    details.add(detail);
                }
                pack.add("detailOutputList", details);
                packages.add(pack);
            }
            out.addProperty("status", order.get("orderStatus").getAsInt());
            out.add("logisticsOutputList", packages);
            return out;
        });

        server.on("order/logisticsList", request -> {
            JsonObject order = own(state, request, request.require("orderId"));
            JsonArray list = new JsonArray();
            JsonObject logistics = order.getAsJsonObject("logistics");
            if (logistics != null) {
                JsonObject one = new JsonObject();
                one.addProperty("deliverRegionId", order.getAsJsonArray("deliverRegionIdList").get(0).getAsString());
                one.add("develiyNo", order.get("develiyNo"));
                one.add("logisticsCompanyName", logistics.get("company"));
                one.add("logisticsOddNumber", logistics.get("number"));
                list.add(one);
            }
            JsonObject out = new JsonObject();
            out.add("orderQueryLogisticsForRegionInfoOutputList", list);
            return out;
        });

        // ---- cancel with refund, refunds

        server.on("overseasCustomerService/getCancelReason", request -> reasons(state, "cancelReasons"));
        server.on("overseasCustomerService/getAfterSaleReason", request -> reasons(state, "afterSaleReasons"));
        server.on("customerService/getOrderTypeReason", request -> reasons(state, "afterSaleReasons"));
        server.on("customerService/getSevenDayReason", request -> reasons(state, "afterSaleReasons"));
        server.on("overseasCustomerService/getLogisticsCompany", request -> reasons(state, "logisticsCompanies"));

        // A paid order not yet handed over is cancelled and its payment refunded in full.
        server.on("overseasCustomerService/cancelOrder", request -> {
            JsonObject order = own(state, request, request.require("orderStoreId"));
            int status = order.get("orderStatus").getAsInt();
            if (status != TO_DELIVER && status != TO_PICK_UP) {
                throw new ShopServer.Failure("订单当前不能取消");
            }
            JsonObject refund = refund(state, order, null, request.getInt("cancelReason", 0),
                    request.get("cancelReasonText"), order.get("payAmountStr").getAsDouble());
            close(state, order, reasonText(state, "cancelReasons", request.getInt("cancelReason", 0)));
            JsonObject out = new JsonObject();
            out.add("refundInfoId", refund.get("refundInfoId"));
            return out;
        });

        ShopServer.Endpoint save = request -> {
            JsonObject order = own(state, request, request.require("orderStoreId"));
            int status = order.get("orderStatus").getAsInt();
            if (status == UNPAID || status == CANCELLED || status == AFTER_SALE) {
                throw new ShopServer.Failure("订单未支付或已关闭，不能申请退款");
            }
            JsonObject item = item(order, request.get("orderItemId"));
            if (item == null) {
                throw new ShopServer.Failure("商品不存在");
            }
            int count = request.getInt("refundGoodsCount", item.get("goodsNum").getAsInt());
            int left = item.get("goodsNum").getAsInt() - item.get("returnCount").getAsInt();
            if (count <= 0 || count > left) {
                throw new ShopServer.Failure("退款数量超出可退数量");
            }
            double unit = item.get("goodsAmountStr").getAsDouble() / item.get("goodsNum").getAsInt();
            JsonObject refund = refund(state, order, item, request.getInt("applicationReason", 0),
                    request.get("content"), Math.round(unit * count * 100) / 100.0);
            item.addProperty("returnCount", item.get("returnCount").getAsInt() + count);
            item.addProperty("returnStatus", 1);
            JsonObject out = new JsonObject();
            out.add("refundInfoId", refund.get("refundInfoId"));
            return out;
        };
        server.on("overseasCustomerService/save", save);
        server.on("customerService/sevenDaySave", save);

        // The dates a refund's goods may be picked up: from tomorrow, for a week.
        server.on("customerService/getRefundEffectiveTime", request -> {
            own(state, request, request.require("orderId"));
            Calendar day = Calendar.getInstance();
            day.set(Calendar.HOUR_OF_DAY, 0);
            day.set(Calendar.MINUTE, 0);
            day.set(Calendar.SECOND, 0);
            day.set(Calendar.MILLISECOND, 0);
            day.add(Calendar.DAY_OF_MONTH, 1);
            JsonObject out = new JsonObject();
            out.addProperty("effectiveDays", 7);
            out.addProperty("startDate", day.getTimeInMillis());
            day.add(Calendar.DAY_OF_MONTH, 6);
            out.addProperty("endDate", day.getTimeInMillis());
            return out;
        });

        // Pictures of a refund: each part is kept by name and answered with its stored name.
        ShopServer.Endpoint upload = request -> {
            JsonArray names = new JsonArray();
            JsonObject name = new JsonObject();
            name.addProperty("fileName", "refund-" + state.nextId() + ".jpg");
            names.add(name);
            return names;
        };
        server.on("overseasCustomerService/upload", upload);
        server.on("customerService/sevenDayUpload", upload);

        // Withdraws a refund application that is still waiting; its goods can be refunded again.
        server.on("overseasCustomerService/cancel", request -> {
            String memberId = memberOf(state, request);
            JsonObject refund = ShopState.find(state.stored("refunds"), "refundInfoId", request.require("refundInfoId"));
            if (refund == null || !refund.get("memberId").getAsString().equals(memberId)) {
                throw new ShopServer.Failure("退款申请不存在");
            }
            if (refund.get("returnStatus").getAsInt() != 1) {
                return false;
            }
            refund.addProperty("returnStatus", 3);
            JsonObject order = ShopState.find(state.stored("orders"), "orderStoreId", refund.get("orderStoreId").getAsString());
            JsonObject item = refund.has("orderItemId") ? item(order, refund.get("orderItemId").getAsString()) : null;
            if (item != null) {
                item.addProperty("returnCount", Math.max(0, item.get("returnCount").getAsInt() - refund.get("count").getAsInt()));
                item.addProperty("returnStatus", 0);
            }
            for (JsonElement listed : order.getAsJsonArray("orderReturnList")) {
                if (listed.getAsJsonObject().get("returnId").getAsString().equals(refund.get("refundInfoId").getAsString())) {
                    listed.getAsJsonObject().addProperty("returnStatus", 3);
                }
            }
            return true;
        });

        // A refund application as its details page shows it: waiting (167) or withdrawn (115), its steps, the goods
        // and where the money goes back; goods posted back carry where they go and, once entered, the parcel.
        server.on("overseasCustomerService/getRefundDetail", request -> {
            String memberId = memberOf(state, request);
            JsonObject refund = ShopState.find(state.stored("refunds"), "refundInfoId", request.require("refundInfoId"));
            if (refund == null || !refund.get("memberId").getAsString().equals(memberId)) {
                throw new ShopServer.Failure("退款申请不存在");
            }
            JsonObject order = ShopState.find(state.stored("orders"), "orderStoreId", refund.get("orderStoreId").getAsString());
            boolean waiting = refund.get("returnStatus").getAsInt() == 1;
            boolean posted = refund.has("isNeedPickup");
            JsonObject parcel = refund.getAsJsonObject("parcel");
            JsonObject out = new JsonObject();
            out.add("id", refund.get("refundInfoId"));
            out.add("createTime", refund.get("createTime"));
            out.addProperty("isShow", waiting);
            out.addProperty("currentState", waiting ? 167 : 115);
            out.addProperty("orderType", "ON_LINE");
            out.add("shippingType", order.getAsJsonArray("storeGoodsList").get(0).getAsJsonObject().get("shippingType"));
            out.addProperty("isNeedPickup", posted ? POSTED_BACK : 1136);
            for (String name : new String[]{"receiverName", "receiverPhone", "receiverAddress"}) {
                out.add(name, refund.get(name));
            }
            out.add("refundLogisticsFreightOutput", parcel);
            out.add("applicationReason", refund.get("reason"));
            out.add("amountDue", refund.get("amount"));
            out.add("content", refund.get("content"));
            out.add("userName", order.get("addrName"));
            out.add("userPhone", order.get("addrMobile"));
            out.add("shopName", order.get("shopName"));
            out.add("addrFull", order.get("shopAddr"));
            JsonArray steps = new JsonArray();
            String[][] nodes = !waiting ? new String[][]{{"提交申请", "1"}, {"已撤销", "1"}}
                    : posted ? new String[][]{{"提交申请", "1"}, {"寄回商品", parcel == null ? "0" : "1"}, {"退款完成", "0"}}
                    : new String[][]{{"提交申请", "1"}, {"商家审核", "0"}, {"退款完成", "0"}};
            String tip = !waiting ? "退款申请已撤销" : !posted ? "您的退款申请正在审核中"
                    : parcel == null ? "请将商品寄回并填写退货物流" : "商品已寄回，商家收货后为您退款";
            for (String[] node : nodes) {
                JsonObject step = new JsonObject();
                step.addProperty("nodeDownMsg", node[0]);
                step.addProperty("nodeStatus", Integer.parseInt(node[1]));
                step.addProperty("nodeUpMsg", tip);
                steps.add(step);
            }
            out.add("diagramList", steps);
            JsonArray goods = new JsonArray();
            JsonObject item = refund.has("orderItemId") ? item(order, refund.get("orderItemId").getAsString()) : null;
            if (item != null) {
                JsonObject line = item.deepCopy();
                line.add("refundGoodsCount", refund.get("count"));
                goods.add(line);
            }
            out.add("detailOutputList", goods);
            JsonObject path = new JsonObject();
            path.addProperty("refundPathName", "原路退回");
            path.add("refundAmount", refund.get("amount"));
            JsonArray paths = new JsonArray();
            paths.add(path);
            out.add("pathDetailOutputList", paths);
            return out;
        });

        server.on("overseasCustomerService/saveReturnLogisticsInfo", request -> {
            String memberId = memberOf(state, request);
            JsonObject refund = ShopState.find(state.stored("refunds"), "refundInfoId", request.require("refundInfoId"));
            if (refund == null || !refund.get("memberId").getAsString().equals(memberId)) {
                throw new ShopServer.Failure("退款申请不存在");
            }
            if (!refund.has("isNeedPickup") || refund.get("returnStatus").getAsInt() != 1 || refund.has("parcel")) {
                throw new ShopServer.Failure("该退款无需填写退货物流");
            }
            // The supplier's freight starts as the member's; the details answer the parcel from now on.
            JsonObject parcel = new JsonObject();
            parcel.addProperty("logisticsCompanyName", request.require("logisticsCompanyName"));
            parcel.addProperty("logisticsOddNumber", request.require("logisticsOddNumber"));
            String freight = request.get("customerReturnFreight");
            parcel.addProperty("customerReturnFreight", freight == null ? "" : freight);
            parcel.addProperty("supplierReturnFreight", freight == null ? "" : freight);
            refund.add("parcel", parcel);
            return true;
        });
    }

    // ---- orders

    /** Places an order from what the app posts; refuses goods short of stock and coupons it can't take. */
    static JsonObject create(ShopState state, String memberId, ShopServer.Request request) throws ShopServer.Failure {
        JsonObject body = request.body.getAsJsonObject();
        return place(state, memberId, body, System.currentTimeMillis(), state.stored("addresses"), request.path);
    }

    /**
     * An order whose goods are an O2O group buy's (its promotion): the member joins the group the body's
     * groupId names, or heads a new one without it; a group that can't be joined refuses the order. The
     * order is marked a group order (isCardFlag 1821) of that group. Other orders are placed as they are.
     */
    private static JsonObject createJoining(ShopState state, String memberId, ShopServer.Request request) throws ShopServer.Failure {
        JsonObject body = request.body.getAsJsonObject();
        JsonArray stores = body.getAsJsonArray("orderStoreInfoList");
        JsonArray lines = stores == null || stores.size() == 0 ? null : stores.get(0).getAsJsonObject().getAsJsonArray("goodsList");
        JsonObject line = lines == null || lines.size() == 0 ? null : lines.get(0).getAsJsonObject();
        String proId = line == null ? null : text(line, "proId");
        JsonObject groupBuy = proId == null ? null : ShopState.find(state.seedList("groupBuys"), "proId", proId);
        if (groupBuy == null) {
            return create(state, memberId, request);
        }
        String gbId = text(body, "groupId");
        DetailEndpoints.groupToJoin(state, memberId, groupBuy, gbId);
        JsonObject created = create(state, memberId, request);
        if (created.has("orderId")) {
            String orderId = created.get("orderId").getAsString();
            JsonObject group = DetailEndpoints.joinGroup(state, memberId, proId, text(line, "goodsSkuId"), gbId, orderId);
            for (JsonObject order : parts(state, orderId)) {
                order.addProperty("isCardFlag", 1821);
                order.add("groupId", group.get("gbId"));
            }
        }
        return created;
    }

    /** Places an order; path is the request's (the group path prices a group buy's goods at the group price). */
    private static JsonObject place(ShopState state, String memberId, JsonObject body, long now,
                                    List<JsonObject> addresses, String path) throws ShopServer.Failure {
        JsonArray stores = body.getAsJsonArray("orderStoreInfoList");
        if (stores == null || stores.size() == 0) {
            throw new ShopServer.Failure("订单没有商品");
        }
        String shopId = text(body, "shopId");
        JsonObject address = null;
        String addrId = text(body, "memberAddrId");
        if (addrId != null && !addrId.isEmpty()) {
            address = ShopState.find(addresses, "addrId", addrId);
            if (address == null || !address.get("memberId").getAsString().equals(memberId)) {
                throw new ShopServer.Failure("收货地址不存在");
            }
        }
        // Stock first: an order with goods short of stock is not placed.
        JsonObject createdBean = new JsonObject();
        JsonArray outOfStock = new JsonArray();
        for (JsonElement store : stores) {
            for (JsonElement line : store.getAsJsonObject().getAsJsonArray("goodsList")) {
                JsonObject[] found = CartEndpoints.skuOf(state, text(line.getAsJsonObject(), "goodsSkuId"));
                int num = line.getAsJsonObject().get("num").getAsInt();
                if (found == null || !CartEndpoints.canSale(found[1]) || CartEndpoints.stock(found[1]) < num) {
                    outOfStock.add(found == null ? text(line.getAsJsonObject(), "goodsSkuId")
                            : found[0].get("goodsName").getAsString());
                }
            }
        }
        if (outOfStock.size() > 0) {
            createdBean.addProperty("outStockFlag", true);
            createdBean.add("outStockSkuName", outOfStock);
            return createdBean;
        }
        String couponId = text(body, "couponId");
        JsonObject coupon = null;
        String orderId = state.nextId();
        List<JsonObject> parts = new ArrayList<>();
        double orderPay = 0;
        double goodsTotal = 0;
        double freightTotal = 0;
        int index = 0;
        for (JsonElement storeElement : stores) {
            JsonObject storeIn = storeElement.getAsJsonObject();
            int shippingType = storeIn.has("shippingType") ? (int) Double.parseDouble(text(storeIn, "shippingType")) : SELF_PICKUP;
            boolean delivered = shippingType != IN_STORE && shippingType != SELF_PICKUP && shippingType != MEAL_PICKUP;
            if (delivered && address == null) {
                throw new ShopServer.Failure("请选择收货地址");
            }
            // Priced exactly as the confirm page priced it.
            JsonObject cartStore = new JsonObject();
            cartStore.add("storeId", storeIn.get("storeId"));
            cartStore.add("storeType", storeIn.get("storeType"));
            JsonArray cartGoods = new JsonArray();
            for (JsonElement line : storeIn.getAsJsonArray("goodsList")) {
                JsonObject in = line.getAsJsonObject();
                JsonObject goods = new JsonObject();
                goods.add("goodsId", in.get("goodsId"));
                goods.add("skuId", in.get("goodsSkuId"));
                goods.add("num", in.get("num"));
                goods.addProperty("isSelect", 1);
                goods.add("proId", in.get("proId"));
                // An add-price goods (fareType 1) is priced as the cart prices it.
                goods.addProperty("isAddPriceGoods", in.has("fareType") ? in.get("fareType").getAsInt() : 0);
                cartGoods.add(goods);
            }
            cartStore.add("goodsList", cartGoods);
            JsonObject cartBody = new JsonObject();
            JsonArray cartStores = new JsonArray();
            cartStores.add(cartStore);
            cartBody.add("storeList", cartStores);
            cartBody.addProperty("shopId", shopId);
            JsonObject priced = CartEndpoints.price(state, new ShopServer.Request(path,
                    new java.util.HashMap<>(), cartBody, new java.util.HashMap<>()));
            JsonObject pricedStore = priced.getAsJsonArray("storeList").get(0).getAsJsonObject();
            double goodsSrc = money(priced, "totalSrcPrice");
            double goodsPay = money(priced, "realPayPrice");
            double freight = delivered ? freight(state, shopId, goodsPay) : 0;
            double pay = goodsPay + freight;
            orderPay += pay;
            goodsTotal += goodsPay;
            freightTotal += freight;

            JsonObject seedStore = GoodsEndpoints.store(state, storeIn.get("storeId").getAsString());
            JsonObject shop = ShopState.find(state.seedList("shops"), "shopId",
                    seedStore != null ? seedStore.get("shopId").getAsString() : shopId);
            JsonObject order = new JsonObject();
            order.addProperty("orderId", orderId);
            order.addProperty("orderStoreId", orderId + String.format(Locale.ROOT, "%02d", ++index));
            order.addProperty("memberId", memberId);
            order.addProperty("orderStatus", UNPAID);
            order.addProperty("orderType", 0);
            order.addProperty("isB2C", 0);
            order.addProperty("createTime", now);
            order.addProperty("payDeadline", now + PAY_MINUTES * MINUTE);
            order.addProperty("createTimeStr", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(now)));
            order.addProperty("storeId", storeIn.get("storeId").getAsString());
            order.addProperty("storeID", storeIn.get("storeId").getAsString());
            order.addProperty("storeType", storeIn.get("storeType").getAsInt());
            for (String field : new String[]{"invoiceType", "invoicePaperOrElectronic", "invoiceTitle", "invoiceNo"}) {
                // The store's invoice, when the member asked for one.
                if (storeIn.has(field)) {
                    order.add(field, storeIn.get(field));
                }
            }
            order.addProperty("shopId", shop == null ? shopId : shop.get("shopId").getAsString());
            order.addProperty("shopName", shop == null ? "" : shop.get("shopName").getAsString());
            order.addProperty("shopAddr", shop == null ? "" : shop.get("shopAddress").getAsString());
            order.addProperty("warehouseId", shop == null ? "" : shop.get("warehouseId").getAsString());
            order.addProperty("servicePhone", "400-800-0000");
            order.addProperty("shippingType", shippingType);
            JsonArray shippingTypes = new JsonArray();
            shippingTypes.add(shippingType);
            order.add("shippingTypes", shippingTypes);
            order.addProperty("shippingStartTime", text(storeIn, "shippingStartTime"));
            order.addProperty("shippingEndTime", text(storeIn, "shippingEndTime"));
            order.addProperty("remark", text(storeIn, "remark"));
            order.addProperty("shippingTime", window(text(storeIn, "shippingStartTime"), text(storeIn, "shippingEndTime"),
                    shippingType == SELF_PICKUP || shippingType == MEAL_PICKUP));
            order.addProperty("deliverType", shippingType == 109 ? 0 : 1);
            order.addProperty("delayDeliveryState", 0);
            order.addProperty("beforeJD2CancelFlag", 0);
            order.addProperty("isEvaluate", 0);
            order.addProperty("isReturnFlag", 0);
            if (address != null) {
                order.add("addrName", address.get("addrName"));
                order.add("addrMobile", address.get("addrPhone"));
                order.addProperty("addrFull", address.get("provinceName").getAsString() + address.get("cityName").getAsString()
                        + address.get("areaName").getAsString() + address.get("address").getAsString());
            } else {
                order.addProperty("addrName", "");
                order.addProperty("addrMobile", "");
                order.addProperty("addrFull", "");
            }
            order.addProperty("goodsAmountStr", goodsSrc);
            order.addProperty("goodsSaleAmountStr", goodsSrc);
            order.addProperty("promotionAmountStr", round(goodsSrc - goodsPay));
            order.addProperty("couponAmountStr", 0);
            order.addProperty("shippingAmountStr", round(freight));
            order.addProperty("packAmountStr", 0);
            order.addProperty("payAmountStr", round(pay));
            JsonArray items = new JsonArray();
            int goodsCount = 0;
            for (JsonElement line : pricedStore.getAsJsonArray("goodsList")) {
                JsonObject priceLine = line.getAsJsonObject();
                JsonObject item = new JsonObject();
                item.add("goodsId", priceLine.get("goodsId"));
                item.add("goodsSkuId", priceLine.get("skuId"));
                item.addProperty("orderItemId", order.get("orderStoreId").getAsString() + String.format(Locale.ROOT, "%02d", items.size() + 1));
                item.add("goodsName", priceLine.get("goodsName"));
                item.add("goodsSkuname", priceLine.get("specName"));
                item.add("goodsImage", priceLine.get("coverImage"));
                item.add("goodsSpec", priceLine.get("specName"));
                item.add("goodsUnit", priceLine.get("salesUnit"));
                item.add("goodsNum", priceLine.get("num"));
                item.addProperty("goodsPriceStr", priceLine.get("goodsPrice").getAsDouble());
                item.addProperty("goodsAmountStr", priceLine.get("goodsTotalPrice").getAsDouble());
                item.addProperty("goodsOriginPriceStr", priceLine.get("goodsPrimePrice").getAsString());
                item.addProperty("returnCount", 0);
                item.addProperty("returnStatus", 0);
                item.addProperty("isReturnFlag", 0);
                goodsCount += priceLine.get("num").getAsInt();
                items.add(item);
            }
            order.addProperty("allOrderGoodsCount", goodsCount);
            JsonObject storeGoods = new JsonObject();
            storeGoods.add("storeId", storeIn.get("storeId"));
            storeGoods.add("storeName", pricedStore.get("storeName"));
            storeGoods.add("storeType", storeIn.get("storeType"));
            storeGoods.add("storeIcon", pricedStore.get("storeIcon"));
            storeGoods.add("shopId", order.get("shopId"));
            storeGoods.addProperty("shippingType", shippingType);
            storeGoods.addProperty("isB2C", 0);
            storeGoods.add("remark", order.get("remark"));
            storeGoods.add("goodsList", items);
            JsonArray storeGoodsList = new JsonArray();
            storeGoodsList.add(storeGoods);
            order.add("storeGoodsList", storeGoodsList);
            order.add("orderReturnList", new JsonArray());
            parts.add(order);
        }
        // The coupon is the order's, as the confirm page prices it: met by all its goods, off their sum and the
        // parts' fees, taken from the parts in turn (the first keeps the coupon).
        if (couponId != null && !couponId.isEmpty()) {
            coupon = usableCoupon(state, memberId, couponId, goodsTotal);
            if (coupon == null) {
                throw new ShopServer.Failure("该优惠券不可用");
            }
            double off = Math.min(orderPay, couponOff(state, coupon, goodsTotal, freightTotal));
            orderPay = round(orderPay - off);
            parts.get(0).add("couponCodeId", coupon.get("codeId"));
            for (JsonObject part : parts) {
                double take = Math.min(off, part.get("payAmountStr").getAsDouble());
                part.addProperty("couponAmountStr", round(take));
                part.addProperty("payAmountStr", round(part.get("payAmountStr").getAsDouble() - take));
                off = round(off - take);
            }
        }
        // Points pay first (score, in points, the member's scoreProportion yuan each), refused beyond the member's points;
        // then value cards (cardValue, in fen), up to what the order costs.
        int score = text(body, "score") == null ? 0 : (int) Double.parseDouble(text(body, "score"));
        JsonObject member = ShopState.find(state.stored("members"), "memberId", memberId);
        if (score > 0 && (member == null || member.get("balanceScore").getAsInt() < score)) {
            throw new ShopServer.Failure("积分不足");
        }
        double scorePay = score > 0 ? Math.min(orderPay, round(score * member.get("scoreProportion").getAsDouble())) : 0;
        orderPay = round(orderPay - scorePay);
        String cardValue = text(body, "cardValue");
        if (cardValue != null && !cardValue.isEmpty() && Long.parseLong(cardValue) > 0) {
            long fen = Math.min(Long.parseLong(cardValue), Math.round(orderPay * 100));
            MemberEndpoints.payByCards(state, memberId, fen, orderId);
            parts.get(0).addProperty("cardPayAmountStr", fen / 100.0);
            orderPay = Math.max(0, Math.round(orderPay * 100 - fen) / 100.0);
        }
        // Then the value cards chosen on the page (storeCardInfos), what the preview let them pay (storedCardValue, in fen).
        String storedCardValue = text(body, "storedCardValue");
        if (storedCardValue != null && Double.parseDouble(storedCardValue) > 0) {
            long fen = Math.min(Math.round(Double.parseDouble(storedCardValue)), Math.round(orderPay * 100));
            MemberEndpoints.payByChosenCards(state, memberId, body.get("storeCardInfos"), fen, orderId, new JsonArray());
            parts.get(0).addProperty("storeCardAmountStr", fen / 100.0);
            orderPay = Math.max(0, Math.round(orderPay * 100 - fen) / 100.0);
        }
        if (score > 0) {
            MemberEndpoints.addScore(state, member, -score, "订单" + orderId + "积分抵现");
            parts.get(0).addProperty("scoreAmountStr", scorePay);
        }
        if (coupon != null) {
            coupon.addProperty("used", true);
        }
        state.stored("orders").addAll(parts);
        createdBean.addProperty("orderId", orderId);
        createdBean.addProperty("isPay", orderPay <= 0);
        createdBean.addProperty("thirdPayAmount", (int) Math.round(orderPay * 100));
        createdBean.addProperty("payTimeLeft", (int) (PAY_MINUTES * 60));
        createdBean.addProperty("closeMinutes", PAY_MINUTES);
        createdBean.addProperty("payType", 33);
        createdBean.addProperty("aliParameter", "out_trade_no=" + orderId + "&total_amount=" + CartEndpoints.money(orderPay));
        createdBean.addProperty("outStockFlag", false);
        if (orderPay <= 0) {
            for (JsonObject order : parts) {
                order.addProperty("orderStatus", paidStatus(order));
            }
        }
        return createdBean;
    }

    /** An unpaid order of value cards (order/createSpecial, body CardGoodsInfoBean), priced from valueCardsForSale. */
    private static JsonObject createSpecial(ShopState state, String memberId, JsonObject body, long now) throws ShopServer.Failure {
        JsonObject wanted = body != null ? body.getAsJsonObject("virtualGoodsInfo") : null;
        if (wanted == null) {
            throw new ShopServer.Failure("缺少参数 virtualGoodsInfo");
        }
        JsonObject card = ShopState.find(state.seedList("valueCardsForSale"), "skuId", wanted.get("goodsSkuId").getAsString());
        int num = wanted.has("num") ? wanted.get("num").getAsInt() : 0;
        if (card == null || num <= 0) {
            throw new ShopServer.Failure("储值卡不存在");
        }
        double pay = card.get("denomination").getAsDouble() * num;
        String orderId = state.nextId();
        JsonObject order = new JsonObject();
        order.addProperty("orderId", orderId);
        order.addProperty("orderStoreId", orderId + "01");
        order.addProperty("memberId", memberId);
        order.addProperty("orderStatus", UNPAID);
        order.addProperty("orderType", 0);
        order.addProperty("isB2C", 0);
        order.addProperty("isCardFlag", 1);
        order.addProperty("createTime", now);
        order.addProperty("payDeadline", now + PAY_MINUTES * MINUTE);
        order.addProperty("createTimeStr", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(now)));
        order.addProperty("shopId", text(body, "shopId"));
        for (String field : new String[]{"invoiceType", "invoicePaperOrElectronic", "invoiceTitle", "invoiceNo"}) {
            if (body.has(field)) {
                order.add(field, body.get(field));
            }
        }
        order.addProperty("shippingType", 110);
        order.add("shippingTypes", new JsonArray());
        order.addProperty("goodsAmountStr", round(pay));
        order.addProperty("goodsSaleAmountStr", round(pay));
        order.addProperty("payAmountStr", round(pay));
        order.addProperty("allOrderGoodsCount", num);
        order.add("cardSkuId", card.get("skuId"));
        order.addProperty("cardNum", num);
        JsonObject item = new JsonObject();
        item.add("goodsId", card.get("goodsId"));
        item.add("goodsSkuId", card.get("skuId"));
        item.addProperty("orderItemId", orderId + "0101");
        item.add("goodsName", card.get("skuName"));
        item.add("goodsImage", card.get("coverImg"));
        item.addProperty("goodsNum", num);
        item.addProperty("goodsPriceStr", card.get("denomination").getAsDouble());
        item.addProperty("goodsAmountStr", round(pay));
        item.addProperty("returnCount", 0);
        item.addProperty("returnStatus", 0);
        item.addProperty("isReturnFlag", 0);
        JsonArray items = new JsonArray();
        items.add(item);
        JsonObject storeGoods = new JsonObject();
        storeGoods.add("shopId", order.get("shopId"));
        storeGoods.addProperty("shippingType", 110);
        storeGoods.add("goodsList", items);
        JsonArray storeGoodsList = new JsonArray();
        storeGoodsList.add(storeGoods);
        order.add("storeGoodsList", storeGoodsList);
        order.add("orderReturnList", new JsonArray());
        state.stored("orders").add(order);
        JsonObject created = new JsonObject();
        created.addProperty("orderId", orderId);
        created.addProperty("isPay", false);
        created.addProperty("thirdPayAmount", (int) Math.round(pay * 100));
        created.addProperty("payTimeLeft", (int) (PAY_MINUTES * 60));
        created.addProperty("closeMinutes", PAY_MINUTES);
        created.addProperty("payType", 33);
        created.addProperty("aliParameter", "out_trade_no=" + orderId + "&total_amount=" + CartEndpoints.money(pay));
        created.addProperty("outStockFlag", false);
        return created;
    }

    /** A paid value card order: its cards go into the member's card package, full and valid for three years. */
    private static void issueCards(ShopState state, JsonObject order) {
        JsonObject card = ShopState.find(state.seedList("valueCardsForSale"), "skuId", order.get("cardSkuId").getAsString());
        long fen = Math.round(card.get("denomination").getAsDouble() * 100);
        Calendar end = Calendar.getInstance();
        end.add(Calendar.YEAR, 3);
        for (int i = 0; i < order.get("cardNum").getAsInt(); i++) {
            JsonObject issued = new JsonObject();
            String id = state.nextId();
            issued.addProperty("valueCardCode", "88002" + String.format(Locale.ROOT, "%011d", Long.parseLong(id)));
            issued.addProperty("valueCardPwd", String.format(Locale.ROOT, "%06d", Math.abs(id.hashCode()) % 1000000));
            issued.add("valueCardName", card.get("skuName"));
            issued.add("valueCardImage", card.get("valueCardImage"));
            issued.addProperty("valueCardDenomination", fen);
            issued.addProperty("valueCardBalance", fen);
            issued.addProperty("valueCardEndTime", new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(end.getTime()));
            issued.addProperty("goodsDesc", "全国门店通用");
            issued.add("skuId", card.get("skuId"));
            issued.addProperty("rangeJson", "{}");
            issued.add("boundTo", order.get("memberId"));
            state.stored("valueCards").add(issued);
        }
    }

    /** An order placed earlier (seed): placed as the app would have, then moved on to its seeded state. */
    private static void seedOrder(ShopState state, JsonObject placed) {
        JsonObject body = placed.getAsJsonObject("body");
        long createTime = System.currentTimeMillis() - placed.get("minutesAgo").getAsLong() * MINUTE;
        try {
            // The member endpoints load the members' addresses after these, so the seed's are read.
            JsonObject created = body.has("virtualGoodsInfo")
                    ? createSpecial(state, placed.get("memberId").getAsString(), body, createTime)
                    : place(state, placed.get("memberId").getAsString(), body, createTime, state.seedList("addresses"), "order/create");
            for (JsonObject order : parts(state, created.get("orderId").getAsString())) {
                int status = placed.get("orderStatus").getAsInt();
                order.addProperty("orderStatus", status);
                if (placed.has("logistics")) {
                    JsonObject logistics = placed.getAsJsonObject("logistics").deepCopy();
                    for (JsonElement node : logistics.getAsJsonArray("trace")) {
                        long at = createTime + node.getAsJsonObject().get("minutesAfter").getAsLong() * MINUTE;
                        node.getAsJsonObject().addProperty("time",
                                new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new Date(at)));
                    }
                    order.add("logistics", logistics);
                    order.addProperty("develiyNo", logistics.get("number").getAsString());
                    JsonArray regions = new JsonArray();
                    regions.add(order.get("orderStoreId").getAsString() + "1");
                    order.add("deliverRegionIdList", regions);
                    order.addProperty("deliverType", 0);
                    order.addProperty("shippingCompany", logistics.get("company").getAsString());
                    order.addProperty("shippingNo", logistics.get("number").getAsString());
                }
                if (status == DELIVERING) {
                    order.addProperty("delayDeliveryState", 1);
                }
                if (status == DONE) {
                    order.addProperty("isEvaluate", 364);
                }
                if (placed.has("refund")) {
                    seedRefund(state, order, placed.getAsJsonObject("refund"));
                }
            }
        } catch (ShopServer.Failure e) {
            throw new IllegalStateException("seed order can't be placed: " + e.getMessage(), e);
        }
    }

    /** A refund of the order's first goods whose goods go back by post (1137) to the seed's receiver. */
    private static void seedRefund(ShopState state, JsonObject order, JsonObject seed) {
        JsonObject item = order.getAsJsonArray("storeGoodsList").get(0).getAsJsonObject()
                .getAsJsonArray("goodsList").get(0).getAsJsonObject();
        double unit = item.get("goodsAmountStr").getAsDouble() / item.get("goodsNum").getAsInt();
        JsonObject refund = refund(state, order, item, seed.get("reason").getAsInt(), seed.get("content").getAsString(),
                Math.round(unit * 100) / 100.0);
        item.addProperty("returnCount", 1);
        item.addProperty("returnStatus", 1);
        refund.addProperty("isNeedPickup", POSTED_BACK);
        for (String name : new String[]{"receiverName", "receiverPhone", "receiverAddress"}) {
            refund.add(name, seed.get(name));
        }
    }

    /** Paid: a self-pickup order waits for pickup, the others for delivery. */
    static int paidStatus(JsonObject order) {
        int shippingType = order.get("shippingType").getAsInt();
        return shippingType == SELF_PICKUP || shippingType == MEAL_PICKUP ? TO_PICK_UP : TO_DELIVER;
    }

    /** An unpaid order past its pay deadline is closed. */
    private static void expire(JsonObject order) {
        if (order.get("orderStatus").getAsInt() == UNPAID
                && order.get("payDeadline").getAsLong() < System.currentTimeMillis()) {
            order.addProperty("orderStatus", 49);
        }
    }

    /** Closes an order (cancelled) and gives its coupon back. */
    private static void close(ShopState state, JsonObject order, String reason) {
        order.addProperty("orderStatus", CANCELLED);
        order.addProperty("cancelRemark", reason);
        if (order.has("couponCodeId")) {
            JsonObject coupon = ShopState.find(state.stored("coupons"), "codeId", order.get("couponCodeId").getAsString());
            if (coupon != null) {
                coupon.addProperty("used", false);
            }
        }
    }

    /**
     * An order as the app reads it: the stored entry with the time left to pay, the flags of its state, its invoice
     * in the details' codes and whether it earned a share red bag.
     */
    private static JsonObject answer(ShopState state, JsonObject order) {
        expire(order);
        JsonObject out = order.deepCopy();
        int status = order.get("orderStatus").getAsInt();
        long left = order.get("payDeadline").getAsLong() - System.currentTimeMillis();
        out.addProperty("payTimeLeft", status == UNPAID ? (int) Math.max(0, left / 1000) : 0);
        // Paid and not yet handed over: cancelled through the refund form.
        out.addProperty("beforeJD2CancelFlag", status == TO_DELIVER || status == TO_PICK_UP ? 1 : 0);
        boolean refundable = status == TO_DELIVER || status == TO_PICK_UP || status == DELIVERING || status == DONE;
        out.addProperty("isReturnFlag", refundable ? 1 : 0);
        for (JsonElement store : out.getAsJsonArray("storeGoodsList")) {
            for (JsonElement item : store.getAsJsonObject().getAsJsonArray("goodsList")) {
                JsonObject line = item.getAsJsonObject();
                line.addProperty("isReturnFlag", refundable && line.get("returnCount").getAsInt() < line.get("goodsNum").getAsInt() ? 1 : 0);
            }
        }
        out.add("orderStateDiagrams", steps(order, status));
        out.addProperty("returnCount", order.getAsJsonArray("orderReturnList").size());
        out.addProperty("invoiceType", invoiceCode(state, order));
        out.addProperty("invoiceSupportType", invoiceSupport(state, order));
        out.addProperty("isShareFlag", redBag(state, order) == null ? 0 : 1);
        out.remove("memberId");
        out.remove("logistics");
        return out;
    }

    /**
     * Status steps: placed, paid, delivering (or ready for pickup), done; a cancelled order ends after placing. A step's
     * name is sent in lineDownMsg, where the details' step bar reads it (OrderDataMapper), and in nodeDownMsg, whose last
     * one names the bar's last step; the step reached last carries the status text in lineUpMsg.
     */
    private static JsonArray steps(JsonObject order, int status) {
        String[] names = {"提交订单", "支付成功", paidStatus(order) == TO_PICK_UP ? "待自提" : "配送中", "已完成"};
        int reached = status == UNPAID || status == CANCELLED || status == 49 ? 1
                : status == TO_DELIVER || status == TO_PICK_UP ? 2 : status == DELIVERING ? 3 : 4;
        String tip = status == TO_DELIVER ? "商家正在备货，请耐心等待" : status == TO_PICK_UP ? "商品已备好，请到店自提"
                : status == DELIVERING ? "商品正在配送中，请保持电话畅通" : status == DONE ? "订单已完成，感谢您的购买" : "";
        JsonArray steps = new JsonArray();
        for (int i = 0; i < names.length; i++) {
            String name = i == 1 && status == CANCELLED ? "已取消" : names[i];
            JsonObject step = new JsonObject();
            step.addProperty("nodeStatus", i < reached ? 1 : 0);
            step.addProperty("nodeDownMsg", name);
            step.addProperty("lineUpMsg", i == reached - 1 ? tip : "");
            step.addProperty("lineDownMsg", name);
            steps.add(step);
        }
        return steps;
    }

    /** The order's invoice in the details' codes (see the class comment). */
    private static int invoiceCode(ShopState state, JsonObject order) {
        int type = order.has("invoiceType") ? order.get("invoiceType").getAsInt() : 0;
        boolean electronic = order.has("invoicePaperOrElectronic") && order.get("invoicePaperOrElectronic").getAsInt() == 1356;
        if (type == 447 || type == 448) {
            return (type == 447 ? 1 : 2) + (electronic ? 2 : 0);
        }
        return invoiceSupport(state, order) != 0 ? 5 : 0;
    }

    /** Whether the order's shop issues invoices (its invoiceSupportType; 0: none). */
    private static int invoiceSupport(ShopState state, JsonObject order) {
        JsonObject shop = ShopState.find(state.seedList("shops"), "shopId", text(order, "shopId"));
        return shop != null && shop.has("invoiceSupportType") ? shop.get("invoiceSupportType").getAsInt() : 0;
    }

    /** The share red bag a paid order earned: its shop's bag, when the order paid at least the bag's orderAmountFrom. */
    private static JsonObject redBag(ShopState state, JsonObject order) {
        int status = order.get("orderStatus").getAsInt();
        if (status != TO_DELIVER && status != TO_PICK_UP && status != DELIVERING && status != DONE) {
            return null;
        }
        double paid = 0;
        for (JsonObject part : parts(state, order.get("orderId").getAsString())) {
            paid += part.get("payAmountStr").getAsDouble();
        }
        for (JsonObject bag : state.seedList("shareRedBags")) {
            if (bag.get("shopId").getAsString().equals(text(order, "shopId")) && paid >= bag.get("orderAmountFrom").getAsDouble()) {
                return bag;
            }
        }
        return null;
    }

    /** The parts of an order by its id, or the one part an order store id names. */
    static List<JsonObject> parts(ShopState state, String id) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject order : state.stored("orders")) {
            if (order.get("orderId").getAsString().equals(id) || order.get("orderStoreId").getAsString().equals(id)) {
                found.add(order);
            }
        }
        return found;
    }

    /** The signed-in member's order (part) an order id or order store id names. */
    private static JsonObject own(ShopState state, ShopServer.Request request, String id) throws ShopServer.Failure {
        String memberId = memberOf(state, request);
        for (JsonObject order : parts(state, id)) {
            if (order.get("memberId").getAsString().equals(memberId)) {
                expire(order);
                return order;
            }
        }
        throw new ShopServer.Failure("订单不存在");
    }

    private static String memberOf(ShopState state, ShopServer.Request request) throws ShopServer.Failure {
        return MemberEndpoints.id(MemberEndpoints.member(state, request));
    }

    private static List<JsonObject> single(JsonObject order) {
        List<JsonObject> list = new ArrayList<>();
        list.add(order);
        return list;
    }

    private static JsonObject item(JsonObject order, String orderItemId) {
        for (JsonElement store : order.getAsJsonArray("storeGoodsList")) {
            for (JsonElement item : store.getAsJsonObject().getAsJsonArray("goodsList")) {
                if (item.getAsJsonObject().get("orderItemId").getAsString().equals(orderItemId)) {
                    return item.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static JsonObject refund(ShopState state, JsonObject order, JsonObject item, int reason, String text, double amount) {
        JsonObject refund = new JsonObject();
        String id = state.nextId();
        refund.addProperty("refundInfoId", Long.parseLong(id));
        refund.add("memberId", order.get("memberId"));
        refund.add("orderId", order.get("orderId"));
        refund.add("orderStoreId", order.get("orderStoreId"));
        if (item != null) {
            refund.add("orderItemId", item.get("orderItemId"));
        }
        refund.addProperty("count", item == null ? 0 : 1);
        refund.addProperty("reason", reason);
        refund.addProperty("content", text == null ? "" : text);
        refund.addProperty("amount", amount);
        refund.addProperty("returnStatus", 1);
        refund.addProperty("createTime", System.currentTimeMillis());
        state.stored("refunds").add(refund);
        JsonObject listed = new JsonObject();
        listed.addProperty("returnId", Long.parseLong(id));
        listed.addProperty("returnTimeStr", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date()));
        listed.addProperty("returnStatus", 1);
        listed.addProperty("returnAmountStr", amount);
        listed.addProperty("returnReason", text == null ? "" : text);
        order.getAsJsonArray("orderReturnList").add(listed);
        return refund;
    }

    private static JsonArray reasons(ShopState state, String name) {
        JsonArray out = new JsonArray();
        for (JsonObject reason : state.seedList(name)) {
            JsonObject copy = reason.deepCopy();
            copy.addProperty("select", false);
            out.add(copy);
        }
        return out;
    }

    private static String reasonText(ShopState state, String name, int value) {
        JsonObject reason = ShopState.find(state.seedList(name), "value", String.valueOf(value));
        return reason == null ? "用户取消" : reason.get("text").getAsString();
    }

    private static JsonObject message(String text) {
        JsonObject out = new JsonObject();
        out.addProperty("message", text);
        return out;
    }

    // ---- prices, coupons, times

    /** What the goods of a cart request's store (by its place in storeList) come to, priced alone as order/create prices a store's part. */
    private static double storeGoods(ShopState state, ShopServer.Request request, int index) throws ShopServer.Failure {
        JsonObject body = request.body.getAsJsonObject().deepCopy();
        JsonArray one = new JsonArray();
        one.add(body.getAsJsonArray("storeList").get(index));
        body.add("storeList", one);
        return money(CartEndpoints.price(state, new ShopServer.Request(request.path, request.fields, body, request.headers)), "realPayPrice");
    }

    /** The shop's delivery fee for goods of this amount: free from its threshold on. */
    static double freight(ShopState state, String shopId, double goods) {
        JsonObject fee = ShopState.find(state.seedList("deliveryFees"), "shopId", String.valueOf(shopId));
        if (fee == null) {
            return 0;
        }
        return goods >= fee.get("freeFrom").getAsDouble() ? 0 : fee.get("fee").getAsDouble();
    }

    /** A coupon of the member that these goods may use, or null. */
    static JsonObject usableCoupon(ShopState state, String memberId, String codeId, double goods) {
        JsonObject coupon = ShopState.find(state.stored("coupons"), "codeId", codeId);
        if (coupon == null || memberId == null || !coupon.get("memberId").getAsString().equals(memberId)
                || coupon.get("used").getAsBoolean()) {
            return null;
        }
        long now = System.currentTimeMillis();
        if (coupon.get("couponBeginTime").getAsLong() > now || coupon.get("couponEndTime").getAsLong() < now) {
            return null;
        }
        JsonObject template = template(state, coupon);
        if (template.get("hasLimitMoney").getAsInt() == 1 && goods < template.get("limitMoney").getAsDouble()) {
            return null;
        }
        return coupon;
    }

    /** What a coupon takes off: cash its value, discount the rest of the rate, free delivery the fee. */
    static double couponOff(ShopState state, JsonObject coupon, double goods, double freight) {
        JsonObject template = template(state, coupon);
        double value = template.get("couponValue").getAsDouble();
        switch (template.get("couponType").getAsInt()) {
            case 266:
                return Math.min(value, goods);
            case 267:
                return round(goods * (10 - value) / 10);
            case 269:
                return freight;
            default:
                return 0;
        }
    }

    private static JsonObject template(ShopState state, JsonObject coupon) {
        return ShopState.find(state.seedList("couponTemplates"), "templateId", coupon.get("templateId").getAsString());
    }

    private static JsonObject couponBean(ShopState state, JsonObject coupon) {
        JsonObject template = template(state, coupon);
        JsonObject bean = new JsonObject();
        for (String field : new String[]{"templateId", "couponName", "couponDesc", "couponTag", "couponType", "couponValue",
                "hasLimitMoney", "limitMoney", "forwardType", "forwardUrl", "singleGoods"}) {
            bean.add(field, template.get(field));
        }
        bean.add("codeId", coupon.get("codeId"));
        bean.add("codeValue", coupon.get("codeValue"));
        bean.add("couponBeginTime", coupon.get("couponBeginTime"));
        bean.add("couponEndTime", coupon.get("couponEndTime"));
        bean.addProperty("codeStatus", 0);
        return bean;
    }

    /** The hour slots still ahead today between 9:00 and 21:00, else tomorrow's. */
    static JsonObject times(String title, long now) {
        JsonArray slots = new JsonArray();
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(now);
        for (int d = 0; d < 2 && slots.size() == 0; d++) {
            for (int hour = 9; hour < 21; hour++) {
                Calendar start = (Calendar) day.clone();
                start.set(Calendar.HOUR_OF_DAY, hour);
                start.set(Calendar.MINUTE, 0);
                start.set(Calendar.SECOND, 0);
                start.set(Calendar.MILLISECOND, 0);
                if (start.getTimeInMillis() < now + 30 * MINUTE) {
                    continue;
                }
                JsonObject slot = new JsonObject();
                slot.addProperty("timeInfo", (d == 0 ? "今天 " : "明天 ")
                        + String.format(Locale.ROOT, "%02d:00-%02d:00", hour, hour + 1));
                slot.addProperty("startTime", String.valueOf(start.getTimeInMillis()));
                slot.addProperty("endTime", String.valueOf(start.getTimeInMillis() + 60 * MINUTE));
                slot.addProperty("distributeType", 1);
                slot.addProperty("status", 1);
                slot.addProperty("isSelect", true);
                slot.addProperty("freight", 0);
                slots.add(slot);
            }
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        JsonObject out = new JsonObject();
        out.addProperty("timeTitle", title);
        out.add("timeList", slots);
        return out;
    }

    /** The chosen time window as text ("12-16 09:00-10:00"); a pickup without one: any opening hour. */
    private static String window(String start, String end, boolean pickup) {
        if (start == null || start.isEmpty() || end == null || end.isEmpty()) {
            return pickup ? "门店营业时间内" : "";
        }
        return new SimpleDateFormat("MM-dd HH:mm", Locale.ROOT).format(new Date(Long.parseLong(start)))
                + "-" + new SimpleDateFormat("HH:mm", Locale.ROOT).format(new Date(Long.parseLong(end)));
    }

    private static double money(JsonObject cart, String field) {
        return Double.parseDouble(cart.get(field).getAsString());
    }

    private static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }

    private static String text(JsonObject object, String field) {
        JsonElement element = object.get(field);
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }
}
