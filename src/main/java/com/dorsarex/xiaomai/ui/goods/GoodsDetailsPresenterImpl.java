/*
 * Loads one goods item's details and handles buying it. loadGoodsDetails stores the converted
 * details, and chooseSku, buyNow and order creation then read the first SKU from them, so the
 * details must be loaded before those calls. buyNow sends a logged-out user to login. A sale price
 * equal to "0" submits an order directly with every amount "0"; any other price opens the order
 * input screen. After a successful submit, the user goes to the order list if the order reports
 * paid, and to the cashier otherwise.
 */
package com.dorsarex.xiaomai.ui.goods;

import android.app.Activity;
import android.text.TextUtils;

import com.dorsarex.xiaomai.application.DqgApplication;
import com.dorsarex.xiaomai.global.config2.OrderConfig;
import com.dorsarex.xiaomai.global.utils.IntentNavigator;
import com.dorsarex.xiaomai.global.utils.NumberUtils;
import com.dorsarex.xiaomai.model.GoodsCateRepository;
import com.dorsarex.xiaomai.model.OrderModel;
import com.dorsarex.xiaomai.model.callback.ResultCallback;
import com.dorsarex.xiaomai.model.converter.GoodsStoreConverter;
import com.dorsarex.xiaomai.model.data.entity.GoodsDetailsBean;
import com.dorsarex.xiaomai.model.data.entity.GoodsDetailsStoreBean;
import com.dorsarex.xiaomai.model.data.entity.GoodsSkuBean;
import com.dorsarex.xiaomai.model.data.entity.OrderCreatedBean;
import com.dorsarex.xiaomai.model.modelbean.OrderStoreBean;
import com.dorsarex.xiaomai.ui.myorder.MyOrderListActivity;
import com.dorsarex.xiaomai.ui.order.builder.OrderStoreBuilder;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsDetailsPresenterImpl implements GoodsDetailsContract2.GoodsDetailsPresenter {

    GoodsDetailsContract2.GoodsDetailsView view;
    private GoodsCateRepository goodsModel;
    private OrderModel orderModel;
    private String goodsId;
    private String goodsNo;
    private String shopId;
    private GoodsDetailsBean goodsDetails;
    private OrderCreatedBean orderCreated;
    /**
     * Set when a submit fails with a socket timeout and sent as isException with the next submit;
     * a successful submit clears it.
     */
    private boolean isException;

    public GoodsDetailsPresenterImpl(GoodsDetailsContract2.GoodsDetailsView view, String goodsId, String goodsNo, String shopId) {
        this.view = view;
        this.goodsId = goodsId;
        this.goodsNo = goodsNo;
        this.shopId = shopId;
        goodsModel = new GoodsCateRepository();
        orderModel = new OrderModel();
    }

    @Override
    public void loadGoodsDetails() {
        view.showLoadingView(true);
        goodsModel.loadGoodsDetails(goodsId, goodsNo, resolveShopId(),new ResultCallback<GoodsDetailsStoreBean>() {
            @Override
            public void onSuccess(GoodsDetailsStoreBean data) {
                goodsDetails = GoodsStoreConverter.convertGoodsDetails(data);
                view.showGoodsDetails(goodsDetails);
                view.showLoadingView(false);
            }

            @Override
            public void onError(String code, String msg, Throwable e) {
                view.showLoadingView(false);
                view.showToast(msg);
                view.showError(code, msg);
            }
        });
    }

    /**
     * Keeps the given shop unless it is empty or parses to 0, then falls back to the application's
     * current shop; "0" and "" fall back while "12" is kept, and a non-numeric value makes
     * Integer.valueOf throw.
     */
    private String resolveShopId() {
        if(TextUtils.isEmpty(shopId) || Integer.valueOf(shopId) == 0){
            return  DqgApplication.getShopId(view.getContext());
        }else{
            return shopId;
        }
    }

    @Override
    public void chooseSku() {
        // The first SKU is always the one offered as preselected.
        GoodsSkuBean skuBean = goodsDetails.getSkus().get(0);
        String skuId = skuBean.getSkuId();
        view.showSkuDialog(goodsNo, skuId);
    }

    @Override
    public void buyNow() {
        // The casts below require the view's context to be an Activity.
        if(!DqgApplication.isLogin(view.getContext())){
            IntentNavigator.startOneKeyLogin((Activity) view.getContext());
            return;
        }
        // Items priced "0" are ordered immediately; priced items go through the order input
        // screen.
        if(NumberUtils.isEqual("0",goodsDetails.getSkus().get(0).getSalePrice())){
            createOrder();
        }else{
            IntentNavigator.openEventOrderInput((Activity) view.getContext(),goodsDetails,false);
        }
    }


    /**
     * Builds a single-item order from the loaded details with distribute type 0 and shipping type
     * "0", then submits it with the parameters from buildOrderParams.
     */
    private void createOrder() {
        List<OrderStoreBean> orderList = new ArrayList<>();
        OrderStoreBean bean = OrderStoreBuilder.buildFromGoodsDetails(goodsDetails);
        bean.setDistributeType(0);
        bean.setShippingType("0");
        orderList.add(bean);
        orderModel.submitOrder(buildOrderParams(), orderList, new ResultCallback<OrderCreatedBean>() {
            @Override
            public void onSuccess(OrderCreatedBean data) {
                // Stored before navigating because goToOrderList reads the order id and flags from
                // this field.
                orderCreated = data;
                isException = false;
                if (data.isPay()) {
                    goToOrderList();
                } else {
                    goToPayment(data);
                }

            }

            @Override
            public void onError(String code, String msg, Throwable e) {
                view.showLoadingView(false);
                view.showToast(msg);
                // Only a socket timeout marks the next submit; other failures just show the
                // message.
                if(e instanceof SocketTimeoutException){
                    isException = true;
                }

            }
        });
    }

    private void goToOrderList() {
        MyOrderListActivity.start(view.getContext(), OrderConfig.ALL.getStatus(), null, true, orderCreated.isGiftIssue(), orderCreated.getOrderId(), orderCreated.getIsShareFlag());
    }

    private void goToPayment(OrderCreatedBean orderCreatedBean) {
        IntentNavigator.openCashier((Activity) view.getContext(), orderCreatedBean.getOrderId(), orderCreatedBean.getThirdPayAmount(), false, 0, orderCreatedBean.getPayTimeLeft());
    }

    /**
     * Every amount is the string "0", matching the free-order path; only isException and shopId
     * vary between calls.
     */
    private Map<String, Object> buildOrderParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("cardValue", "0");
        params.put("payAmount", "0");
        params.put("packAmount", "0");
        params.put("shippingAmount", "0");
        params.put("thirdPayAmount", "0");
        params.put("orderType", "0");
        params.put("score", "" + 0);
        params.put("isException",isException ? "1":"0");
        params.put("shopId", resolveShopId());
        return params;
    }

    @Override
    public GoodsDetailsBean getGoodsDetails() {
        return goodsDetails;
    }

    @Override
    public void destroy() {
        goodsModel.dispose();
        orderModel.dispose();
    }

}
