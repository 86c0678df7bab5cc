package com.dorsarex.xiaomai.ui.myorder.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.model.data.entity.OrderDetailInfoBean;

import java.util.List;

/**
 * The payment rows of the order details (goods amount, freight, discounts, ...): a name on the
 * left and its formatted value on the right.
 */
public class OrderDetailPayInfoAdapter extends BaseQuickAdapter<OrderDetailInfoBean, BaseViewHolder> {

    public OrderDetailPayInfoAdapter(List<OrderDetailInfoBean> data) {
        super(R.layout.item_order_pay_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetailInfoBean item) {
        helper.setText(R.id.tv_name, item.getName() == null ? "" : item.getName());
        TextView tvValue = helper.getView(R.id.tv_value);
        Object value = item.getValue();
        tvValue.setText(value instanceof CharSequence ? (CharSequence) value : value == null ? "" : String.valueOf(value));
    }
}
