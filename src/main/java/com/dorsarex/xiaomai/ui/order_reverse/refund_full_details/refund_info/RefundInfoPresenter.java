/*
 * Presents a refund's details by turning a RefundDetailsBean into display rows of RefundInfoBean
 * (label, value, row type) for the view, and by mapping refund goods into OrderInfoGoodsListBean
 * items. It also loads a list of logistics companies from OrderRepository into the shared
 * refundReasons field. The view picks an index from that list, buildReturnInfoBody reads the
 * company at that index, and submitReturn sends the body. loadRefundReasons must therefore succeed
 * before buildReturnInfoBody is called. Both network calls toggle the view's loading indicator and
 * report errors as a toast.
 */
package com.dorsarex.xiaomai.ui.order_reverse.refund_full_details.refund_info;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.application.DqgApplication;
import com.dorsarex.xiaomai.global.utils.NumberUtils;
import com.dorsarex.xiaomai.global.utils.PriceFormatter;
import com.dorsarex.xiaomai.global.utils.StringUtils2;
import com.dorsarex.xiaomai.model.OrderRepository;
import com.dorsarex.xiaomai.model.callback.ResultCallback;
import com.dorsarex.xiaomai.model.data.entity.OrderInfoGoodsListBean;
import com.dorsarex.xiaomai.model.data.entity.RefundDetailsBean;
import com.dorsarex.xiaomai.model.data.entity.RefundInfoBean;
import com.dorsarex.xiaomai.model.data.entity.RefundResonBean;
import com.dorsarex.xiaomai.model.data.entity.ReturnInfoBody;

import java.util.ArrayList;
import java.util.List;

public class RefundInfoPresenter implements RefundInfoContract.Presenter {
    /**
     * Supplies the Context used for user fallbacks and string resources, and receives the loading,
     * toast and success callbacks.
     */
    private RefundInfoContract.View2 view;

    /**
     * Created per presenter; cancelRequest disposes its pending work, so call it when the view is
     * torn down.
     */
    private OrderRepository repository;
    /**
     * Holds the logistics companies returned by getLogisticsCompanies, not refund reasons. It
     * stays null until the first successful load, and buildReturnInfoBody indexes into it.
     */
    private ArrayList<RefundResonBean> refundReasons;

    public RefundInfoPresenter(RefundInfoContract.View2 view) {
        this.view = view;
        repository = new OrderRepository();
    }

    @Override
    public void cancelRequest() {
        repository.dispose();
    }

    @Override
    public List<RefundInfoBean> buildRefundInfo(RefundDetailsBean refundDetailsBean) {
        int isNeedPickup = refundDetailsBean.getIsNeedPickup();
        // The result is null for codes getPickupModeText does not map, and the mode row then
        // carries a null value.
        String getMode = getPickupModeText(isNeedPickup);
        List<RefundInfoBean> list = new ArrayList<>();
        if (!refundDetailsBean.getOrderType().equals("OVERSEAS_ELECTION"))
            list.add(new RefundInfoBean("退货信息", null, 1));
        if (!refundDetailsBean.getOrderType().equals("OVERSEAS_ELECTION") && refundDetailsBean.getShippingType() != 113 && !refundDetailsBean.isMealsOrder())//外卖不需要回退方式
            list.add(new RefundInfoBean("退回方式", getMode, 1));
        String receiver = refundDetailsBean.getUserName();
        // An empty name falls back to the logged-in user's nickname.
        if (StringUtils2.isEmpty(refundDetailsBean.getUserName())) {
            receiver = DqgApplication.getUser(view.getContext()).getNickName();
        }
        list.add(new RefundInfoBean("联系人", receiver, 1));
        String phone = refundDetailsBean.getUserPhone();
        // An empty phone falls back to the logged-in user's mobile.
        if (StringUtils2.isEmpty(phone)) {
            phone = DqgApplication.getUser(view.getContext()).getMobile();
        }
        list.add(new RefundInfoBean("联系电话", phone, 1));
        // This branch does not check the order type, so an overseas order with code 1135 still
        // gets the pickup address row.
        if (isNeedPickup == 1135) { //上门取货
            list.add(new RefundInfoBean("取件地址", refundDetailsBean.getAddrFull(), 1));
        } else if (!refundDetailsBean.getOrderType().equals("OVERSEAS_ELECTION") && isNeedPickup == 1136 && refundDetailsBean.getShippingType() != 113) {//送货至门店
            // The shop name in brackets becomes the label, and the full address is the value.
            list.add(new RefundInfoBean("【" + refundDetailsBean.getShopName() + "】", refundDetailsBean.getAddrFull(), 1));
        }
        return list;
    }

