/*
 * Shows stored-value cards in item_card_package rows: balance, a formatted expiry date, the card
 * name and the card code.
 */
package com.dorsarex.xiaomai.ui.mine.storagevaluecard.adapter2;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.model.data.entity.CardPackageBean;
import com.sobot.chat.utils.TimeUtil;

import java.util.List;

/**
 * 储值卡包 适配器
 *
 */
public class CardPackageAdapter extends BaseQuickAdapter<CardPackageBean.ListBean,BaseViewHolder> {

    private Activity activity;

    public CardPackageAdapter(Activity activity, List<CardPackageBean.ListBean> data) {
        super(R.layout.item_card_package, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder holder, CardPackageBean.ListBean item) {
        bindCardPackage(holder,item);
    }

    protected void bindCardPackage(BaseViewHolder holder, final CardPackageBean.ListBean item) {
        holder.setText(R.id.tv_balance, item.getValueCardBalance());
        // The end time goes to TimeUtil.timeStamp2Date with pattern yyyy.MM.dd, and the result is
        // shown after the "有效期至： " prefix.
        holder.setText(R.id.tv_end_time,"有效期至： "+ TimeUtil.timeStamp2Date(item.getValueCardEndTime(),"yyyy.MM.dd"));
        holder.setText(R.id.tv_title,item.getValueCardName());
        // The card code is shown after a "NO. " prefix.
        holder.setText(R.id.tv_card_code,"NO. "+item.getValueCardCode());
    }
}
