/*
 * Shows purchasable cards in item_buy_card rows: name, cover image, denomination and a quantity
 * stepper. The stepper writes the chosen count back into the bound bean, so the owner can read the
 * counts from the data list later.
 */
package com.dorsarex.xiaomai.ui.mine.storagevaluecard.adapter2;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.internal.widget.ShopAddButton;
import com.dorsarex.xiaomai.model.data.entity.BuyCardListBean;
import com.dorsarex.xiaomai.newFrame.image.ImageLoader;

import java.util.List;

/**
 * 购物卡适配器
 *
 */
public class BuyCardAdapter extends BaseQuickAdapter<BuyCardListBean,BaseViewHolder> {

    private Activity activity;

    public BuyCardAdapter(Activity activity, List<BuyCardListBean> data) {
        super(R.layout.item_buy_card, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder holder, BuyCardListBean item) {
        bindCard(holder,item);
    }

    protected void bindCard(BaseViewHolder holder, final BuyCardListBean item) {
        // Registers btn_count and tv_buy_now as child-click views, so the child-click listener set
        // on this adapter gets taps on them together with the row position.
        holder.addOnClickListener(R.id.btn_count).addOnClickListener(R.id.tv_buy_now);
        holder.setText(R.id.tv_sku_name, item.getSkuName());
        // The cover loads into iv_card_cover through the stored activity, and ic_default shows
        // until it arrives.
        ImageLoader.loadPlaceholderImage((Context) activity, (Object) item.getCoverImg(),
                R.drawable.ic_default, (ImageView) holder.getView(R.id.iv_card_cover));
        // The denomination is shown as given after a "¥ " prefix, with no formatting of its own.
        holder.setText(R.id.tv_denomin, "¥ " + item.getDenomination());

        ShopAddButton numButton = holder.getView(R.id.btn_count);
        // Holders are recycled, so each bind shows the count kept in this bean and replaces the
        // listener. Count changes are then written only into the bean bound now.
        numButton.setNum(item.getBuyCount());
        numButton.setOnNumChangedListener(new ShopAddButton.OnNumChangedListener() {
            @Override
            public void onNumChanged(int num) {
                item.setBuyCount(num);
            }
        });
    }
}
