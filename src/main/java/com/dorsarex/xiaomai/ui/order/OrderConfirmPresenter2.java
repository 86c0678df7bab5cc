/*
 * Drives the confirm-order screen for a flash-sale order. It prices the cart on the server, merges
 * the returned store, goods and gift data into the shared store list, and then works out how much
 * of the price member points and the value card can cover. The data flows refreshCart, then the
 * cart request, then the member lookup, then the payment summary, and the coupon load only when a
 * forced reload was asked for. Coupon and pay-mode choices are kept in fields and fed back into
 * later cart requests and into the order parameters that submitOrder sends before it opens the
 * payment screen.
 */
package com.dorsarex.xiaomai.ui.order;

import android.app.Activity;
import android.text.TextUtils;

import com.dorsarex.xiaomai.application.DqgApplication;
import com.dorsarex.xiaomai.global.common.EventMsg;
import com.dorsarex.xiaomai.global.config2.OrderConfig;
import com.dorsarex.xiaomai.global.utils.IntentNavigator;
import com.dorsarex.xiaomai.global.utils.NumberUtils;
import com.dorsarex.xiaomai.model.CartOrderModel;
import com.dorsarex.xiaomai.model.CouponModel;
import com.dorsarex.xiaomai.model.MemberModel;
import com.dorsarex.xiaomai.model.OrderModel;
import com.dorsarex.xiaomai.model.callback.ResultCallback;
import com.dorsarex.xiaomai.model.data.entity.AddressBean;
import com.dorsarex.xiaomai.model.data.entity.CartGoodsBean;
import com.dorsarex.xiaomai.model.data.entity.CouponBean;
import com.dorsarex.xiaomai.model.data.entity.InvoiceBean;
import com.dorsarex.xiaomai.model.data.entity.MemberBean;
import com.dorsarex.xiaomai.model.data.entity.OrderBookTimeBean;
import com.dorsarex.xiaomai.model.data.entity.OrderCreatedBean;
import com.dorsarex.xiaomai.model.data.entity.ResCartBean;
import com.dorsarex.xiaomai.model.data.entity.ResCartGoodsBean;
import com.dorsarex.xiaomai.model.data.entity.ResCartStoreBean;
import com.dorsarex.xiaomai.model.modelbean.OrderStoreBean;
import com.dorsarex.xiaomai.statistics.tracking.BiReporter;
import com.dorsarex.xiaomai.ui.myorder.MyOrderListActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

/**
 * 确认订单Presenter 实现类（闪购订单）
 * <p>
 * 支付方式：496 积分，497 储值卡，498 储值卡+积分
 */
public class OrderConfirmPresenter2 extends InvoicePresenter implements OrderConfirmContract.Presenter {

    /**
     * Creates the order; it is released in destroy together with the other three models.
     */
    private OrderModel orderModel;

    private CartOrderModel cartModel;

    private CouponModel couponModel;  //优惠券代理类

    private MemberModel memberModel;  //会员代理类

    /**
     * Money value that points can cover, as a decimal string, shown to the user and subtracted in
     * onShowInvoice.
     */
    private String scoreAmount;

    /**
     * Number of points that scoreAmount costs; it is sent as the "score" parameter when points are
     * part of the pay type.
     */
    private int scorePoints;

    /**
     * Chosen payment combination: 496 and 498 apply points, 497 and 498 apply the value card, and
     * 0 applies neither; onShowInvoice resets it to 0 when the coupon alone leaves nothing to pay.
     */
    private int payType = 0;

    /**
     * Sent with every cart request, so changing it only affects prices after the next refreshCart.
     */
    private CouponBean selectedCoupon;

    /**
     * Set once the server has created the order, so a later submitOrder call goes to payment again
     * instead of creating a second order.
     */
    private OrderCreatedBean createdOrder;

    private String payAmount;    //实际需要支付的金额

    private String payableAmount; //第三方支付金额

    /**
     * Value-card balance from the member lookup; it starts at "0" so onShowInvoice can parse it
     * before member data arrives.
     */
    private String valueCardBalance = "0";

    private String valueCardDeduction = "0";

    private String scoreDeduction = "0";

