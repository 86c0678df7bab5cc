/*
 * Gives each goods item that has an adapter position a 10dp top gap and mirrored side insets that
 * alternate by whether the position is even or odd. Unlike the header version, it skips no row.
 */
package com.dorsarex.xiaomai.ui.goods.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.utils.DensityUtils;

/**
 * 商品列表的间隔
 */
public class GoodsSpacingDecoration extends RecyclerView.ItemDecoration {
    private static final int[] drawableIds = {R.drawable.devider_for_goods_item};

    private Context context;
    private Drawable divider;

    public GoodsSpacingDecoration(Context context) {
        this.context = context;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int postion = parent.getChildAdapterPosition(view);
        // Position 0 is even, so it gets left 5dp and right 10dp; position 1 gets left 10dp and
        // right 5dp; position -1 gets no offset.
        if (postion >= 0    /*position有可能为-1*/
                ) {
            if (postion % 2 == 0) {
                outRect.set(DensityUtils.dp2px(5.0F), DensityUtils.dp2px(10.0F),
                        DensityUtils.dp2px(10.0F), 0);
            } else {
                outRect.set(DensityUtils.dp2px(10.0F), DensityUtils.dp2px(10.0F),
                        DensityUtils.dp2px(5.0F), 0);
            }

        }
    }

}
