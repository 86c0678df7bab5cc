/*
 * Sets spacing for items in a goods list. Views tagged -2 get only a 10dp top gap. Other items get
 * a 10dp top gap and a right gap of 10dp, plus a left gap that depends on whether their adapter
 * position is even or odd.
 */
package com.dorsarex.xiaomai.ui.mine.storagevaluecard.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.utils.DensityUtils;

/**
 * 商品网格列表的间距
 */

public class GoodsItemDecoration extends RecyclerView.ItemDecoration {
    private static final int[] DIVIDER_IDS = {
            R.drawable.devider_for_goods_item
    };
    private Drawable divider;
    private Context context;

    public GoodsItemDecoration(Context context) {
        this.context = context;
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        // A tag on an item view must be an Integer here, or the cast fails.
        if (view.getTag() != null && ((Integer) view.getTag()) == -2) {
            outRect.set(0, DensityUtils.dp2px(10), 0, 0);
        } else {
            // For even positions, such as 0 or 2, the left gap is 10dp. For odd positions the left
            // gap is 5dp. The bottom gap is always 0.
            if (parent.getChildAdapterPosition(view) % 2 == 0) {
                outRect.set(DensityUtils.dp2px(10), DensityUtils.dp2px(10), DensityUtils.dp2px(10), 0);
            } else {
                outRect.set(DensityUtils.dp2px(5), DensityUtils.dp2px(10), DensityUtils.dp2px(10), 0);
            }
        }
    }

}
