/*
 * Callback that reports a coupon's selection or deselection at a position, and a dismiss event.
 */
package com.dorsarex.xiaomai.ui.order.callback;

import com.dorsarex.xiaomai.model.data.entity.CouponBean;

public interface CouponSelectListener {
    void onCouponSelected(int position, CouponBean couponBean, boolean select);
    void onDismiss();
}
