/*
 * Binds a multi-type list of refund logistics rows in which types 1, 2 and 3 each get their own
 * layout. Only types 1 and 2 are filled in, each as a name and value pair. A row whose name is
 * "商家修改" is painted in the theme color. Every other row gets back the text colors its views had
 * when first bound, which are stored as view tags, so a recycled row does not keep the highlight.
 */
package com.dorsarex.xiaomai.ui.order_reverse.refund_full_details.refund_info.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.utils.StringUtils2;
import com.dorsarex.xiaomai.model.data.entity.RefundInfoBean;

import java.util.List;

public class LogisticsRefundInfoAdapter extends BaseMultiItemQuickAdapter<RefundInfoBean,BaseViewHolder>{

    Context context;

    public LogisticsRefundInfoAdapter(Context context,List<RefundInfoBean> list){
        super(list);
        this.context = context;
        addItemType(1, R.layout.item_logistics_info);
        addItemType(2, R.layout.item_logistics_person_info);
        // Type 3 rows use the money-tips layout, but bindInfoItem has no case for them, so nothing
        // in them is set here.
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
                // An empty value clears tv_value.
                if (!StringUtils2.isEmpty(item.getValue())){
                    helper.setText(R.id.tv_value,item.getValue());
                } else {
                    helper.setText(R.id.tv_value,"");
                }
                TextView tvName = helper.getView(R.id.tv_name);
                TextView tvValue = helper.getView(R.id.tv_value);
                // Both views' original colors are captured together, once per view, on the first
                // bind before any highlight is applied. Checking only the name tag relies on the
                // two tags always being set together.
                if (tvName.getTag(R.id.tv_name) == null){
                    tvName.setTag(R.id.tv_name, tvName.getTextColors());
                    tvValue.setTag(R.id.tv_value, tvValue.getTextColors());
                }
                if (item.getName().equals("商家修改")){
                    helper.setTextColor(R.id.tv_name, ContextCompat.getColor(context,R.color.color_theme));
                    helper.setTextColor(R.id.tv_value,ContextCompat.getColor(context,R.color.color_theme));
                } else {
                    // Restoring from the tag is what undoes a theme color left over from a "商家修改"
                    // row that used this view earlier.
                    tvName.setTextColor((ColorStateList) tvName.getTag(R.id.tv_name));
                    tvValue.setTextColor((ColorStateList) tvValue.getTag(R.id.tv_value));
                }
                break;
        }
    }
}
