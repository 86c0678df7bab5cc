/*
 * Drives checkout for a single goods item from one store. showOrderStore turns the first cart line
 * into a goods request, fetchCartDetail loads the priced cart and builds the display entries, and
 * submitOrder posts the order and then opens either the order list or the cashier. The loaded cart
 * result is shared state that the pricing, invoice and coupon methods read, so they expect a
 * successful load to have happened first. On the first load the coupon lookup can pick the first
 * usable coupon and reload the cart, so the shown prices include that coupon.
 */
package com.dorsarex.xiaomai.ui.mine.storagevaluecard;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.config2.OrderConfig;
import com.dorsarex.xiaomai.global.utils.IntentNavigator;
import com.dorsarex.xiaomai.global.utils.NumberUtils;
import com.dorsarex.xiaomai.global.utils.PriceFormatter;
import com.dorsarex.xiaomai.model.CardRepository;
import com.dorsarex.xiaomai.model.CouponModel;
import com.dorsarex.xiaomai.model.OrderModel;
import com.dorsarex.xiaomai.model.callback.ResultCallback;
import com.dorsarex.xiaomai.model.data.entity.CartGoodsBean;
import com.dorsarex.xiaomai.model.data.entity.CouponBean;
import com.dorsarex.xiaomai.model.data.entity.EventOrderInputViewBean;
import com.dorsarex.xiaomai.model.data.entity.GoodsBean;
import com.dorsarex.xiaomai.model.data.entity.InvoiceBean;
import com.dorsarex.xiaomai.model.data.entity.OrderCreatedBean;
import com.dorsarex.xiaomai.model.data.entity.ResCartBean;
import com.dorsarex.xiaomai.model.data.entity.ResCartGoodsBean;
import com.dorsarex.xiaomai.model.data.entity.ResCartStoreBean;
import com.dorsarex.xiaomai.model.modelbean.OrderStoreBean;
import com.dorsarex.xiaomai.ui.cart.cartitem.CartListBuilder;
import com.dorsarex.xiaomai.ui.myorder.MyOrderListActivity;

import java.math.BigDecimal;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 单店下单逻辑
 */
public class StorageValueCardPresenter implements OrderSubmitContract.OrderSubmitPresenter {

    /**
     * Receives every loading, alert and navigation call; its context also supplies strings and
     * starts activities.
     */
    private OrderSubmitContract.OrderSubmitView view;
    private CardRepository cartModel;
    private OrderModel orderModel;
    private CouponModel couponModel;
    /**
     * Set by showOrderStore and reused as the only store in the lists sent for submission and
     * coupon lookup.
     */
    private OrderStoreBean storeOrder;  // 本单
    /**
     * Null until the first successful cart load; refreshCouponList returns early while null, but
     * getInvoiceSupportType, setAgreed and buildOrderParams read it directly.
     */
    private ResCartBean cartResult;
    private OrderCreatedBean orderCreated;
    /**
     * Set when a submit fails with SocketTimeoutException and not cleared here, so every later
     * submit sends isException "1".
     */
    private boolean timeoutFlag; // 上次下单是否超时
    /**
     * Sent as couponId/couponSn both when loading the cart and when submitting the order.
     */
    private CouponBean selectedCoupon;
    private String orderRemark;
    /**
     * Created only on the first load and appended again on each reload, so values set through
     * setInvoice survive refreshes; setInvoice needs it to exist.
     */
    private EventOrderInputViewBean invoiceEntry;
    private InvoiceBean invoiceBean;
    /**
     * Created once like invoiceEntry, so selectCoupon can update the same object the view already
     * holds.
     */
    private EventOrderInputViewBean couponEntry;
    private EventOrderInputViewBean couponPriceEntry;
    private List<EventOrderInputViewBean> entries;
    private JsonObject requestJson;
    /**
     * Copied from the cart result by refreshCouponList; buildOrderParams rounds it into
     * thirdPayAmount.
     */
    private String realPayPrice;
    private String payAmount;

    /**
     * Each presenter creates its own models and releases them in destroy.
     */
    public StorageValueCardPresenter(OrderSubmitContract.OrderSubmitView view) {
        this.view = view;
        cartModel = new CardRepository();
        orderModel = new OrderModel();
        couponModel = new CouponModel();
    }

    /**
     * Only the first goods line of the store is used; the store type is copied onto that line
     * before CartListBuilder converts it.
     */
    @Override
    public void showOrderStore(OrderStoreBean orderStoreBean, boolean firstInit, boolean fetchInvoice) {
        storeOrder = orderStoreBean;
        // 从数据获取购物车数据
        CartGoodsBean cartGoodsBean = orderStoreBean.getGoodsList().get(0);
        cartGoodsBean.setStoreType(orderStoreBean.getStoreType());
        GoodsBean goodsBean = CartListBuilder.toGoodsBean(cartGoodsBean);
        fetchCartDetail(goodsBean, orderStoreBean, firstInit);
    }

