/*
 * Shows used or expired stored-value cards. Along with the balance and code, each row gets a
 * status label chosen by comparing the card's end date with the current time.
 */
package com.dorsarex.xiaomai.ui.mine.storagevaluecard.adapter2;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.utils.DateUtils;
import com.dorsarex.xiaomai.model.data.entity.CardPackageBean;

import java.util.List;

/**
 * 储值卡包 适配器
 *
 */
public class CardPackageUsedAdapter extends BaseQuickAdapter<CardPackageBean.ListBean,BaseViewHolder> {

    private Activity activity;

    public CardPackageUsedAdapter(Activity activity, List<CardPackageBean.ListBean> data) {
        super(R.layout.item_card_package_used, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder holder, CardPackageBean.ListBean item) {
        bindUsedPackage(holder,item);
    }

    protected void bindUsedPackage(BaseViewHolder holder, final CardPackageBean.ListBean item) {
        holder.setText(R.id.tv_balance, item.getValueCardBalance());
        // The end time is shown as received, unlike CardPackageAdapter, which formats a timestamp.
        // The same string is parsed below as yyyy-MM-dd.
        holder.setText(R.id.tv_end_time,"有效期至： "+item.getValueCardEndTime());
        // A positive result from compareWithNow selects the expired label. Zero or negative
        // selects already_use.
        if(DateUtils.compareWithNow(item.getValueCardEndTime(),"yyyy-MM-dd") > 0L){
            // 过期
            holder.setText(R.id.tv_use_type,R.string.expired);
        }else {
            holder.setText(R.id.tv_use_type,R.string.already_use);
        }
        holder.setText(R.id.tv_card_code,"NO. "+item.getValueCardCode());
    }
}