    /**
     * True only while a submit request is in flight, to ignore repeated taps.
     */
    private boolean submitting;

    private String offlineCode;

    private String remark;

    /**
     * The models must exist before prepareStores and initViewState run; view is already usable
     * because the super constructor has received it.
     */
    public OrderConfirmPresenter2(OrderConfirmContract.View2 view, List<OrderStoreBean> storeBeans, String ofCode, String remark) {
        super(view);
        orderModel = new OrderModel();
        cartModel = new CartOrderModel();
        couponModel = new CouponModel();
        memberModel = new MemberModel();
        this.offlineCode = ofCode;
        this.remark = remark;
        this.prepareStores(storeBeans);
        this.initViewState();
    }

    private void initViewState() {
        view.setCouponTextViewEnabled(true);
        view.setInvoiceTextViewEnabled(true);
    }

    // 处理门店信息
    private void prepareStores(List<OrderStoreBean> storeBeans) {
        // The same bean objects passed in are edited and then shared in storeList. The remark is
        // set only when non-empty, so a remark each store already holds is kept, and every store
        // gets shipping type "0".
        storeList = new ArrayList<>();
        for (OrderStoreBean store : storeBeans) {
            if (!TextUtils.isEmpty(remark)) {
                store.setRemark(remark);
            }
            store.setShippingType("0");
        }
        storeList.addAll(storeBeans);
    }

    /**
     * Each model is disposed after the parent cleanup, so no callback for a finished screen should
     * reach the view.
     */
    @Override
    public void destroy() {
        super.destroy();
        cartModel.dispose();
        couponModel.dispose();
        memberModel.dispose();
        orderModel.dispose();
    }

    // 获取数据接口
    @Override
    public void refreshCart(boolean forceReload, boolean cacheEmpty) {
        // forceReload decides whether the chain ends with a coupon load; cacheEmpty is not used on
        // this path.
        view.showLoadingView(true);
        // 加载购物车商品信息
        loadCartData(forceReload, cacheEmpty);
    }

    /**
     * The selected coupon's id and code go into the cart request, so the returned prices already
     * include it. On success the cart is stored before mergeStoreInfo reads it, and only then is
     * the member score loaded, because that step needs cartBean.
     */
    private void loadCartData(boolean forceReload, boolean cacheEmpty) {
        String couponId = null;
        String couponSn = null;
        if (null != selectedCoupon) {
            couponId = String.valueOf(selectedCoupon.getCodeId());
            couponSn = String.valueOf(selectedCoupon.getCodeValue());
        }

        cartModel.submitLightningOrder(couponId, couponSn, "", storeList, new ResultCallback<ResCartBean>() {
            @Override
            public void onSuccess(ResCartBean cartBean) {
                view.showLoadingView(false);
                OrderConfirmPresenter2.this.cartBean = cartBean;
                mergeStoreInfo();
                view.showCart(cartBean, storeList, false);
                // 获取用户积分信息
                loadMemberScore(forceReload);
            }

            @Override
            public void onError(String errorNo, String errorMsg, Throwable e) {
                view.showLoadingView(false);
                view.showError(errorNo, errorMsg);
            }
        });
    }

