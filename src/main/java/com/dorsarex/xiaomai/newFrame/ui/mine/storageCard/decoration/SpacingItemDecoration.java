/*
 * Gives every RecyclerView item 5dp left and right, 10dp top and no bottom offset, converted to
 * pixels through DensityUtils.
 */
package com.dorsarex.xiaomai.newFrame.ui.mine.storageCard.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorsarex.xiaomai.global.utils.DensityUtils;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {


    private Context context;


    public SpacingItemDecoration(Context context) {
        this.context = context;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        int position = parent.getChildAdapterPosition(view);
        // Both branches set identical insets, so position 0, position 1, and even -1 for a
        // detached view all get the same spacing.
        if (position % 3 == 0) {
            outRect.set(DensityUtils.dp2px(5), DensityUtils.dp2px(10), DensityUtils.dp2px(5), 0);
        } else {
            outRect.set(DensityUtils.dp2px(5), DensityUtils.dp2px(10), DensityUtils.dp2px(5), 0);
        }



    }
}
