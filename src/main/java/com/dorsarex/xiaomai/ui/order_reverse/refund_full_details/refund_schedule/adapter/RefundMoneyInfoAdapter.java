package com.dorsarex.xiaomai.ui.order_reverse.refund_full_details.refund_schedule.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.utils.PriceFormatter;
import com.dorsarex.xiaomai.model.data.entity.RefundDetailsBean;

import java.util.List;

/**
 * Where the refund money goes back to: one row per path (balance, card, original payment) with
 * its amount.
 */
public class RefundMoneyInfoAdapter extends BaseQuickAdapter<RefundDetailsBean.PathDetailOutputListBean, BaseViewHolder> {

    public RefundMoneyInfoAdapter(List<RefundDetailsBean.PathDetailOutputListBean> data) {
        super(R.layout.item_refund_money_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RefundDetailsBean.PathDetailOutputListBean item) {
        helper.setText(R.id.tv_name, item.getRefundPathName() == null ? "" : item.getRefundPathName());
        helper.setText(R.id.tv_value, "¥" + PriceFormatter.formatPrice(item.getRefundAmount()));
    }
}
