package com.dorsarex.xiaomai.ui.cart.decoration;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dorsarex.xiaomai.global.utils.DensityUtils;

/**
 * Spacing of the cart list. Full-width rows (address, stores, goods, titles) are drawn edge to
 * edge; rows that share a line with others (the two-column "you may like" goods) get a 10dp outer
 * margin and a 10dp gap between columns, plus 10dp below each row.
 */
public class CartItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!(layoutManager instanceof GridLayoutManager) || !(params instanceof GridLayoutManager.LayoutParams)) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) params;
        if (lp.getSpanSize() >= spanCount) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int outer = DensityUtils.dp2px(10.0F);
        int inner = DensityUtils.dp2px(5.0F);
        boolean first = lp.getSpanIndex() == 0;
        boolean last = lp.getSpanIndex() + lp.getSpanSize() >= spanCount;
        outRect.set(first ? outer : inner, 0, last ? outer : inner, outer);
    }
}
