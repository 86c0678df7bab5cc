/*
 * Fills one recommended-goods cell of the home list from a HomeRecommendBean. The constructor
 * looks up the cell's views from the BaseViewHolder and calls bind at once. bind maps the item
 * data to a GoodsBean through AllHarborMapper, then sets the title, a square cover, the price, a
 * struck-through original price, a text tag, two image tags and at most three promotion labels.
 * The cart button's click handler reads the listener field only when it is clicked, so setListener
 * can be called after the constructor has bound the cell.
 */
package com.dorsarex.xiaomai.newFrame.ui.home.allharbor.holder;

import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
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
import com.dorsarex.xiaomai.newFrame.ui.home.allharbor.items.AllharborItem;
import com.dorsarex.xiaomai.ui.home.mapper.AllHarborMapper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * 描述：通用商品展示控件
 */
public class GoodsItemHolder {

    /**
     * Used to inflate label views, load images and resolve strings and dimensions.
     */
    private Context context;
    TextView titleView;
    TextView tagView;
    TextView priceView;
    TextView originPriceView;
    ImageView cartAddView;
    ImageView coverView;
    ImageView leftTagView;
    ImageView rightTagView;
    /**
     * Cleared and refilled on every bind, so a reused holder never keeps labels from an earlier
     * item.
     */
    private final LinearLayout labelsLayout;

    /**
     * Stays null until setListener is called; the cart click checks for null before using it.
     */
    private OnGoodsClickListener listener;


    /**
     * Binds at the end of construction, so the cell shows data as soon as the holder exists; a
     * reused cell needs another bind call.
     */
    public GoodsItemHolder(Context context,BaseViewHolder holder,AllharborItem allharborItem) {
        this.context = context;
        titleView = (TextView) holder.getView(R.id.tv_title);
        tagView = (TextView)holder.getView(R.id.tv_tag);
        priceView = (TextView) holder.getView(R.id.tv_price);
        originPriceView = (TextView) holder.getView(R.id.tv_origin_price);
        cartAddView = (ImageView)holder.getView(R.id.iv_cart_add);
        coverView = (ImageView)holder.getView(R.id.iv_cover);
        leftTagView = (ImageView) holder.getView(R.id.iv_left_tag);
        rightTagView = (ImageView) holder.getView(R.id.iv_right_tag);
        labelsLayout = (LinearLayout) holder.getView(R.id.ll_labels);
        bind(holder,allharborItem);
    }

    /**
     * Throws ClassCastException if the item data is not a HomeRecommendBean. The cover is resized
     * before its image is loaded so the loader works with the final square size.
     */
    public void bind(BaseViewHolder holder,AllharborItem allharborItem) {
        final HomeRecommendBean homeRecommendBean = (HomeRecommendBean) allharborItem.getData();
        final GoodsBean goods = AllHarborMapper.toGoods(homeRecommendBean, "");
        titleView.setText(goods.getShortTitle());
        adjustCoverSize();
        ImageLoader.loadPlaceholderImage(context, goods.getCoverImage(), R.drawable.ic_default, coverView);
        bindPrice(goods);
        bindOriginPrice(goods);
        // A new click listener is set on every bind, replacing the old one, so the goods it
        // captures is always the item now bound. It passes coverView rather than the clicked
        // button.
        cartAddView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(coverView, goods);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The tag is shown only for a non-null, non-empty string; otherwise GONE removes it from
        // the layout so it takes no space.
        if (goods.getGoodsTag() != null && !goods.getGoodsTag().equals("")){
            tagView.setVisibility(View.VISIBLE);
            tagView.setText(goods.getGoodsTag());
        }else {
            tagView.setVisibility(View.GONE);
        }
        bindTags(goods);
        bindPromotions(goods.getPromotionList());
    }

