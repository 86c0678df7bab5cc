/*
 * Binds name and value entry rows in a two-type list. Type 1 and type 2 each have their own
 * layout, but every row fills the same two text views in the same way.
 */
package com.dorsarex.xiaomai.ui.order_reverse.refund_full_details.refund_info.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.utils.StringUtils2;
import com.dorsarex.xiaomai.model.data.entity.RefundInfoBean;

import java.util.List;

public class RefundInfoAdapter extends BaseMultiItemQuickAdapter<RefundInfoBean,BaseViewHolder> {


    /**
     * Both layouts must contain tv_entry_name and tv_entry_value, because bindInfo sets both views
     * for every row regardless of type.
     */
    public RefundInfoAdapter(List<RefundInfoBean> list){
        super(list);
        addItemType(1, R.layout.item_refund_enty_info);
        addItemType(2, R.layout.item_refund_enty_info_location);
    }

    @Override
    protected void convert(BaseViewHolder helper, RefundInfoBean item) {
        bindInfo(helper,item);
    }

    protected void bindInfo(BaseViewHolder helper, RefundInfoBean item){
        helper.setText(R.id.tv_entry_name,item.getName());
        // An empty value clears tv_entry_value.
        if (!StringUtils2.isEmpty(item.getValue())){
            helper.setText(R.id.tv_entry_value,item.getValue());
        } else {
            helper.setText(R.id.tv_entry_value,"");
        }
        if (item.getItemType() != 1){
        }
    }
}
