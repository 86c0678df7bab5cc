/*
 * Gives the item at layout position 0 a 16dp left inset and every item, including the first, 8dp
 * on its right, so the run starts indented and items are separated by 8dp gaps.
 */
package com.dorsarex.xiaomai.ui.home.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorsarex.xiaomai.global.utils.DensityUtils;

public class FirstItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Uses the layout position, which follows the order currently laid out rather than the
        // adapter's pending changes.
        int childAdapterPosition = parent.getChildLayoutPosition(view);
        if (childAdapterPosition == 0){
            outRect.set(DensityUtils.dpToPx(16f), 0, DensityUtils.dpToPx(8f), 0);
        }else {
            outRect.set(0, 0, DensityUtils.dpToPx(8f), 0);
        }
    }
}