    @Override
    public List<RefundInfoBean> buildReceiverInfo(RefundDetailsBean refundDetailsBean) {
        List<RefundInfoBean> list = new ArrayList<>();
        list.add(new RefundInfoBean(null, null, 3));
        list.add(new RefundInfoBean("回寄信息", null, 2));
        list.add(new RefundInfoBean("收货人     ", refundDetailsBean.getReceiverName(), 2));
        list.add(new RefundInfoBean("联系电话", refundDetailsBean.getReceiverPhone(), 2));
        list.add(new RefundInfoBean("收货地址", refundDetailsBean.getReceiverAddress(), 2));

        return list;
    }

    /**
     * 商家返还运费
     */
    @Override
    public List<RefundInfoBean> buildFreightInfo(RefundDetailsBean refundDetailsBean) {

        List<RefundInfoBean> list = new ArrayList<>();
        list.add(new RefundInfoBean("退货信息", null, 1));

        // Reads every freight field from the nested logistics freight output.
        RefundDetailsBean.RefundLogisticsFreightOutput tempBean = refundDetailsBean.getRefundLogisticsFreightOutput();
        list.add(new RefundInfoBean("退货方式", "快递至第三方卖家", 1));
        list.add(new RefundInfoBean("物流公司", tempBean.getLogisticsCompanyName(), 1));
        list.add(new RefundInfoBean("物流单号", tempBean.getLogisticsOddNumber(), 1));
        // The customer's freight is formatted by PriceFormatter and then placed into the
        // money_head2 string resource.
        list.add(new RefundInfoBean("回寄运费", view.getContext().getString(R.string.money_head2, PriceFormatter
                .formatPrice(tempBean.getCustomerReturnFreight())),
                1));
        // The two amounts are compared as formatted strings, so values that format identically add
        // no row. A supplier-changed row appears only when the amounts differ and the supplier
        // amount parses above zero. For example, customer 10 and supplier 8 adds the row, but
        // supplier 0 does not.
        if (!PriceFormatter.formatPrice(tempBean.getCustomerReturnFreight())
                .equals(PriceFormatter
                        .formatPrice(tempBean.getSupplierReturnFreight()))) {
            if (NumberUtils.toDouble(tempBean.getSupplierReturnFreight()) > 0) {
                list.add(new RefundInfoBean("商家修改", view.
                        getContext().getString(R.string.money_head2,
                        PriceFormatter.formatPrice(tempBean.getSupplierReturnFreight())),
                        1));
            }
        }

        // Appends the receiver block, which starts with its type-3 row, after the freight rows.
        list.addAll(buildReceiverInfo(refundDetailsBean));

        return list;
    }

