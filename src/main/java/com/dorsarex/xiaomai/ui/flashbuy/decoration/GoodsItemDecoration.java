package com.dorsarex.xiaomai.ui.flashbuy.decoration;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorsarex.xiaomai.global.utils.DensityUtils;

/**
 * Even spacing of the flash-pay goods grid: 10dp at the outer edges, 10dp between columns and
 * 10dp above every row.
 */
public class GoodsItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int spanCount = 1;
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        }
        int space = DensityUtils.dp2px(10.0F);
        if (position < 0) {
            outRect.set(0, space, 0, 0);
            return;
        }
        int column = position % spanCount;
        // Each column gives up the same total width, so all cells keep the same size.
        int left = space - column * space / spanCount;
        int right = (column + 1) * space / spanCount;
        outRect.set(left, space, right, 0);
    }
}
