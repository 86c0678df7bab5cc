/*
 * Sets the spacing of rows in the KeXuan list: recommended goods are padded as a two-column grid,
 * and category rows get bottom spacing according to their row. For each child, getItemOffsets
 * looks up its adapter position and lets both helpers check the row's type. Each helper scans the
 * adapter for the first row of its type, spaces matching rows relative to that row and leaves
 * other rows unchanged.
 */
package com.dorsarex.xiaomai.ui.home.kexuan;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorsarex.xiaomai.global.utils.DensityUtils;
import com.dorsarex.xiaomai.ui.home.allharbor.adapter.AllHarborAdapter;
import com.dorsarex.xiaomai.ui.home.kexuan.adapter.KeXuanAdapter;

import java.util.List;

public class KeXuanSpacingDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildLayoutPosition(view);
        // The cast requires the RecyclerView to be given a KeXuanAdapter.
        KeXuanAdapter adapter = (KeXuanAdapter) parent.getAdapter();
        if (adapter.getItem(position) == null) {
            return;
        }
        // 推荐商品
        applyRecommendGoodsOffset(outRect, adapter, position);
        //分类
        applyCategoryOffset(outRect, adapter, position);
    }

    /**
     * 推荐商品，按两列设置左右间距
     */
    private void applyRecommendGoodsOffset(Rect outRect, KeXuanAdapter adapter, int position) {
        int type = adapter.getItemViewType(position);
        int firstPosition = findFirstItemTypePosition(adapter, KeXuanAdapter.ItemType.KEXUAN_RECOMMEND_GOODS.getType());
        if (firstPosition == -1) {
            return;
        }
        if (type == KeXuanAdapter.ItemType.KEXUAN_RECOMMEND_GOODS.getType()) {
            // The column is the parity of the offset from the first recommend row. If that row is
            // at 5, position 5 gets 16dp left and 4dp right and position 6 gets 4dp left and 16dp
            // right, so the outer edges are 16dp and the gap between columns is 4+4dp.
            if ((position - firstPosition) % 2 == 0) {
                outRect.set(DensityUtils.dp2px(16.0F), 0, DensityUtils.dp2px(4.0F), DensityUtils.dp2px(8.0F));
            } else {
                outRect.set(DensityUtils.dp2px(4.0F), 0, DensityUtils.dp2px(16.0F), DensityUtils.dp2px(8.0F));
            }
        }
    }

    /**
     * 分类
     */
    private void applyCategoryOffset(Rect outRect, KeXuanAdapter adapter, int position) {
        int type = adapter.getItemViewType(position);
        int firstPosition = findTopCategoryPosition(adapter);
        if (firstPosition == -1) {
            return;
        }
        if (type == AllHarborAdapter.ItemType.TOP_CATEGORY.getType()) {
            // Integer division by the column count gives the row index counted from the first
            // category row. Row 0 gets 8dp below and later rows get 20dp.
            if ((position - firstPosition) / AllHarborAdapter.ItemType.TOP_CATEGORY.getCol() == 0) {
                outRect.set(0, DensityUtils.dp2px(0.0F), 0, DensityUtils.dp2px(8.0F));
            } else {
                outRect.set(0, 0, 0, DensityUtils.dp2px(20.0F));
            }
        }
    }

    private int findTopCategoryPosition(KeXuanAdapter adapter) {
        List<KeXuanItem> list = adapter.getData();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getItemType() == KeXuanAdapter.ItemType.TOP_CATEGORY.getType()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Scans from the top on every call, so each offset query costs a pass over the adapter. It
     * skips null items and returns -1 when no row of the type exists, which callers use to skip
     * spacing.
     */
    private int findFirstItemTypePosition(KeXuanAdapter adapter, int itemType) {
        for (int i = 0; i < adapter.getItemCount(); i++) {
            KeXuanItem item = adapter.getItem(i);
            if (item != null && item.getItemType() == itemType) {
                return i;
            }
        }
        return -1;
    }
}