    /**
     * Requests the cart priced with the current coupon, then rebuilds the whole entry list in
     * fixed display order and pushes it to the view.
     */
    private void fetchCartDetail(GoodsBean goods, final OrderStoreBean orderStore, final boolean isFirstLoad) {
        view.showLoadingView(true);
        String couponSn = null, couponId = null;
        // Without a selected coupon both coupon arguments stay null.
        if (selectedCoupon != null) {
            couponId = String.valueOf(selectedCoupon.getCodeId());
            couponSn = String.valueOf(selectedCoupon.getCodeValue());
        }
        // 检查商品金额
        cartModel.loadCart(goods, couponId, couponSn, new ResultCallback<ResCartBean>() {
            @Override
            public void onSuccess(ResCartBean cartBean) {
                // Stored first because refreshCouponList, called later in this callback, reads the
                // field.
                cartResult = cartBean;
                view.showLoadingView(false);
                // Only the first store and its first goods item are read.
                ResCartStoreBean storeBean = cartResult.getStoreList().get(0);
                ResCartGoodsBean cartGoodsBean = storeBean.getGoodsList().get(0);
                // 设置门店信息
                orderStore.setShopName(cartBean.getStoreList().get(0).getShopName());
                // 设置商品信息
                orderStore.getGoodsList().get(0).setMember(cartGoodsBean.isMember());
                // 充值页面entry动态配置
                entries = new ArrayList<>();
                // The list is recreated on every load, so entries from a previous load never pile
                // up.
                entries.add(new EventOrderInputViewBean(1, "示例商城-门店核销", storeBean.getShopName()));
                entries.add(new EventOrderInputViewBean(2, "活动名称", cartGoodsBean.getGoodsName()));
                entries.add(new EventOrderInputViewBean(2, "活动时间", cartGoodsBean.getStartTime() + "-" + cartGoodsBean.getEndTime()));
                entries.add(new EventOrderInputViewBean(2, "参加人数", cartGoodsBean.getJoinPeople() + "人"));
                // A use count of 0 is shown as unlimited; for example, 3 is shown as "3次".
                if (cartGoodsBean.getUseNumber() == 0) {
                    entries.add(new EventOrderInputViewBean(2, "使用次数", "无限次"));
                } else {
                    entries.add(new EventOrderInputViewBean(2, "使用次数", cartGoodsBean.getUseNumber() + "次"));
                }
                entries.add(new EventOrderInputViewBean(2, "有效时间", cartGoodsBean.getUseDays() + "天"));
                // 发票
                if (isFirstLoad) {
                    // Needs cartResult, which is already assigned above.
                    invoiceEntry = new EventOrderInputViewBean(3, null, getInvoiceSupportType());
                }
                entries.add(invoiceEntry);
                // 优惠券
                if (isFirstLoad) {
                    couponEntry = new EventOrderInputViewBean(5, "优惠券", "", R.color.color_theme);
                }
                entries.add(couponEntry);
                // 留空
                entries.add(new EventOrderInputViewBean(6, "", ""));
                // 商品优惠
                double totalProPrice = new BigDecimal(cartBean.getTotalProPrice()).doubleValue();
                // Parsed through BigDecimal, then formatted with the currency prefix; the next
                // line prepends "-" so a promotion of 5 shows as minus, prefix, formatted 5.
                String totalProPriceString = view.getContext().getString(R.string.money_head) + PriceFormatter.format(totalProPrice);
                totalProPriceString = "-" + totalProPriceString;
                // 商品金额
                double totalSrcPrice = new BigDecimal(cartBean.getTotalSrcPrice()).doubleValue();
                String totalSrcPriceString = view.getContext().getString(R.string.money_head) + PriceFormatter.format(totalSrcPrice);
                // 优惠券
                String couponPrice = cartBean.getCouponPrice();
                String couponPriceString = PriceFormatter.formatString(couponPrice);
                // 金额明细
                entries.add(new EventOrderInputViewBean(4, "商品金额", totalSrcPriceString));
                entries.add(new EventOrderInputViewBean(4, "促销优惠", totalProPriceString, R.color.color_theme));
                // Kept in a field, but it is rebuilt on each load rather than reused like the
                // coupon entry.
                couponPriceEntry = new EventOrderInputViewBean(4, "优惠券", view.getContext().getString(R.string.money_head_minus, couponPriceString), R.color.color_theme);
                entries.add(couponPriceEntry);
                // 刷新结算页面信息
                view.showCart(cartBean);
                // 设置输入栏
                view.showEventInputs(entries, cartBean.getRealPayPrice());
                // 刷新结算金额
                refreshCouponList();
                // 获取可用优惠券
                if (isFirstLoad) {
                    // Only on the first load; setAgreed may choose a coupon and call
                    // showOrderStore with firstInit false, which skips this step, so there is at
                    // most one extra reload.
                    setAgreed(false);
                }
            }

            @Override
            public void onError(String code, String info, Throwable t) {
                view.showLoadingView(false);
                view.showAlert(code, info);
            }
        });
    }

