/*
 * Adapter for item_card_coupon rows whose convert fills every row with the same content: the
 * amount 200.0, shown through TextViewExpand's setTextRMBRed, and a fixed type label. The item
 * object it receives never changes what is drawn.
 */
package com.dorsarex.xiaomai.newFrame.ui.mine.storageCard.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.newFrame.widget.TextViewExpand;

public class New_CardCouponAdtapter extends BaseQuickAdapter<Object, BaseViewHolder> {
    private Context context;

    public New_CardCouponAdtapter(Context context) {
        super(R.layout.item_card_coupon);
        this.context = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, Object s) {

        TextViewExpand tvMoney = helper.getView(R.id.tve_money);
        tvMoney.setTextRMBRed(200.0);

        helper.setText(R.id.tv_type, "全品类无门槛");
    }


}
