/*
 * Binds one recommended product into a grid cell. The item's HomeRecommendBean is mapped to a
 * GoodsBean, then bindData fills the title, a square cover, the price, a struck-through origin
 * price, the unit text, the goods tag and the promotion and badge images. Each helper sets the
 * visibility of the views it controls, so a recycled holder shows nothing left over from its
 * previous item. The cart button's listener is replaced on every bind and passes the cover view
 * and the current goods to the adapter's goods click listener, if one is set.
 */
package com.dorsarex.xiaomai.ui.home.allharbor.holder;

import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.utils.DensityUtils;
import com.dorsarex.xiaomai.global.utils.GoodsPriceUtils;
import com.dorsarex.xiaomai.global.utils.PriceFormatter;
import com.dorsarex.xiaomai.global.utils.ScreenUtils;
import com.dorsarex.xiaomai.global.utils.SpanUtils2;
import com.dorsarex.xiaomai.model.data.entity.GoodsBean;
import com.dorsarex.xiaomai.model.data.entity.HomeRecommendBean;
import com.dorsarex.xiaomai.model.data.entity.PromotionBean;
import com.dorsarex.xiaomai.newFrame.image.ImageLoader;
import com.dorsarex.xiaomai.ui.home.allharbor.adapter.AllHarborAdapter;
import com.dorsarex.xiaomai.ui.home.mapper.AllHarborMapper;
import com.dorsarex.xiaomai.ui.home.multiitem.TypedItem;

import java.util.List;

public class RecommendGoodsHolder extends AllHarborHolder<TypedItem> {

    @BindView(R.id.iv_cover) ImageView ivCover;
    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.tv_tag) TextView tvTag;
    @BindView(R.id.tv_price) TextView tvPrice;
    @BindView(R.id.tv_unit) TextView tvUnit;
    @BindView(R.id.tv_origin_price) TextView tvOriginPrice;
    @BindView(R.id.iv_cart_add) ImageView ivCartAdd;
    @BindView(R.id.tv_spec) TextView tvSpec;
    @BindView(R.id.iv_left_tag) ImageView ivLeftTag;
    @BindView(R.id.iv_right_tag) ImageView ivRightTag;
    /**
     * Context passed to the constructor; bindPrice and bindTags use it, while the cover image load
     * in bindData uses the inherited one through super.context.
     */
    private Context context;

    public RecommendGoodsHolder(View view, Context context) {
        super(view);
        this.context = context;
        ButterKnife.bind(this, view);

    }

    @Override
    public void bindData(final AllHarborAdapter adapter, int pos, TypedItem languageControlled) {
        // The item's data must be a HomeRecommendBean, otherwise this cast throws
        // ClassCastException.
        final GoodsBean goodsBean = AllHarborMapper
            .toGoods((HomeRecommendBean) languageControlled.getData(), "");
        tvTitle.setText(goodsBean.getShortTitle());
        resizeCover();
        ImageLoader.loadPlaceholderImage(super.context, (Object) goodsBean.getCoverImage(),
            R.drawable.ic_default, ivCover);
        bindPrice(goodsBean);
        bindSpec(goodsBean);
        tvUnit.setText(GoodsPriceUtils.getUnitText(goodsBean));
        // A new listener is set on every bind, so a tap always reports the goods currently bound,
        // not goods from an earlier bind of this recycled holder.
        ivCartAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener registered on the adapter, the tap is ignored.
                if (adapter.getGoodsClickListener() != null) {
                    adapter.getGoodsClickListener().onCartAddClick(ivCover, goodsBean);
                }
            }
        });
        tvTag.setText(goodsBean.getGoodsTag());
        bindTags(goodsBean);
    }

    /**
     * Makes the cover a square whose side is half of the screen width left after subtracting 40dp;
     * a 1080px screen at density 3 gives (1080 - 120) / 2 = 480px, and integer division drops any
     * odd half pixel. requestLayout makes the view apply the changed params.
     */
    private void resizeCover() {
        int width = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(40.0F)) / 2;
        ivCover.getLayoutParams().width = width;
        ivCover.getLayoutParams().height = width;
        ivCover.requestLayout();
    }

    /**
     * Formats the price into the money_head2 string, then asks SpanUtils2 to match the money_head
     * text inside it and give that match an absolute size from app_text_lsmall; the dimension is
     * cast to int, so fractional pixels are dropped.
     */
    private void bindPrice(GoodsBean goodsBean) {
        float price = GoodsPriceUtils.getPrice(goodsBean);

        SpannableStringBuilder builder = SpanUtils2
            .createBuilder(context.getString(R.string.money_head2, PriceFormatter.format(price)))
            .matchText(context.getString(R.string.money_head))
            .setAbsoluteSize((int) context.getResources().getDimension(R.dimen.app_text_lsmall)).build();

        tvPrice.setText(builder);
    }

    /**
     * Shows the origin price after a yen sign and struck through; a value of exactly 0 hides it.
     * INVISIBLE rather than GONE keeps the view's space, so neighbouring views stay in place
     * whether or not an origin price exists.
     */
    private void bindSpec(GoodsBean goodsBean) {
        float specPrice = GoodsPriceUtils.getOriginPrice(goodsBean);
        if (specPrice != 0) {
            tvSpec.setVisibility(View.VISIBLE);
            tvSpec.setText("\u00a5" + PriceFormatter.format(specPrice));
            // The strike flag is ORed into the current flags so any other paint flags stay set.
            tvSpec.getPaint().setFlags(tvSpec.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            tvSpec.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Left badge shows the proTag of the first promotion only, loaded with Glide; a null or empty
     * list hides it. Right badge picks one image by priority: member price wins over the free-tax
     * and free-mail badges, which combine into a single image when both apply. Every branch sets
     * visibility, so a recycled holder never keeps a badge from its previous item.
     */
    private void bindTags(GoodsBean goodsBean) {
        List<PromotionBean> promotionBeanList = goodsBean.getPromotionList();
        if (promotionBeanList != null && !promotionBeanList.isEmpty()) {
            ivLeftTag.setVisibility(View.VISIBLE);
            Glide.with(context).load(promotionBeanList.get(0).getProTag()).into(ivLeftTag);
        } else {
            ivLeftTag.setVisibility(View.GONE);
        }
        if (goodsBean.isMember()) {
            ivRightTag.setVisibility(View.VISIBLE);
            ivRightTag.setImageResource(R.drawable.ic_goods_tag_member_price);

        } else if (goodsBean.isFreeTax() || goodsBean.isFreeMail()) {
            ivRightTag.setVisibility(View.VISIBLE);
            if (goodsBean.isFreeTax() && goodsBean.isFreeMail()) {
                ivRightTag.setImageResource(R.drawable.ic_goods_tag_bybs);
            } else if (goodsBean.isFreeTax()) {
                ivRightTag.setImageResource(R.drawable.ic_goods_tag_bs);
            } else if (goodsBean.isFreeMail()) {
                ivRightTag.setImageResource(R.drawable.ic_goods_tag_by);
            }
        } else {
            ivRightTag.setVisibility(View.GONE);
        }
    }

}
