/*
 * Gives the item at layout position 0 a 16dp left inset and every item 8dp on its right, so the
 * list begins indented and items are separated by 8dp gaps.
 */
package com.dorsarex.xiaomai.ui.home.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorsarex.xiaomai.global.utils.DensityUtils;

public class LeadingItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Uses the layout position rather than the adapter position, whatever the variable's name
        // suggests.
        int childAdapterPosition = parent.getChildLayoutPosition(view);
        if (childAdapterPosition == 0){
            outRect.set(DensityUtils.dpToPx(16f), 0, DensityUtils.dpToPx(8f), 0);
        }else {
            outRect.set(0, 0, DensityUtils.dpToPx(8f), 0);
        }
    }
}
