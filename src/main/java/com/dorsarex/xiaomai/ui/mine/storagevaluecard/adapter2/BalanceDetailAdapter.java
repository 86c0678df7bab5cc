/*
 * Shows balance log entries as rows of the item_consume_record layout. For each bean, convert
 * calls bindRecord, which colors and signs the amount and then fills in the description and the
 * time.
 */
package com.dorsarex.xiaomai.ui.mine.storagevaluecard.adapter2;

import android.app.Activity;
import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.model.data.entity.MyBalanceLogBean;

import java.util.List;

/**
 * 余额明细适配器
 *
 */
public class BalanceDetailAdapter extends BaseQuickAdapter<MyBalanceLogBean,BaseViewHolder> {

    private Activity activity;

    public BalanceDetailAdapter(Activity activity, List<MyBalanceLogBean> data) {
        super(R.layout.item_consume_record, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder holder, MyBalanceLogBean item) {
        bindRecord(holder,item);
    }

    protected void bindRecord(BaseViewHolder holder, final MyBalanceLogBean item) {
        TextView tvCount = holder.getView(R.id.tv_count);
        // A value that starts with "-" is shown as it is, in #7DC81D. Any other value gets a "+"
        // prefix and #FF5D3D, so "5.00" shows as "+5.00".
        if(item.getChangeValue().startsWith("-")){
            tvCount.setTextColor(Color.parseColor("#7DC81D"));
            tvCount.setText(item.getChangeValue());
        }else {
            tvCount.setTextColor(Color.parseColor("#FF5D3D"));
            tvCount.setText("+"+item.getChangeValue());
        }
        holder.setText(R.id.tv_desc, item.getChangeTypeName());
        holder.setText(R.id.tv_time, item.getOperateTime());
    }
}
