/*
 * Pads cells by the parity of their adapter position. Even positions get 10dp left and 5dp right,
 * odd positions 5dp left and 10dp right, each with 10dp below and none above. Two neighbouring
 * cells thus leave 5dp plus 5dp, the same 10dp as the outer edges.
 */
package com.dorsarex.xiaomai.ui.store.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.utils.DensityUtils;

public class GoodsItemDecoration extends RecyclerView.ItemDecoration {
    private Drawable divider;
    private Context context;
    private static final int[] dividerResIds = {R.drawable.devider_for_goods_item};

    public GoodsItemDecoration(Context context) {
        this.context = context;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {


        // A view without an adapter position yields -1, and -1 % 2 is -1 in Java, so it takes the
        // odd-position branch.
        if (parent.getChildAdapterPosition(view) % 2 == 0) {//左边Item
            outRect.set(DensityUtils.dp2px(10.0F), 0, DensityUtils.dp2px(5.0F), DensityUtils.dp2px(10.0F));
        } else {//右边Item
            outRect.set(DensityUtils.dp2px(5.0F), 0, DensityUtils.dp2px(10.0F), DensityUtils.dp2px(10.0F));
        }
    }


}