    // 获取会员积分及储值卡信息，计算可用积分
    private void loadMemberScore(boolean forceload) {
        // Runs only after a cart has loaded, because it reads the real pay price from cartBean. It
        // stores the card balance, the point count and its money value, and then recomputes the
        // payment summary.
        memberModel.getMemberInfo(new ResultCallback<MemberBean>() {
            @Override
            public void onSuccess(MemberBean memberBean) {
                // Points are usable only when the minimum spend worth of points (scoreUseMin times
                // the rate) is no more than the goods price, the user's balance is worth at least
                // that minimum, and the cap (price times scoreUseMax) is at least that minimum.
                // The smaller of balance worth and cap is then cut to an integer. For example,
                // price 100, rate 0.01, minimum 100, cap 0.5 and balance 3000 give a minimum of 1,
                // a cap of 50 and a balance worth of 30, so the amount is "30" and the points are
                // 30 / 0.01 = 3000.
                String canUseScoreString = "0", maxScoreCount = "0";
                // 商品实际金额
                final String goodsPrice = cartBean.getRealPayPrice();
                String memberScore = memberBean.getBalanceScore(); //用户积分余额
                String scoreProportion = memberBean.getScoreProportion();//积分兑换比例
                String scorePrice = NumberUtils.multiply(memberBean.getScoreUseMin(), scoreProportion);//最低使用价格
                int canUserScore = 0; //可用积分

                if (NumberUtils.parseDouble(scorePrice) > NumberUtils.parseDouble(goodsPrice)) {
                    canUseScoreString = "0";
                    canUserScore = 0;
                } else {
                    //积分可用的最高金额
                    String maxScore = NumberUtils.multiply(goodsPrice, memberBean.getScoreUseMax());
                    String newScore = NumberUtils.multiply(memberScore, scoreProportion);
                    if (NumberUtils.parseDouble(newScore) < NumberUtils.parseDouble(scorePrice)) {
                        canUseScoreString = "0";
                        canUserScore = 0;
                    } else if (NumberUtils.parseDouble(maxScore) < NumberUtils.parseDouble(scorePrice)) {
                        canUseScoreString = "0";
                        canUserScore = 0;
                    } else {
                        //用户积分余额小于积分可用的最高金额
                        if (NumberUtils.parseDouble(newScore) < NumberUtils.parseDouble(maxScore)) {
                            //最高可使用的积分
                            maxScoreCount = String.valueOf(NumberUtils.toInt(newScore));
                            canUseScoreString = maxScoreCount;

                        } else {
                            //最高可使用的积分
                            maxScoreCount = String.valueOf(NumberUtils.toInt(maxScore));
                            canUseScoreString = maxScoreCount;
                        }
                        // Turns the money amount back into points using the rate with zero
                        // decimals; if divide throws, the points fall back to 0.
                        try {
                            canUserScore = NumberUtils.toInt(NumberUtils.divide(maxScoreCount, scoreProportion, 0));
                        } catch (IllegalAccessException e) {
                            canUserScore = 0;
                        }
                    }
                }
                valueCardBalance = memberBean.getValueCard();
                scorePoints = canUserScore;
                scoreAmount = canUseScoreString;
                view.showOrderTip(memberBean.getValueCard(), scorePoints, scoreAmount, goodsPrice);

                // Runs before the coupon load so the summary shows at once with the current
                // coupon.
                onShowInvoice();
                // Coupons are reloaded only on a forced refresh. loadCoupons itself refreshes with
                // forceload false, so that refresh stops here instead of looping.
                if (forceload) {
                    // 加载优惠券
                    loadCoupons(false);
                } else {
                    view.showLoadingView(false);
                }
            }

            @Override
            public void onError(String errorNo, String errorMsg, Throwable e) {
                view.showError(errorNo, errorMsg);
                view.showLoadingView(false);
            }
        });
    }

    /**
     * Address, store, invoice-clear and cart-change events need no action in this flash order
     * flow.
     */
    @Override
    public void onAddressSelected(AddressBean address) {

    }

    @Override
    public void onStoreChanged(OrderStoreBean store) {

    }

    @Override
    public void onInvoiceCleared(InvoiceBean invoice) {

    }

    /**
     * This order flow does not allow item checking or gifts.
     */
    @Override
    public boolean isCheckable() {
        return false;
    }

    @Override
    public boolean isGiftAllowed() {
        return false;
    }

    @Override
    public void onCartChanged() {

    }

    /**
     * Redraws the cart with the new invoice; the invoice reaches the stores only at submit time,
     * through attachInvoice.
     */
    @Override
    public void setInvoice3(InvoiceBean invoice) {
        this.invoice = invoice;
        view.showCart(this.cartBean, storeList, false);
    }

    @Override
    public InvoiceBean getInvoice() {
        return this.invoice;
    }

    @Override
    public void onOrderJsonLoaded(JSONArray result) {

    }

    // 为所有门店设置已选发票
    private void attachInvoice() {
        // With no invoice chosen, the stores keep whatever invoice they already hold.
        if (null != getInvoice()) {
            for (OrderStoreBean store : storeList) {
                store.setSelectedInvoiceBean(getInvoice());
            }
        }
    }

