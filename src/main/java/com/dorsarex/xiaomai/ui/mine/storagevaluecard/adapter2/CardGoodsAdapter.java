/*
 * Shows recommended goods in item_card_goods rows. Each HomeRecommendBean carries an extendJson
 * string, which is parsed into a GoodsBean with the shared Gson on every bind. The title, tag,
 * promotion badge, cover and sale price then come from that GoodsBean.
 */
package com.dorsarex.xiaomai.ui.mine.storagevaluecard.adapter2;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.model.data.entity.GoodsBean;
import com.dorsarex.xiaomai.model.data.entity.HomeRecommendBean;
import com.dorsarex.xiaomai.network.gson.GsonProvider;
import com.dorsarex.xiaomai.newFrame.image.ImageLoader;

import java.util.List;

/**
 * 购买储值卡 猜你喜欢的商品列表
 *
 */
public class CardGoodsAdapter extends BaseQuickAdapter<HomeRecommendBean,BaseViewHolder> {

    private Activity activity;

    public CardGoodsAdapter(Activity activity, List<HomeRecommendBean> data) {
        super(R.layout.item_card_goods, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeRecommendBean item) {
        bindGoods(holder,item);
    }

    protected void bindGoods(BaseViewHolder holder, final HomeRecommendBean item) {
        // Parsed again on each bind with no caching. Gson returns null for a null or empty string,
        // and the next line would then throw on the null bean. Malformed JSON makes fromJson
        // throw.
        GoodsBean bean = GsonProvider.getGson().fromJson(item.getExtendJson(), GoodsBean.class);
        holder.setText(R.id.tv_title, bean.getShortTitle());

        // The tag is set only when non-empty. Otherwise tv_tag is cleared.
        if(!TextUtils.isEmpty(bean.getGoodsTag())){
            holder.setText(R.id.tv_tag, bean.getGoodsTag());
        }else {
            holder.setText(R.id.tv_tag, "");
        }

        // 不显示原价
        holder.setVisible(R.id.tv_origin_price,false);

        // Only the first promotion's proTag is loaded as the badge image. With no promotions the
        // badge is GONE, so a recycled row does not keep an earlier badge.
        ImageView ivLeftTag = holder.getView(R.id.iv_left_tag);
        if(bean.getPromotionList() != null && bean.getPromotionList().size() > 0
                && bean.getPromotionList().get(0) != null){
            ivLeftTag.setVisibility(View.VISIBLE);
            ImageLoader.loadPlaceholderImage((Context) activity, (Object) bean.getPromotionList().get(0).getProTag(),
                    R.drawable.ic_default, ivLeftTag);
        }else {
            ivLeftTag.setVisibility(View.GONE);
        }

        // Cover image, with ic_default shown until it loads.
        ImageLoader.loadPlaceholderImage((Context) activity, (Object) bean.getCoverImage(),
                R.drawable.ic_default, (ImageView) holder.getView(R.id.iv_cover));

        // Sale price is shown exactly as the bean gives it, with no currency sign added.
        holder.setText(R.id.tv_price, bean.getSalePrice());
    }

}