    @Override
    public ReturnInfoBody buildReturnInfoBody(int selectedPosition, String logisticsOddNumber, String returnFreight, RefundDetailsBean refundDetailsBean) {
        ReturnInfoBody bean = new ReturnInfoBody();
        bean.setIsNeedPickup(1137);//代表物流至供应商
        bean.setCustomerReturnFreight(returnFreight);
        bean.setLogisticsOddNumber(logisticsOddNumber);
        bean.setLogisticsCompanyName(refundReasons.get(selectedPosition).getText());
        // The member name is copied as-is with no nickname fallback, while the phone below falls
        // back to the user's mobile when empty.
        bean.setMemberName(refundDetailsBean.getUserName());
        if (StringUtils2.isEmpty(refundDetailsBean.getUserPhone())) {
            bean.setMemberPhone(DqgApplication.getUser(view.getContext()).getMobile());
        } else {
            bean.setMemberPhone(refundDetailsBean.getUserPhone());
        }
        bean.setReceiverAddress(refundDetailsBean.getReceiverAddress());
        bean.setReceiverName(refundDetailsBean.getReceiverName());
        bean.setReceiverPhone(refundDetailsBean.getReceiverPhone());
        bean.setRefundInfoId(refundDetailsBean.getId());
        bean.setSupplierId(refundDetailsBean.getSupplierId());
        bean.setSupplierName(refundDetailsBean.getSupplierName());
        return bean;
    }