    // 生成创建订单请求的相关参数
    private Map<String, Object> buildOrderParams() {
        // Amounts are sent in cents. payAmount is totalSrcPrice minus couponPrice minus
        // totalProPrice plus freight plus package cost: 100 - 10 - 5 + 6 + 2 = 93, sent as 9300.
        // The card amount stays an empty string unless the pay type uses the card. The points
        // count as 0 unless the pay type uses points.
        Map<String, Object> infos = new HashMap<>();
        String creditPrice = "";
        if (payType == 498 || payType == 497) {
            creditPrice += NumberUtils.toCents(valueCardDeduction);
        }

        int score = 0;
        if (payType == 498 || payType == 496) {
            score += this.scorePoints;
        }
        // 第三方支付金额
        String thirdPayAmount = "" + NumberUtils.toCents(payableAmount);
        String packagePrice = "" + NumberUtils.toCents(cartBean.getTotalPackageCost());
        String shippingPriceString = cartBean.getFreight();
        String shippingPrice = "" + NumberUtils.toCents(shippingPriceString);
        String totalPrice = cartBean.getTotalSrcPrice();

        String couPonPrice = cartBean.getCouponPrice();

        String payAmountstring = NumberUtils.subtract(totalPrice, couPonPrice);
        payAmountstring = NumberUtils.subtract(payAmountstring, cartBean.getTotalProPrice());
        payAmountstring = NumberUtils.add(payAmountstring, shippingPriceString);
        String totalAmountString = NumberUtils.add(payAmountstring, cartBean.getTotalPackageCost());
        payAmount = "" + NumberUtils.toCents(totalAmountString);

        String taxPrice = "" + NumberUtils.toCents(cartBean.getTaxPrice());

        infos.put("cardValue", creditPrice);
        infos.put("payAmount", payAmount);
        infos.put("packAmount", packagePrice);
        infos.put("shippingAmount", shippingPrice);
        infos.put("thirdPayAmount", thirdPayAmount);
        // payType is sent only when nothing is left for third-party payment and the type is one of
        // the three points or card modes. thirdPayAmount must be a plain integer string here, or
        // Integer.valueOf throws.
        if (Integer.valueOf(thirdPayAmount) == 0 && (payType == 498
                || payType == 497 || payType == 496)) {
            infos.put("payType", "" + payType);
        }
        infos.put("orderType", "" + getOrderType());
        infos.put("score", "" + score);
        infos.put("offlineCode", "" + offlineCode);

        // The coupon sent with the order must be the one the cart was last priced with, which
        // holds because setCoupon always triggers a cart refresh through loadCoupons.
        if (null != selectedCoupon) {
            infos.put("couponId", "" + selectedCoupon.getCodeId());
            infos.put("couponSn", "" + selectedCoupon.getCodeValue());
        }

        infos.put("taxPrice", taxPrice);
        infos.put("shopId", shopIdText());

        return infos;
    }

    // 将购物车返回的门店信息合并到订单门店中
    private void mergeStoreInfo() {
        // A store matches on both store id and store type, and every matching cart store's data is
        // copied over it. Goods are merged before gifts are added, so gifts are placed against the
        // already refreshed goods list.
        List<ResCartStoreBean> sourceCartStores = cartBean.getStoreList();
        for (OrderStoreBean store : storeList) {
            for (ResCartStoreBean original : sourceCartStores) {
                if (store.getStoreId().equals(original.getStoreId())
                        && store.getStoreType() == original.getStoreType()) {
                    store.setStoreId(original.getStoreId());
                    store.setShopId(original.getShopId());
                    store.setShopName(original.getShopName());
                    store.setStoreName(original.getStoreName());

                    store.setStoreType(original.getStoreType());//设置门店类型
                    store.setStoreCover(original.getStoreIcon());
                    store.setDeliveryWay(original.getDeliveryWay());
                    store.setCrossBorderFreight(original.getCrossBorderFreight());
                    store.setTotalFee(original.getTotalSrcPrice() + "");
                    store.setInvoiceList(original.getInvoiceList());

                    mergeGoodsInfo(store, original);
                    addGiftGoods(store);
                }
            }
        }
    }

