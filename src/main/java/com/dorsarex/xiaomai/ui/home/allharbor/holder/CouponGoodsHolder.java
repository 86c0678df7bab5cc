/*
 * Sizes and fills the single image cell used by the coupon goods rows of AllHarborAdapter.
 * bindData reads the item type to choose a height, derived either from a third or from a half of
 * the screen width, and writes it into the image view's existing layout params before loading the
 * bean's image with a gray placeholder. Both calc helpers follow the same steps: take a screen
 * fraction, subtract a dp margin, multiply by a fixed ratio through NumberUtils string arithmetic,
 * and truncate to int.
 */
package com.dorsarex.xiaomai.ui.home.allharbor.holder;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.utils.DensityUtils;
import com.dorsarex.xiaomai.global.utils.NumberUtils;
import com.dorsarex.xiaomai.global.utils.ScreenUtils;
import com.dorsarex.xiaomai.model.data.entity.HomeRecommendBean;
import com.dorsarex.xiaomai.newFrame.image.ImageLoader;
import com.dorsarex.xiaomai.ui.home.allharbor.adapter.AllHarborAdapter;
import com.dorsarex.xiaomai.ui.home.multiitem.TypedItem;

public class CouponGoodsHolder extends AllHarborHolder<TypedItem> {

    @BindView(R.id.iv_content)
    ImageView ivContent;

    public CouponGoodsHolder(View itemView) {
        super(itemView);
        // Binding happens here, so ivContent is set before any bindData call reads it.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindData(AllHarborAdapter adapter, int position, TypedItem typedItem) {
        HomeRecommendBean bean = (HomeRecommendBean) typedItem.getData();
        // The MAX and MIN types both get the third-width height. Any other type keeps whatever
        // height the layout params already hold, from inflation or from an earlier bind of this
        // recycled holder.
        if (typedItem.getType() == AllHarborAdapter.ItemType.COUPON_GOODS_ITEM_MAX.getType()) {
            int widthHeight = calcThirdWidthHeight();
            ivContent.getLayoutParams().height = widthHeight;
        } else if (typedItem.getType() == AllHarborAdapter.ItemType.COUPON_GOODS_ITEM_MIN.getType()) {
            int widthHeight = calcThirdWidthHeight();
            ivContent.getLayoutParams().height = widthHeight;
        } else if (typedItem.getType() == AllHarborAdapter.ItemType.COUPON_GOODS_ITEM_MID.getType()) {
            int halfWidthHeight = calcHalfWidthHeight();
            ivContent.getLayoutParams().height = halfWidthHeight;
        }
        ImageLoader.loadPlaceholderImage(mContext, bean.getImgUrl(), R.color.gray_divider, ivContent);
    }


    /**
     * 二分之一图片的宽高
     */
    private int calcHalfWidthHeight() {
        int result = 0;

        // The screen width is halved before the float conversion. For example, a 1081 px screen
        // gives 540, and then the pixel value of 20dp is subtracted.
        float width = ScreenUtils.getScreenWidth() / 2 - DensityUtils.dp2px(20.0F);
        try {
            // The ratio 264 over 452 comes back from divide as a string at scale 2, roughly 0.58.
            String sss = NumberUtils.divide("264", "452", 2);
            // Example: a width of 480 times about 0.58 gives about 278 after intValue truncates
            // the fraction.
            result = Float.valueOf(NumberUtils.multiply(String.valueOf(width), sss)).intValue();

        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        return result;
    }


    /**
     * 三分之一图片的宽高
     */
    private int calcThirdWidthHeight() {
        int result = 0;

        // This is all integer arithmetic: 1080 / 3 = 360, minus 16dp in pixels.
        int width = ScreenUtils.getScreenWidth() / 3 - DensityUtils.dp2px(16.0F);
        try {
            // 264 over 218 is about 1.21, so the height comes out taller than the width.
            String highres = NumberUtils.divide("264", "218", 2);
            result = Float.valueOf(NumberUtils.multiply(String.valueOf(width), highres)).intValue();

        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }


        return result;
    }
}