    @Override
    public void submitReturn(ReturnInfoBody bean) {
        // The loading view is shown before the request, and both callbacks hide it again.
        view.showLoadingView(true);
        repository.submitReturnInfo(bean, new ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean response) {
                view.showLoadingView(false);
                // Success is reported only after the repository confirms. On failure the server's
                // message is shown and the view stays open for another try.
                view.onSubmitSuccess();
            }

            @Override
            public void onError(String errorCode, String errorMsg, Throwable e) {
                view.showLoadingView(false);
                view.showToast(errorMsg);
            }
        });
    }

    @Override
    public void loadRefundReasons() {
        view.showLoadingView(true);
        // Fills refundReasons from the logistics companies endpoint.
        repository.getLogisticsCompanies(new ResultCallback<List<RefundResonBean>>() {
            @Override
            public void onSuccess(List<RefundResonBean> data) {
                view.showLoadingView(false);
                // The list is created on first success. Each later success appends to the entries
                // already held.
                if (refundReasons == null)
                    refundReasons = new ArrayList<>();
                refundReasons.addAll(data);
                // The first reason, if any, is preselected so the picker starts with a choice.
                if (!refundReasons.isEmpty())
                    refundReasons.get(0).setSelect(true);
            }

            @Override
            public void onError(String errorCode, String errorMsg, Throwable e) {
                view.showLoadingView(false);
                view.showToast(errorMsg);
            }
        });

    }

    @Override
    public ArrayList<RefundResonBean> getRefundReasons() {
        // Returns the same list instance that the presenter fills and indexes, or null before any
        // successful load.
        return refundReasons;
    }

    /**
     * Maps a pickup-mode code to its display text, and returns null for any code not listed.
     */
    private String getPickupModeText(int pickupMode) {
        String getMode = null;
        if (pickupMode == 1137) {
            getMode = "物流发货";
        } else if (pickupMode == 1136) {
            getMode = "送货至门店";
        } else if (pickupMode == 1135) {
            getMode = "上门取件";
        } else if (pickupMode == 1191) {
            getMode = "退款不退货";
        } else if (pickupMode == 1188) {
            getMode = "异常批次订单";
        } else if (pickupMode == 1167) {
            getMode = "客户未签收货物";
        }
        return getMode;
    }

    @Override
    @Deprecated
    public String getRefundReasonText(int refundCode) {
        // Maps a refund-reason code to its label, and returns an empty string for unknown codes.
        // Some labels repeat across codes, such as 568 and 1300, or 1349 and 1235.
        String text;
        switch (refundCode) {
            case 1125:
                text = "7天无理由";
                break;
            case 1126:
                text = "商品与实际描述不符合";
                break;
            case 1127:
                text = "商品错发/漏发";
                break;
            case 1128:
                text = "商品质量问题";
                break;
            case 1129:
                text = "商品破损/污渍";
                break;
            case 1130:
                text = "缺货出";
                break;
            case 1131:
                text = "仓内丢失";
                break;
            case 1295:
                text = "买卖家协商一致";
                break;
            case 1296:
                text = "快递一直未到";
                break;
            case 1297:
                text = "包裹少件/破损/空包";
                break;
            case 1298:
                text = "颜色/款式/图案/尺码等描述不符";
                break;
            case 1299:
                text = "发错货";
                break;
            case 560:
                text = "取消订单";
                break;
            case 564:
                text = "选错商品";
                break;
            case 566:
                text = "客户拒收";
                break;
            case 568:
                text = "其他";
                break;
            case 1343:
                text = "商品过期";
                break;
            case 1344:
                text = "商品变质";
                break;
            case 1345:
                text = "商品不新鲜";
                break;
            case 1346:
                text = "餐食有异物";
                break;
            case 1347:
                text = "超时未送达";
                break;
            case 1348:
                text = "配送员服务问题";
                break;
            case 1349:
                text = "不想买了";
                break;
            case 1468:
                text = "配送时间选错";
                break;
            case 1469:
                text = "收货信息填写错误";
                break;
            case 1544:
                text = "整单缺";
                break;
            case 1545:
                text = "操作错误";
                break;
            case 1546:
                text = "服务不满意";
                break;
            case 1230:
                text = "订单不能按预计时间发送";
                break;
            case 1231:
                text = "操作有误(商品，地址等选错)";
                break;
            case 1232:
                text = "重复下单/误下单";
                break;
            case 1233:
                text = "其他渠道价格更低";
                break;
            case 1234:
                text = "该产品降价了";
                break;
            case 1235:
                text = "不想买了";
                break;
            case 1236:
                text = "其他原因";
                break;
            case 1372:
                text = "超时未出酒";
                break;
            case 1373:
                text = "库存不足";
                break;
            case 1374:
                text = "机器故障";
                break;
            case 1300:
                text = "其他";
                break;
            default:
                text = "";
        }
        return text;
    }

    @Override
    public List<OrderInfoGoodsListBean> buildGoodsList(List<RefundDetailsBean.DetailOutputListBean> data) {
        List<OrderInfoGoodsListBean> list = new ArrayList<>();
        for (RefundDetailsBean.DetailOutputListBean bean : data) {
            OrderInfoGoodsListBean tempBean = new OrderInfoGoodsListBean();
            tempBean.setGoodsId(bean.getGoodsId());
            tempBean.setGoodsImage(bean.getGoodsImage());
            // The gift flag is stored as the goods type.
            tempBean.setGoodsType(bean.getIsGift());
            tempBean.setGoodsNum(bean.getGoodsNum());
            tempBean.setGoodsName(bean.getGoodsName());
            tempBean.setGoodsSkuname(bean.getGoodsSkuName());
            tempBean.setGoodsSkuId(bean.getGoodsSkuId());
            tempBean.setGoodsUnit(bean.getGoodsUnit());
            tempBean.setGoodsSpec(bean.getGoodsSpec());
            tempBean.setReturnCount(bean.getRefundGoodsCount());//退货数量
            tempBean.setOrderItemId(bean.getOrderItemId());
            tempBean.setWeight(bean.getWeight());
            tempBean.setWeightStr(bean.getWeightStr());
            tempBean.setPricingMethod(bean.getPricingMethod());
            tempBean.setGoodsOriginAmountStr(bean.getGoodsOriginAmount());
            tempBean.setGoodsOriginPriceStr(bean.getGoodsOriginPrice());
            // The promotion price, not the original price, becomes the displayed goods price.
            tempBean.setGoodsPriceStr(bean.getPromotionPrice());
            tempBean.setGoodsAmountStr(bean.getGoodsAmountStr());
            tempBean.setMemberPriceStr(bean.getMemberPriceStr());
            // The member boolean is stored as 1 for true and 0 for false.
            tempBean.setIsMember(bean.isMember()?1:0);
            list.add(tempBean);
        }

        return list;
    }
}
