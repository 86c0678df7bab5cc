/*
 * Binds CardPackageBean.ListBean items into item_card_package rows. convert passes each item to
 * bindCard, which loads the card image with a placeholder and fills the amounts, end date, name,
 * code and description. It also registers child clicks on the log and description views for the
 * adapter's child click listener.
 */
package com.dorsarex.xiaomai.newFrame.ui.mine.storageCard.adapter;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.utils.ConvertUtils;
import com.dorsarex.xiaomai.model.data.entity.CardPackageBean;
import com.dorsarex.xiaomai.newFrame.image.ImageLoader;
import com.sobot.chat.utils.TimeUtil;

import java.util.List;

public class New_CardPackageAdapter extends BaseQuickAdapter<CardPackageBean.ListBean, BaseViewHolder> {


    private Activity activity;

    @Override
    protected void convert(BaseViewHolder helper, CardPackageBean.ListBean item) {
        CardPackageBean.ListBean listBean = item;
        bindCard(helper, listBean);

    }

    public New_CardPackageAdapter(Activity activity, List<CardPackageBean.ListBean> data) {
        super(R.layout.item_card_package, data);
        this.activity = activity;
    }

    protected void bindCard(BaseViewHolder helper, CardPackageBean.ListBean listBean) {

        ImageLoader.loadPlaceholderImage((Context) activity, (Object) listBean.getValueCardImage(), R.drawable.ic_storage_card_bg, (ImageView) helper.getView(R.id
                .iv_card_bg));
        // Denomination and balance arrive as integer hundredths and are divided by 100.0, so 12345
        // shows as 123.45 and 10000 as 100.0.
        helper.setText(R.id.tv_denomination, ConvertUtils.toInt((Object) listBean.getValueCardDenomination()) / 100.0 + "");
        helper.setText(R.id.tv_balance, ConvertUtils.toInt((Object) listBean.getValueCardBalance()) / 100.0 + "");
        // The end time is read as milliseconds, cut to whole seconds, and passed as a string to
        // TimeUtil.timeStamp2Date with the yyyy.MM.dd pattern.
        helper.setText(R.id.tv_end_time, TimeUtil.timeStamp2Date(ConvertUtils.toLong(listBean.getValueCardEndTime()) / 1000 + "", "yyyy.MM.dd") +"");
        helper.setText(R.id.tv_title, listBean.getValueCardName());
        helper.setText(R.id.tv_card_code, listBean.getValueCardCode() + "");
        helper.setText(R.id.tv_card_des, listBean.getGoodsDesc());
        helper.addOnClickListener(R.id.tv_card_log);
        helper.addOnClickListener(R.id.tv_card_des);

    }
}
