/*
 * Fills one product card: cover image, rank badge, short title, sale price, struck-through
 * original price, up to three promotion labels, and a cart button. The constructor looks up every
 * view once and then calls bindData, so the card is filled as soon as it is created; bindData can
 * run again for a recycled row. The data object is unwrapped from a KeXuanItem or an AllharborItem
 * into a HomeRecommendBean, and AllHarborMapper turns that into a GoodsBean before any view is
 * set. A cart tap goes to the OnCartClickListener read at tap time and is then reported to the
 * Sensors analytics tracker.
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

import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.utils.PriceFormatter;
import com.dorsarex.xiaomai.global.utils.GoodsPriceUtils;
import com.dorsarex.xiaomai.global.utils.SpanUtils2;
import com.dorsarex.xiaomai.model.data.entity.GoodsBean;
import com.dorsarex.xiaomai.model.data.entity.HomeRecommendBean;
import com.dorsarex.xiaomai.model.data.entity.PromotionBean;
import com.dorsarex.xiaomai.newFrame.image.ImageLoader;
import com.dorsarex.xiaomai.newFrame.ui.home.allharbor.items.AllharborItem;
import com.dorsarex.xiaomai.newFrame.ui.home.kexuan.item.KeXuanItem;
import com.dorsarex.xiaomai.ui.home.mapper.AllHarborMapper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class GoodsCardHolder {
    private ImageView iconView;
    private ImageView cartButton;
    private TextView titleView;
    private TextView descView;
    private TextView priceView;
    private TextView originPriceView;
    private LinearLayout labelsLayout;
    private Context context;
    private ImageView rankView;
    private OnCartClickListener clickListener;
    /**
     * Ten badge drawables, where index 0 is first place. A card whose relative index is 10 or more
     * shows no badge.
     */
    private int[] rankIcons = {R.drawable.ic_home_hot_no_1, R.drawable.ic_home_hot_no_2,
            R.drawable.ic_home_hot_no_3, R.drawable.ic_home_hot_no_4, R.drawable.ic_home_hot_no_5, R.drawable.ic_home_hot_no_6
            , R.drawable.ic_home_hot_no_7, R.drawable.ic_home_hot_no_8, R.drawable.ic_home_hot_no_9, R.drawable.ic_home_hot_no_10};

    public GoodsCardHolder(Context context, BaseViewHolder baseViewHolder, Object object, int position) {
        this.context = context;
        this.iconView = (ImageView) baseViewHolder.getView(R.id.iv_icon);
        this.rankView = (ImageView) baseViewHolder.getView(R.id.iv_no_top);
        this.cartButton = (ImageView) baseViewHolder.getView(R.id.iv_cart_add);
        this.titleView = (TextView) baseViewHolder.getView(R.id.tv_title);
        this.descView = (TextView) baseViewHolder.getView(R.id.tv_desc);
        this.priceView = (TextView) baseViewHolder.getView(R.id.tv_price);
        this.originPriceView = (TextView) baseViewHolder.getView(R.id.tv_origin_price);
        this.labelsLayout = (LinearLayout) baseViewHolder.getView(R.id.ll_labels);

        bindData(baseViewHolder, object, position);

    }


    /**
     * position is subtracted from the holder's layout position, so it acts as the offset that
     * turns a layout position into a rank index.
     */
    public void bindData(BaseViewHolder baseViewHolder, Object object, int position) {
        // If object is neither a KeXuanItem nor an AllharborItem, bean stays null and goes to the
        // mapper as is.
        HomeRecommendBean bean = null;
        if (object instanceof KeXuanItem) {
            bean = (HomeRecommendBean) ((KeXuanItem) object).getData();
        } else if (object instanceof AllharborItem) {
            bean = (HomeRecommendBean) ((AllharborItem) object).getData();
        }
        final GoodsBean goods = AllHarborMapper.toGoods(bean, "");

        ImageLoader.loadPlaceholderImage(context, (Object) goods.getCoverImage(), R.drawable.ic_default, iconView);

        // For example, position 3 with layout position 5 gives index 2, which shows the third
        // badge. Layout position 13 gives index 10, which hides the badge.
        int layoutPosition = baseViewHolder.getLayoutPosition() - position;
        if (layoutPosition < rankIcons.length) {
            rankView.setVisibility(View.VISIBLE);
            rankView.setImageResource(rankIcons[layoutPosition]);
        } else {
            rankView.setVisibility(View.GONE);
        }

        titleView.setText(goods.getShortTitle());

        showPrice(goods);

        showOriginPrice(goods);

        // A new listener is set on each bind, so a tap always uses the goods from the latest bind.
        cartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (clickListener != null) {
                    // The listener receives the card's image view together with the product.
                    clickListener.onCartClick(iconView, goods);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        addPromotionLabels(goods.getPromotionList());

    }

    /**
     * Shows at most 3 labels, so 5 promotions show the first 3. A null list shows none. Margins
     * of 10 are in pixels.
     */
    private void addPromotionLabels(List<PromotionBean> promotionBeenList) {
        // Old labels are cleared first, so rebinding a recycled card never appends to the previous
        // labels.
        labelsLayout.removeAllViews();
        if (promotionBeenList == null) {
            return;
        }
        final int LABEL_COUNT = 3;
        for (int i = 0; i < (promotionBeenList.size() > LABEL_COUNT ? LABEL_COUNT : promotionBeenList.size()); i++) {
            TextView promotionText = (TextView) LayoutInflater.from(context).inflate(R.layout.view_label_textview, null);
            promotionText.setText(promotionBeenList.get(i).getProInfo());
            // Weight 0 keeps each label at its wrapped width inside the row.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0);
            params.rightMargin = 10;
            params.topMargin = 10;
            params.bottomMargin = 10;
            promotionText.setLayoutParams(params);
            labelsLayout.addView(promotionText);
        }
    }


    private void showPrice(GoodsBean goods) {

        float price = GoodsPriceUtils.getSalePrice(goods);
        // The span builder gets the whole money_head2 string with the formatted price, then the
        // money_head part of it, whose size is set to app_text_normal.
        SpannableStringBuilder priceSpanBuilder = SpanUtils2.createBuilder(context.getString(R.string.money_head2, PriceFormatter.format(price)))
                .forText(context.getString(R.string.money_head))
                .setTextSize((int) context.getResources().getDimension(R.dimen.app_text_normal))
                .build();

        priceView.setText(priceSpanBuilder);
    }

    private void showOriginPrice(GoodsBean goods) {
        float originPrice = GoodsPriceUtils.getOriginPrice(goods);
        // A nonzero value shows the view with a ¥ prefix. Zero only clears the text and leaves the
        // view's visibility as it was.
        if (originPrice != 0) {
            originPriceView.setVisibility(View.VISIBLE);
            originPriceView.setText("¥" + PriceFormatter.format(originPrice));
            // The strike-through flag is OR-ed into the existing paint flags, so flags that are
            // already set stay on.
            originPriceView.getPaint().setFlags(originPriceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            originPriceView.setText("");
        }


    }


    public void setOnCartClickListener(OnCartClickListener listener) {
        this.clickListener = listener;
    }

    public interface OnCartClickListener {
        void onCartClick(View view, GoodsBean goodsBean);
    }
}
