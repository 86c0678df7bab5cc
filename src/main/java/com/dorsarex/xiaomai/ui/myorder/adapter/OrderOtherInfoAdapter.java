package com.dorsarex.xiaomai.ui.myorder.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.model.data.entity.OrderDetailInfoBean;

import java.util.List;

/**
 * The "other information" rows of the order details (order time, numbers, delivery and payment
 * ways, invoice, e-invoice link): a name and its value, an optional arrow, and an optional invoice
 * tips icon whose taps reach the screen as a child click.
 */
public class OrderOtherInfoAdapter extends BaseQuickAdapter<OrderDetailInfoBean, BaseViewHolder> {

    public OrderOtherInfoAdapter(List<OrderDetailInfoBean> data) {
        super(R.layout.item_order_other_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetailInfoBean item) {
        helper.setText(R.id.tv_name, item.getName() == null ? "" : item.getName());
        TextView tvValue = helper.getView(R.id.tv_value);
        Object value = item.getValue();
        tvValue.setText(value instanceof CharSequence ? (CharSequence) value : value == null ? "" : String.valueOf(value));
        helper.setVisible(R.id.iv_arrow, item.isShowArrow());
        View tips = helper.getView(R.id.iv_invoice_tips);
        tips.setVisibility(item.isShowInvoiceTips() ? View.VISIBLE : View.GONE);
        helper.addOnClickListener(R.id.iv_invoice_tips);
    }
}
