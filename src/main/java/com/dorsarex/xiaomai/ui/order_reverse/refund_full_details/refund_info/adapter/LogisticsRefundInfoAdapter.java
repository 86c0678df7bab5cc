package com.dorsarex.xiaomai.ui.order_reverse.refund_full_details.refund_info.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.utils.StringUtils2;
import com.dorsarex.xiaomai.model.data.entity.RefundInfoBean;

import java.util.List;

/**
 * Multi-type list of refund info rows: item type 1 and 2 are name/value rows, and type 3 is a
 * money tips row that this adapter inflates but binds nothing into.
 */
public class LogisticsRefundInfoAdapter extends BaseMultiItemQuickAdapter<RefundInfoBean,BaseViewHolder>{

    Context context;

    public LogisticsRefundInfoAdapter(Context context,List<RefundInfoBean> list){
        super(list);
        this.context = context;
        addItemType(1, R.layout.item_logistics_info);
        addItemType(2, R.layout.item_logistics_person_info);
        addItemType(3, R.layout.item_logistics_money_tips);
    }

    @Override
    protected void convert(BaseViewHolder helper, RefundInfoBean item) {
        bindInfoItem(helper,item);
    }

    protected void bindInfoItem(BaseViewHolder helper, RefundInfoBean item){
        switch (item.getItemType()){
            case 1:
            case 2:
                helper.setText(R.id.tv_name,item.getName());
                // An empty value leaves tv_value untouched rather than clearing it.
                if (!StringUtils2.isEmpty(item.getValue())){
                    helper.setText(R.id.tv_value,item.getValue());
                }
                // Rows whose name is exactly "商家修改" get the theme color on both texts; getName()
                // must not be null here.
                if (item.getName().equals("商家修改")){
                    helper.setTextColor(R.id.tv_name, ContextCompat.getColor(context,R.color.color_theme));
                    helper.setTextColor(R.id.tv_value,ContextCompat.getColor(context,R.color.color_theme));
                }
                break;
        }
    }
}
