/*
 * Callback through which order stores report, by position and OrderStoreBean, being selected,
 * being checked or unchecked, having goods added, or changing delivery or shipping.
 */
package com.dorsarex.xiaomai.ui.order.callback;

import com.dorsarex.xiaomai.model.modelbean.OrderStoreBean;

public interface OrderStoreListener {
    void onStoreSelected(int position, OrderStoreBean orderStoreBean);
    void onStoreSelectionChanged(int position, OrderStoreBean orderStoreBean, boolean checked);
    void onStoreAddGoods(int position, OrderStoreBean orderStoreBean);
    void onStoreDeliveryChanged(int position, OrderStoreBean orderStoreBean);
    void onStoreShippingChanged(int position, OrderStoreBean orderStoreBean);
}