    /**
     * isCouponFree is true only when a coupon is selected and the real pay price parses to zero;
     * for example, "0.00" gives true, and "0.00" without a coupon gives false.
     */
    @Override
    public void refreshCouponList() {
        if (cartResult == null)
            return;
        String realPayPrice = cartResult.getRealPayPrice();
        boolean isCouponFree = false;
        if (selectedCoupon != null) {
            if(Double.valueOf(realPayPrice)==0){
                isCouponFree = true;
            }
        }
        this.realPayPrice = realPayPrice;
        view.showOrderConfirm(this.realPayPrice, null,
                null,
                isCouponFree, false, false);
    }

    @Override
    public void submitOrder() {
        createOrder();
    }

    /**
     * 购物车生成订单
     */
    private void createOrder() {
        // A single-store list, because the submit call and applyInvoice take lists.
        List<OrderStoreBean> orders = new ArrayList<>();
        orders.add(storeOrder);
        storeOrder.setDistributeType(0);
        storeOrder.setShippingType("0");
        storeOrder.setRemark(orderRemark);
        // Runs before submitting so the store carries the chosen invoice.
        applyInvoice(orders);
        orderModel.submitOrder(buildOrderParams(), orders, new ResultCallback<OrderCreatedBean>() {
            @Override
            public void onSuccess(OrderCreatedBean orderBean) {
                // Saved before openOrderList, which reads it.
                orderCreated = orderBean;
                // 支付后直接到订单列表
                if (orderBean.isPay()) {
                    // Orders already marked paid open the order list; others go to the cashier.
                    // The view closes in both cases.
                    openOrderList();
                } else {
                    payOrder(orderBean);
                }
                view.closeView();
            }

            @Override
            public void onError(String code, String info, Throwable t) {
                view.showLoadingView(false);
                view.showToast(info);
                // 请求超时时，之后的下单标记为异常
                if (t instanceof SocketTimeoutException) {
                    // Only timeouts set the flag; other errors just show the message.
                    timeoutFlag = true;
                }
            }
        });
    }

    private void applyInvoice(List<OrderStoreBean> orders) {
        // order中每个OrderStoreBean都有单独的发票信息成员，需要将当前选择的发票信息设置给每个成员
        if (getInvoice() != null) {
            for (OrderStoreBean orderStoreBean : orders) {
                orderStoreBean.setSelectedInvoiceBean(getInvoice());
            }
        }
    }

    private void openOrderList() {
        // Reads orderCreated, so it is only valid after a successful submit.
        MyOrderListActivity.start(view.getContext(), OrderConfig.ALL.getStatus(),
                null,
                true,
                orderCreated.isGiftIssue(),
                orderCreated.getOrderId(),
                orderCreated.getIsShareFlag());// isShareFlag
    }

    private void payOrder(OrderCreatedBean orderBean) {
        // Casts the context, so the view's context must be an Activity.
        IntentNavigator.openCashier((Activity) view.getContext(), orderBean.getOrderId(),
                orderBean.getThirdPayAmount(), false, 0, orderBean.getPayTimeLeft());
    }


    /**
     * 组装订单参数
     */
    private Map<String, Object> buildOrderParams() {
        // thirdPayAmount depends on realPayPrice having been set by refreshCouponList. payAmount
        // is recomputed as source price minus coupon minus promotion plus freight plus package
        // cost; for example, 100 − 10 − 5 + 8 + 2 = 95, then passed through NumberUtils.round.
        Map<String, Object> params = new HashMap<>();
        String thirdPayAmount = "" + NumberUtils.round(realPayPrice);
        // 运费
        String freight = cartResult.getFreight();
        // 原价
        String srcAmountTotalString = cartResult.getTotalSrcPrice();
        // 优惠券促销
        String couponAmountTotalString = cartResult.getCouponPrice();
        // 商品促销
        String proAmountTotalString = cartResult.getTotalProPrice();
        // 原价 - 优惠券 - 促销 + 运费 + 包装费
        payAmount = "" + NumberUtils.round(NumberUtils.add(NumberUtils.add(NumberUtils.subtract(NumberUtils.subtract(srcAmountTotalString,
                couponAmountTotalString), proAmountTotalString), freight), cartResult.getTotalPackageCost()));
        // These keys are sent as fixed values regardless of the cart.
        params.put("cardValue", "0");
        params.put("payAmount", payAmount);
        params.put("packAmount", "0");
        params.put("shippingAmount", "0");
        params.put("thirdPayAmount", thirdPayAmount);
        params.put("orderType", "0");
        params.put("score", "0");
        if (selectedCoupon != null) {
            params.put("couponId", "" + selectedCoupon.getCodeId());
            params.put("couponSn", "" + selectedCoupon.getCodeValue());
        }
        // Reports whether an earlier submit from this presenter timed out.
        params.put("isException", timeoutFlag ? "1" : "0");
        params.put("shopId", String.valueOf(storeOrder.getShopId()));
        return params;
    }

