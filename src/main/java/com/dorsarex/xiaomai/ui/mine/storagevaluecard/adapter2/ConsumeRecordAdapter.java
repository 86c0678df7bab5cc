/*
 * Shows stored-value card consumption records in item_consume_record rows. Each row shows an
 * amount colored by its sign, converted from hundredths, plus a description and a date formatted
 * from the operate time.
 */
package com.dorsarex.xiaomai.ui.mine.storagevaluecard.adapter2;

import android.app.Activity;
import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.utils.ConvertUtils;
import com.dorsarex.xiaomai.model.data.entity.ValueCardConsumeBean;
import com.sobot.chat.utils.TimeUtil;

import java.util.List;

/**
 * 消费记录适配器
 *
 */
public class ConsumeRecordAdapter extends BaseQuickAdapter<ValueCardConsumeBean,BaseViewHolder> {

    private Activity activity;

    public ConsumeRecordAdapter(Activity activity, List<ValueCardConsumeBean> data) {
        super(R.layout.item_consume_record, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder holder, ValueCardConsumeBean item) {
        bindConsume(holder,item);
    }

    protected void bindConsume(BaseViewHolder holder, final ValueCardConsumeBean item) {
        TextView tvCount = holder.getView(R.id.tv_count);
        // Only the color depends on the sign. Unlike BalanceDetailAdapter, no "+" is added to
        // positive amounts.
        if(item.getChangeValue().startsWith("-")){
            tvCount.setTextColor(Color.parseColor("#7DC81D"));
        }else {
            tvCount.setTextColor(Color.parseColor("#FF5D3D"));
        }
        // The parsed amount is divided by 100 as a double and shown through default string
        // conversion. If parseAmount yields 1250, the text is "12.5".
        tvCount.setText(ConvertUtils.parseAmount((Object) item.getChangeValue()) / 100d + "");
        holder.setText(R.id.tv_desc, item.getChangeDescription());
        // The parsed operate time is divided by 1000 before timeStamp2Date formats it as
        // yyyy-MM-dd.
        holder.setText(R.id.tv_time, TimeUtil.timeStamp2Date((ConvertUtils.parseTime(item.getOperateTime()) / 1000) + "" ,"yyyy-MM-dd"));
    }
}
