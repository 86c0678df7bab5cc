/*
 * Binds one row of the hot goods list: cover image, a rank badge for the first ten rows of the
 * run, title, tag text, current price, a struck-through spec price and an add-to-cart button.
 * bindData converts the HomeRecommendBean into a GoodsBean through AllHarborMapper, then hands
 * that goods object to bindPrice, bindSpec and the cart click listener. The context passed to the
 * constructor supplies string and dimension resources, while mContext from the base class is used
 * for image loading.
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

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.utils.GoodsPriceUtils;
import com.dorsarex.xiaomai.global.utils.PriceFormatter;
import com.dorsarex.xiaomai.global.utils.SpanUtils2;
import com.dorsarex.xiaomai.model.data.entity.GoodsBean;
import com.dorsarex.xiaomai.model.data.entity.HomeRecommendBean;
import com.dorsarex.xiaomai.newFrame.image.ImageLoader;
import com.dorsarex.xiaomai.ui.home.allharbor.adapter.AllHarborAdapter;
import com.dorsarex.xiaomai.ui.home.mapper.AllHarborMapper;
import com.dorsarex.xiaomai.ui.home.multiitem.TypedItem;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class HotGoodsHolder extends AllHarborHolder<TypedItem> {

    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.iv_no_top)
    ImageView ivNoTop;
    @BindView(R.id.iv_cart_add)
    ImageView ivCartAdd;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_spec)
    TextView tvSpec;
    /**
     * Assigned in the constructor after view binding and read by bindPrice for string formatting
     * and dimension lookup.
     */
    private Context context;

    public HotGoodsHolder(View itemView, Context context) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.context = context;
    }

    /**
     * Ten badges, indexed by the row's offset within the hot goods run: offset 0 shows
     * ic_home_hot_no_1 and offset 9 shows ic_home_hot_no_10.
     */
    private int[] rankIcons = new int[]{R.drawable.ic_home_hot_no_1, R.drawable.ic_home_hot_no_2, R.drawable.ic_home_hot_no_3,
            R.drawable.ic_home_hot_no_4, R.drawable.ic_home_hot_no_5, R.drawable.ic_home_hot_no_6,
            R.drawable.ic_home_hot_no_7, R.drawable.ic_home_hot_no_8, R.drawable.ic_home_hot_no_9,
            R.drawable.ic_home_hot_no_10};

    @Override
    public void bindData(AllHarborAdapter adapter, int position, TypedItem typedItem) {
        HomeRecommendBean bean = (HomeRecommendBean) typedItem.getData();
        GoodsBean goods = AllHarborMapper.toGoods(bean,"");

        //热销商品图标
        ImageLoader.loadPlaceholderImage(mContext, goods.getCoverImage(), R.drawable.ic_default, ivIcon);

        //排名角标
        int index = position - adapter.indexOfItemType(AllHarborAdapter.ItemType.HOT_GOODS_ITEM);
        // Rows from the eleventh onward hide the badge. Setting GONE also matters because a
        // recycled holder may still show a badge from an earlier row.
        if (index < rankIcons.length) {
            ivNoTop.setVisibility(View.VISIBLE);
            ivNoTop.setImageResource(rankIcons[index]);
        } else {
            ivNoTop.setVisibility(View.GONE);
        }
        tvTitle.setText(goods.getShortTitle());
        tvDesc.setText(goods.getGoodsTag());


        bindPrice(goods);
        bindSpec(goods);

        //加入购物车
        ivCartAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (adapter.getGoodsClickListener() != null) {
                    adapter.getGoodsClickListener().onCartAdd(ivIcon, goods);
                }
                // Reports the click to the Sensors analytics SDK after the cart callback, whether
                // or not a goods listener exists.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    private void bindPrice(GoodsBean goods) {
        float price = GoodsPriceUtils.getPrice(goods);

        // The formatted price fills money_head2, money_head is appended, and setSize applies the
        // app_text_normal dimension, cast to whole pixels.
        SpannableStringBuilder price_text = SpanUtils2.createBuilder(
                context.getString(R.string.money_head2, PriceFormatter.format(price)))
                .append(context.getString(R.string.money_head))
                .setSize((int) context.getResources().getDimension(R.dimen.app_text_normal))
                .build();
        tvPrice.setText(price_text);

    }

    private void bindSpec(GoodsBean goods) {
        float originPrice = GoodsPriceUtils.getSpecPrice(goods);
        // A spec price of exactly 0 counts as absent, and the text is cleared instead of shown.
        if (originPrice != 0) {
            tvSpec.setVisibility(View.VISIBLE);
            tvSpec.setText("¥" + PriceFormatter.format(originPrice));
            // OR-ing keeps the paint's existing flags and adds strike-through. The flag stays on
            // this paint for later binds of the holder.
            tvSpec.getPaint().setFlags(tvSpec.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            tvSpec.setText("");
        }
    }
}
