/*
 * Binds store goods into item_find_goods_three cells through BaseQuickAdapter, filling in the
 * title, the cover image with an ic_default placeholder, and a price text built as a span. Taps on
 * the add-to-cart icon go to the adapter's item-child click listener, so the host handles the cart
 * action.
 */
package com.dorsarex.xiaomai.ui.community.mostin.adapter;

import android.app.Activity;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.utils.SpanUtils2;
import com.dorsarex.xiaomai.global.utils.PriceFormatter;
import com.dorsarex.xiaomai.newFrame.image.ImageLoader;
import com.dorsarex.xiaomai.model.data.entity.GoodsStoreBean;

import java.util.List;

public class FindGoodsThreeAdapter extends BaseQuickAdapter<GoodsStoreBean, BaseViewHolder> {
    private Activity activity;

    public FindGoodsThreeAdapter(Activity activity, List<GoodsStoreBean> data) {
        super(R.layout.item_find_goods_three, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsStoreBean item) {
        bindGoods(helper, item);
    }


    protected void bindGoods(BaseViewHolder helper, GoodsStoreBean item) {
        helper.addOnClickListener(R.id.iv_cart_add);
        // Each item must carry a non-null goods object, because its getters are called directly.
        helper.setText(R.id.tv_title, item.getGoods().getGoodsName());
        ImageLoader.loadPlaceholderImage(activity, item.getGoods().getCoverImage(), R.drawable.ic_default, (ImageView) helper.getView(R.id.iv_cover));
        // money_head2 is formatted with the sale price from PriceFormatter. The builder then
        // matches the money_head text and is given the app_text_xlsmall dimension. getDimension
        // returns that size in pixels as a float and the cast truncates it, e.g. 11.5 becomes 11.
        helper.setText(R.id.tv_price, SpanUtils2.createBuilder(activity.getString(R.string.money_head2, PriceFormatter.format(item.getGoods().getSalePrice())))
                .match(activity.getString(R.string.money_head))
                .setTextSize((int) activity.getResources().getDimension(R.dimen.app_text_xlsmall))
                .create());
    }
}