    // 获取赠品集合中的所有对象，添加到对应的门店赠品的集合对象中
    private void addGiftGoods(OrderStoreBean store) {
        // Does nothing when the cart has no gifts. The loop walks a copy of the goods list because
        // gifts are inserted into the live list while it runs; iterating the live list would throw
        // a ConcurrentModificationException.
        if (null == cartBean || null == cartBean.getGiftGoodsList() || cartBean.getGiftGoodsList().isEmpty())
            return;
        List<CartGoodsBean> currentGoods = store.getGoodsList();
        List<CartGoodsBean> sourceGoods = new ArrayList<CartGoodsBean>();
        sourceGoods.addAll(currentGoods);
        for (ResCartGoodsBean giftGood : cartBean.getGiftGoodsList()) {
            for (CartGoodsBean goods : sourceGoods) {
                // A gift belongs after the goods in the same store whose promotion id equals the
                // gift's promotion id.
                if (goods.getStoreId().equals(giftGood.getStoreId())
                        && Integer.valueOf(goods.getProId()) == giftGood.getProId()) {

                    // after the goods and the gifts already standing after it
                    int index = currentGoods.indexOf(goods) + 1;
                    // Entries marked 203 directly after the goods are skipped, so a new gift goes
                    // after them rather than between the goods and its earlier gifts.
                    while (index < currentGoods.size() && currentGoods.get(index).getCanBuy() == 203) {
                        index++;
                    }

                    // The converted gift is marked 203 so the skip loop above recognises it on
                    // later passes.
                    CartGoodsBean cartGoods = toCartGoods(giftGood);
                    cartGoods.setCanBuy(203);
                    // If an equal entry is already in the list, it is replaced in place instead of
                    // inserted again, which keeps repeated cart refreshes from stacking gifts, as
                    // far as equals matches them.
                    int giftIndex = currentGoods.indexOf(cartGoods);
                    if (-1 != giftIndex) {
                        currentGoods.set(giftIndex, cartGoods);
                    } else {
                        currentGoods.add(index, cartGoods);
                    }
                }
            }
        }
    }

    //将可换购商品的实体类转换为购物车商品的实体类
    private CartGoodsBean toCartGoods(ResCartGoodsBean goods) {
        // Returns null for a null input; otherwise it copies the store, goods, SKU, promotion,
        // display, quantity and price fields into a new cart goods bean.
        if (null == goods) {
            return null;
        }
        CartGoodsBean result = new CartGoodsBean();
        result.setStoreId(goods.getStoreId());
        result.setStoreType(goods.getStoreType());
        result.setGoodsId(goods.getGoodsId());
        result.setSkuId(goods.getSkuId());
        result.setProId(goods.getProId());

        result.setGoodsPrice(goods.getGoodsPrice());
        result.setGoodsCover(goods.getCoverImage());
        result.setGoodsName(goods.getGoodsName());
        result.setSpecDesc(goods.getSpecName());
        result.setSaleUnit(goods.getSalesUnit());

        result.setBuyNum(goods.getNum());
        result.setGoodsPrice(goods.getGoodsPrice());
        result.setGoodsPrimePrice(goods.getGoodsPrimePrice());
        result.setCanBuy(goods.getCanBuy());
        return result;
    }