    /**
     * Updates both the stored invoice and the shared entry object that the view displays.
     */
    @Override
    public void setInvoice(InvoiceBean invoice, int invoiceSupportType) {
        invoiceBean = invoice;
        invoiceEntry.setInvoiceBean(invoice);
        invoiceEntry.setInvoiceSupportType(invoiceSupportType);
    }

    @Override
    public InvoiceBean getInvoice() {
        return invoiceBean;
    }

    /**
     * Depends on a loaded cart result.
     */
    @Override
    public int getInvoiceSupportType() {
        return cartResult.getInvoiceSupportType();
    }

    @Override
    public void setOrderRemark(String remark) {
        orderRemark = remark;
    }


    /**
     * isClick decides whether a loading indicator is shown and is passed on to showCoupons. The
     * lookup uses the loaded cart's freight and promotion data and the current store.
     */
    @Override
    public void setAgreed(boolean isClick) {
        if (isClick) {
            view.showLoadingView(true);
        }
        List<OrderStoreBean> orders = new ArrayList<>();
        orders.add(storeOrder);
        couponModel.getUsableCoupons(String.valueOf(cartResult.getFreight()),
                String.valueOf(cartResult.getProFreight()),
                0,
                cartResult.isProOrder(),
                false,
                orders, new ResultCallback<List<CouponBean>>() {
                    @Override
                    public void onSuccess(List<CouponBean> data) {
                        if (data!=null && data.size()!=0) {
                            view.showLoadingView(false);
                            // When no coupon is selected, or the selected one is not in the usable
                            // list (checked with contains, so equals decides), the first usable
                            // coupon is selected and the cart is reloaded with it.
                            view.showCoupons(isClick, true, data);
                            // 未选券或当前券不可用时，默认选中第一张
                            if (getSelectedCoupon() == null) {
                                // 1.无券
                                selectCoupon(data.get(0), null,
                                        true, R.color.color_theme);
                                // 刷新购物车
                                showOrderStore(storeOrder, false, false);
                            } else if (!data.contains(getSelectedCoupon())) {
                                // 2.当前券不在可用全集
                                selectCoupon(data.get(0), null,
                                        true, R.color.color_theme);
                                // 刷新购物车
                                showOrderStore(storeOrder, false, false);
                            }
                        } else {
                            // With no usable coupons (a null or empty list), all coupons are
                            // loaded and shown with the usable flag set to false.
                            loadAllCoupons(isClick);
                        }
                    }

                    @Override
                    public void onError(String code, String info, Throwable t) {
                        view.showLoadingView(false);
                        view.showToast(info);
                        view.showCoupons(isClick, false, null);
                    }
                });
    }

    /**
     * 获取全部优惠券
     */
    private void loadAllCoupons(final boolean isClick) {
        // Always shows the result as not usable, and hides the loading indicator on both paths.
        couponModel.getCoupons(0, new ResultCallback<List<CouponBean>>() {
            @Override
            public void onSuccess(List<CouponBean> data) {
                view.showLoadingView(false);
                view.showCoupons(isClick, false, data);
            }

            @Override
            public void onError(String code, String info, Throwable t) {
                view.showLoadingView(false);
                view.showToast(info);
                view.showCoupons(isClick, false, null);
            }
        });
    }

    /**
     * A null coupon shows the given entryString instead of a coupon name; the entry's color and
     * enabled state are always updated before the view refreshes.
     */
    @Override
    public void selectCoupon(CouponBean couponBean, String entryString, boolean available, int color) {
        selectedCoupon = couponBean;
        if (selectedCoupon == null) {
            couponEntry.setEntryValue(entryString);
        } else {
            couponEntry.setEntryValue(couponBean.getCouponName());
        }
        couponEntry.setValueColor(color);
        couponEntry.setEnable(available);
        view.refreshCart();
    }

    @Override
    public CouponBean getSelectedCoupon() {
        return selectedCoupon;
    }

    @Override
    public void destroy() {
        // Releases the models created in the constructor.
        cartModel.dispose();
        orderModel.dispose();
        couponModel.dispose();
    }
}
