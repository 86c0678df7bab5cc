/*
 * Adds spacing around goods list items in a RecyclerView. A view tagged -2 gets only a top gap.
 * Position 0 and views with no adapter position get none, and even and odd positions get mirrored
 * left and right insets.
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
public class GoodsHeaderSpacingDecoration extends RecyclerView.ItemDecoration {
    private static final int[] drawableIds = {R.drawable.devider_for_goods_item};

    private Context context;
    private Drawable divider;

    public GoodsHeaderSpacingDecoration(Context context) {
        this.context = context;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A view tagged -2 gets only a 10dp top gap, whatever its position.
        if (view.getTag() != null && (int) view.getTag() == -2) {      //必须要加在上面
            outRect.set(0, DensityUtils.dp2px(10.0F), 0, 0);
            return;
        }
        int postion = parent.getChildAdapterPosition(view);
        // For example, position 1 is odd and gets left 10dp, top 10dp and right 5dp; position 2
        // gets left 5dp and right 10dp; positions 0 and -1 keep zero offsets.
        if (postion >= 1    /*跳过第0项,position也可能为-1*/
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