    // 将购物车返回的商品信息合并到当前门店的商品中
    private void mergeGoodsInfo(OrderStoreBean currentStore, ResCartStoreBean original) {

        // Goods match on goods id, SKU id and the add-price flag. This keeps an add-price item
        // separate from a normal purchase of the same SKU. Ids from the server are turned into
        // strings before comparing, since the cart goods side holds them as strings.
        for (CartGoodsBean current : currentStore.getGoodsList()) {
            for (ResCartGoodsBean gg : original.getGoodsList()) {
                if (String.valueOf(gg.getGoodsId()).equals(current.getGoodsId())
                        && String.valueOf(gg.getSkuId()).equals(current.getSkuId())
                        && gg.isAddPriceGoods() == current.isAddPriceGoods()) {
                    current.setStoreType(original.getStoreType());

                    current.setGoodsName(gg.getGoodsName());
                    current.setSpecDesc(gg.getSpecName());
                    current.setSaleUnit(gg.getSalesUnit());
                    current.setGoodsPrice(gg.getGoodsPrice());
                    current.setGoodsTotalPrice(gg.getGoodsTotalPrice());
                    current.setGoodsTotalSrcPrice(gg.getGoodsTotalSrcPrice());
                    current.setGoodsTotalProPrice(gg.getGoodsTotalProPrice());
                    current.setGoodsStock(gg.getGoodsStock());

                    current.setGoodsCover(gg.getCoverImage());
                    current.setMember(gg.isMember());

                    current.setDeliveryLighting(gg.isDeliveryLighting());
                    current.setPricingMethod(gg.getPricingMethod());
                    current.setWeightValue(gg.getWeightValue());

                    current.setGoodsLabels(gg.getGoodsLabels());

                    current.setGoodsPrimePrice(gg.getGoodsPrimePrice());
                    current.setGoodsTax(gg.getGoodsTax());
                    current.setGoodsTaxRate(gg.getGoodsTaxRate());

                    current.setCrossBorder(gg.isCrossBorder());
                    current.setFreeMail(gg.isFreeMail());
                    current.setFreeTax(gg.isFreeTax());
                    current.setMailPrice(gg.getMailPrice());
                    current.setNoReasonReturn(gg.isNoReasonReturn());

                    current.setProduceIcon(gg.getProduceIcon());

                    // 促销信息
                    current.setPromotionList(gg.getPromotionList());
                    current.setProId(gg.getProId());
                    current.setProType(gg.getProType());
                    current.setAndroidProType(gg.getAndroidProType());
                    current.setProName(gg.getProName());
                }
            }
        }
    }

    // 加载优惠券信息
    @Override
    public void loadCoupons(final boolean showLoading) {
        // The loading indicator is shown only when the caller asks for it, so the silent load
        // after a forced refresh does not flash it. An empty freight or promotion freight is sent
        // as "0".
        if (showLoading) {
            view.showLoadingView(true);
        }
        DqgApplication.getShopId(view.getContext());
        String freight = cartBean.getFreight();
        if (TextUtils.isEmpty(freight)) {
            freight = "0";
        }
        String proFreight = cartBean.getProFreight();
        if (TextUtils.isEmpty(cartBean.getProFreight())) {
            proFreight = "0";
        }

        couponModel.getUsableCoupons(freight, proFreight, 1, cartBean.isProOrder(), false, storeList, new ResultCallback<List<CouponBean>>() {
            @Override
            public void onSuccess(List<CouponBean> coupons) {
                // With usable coupons, the first one is picked when none is selected or when the
                // selected one is no longer in the list. The cart is then refreshed without a
                // forced reload, so prices include it without triggering another coupon load.
                if (coupons != null && coupons.size() != 0) {
                    view.showLoadingView(false);
                    view.showCouponList(showLoading, true, coupons);
                    if (null == getSelectedCoupon()) {
                        setCoupon(coupons.get(0));
                        refreshCart(false, false);
                    } else if (!coupons.contains(getSelectedCoupon())) {
                        setCoupon(coupons.get(0));
                        refreshCart(false, false);
                    }
                } else {
                    // No usable coupon was returned, so the general coupon list is fetched instead
                    // and shown as not usable.
                    loadCouponsFallback(showLoading);
                }
            }

            @Override
            public void onError(String errorNo, String errorMsg, Throwable e) {
                view.showLoadingView(false);
                view.showToast(errorMsg);
                view.showCouponList(showLoading, false, null);
            }
        });

    }

    @Override
    public void onPriceRefreshed(boolean success) {

    }

    /**
     * Hides loading and shows the fetched coupons, or null on error, with the usable flag false in
     * both cases.
     */
    private void loadCouponsFallback(final boolean showLoading) {
        couponModel.getCoupons(0, new ResultCallback<List<CouponBean>>() {
            @Override
            public void onSuccess(List<CouponBean> coupons) {
                view.showLoadingView(false);
                view.showCouponList(showLoading, false, coupons);
            }

            @Override
            public void onError(String errorNo, String errorMsg, Throwable e) {
                view.showLoadingView(false);
                view.showToast(errorMsg);
                view.showCouponList(showLoading, false, null);
            }
        });
    }