    /**
     * Shows the proInfo of at most the first three promotions, in list order. For example, 5
     * promotions give 3 labels and 2 give 2. A null or empty list leaves the layout empty.
     */
    private void bindPromotions(List<PromotionBean> promotionList) {
        labelsLayout.removeAllViews();
        if (promotionList == null || promotionList.size() == 0 ) return;
        int size = promotionList.size()>3? 3:promotionList.size();
        for (int i = 0; i < size; i++) {
            // Inflated with no parent, so the layout parameters are set by hand below.
            TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.view_label_textview,null);
            textView.setText(promotionList.get(i).getProInfo());
            // Wrap-content with weight 0 keeps each label at its natural width; the 10 right
            // margin is in raw pixels, because LayoutParams margins are pixels.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,0);
            layoutParams.rightMargin = 10;
            textView.setLayoutParams(layoutParams);
            labelsLayout.addView(textView);
        }
    }

    /**
     * Makes the cover a square half of the screen width minus DensityUtils.dp2px(40). If that call
     * returns 120 on a 1080-pixel screen, the side is (1080-120)/2 = 480 pixels.
     */
    private void adjustCoverSize() {
        int coverWidth = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(40)) / 2;
        coverView.getLayoutParams().width = coverWidth;
        coverView.getLayoutParams().height = coverWidth;
        // Needed so the changed width and height take effect in the next layout pass.
        coverView.requestLayout();
    }

    /**
     * Fills the money_head2 string with the formatted price, then finds the money_head substring
     * in it and gives that part the app_text_lsmall size; getDimension returns pixels as a float,
     * which is cut to an int.
     */
    private void bindPrice(GoodsBean goods) {
        float price = GoodsPriceUtils.getPrice(goods);
        SpannableStringBuilder builder = SpanUtils2.createBuilder(context.getString(R.string.money_head2,
                PriceFormatter.format(price)))
                .findText(context.getString(R.string.money_head))
                .setTextSize((int) context.getResources().getDimension(R.dimen.app_text_lsmall))
                .build();
        priceView.setText(builder);
    }

    /**
     * An original price of 0 hides the view with INVISIBLE, not GONE, so the row keeps its height.
     * The strike-through flag is ORed into the paint's existing flags so other flags are kept.
     */
    private void bindOriginPrice(GoodsBean goods) {
        float originPrice = GoodsPriceUtils.getOriginPrice(goods);
        if (originPrice != 0) {
            originPriceView.setVisibility(View.VISIBLE);
            originPriceView.setText("¥" + PriceFormatter.format(originPrice));
            originPriceView.getPaint().setFlags(originPriceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            originPriceView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The left tag image is loaded with Glide from the first promotion's proTag. The right tag
     * goes by priority: member price first, then both tax-free and free-shipping, then tax-free
     * alone, then free-shipping alone; if none applies it is hidden.
     */
    private void bindTags(GoodsBean goods) {
        List<PromotionBean> tags = goods.getPromotionList();
        if (tags != null && !tags.isEmpty()) {
            leftTagView.setVisibility(View.VISIBLE);
            Glide.with(context).load(tags.get(0).getProTag()).into(leftTagView);
        } else {
            leftTagView.setVisibility(View.GONE);
        }
        if (goods.isMember()) {
            rightTagView.setVisibility(View.VISIBLE);
            rightTagView.setImageResource(R.drawable.ic_goods_tag_member_price);
        } else  if (goods.isFreeTax() || goods.isFreeMail() ){
            rightTagView.setVisibility(View.VISIBLE);
            if (goods.isFreeTax() && goods.isFreeMail()) {
                rightTagView.setImageResource(R.drawable.ic_goods_tag_bybs);
            } else if (goods.isFreeTax()) {
                rightTagView.setImageResource(R.drawable.ic_goods_tag_bs);
            } else if (goods.isFreeMail()) {
                rightTagView.setImageResource(R.drawable.ic_goods_tag_by);
            }
        }else {
            rightTagView.setVisibility(View.GONE);
        }
    }

    public void setListener(OnGoodsClickListener listener) {
        this.listener = listener;
    }

    public interface OnGoodsClickListener{
        /**
         * The view passed here is the cover image, not the cart button that was tapped.
         */
        void onItemClick(View view, GoodsBean bean);
        void onPositionChanged(int position, int offset);
    }
}
