/*
 * Shared base for order-confirm presenters: it keeps the view plus the store list and cart
 * response that subclasses fill in, and derives shop and delivery-address ids as strings.
 * showGoodsList and onUserInvoiceLoad both read cartBean, so a subclass must set it before they
 * are called; showGoodsList does so without a null check. isEditable and isCheckable return false,
 * and destroy does nothing unless a subclass overrides them.
 */
package com.dorsarex.xiaomai.ui.order.presenter;

import android.app.Activity;

import com.dorsarex.xiaomai.global.utils.IntentNavigator;
import com.dorsarex.xiaomai.model.data.entity.AddressBean;
import com.dorsarex.xiaomai.model.data.entity.ResCartBean;
import com.dorsarex.xiaomai.model.data.entity.WeightNoticeBean;
import com.dorsarex.xiaomai.model.manager.CartDeliveryManager;
import com.dorsarex.xiaomai.model.modelbean.OrderStoreBean;
import com.dorsarex.xiaomai.ui.order.OrderConfirmContract;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractOrderPresenter implements OrderConfirmContract.Presenter {

    protected OrderConfirmContract.View2 view;
    protected List<OrderStoreBean> storeList;
    protected ResCartBean cartBean;

    public AbstractOrderPresenter(OrderConfirmContract.View2 view) {
        this.view = view;

    }

    /**
     * Only the first store's shop id is used; the result is an empty string when the list is null
     * or empty or that id is 0.
     */
    protected String shopIdText() {
        String shopId = "";
        if (storeList != null && !storeList.isEmpty() && storeList.get(0).getShopId() != 0) {
            shopId = storeList.get(0).getShopId() + "";
        }
        return shopId;
    }

    /**
     * The address comes from the shared CartDeliveryManager, not from this presenter; the result
     * is empty when no address is selected.
     */
    protected String deliveryAddrIdText() {
        String deliveryAddrId = "";
        AddressBean selectedAddress = CartDeliveryManager.MANAGER.getDeliveryAddress();
        if (selectedAddress != null) {
            deliveryAddrId = "" + selectedAddress.getAddrId();
        }
        return deliveryAddrId;
    }

    @Override
    public void showGoodsList(OrderStoreBean store) {
        // The view's context must be an Activity, or the cast throws; cartBean must already be
        // set.
        IntentNavigator.openOrderGoodsList((Activity) view.getContext(), store.getGoodsList(), cartBean.getWeightNotice(), -1);
    }

    @Override
    public void onUserInvoiceLoad() {
        if (cartBean != null) {
            // Nothing is shown without a weight notice. When the notice has no content list, the
            // view receives a null tip list instead of an empty one.
            if (cartBean.getWeightNotice() != null) {
                List<String> tips = null;
                if (cartBean.getWeightNotice().contentList != null) {
                    tips = new ArrayList<>();
                    for (WeightNoticeBean.WeightNoticeContentItem item : cartBean.getWeightNotice().contentList) {
                        tips.add(item.getContent());
                    }
                }
                view.showStockMessage(cartBean.getWeightNotice().title, tips);
            }
        }
    }

    @Override
    public boolean isEditable() {
        return false;
    }

    @Override
    public boolean isCheckable() {
        return false;
    }

    @Override
    public void destroy() {
    }

}
