/*
 * Sets spacing around the mixed-type items of a list according to each item's type and position.
 * getItemOffsets looks up the adapter position, skips positions with no item, and then runs four
 * helpers that each act only for their own type. These helpers find the first adapter index
 * holding their type and choose margins from the child's distance to it. That gives a two-column
 * grid for recommended goods, one item followed by a row of three for the smallest ads, a 2x2 grid
 * for the middle ads, and fixed margins for the largest.
 */
package com.dorsarex.xiaomai.ui.home.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorsarex.xiaomai.global.utils.DensityUtils;
import com.dorsarex.xiaomai.ui.home.allworld.adapter.AllWorldAdapter;
import com.dorsarex.xiaomai.ui.home.multiitem.AllWorldItem;

public class AllWorldDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The base implementation sets outRect to zero, so any side that no helper writes gets no
        // spacing.
        super.getItemOffsets(outRect, view, parent, state);
        // This is the adapter position, used below as the index into the adapter's items.
        int childAdapterPosition = parent.getChildAdapterPosition(view);
        if (childAdapterPosition == RecyclerView.NO_POSITION){
            return;
        }
        AllWorldAdapter adapter = (AllWorldAdapter) parent.getAdapter();
        // Returning here matters because the advertisement helpers call getItemType on the item
        // without checking for null.
        if (adapter.getItem(childAdapterPosition) == null){
            return;
        }

        setAdvertisementMinOffsets(outRect, adapter, childAdapterPosition);
        setAdvertisementMidOffsets(outRect, adapter, childAdapterPosition);
        setAdvertisementMaxOffsets(outRect, adapter, childAdapterPosition);
        setRecommendGoodsOffsets(outRect, adapter, childAdapterPosition);
    }

    /**
     * An even distance from the first recommended item gets 16dp on the left and 4dp on the right,
     * and an odd distance gets the mirror; every item gets 8dp below.
     */
    private void setRecommendGoodsOffsets(Rect outRect, AllWorldAdapter adapter, int childAdapterPosition) {
        int  targetType = adapter.getItemViewType(childAdapterPosition);
        int  firstPos = findFirstPositionOfType(adapter, AllWorldAdapter.ItemType.WORLD_RECOMMEND_GOODS.getType());
        if (firstPos == -1){
            return;
        }

        if (targetType == AllWorldAdapter.ItemType.WORLD_RECOMMEND_GOODS.getType()){
            if ((childAdapterPosition - firstPos) % 2 == 0){
                outRect.set(DensityUtils.dpToPx(16f), 0, DensityUtils.dpToPx(4f), DensityUtils.dpToPx(8f));
            }else {
                outRect.set(DensityUtils.dpToPx(4f), 0, DensityUtils.dpToPx(16f), DensityUtils.dpToPx(8f));
            }
        }
    }

    /**
     * Reads the type from the item itself rather than from getItemViewType. Distance 0 gets 15dp
     * above, 16dp right and 8dp below. Distances 1 to 3 form a row of three with 16dp outer edges,
     * 8dp around the middle item and 15dp below, and later distances keep the zero rect.
     */
    private void setAdvertisementMinOffsets(Rect outRect, AllWorldAdapter adapter, int childAdapterPosition) {
        AllWorldItem targetItem = adapter.getItem(childAdapterPosition);
        int targetType = targetItem.getItemType();
        if (targetType == AllWorldAdapter.ItemType.ADVERTISEMENT_MIN.getType()){
            int firstPos = findFirstPositionOfType(adapter, targetType);
            if (firstPos == -1){
                return;
            }
            int offset = childAdapterPosition - firstPos;
            switch (offset){
                case 0:
                    outRect.top = DensityUtils.dpToPx(15f);
                    outRect.right = DensityUtils.dpToPx(16f);
                    outRect.bottom = DensityUtils.dpToPx(8f);
                    break;
                case 1:
                    outRect.left = DensityUtils.dpToPx(16f);
                    outRect.bottom = DensityUtils.dpToPx(15f);
                    break;
                case 2:
                    outRect.left = DensityUtils.dpToPx(8f);
                    outRect.right = DensityUtils.dpToPx(8f);
                    outRect.bottom = DensityUtils.dpToPx(15f);
                    break;
                case 3:
                    outRect.right = DensityUtils.dpToPx(16f);
                    outRect.bottom = DensityUtils.dpToPx(15f);
                    break;
            }
        }
    }

    /**
     * Forms a 2x2 grid: even distances get 16dp left and 4dp right, odd distances the mirror.
     * Distances 0 and 1 get 8dp below, and distances 2 and 3 get 15dp.
     */
    private void setAdvertisementMidOffsets(Rect outRect, AllWorldAdapter adapter, int childAdapterPosition) {
        AllWorldItem targetItem = adapter.getItem(childAdapterPosition);
        int targetType = targetItem.getItemType();
        if (targetType == AllWorldAdapter.ItemType.ADVERTISEMENT_MID.getType()){
            int firstPos = findFirstPositionOfType(adapter, targetType);
            if (firstPos == -1){
                return;
            }
            int offset = childAdapterPosition - firstPos;
            switch (offset){
                case 0:
                    outRect.set(DensityUtils.dpToPx(16f), 0, DensityUtils.dpToPx(4f), DensityUtils.dpToPx(8f));
                    break;
                case 1:
                    outRect.set(DensityUtils.dpToPx(4f), 0, DensityUtils.dpToPx(16f), DensityUtils.dpToPx(8f));
                    break;
                case 2:
                    outRect.set(DensityUtils.dpToPx(16f), 0, DensityUtils.dpToPx(4f), DensityUtils.dpToPx(15f));
                    break;
                case 3:
                    outRect.set(DensityUtils.dpToPx(4f), 0, DensityUtils.dpToPx(16f), DensityUtils.dpToPx(15f));
                    break;
            }
        }
    }

    /**
     * The largest ad always gets 16dp left, 15dp top, 8dp right and 8dp bottom.
     */
    private void setAdvertisementMaxOffsets(Rect outRect, AllWorldAdapter adapter, int childAdapterPosition) {
        AllWorldItem targetItem = adapter.getItem(childAdapterPosition);
        int targetType = targetItem.getItemType();
        if (targetType == AllWorldAdapter.ItemType.ADVERTISEMENT_MAX.getType()){
            outRect.set(DensityUtils.dpToPx(16f), DensityUtils.dpToPx(15f), DensityUtils.dpToPx(8f), DensityUtils.dpToPx(8f));
        }
    }

    /**
     * Scans adapter positions from 0, skipping null items, and returns the first index whose type
     * matches, or -1. The scan repeats for every matching child that is measured.
     */
    private int findFirstPositionOfType(AllWorldAdapter adapter, int itemType){
        for (int i = 0; i < adapter.getItemCount(); i++) {
            AllWorldItem headerItem = adapter.getItem(i);
            if (headerItem == null){
                continue;
            }
            if (headerItem.getItemType() == itemType){
                return i;
            }
        }
        return -1;
    }
}