    /**
     * Only stores and shows the coupon; prices change after the next cart refresh.
     */
    @Override
    public void setCoupon(CouponBean coupon) {
        this.selectedCoupon = coupon;
        view.showCoupon(coupon, true);
    }

    @Override
    public void onCouponCleared(CouponBean coupon) {

    }

    @Override
    public CouponBean getSelectedCoupon() {
        return this.selectedCoupon;
    }

    @Override
    public CouponBean getDefaultCoupon() {
        return null;
    }

    /**
     * Before a cart has loaded the pay type is only stored; afterwards the summary is recalculated
     * at once.
     */
    @Override
    public void setPayMode(int payType, boolean setByUser) {
        this.payType = payType;
        if (null == cartBean) {
            return;
        }
        onShowInvoice();
    }

    /**
     * Returns the current pay type, not a coupon position.
     */
    @Override
    public int getCouponIndex() {
        return this.payType;
    }

    /**
     * The guards run in order: no cart, a request already in flight, an order already created
     * (which is sent straight to payment), then canSubmit. The invoice is attached before the
     * parameters are built, so the stores sent with the request carry it.
     */
    @Override
    public void submitOrder() {
        if (null == cartBean) {
            return;
        }

        if (submitting) {
            return;
        }

        if (null != createdOrder) {
            goToPayment(createdOrder);
            return;
        }

        if (!canSubmit()) {
            return;
        }

        view.showLoadingView(true);

        attachInvoice();

        // Cleared in both callbacks, so a failed request lets the user try again.
        submitting = true;
        orderModel.submitOrder(buildOrderParams(), storeList, new ResultCallback<OrderCreatedBean>() {
            @Override
            public void onSuccess(OrderCreatedBean createdBean) {
                submitting = false;
                createdOrder = createdBean;
                //统计上报：订单号每位数字转为字母
                StringBuilder sb = new StringBuilder();
                // Each character of the order id must be a decimal digit, since it is parsed as a
                // number and shifted by 65: digit 3 becomes 'D', so "305" reports as "DAF".
                for (char c : createdBean.getOrderId().toCharArray()) {
                    sb.append(String.valueOf((char) (Integer.parseInt(String.valueOf(c)) + 65)));
                }
                BiReporter.reportClickEvent("", sb.toString(), System.currentTimeMillis());

                view.showLoadingView(false);
                //通知闪购订单已创建
                EventBus.getDefault().post(EventMsg.create().setType(EventMsg.EventType.FLASH_ORDER_CREATED));
                // The created order is kept in the field before navigating, so returning and
                // submitting again reuses it.
                goToPayment(createdOrder);
                view.showLoading();
            }

            @Override
            public void onError(String errorNo, String errorMsg, Throwable e) {
                submitting = false;
                view.showLoadingView(false);
                view.showToast(errorMsg);
            }
        });

    }

    // 跳转到支付界面
    private void goToPayment(OrderCreatedBean order) {
        // When the server marks the order paid, the pay-result screen opens; otherwise the cashier
        // opens for the third-party amount. The mode code passed depends only on whether a remark
        // was given.
        if (order.isPay()) {
            if (!TextUtils.isEmpty(remark)) {
                IntentNavigator.openDiTuiPayResult((Activity) view.getContext(), order.getOrderId(), 3,order.getIsShareFlag());
            } else {
                IntentNavigator.openDiTuiPayResult((Activity) view.getContext(), order.getOrderId(), 1,order.getIsShareFlag());

            }
        } else {
            goToThirdPay(order);
        }
    }

    /**
     * Passes the server's third-party amount and remaining pay time, not the locally computed
     * payableAmount.
     */
    private void goToThirdPay(OrderCreatedBean order) {
        if (!TextUtils.isEmpty(remark)) {
            IntentNavigator.openCashier((Activity) view.getContext(), order.getOrderId(), order.getThirdPayAmount(), false, 5, order.getPayTimeLeft());
        } else {
            IntentNavigator.openCashier((Activity) view.getContext(), order.getOrderId(), order.getThirdPayAmount(), false, 3, order.getPayTimeLeft());
        }
    }

    /**
     * Sent as orderType in every order request from this presenter.
     */
    private int getOrderType() {
        return 2;
    }

    private void openOrderList() {
        MyOrderListActivity.start(view.getContext(), OrderConfig.ALL.getStatus(), null, true,
                createdOrder.isGiftIssue(), createdOrder.getOrderId(),createdOrder.getIsShareFlag());
    }

    /**
     * No local check blocks submitting.
     */
    private boolean canSubmit() {
        return true;
    }

    /**
     * Starting from the real pay price, it takes off points first and then the value card, and
     * leaves the rest as payableAmount. With price 50, type 498, points worth 30 and a card
     * balance of 15: 50 - 30 = 20, the card covers 15, and 5 is left. With a balance of 25 the
     * card covers all 20 and the remainder becomes an empty string. The three flags tell the view
     * whether each step cleared the whole price.
     */
    @Override
    public void onShowInvoice() {
        // 商品的支付金额
        if (null == cartBean) {
            return;
        }
        String couponPayAmount = "0";
        // 商品的实际金额
        if (!TextUtils.isEmpty(cartBean.getRealPayPrice())) {
            couponPayAmount = cartBean.getRealPayPrice();
        }
        // coupondeductable、scoredeductable、carddeductable在应用优惠券、积分或储值卡后是否能抵扣余下全部的金额
        boolean coupondeductable = false;
        boolean scoredeductable = false;
        boolean carddeductable = false;

        // A coupon that already brings the price to 0 resets the pay type, so neither points nor
        // the card is applied.
        if (null != selectedCoupon && Double.valueOf(couponPayAmount).doubleValue() == 0.0) {
            coupondeductable = true;
            payType = 0;
        }
        // 使用积分支付时，扣除积分抵扣的金额
        if (payType == 496 || payType == 498) {
            scoreDeduction = scoreAmount;
            couponPayAmount = NumberUtils.subtract(couponPayAmount, scoreAmount);
            scoredeductable = Double.valueOf(couponPayAmount).doubleValue() == 0.0;
        } else {
            scoreDeduction = "0";
        }
        // 使用储值卡支付时，扣除储值卡抵扣的金额
        if (payType == 497 || payType == 498) {
            if ((Double.valueOf(couponPayAmount) <= Double.valueOf(valueCardBalance))) {
                valueCardDeduction = couponPayAmount;
                couponPayAmount = "";
                carddeductable = true;
            } else {
                valueCardDeduction = valueCardBalance;
                couponPayAmount = NumberUtils.subtract(couponPayAmount, valueCardBalance);
            }
        } else {
            valueCardDeduction = "0";
            // Without the card, the card flag still reports true when the price is already 0 after
            // the earlier steps.
            carddeductable = Double.valueOf(couponPayAmount).doubleValue() == 0.0;
        }
        payableAmount = couponPayAmount;

        view.showInvoiceSummary(payableAmount, scoreDeduction, valueCardDeduction, coupondeductable, scoredeductable, carddeductable);
    }

    /**
     * Hiding the summary, booking times, pickup, store choice, packaging and message events need
     * no action in this flash order flow.
     */
    @Override
    public void onHideInvoice() {

    }

    @Override
    public void onBookTimeSelected(OrderBookTimeBean time) {

    }

    @Override
    public void loadStorePickupTimes(OrderStoreBean stores) {

    }

    @Override
    public void applyPickupTime(OrderStoreBean store, OrderBookTimeBean time) {

    }

    @Override
    public void onStoreSelected(OrderStoreBean stores) {

    }

    @Override
    public void onStoreBookTimeCleared(OrderStoreBean store, OrderBookTimeBean time) {

    }

    @Override
    public void setStorePackage(OrderStoreBean store, boolean packaged) {

    }

    @Override
    public void onMessageShown(String dontSee, String packaged) {

    }

}
