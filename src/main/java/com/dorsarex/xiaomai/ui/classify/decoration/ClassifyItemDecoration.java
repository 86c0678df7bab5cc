/*
 * Adds spacing around tile rows in the classify grid and leaves title rows unchanged. For
 * goods-category and store tiles, it finds the first tile of that type and takes the tile's
 * distance from it modulo 3 as its column. Each column gets its own left and right inset plus a
 * bottom gap. The column math assumes tiles of one type are contiguous and three to a row, as
 * ClassifyListBuilder and TypeConfig arrange them.
 */
package com.dorsarex.xiaomai.ui.classify.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorsarex.xiaomai.global.utils.DensityUtils;
import com.dorsarex.xiaomai.ui.classify.adapter.ClassifyAdapter;
import com.dorsarex.xiaomai.ui.classify.model.ClassifyItem;

import java.util.List;

public class ClassifyItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view
            , RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Layout position, read as an adapter index. The adapter must be a ClassifyAdapter whose
        // items are set.
        int pos = parent.getChildLayoutPosition(view);
        ClassifyAdapter adapter = (ClassifyAdapter) parent.getAdapter();
        int type = adapter.getItemViewType(pos);

        if (type == ClassifyAdapter.TypeConfig.GOODS_CATEGORY_ITEM.type) {
            applyGoodsCategoryOffsets(outRect, pos, adapter);
        } else if (type == ClassifyAdapter.TypeConfig.STORE_ITEM.type) {
            applyStoreOffsets(outRect, pos, adapter);
        }
    }

    /**
     * For each column, the left and right insets add up to 55 dp, so every cell gives up the same
     * width, and the outer columns get the wider margin on the screen-edge side. Example: if the
     * first goods tile is at 1, then pos 5 gives (5-1)%3 = 1, the middle column, with 27.5 dp on
     * each side.
     */
    private void applyGoodsCategoryOffsets(Rect outRect, int pos, ClassifyAdapter adapter) {
        int sPos = findTypePosition(adapter, ClassifyAdapter.TypeConfig.GOODS_CATEGORY_ITEM);

        if (sPos == -1) {
            // No tile of this type in the list, so the offsets are left as they are.
            return;
        }

        outRect.bottom = DensityUtils.dp2px(30.0f);
        // column within the three-column section, counted from its first item
        switch ((pos - sPos) % 3) {
            case 0:
                outRect.left = DensityUtils.dp2px(41.0f);
                outRect.right = DensityUtils.dp2px(14.0f);
                break;
            case 1:
                outRect.left = DensityUtils.dp2px(27.5f);
                outRect.right = DensityUtils.dp2px(27.5f);
                break;
            case 2:
                outRect.left = DensityUtils.dp2px(14.0f);
                outRect.right = DensityUtils.dp2px(41.0f);
                break;
        }
    }

    /**
     * Same scheme as goods tiles, with a 22 dp bottom gap and outer/inner margins of 35/20 dp,
     * again 55 dp per cell.
     */
    private void applyStoreOffsets(Rect outRect, int pos, ClassifyAdapter adapter) {
        int sPos = findTypePosition(adapter, ClassifyAdapter.TypeConfig.STORE_ITEM);

        if (sPos == -1) {
            return;
        }

        outRect.bottom = DensityUtils.dp2px(22.0f);
        switch ((pos - sPos) % 3) {
            case 0:
                outRect.left = DensityUtils.dp2px(35.0f);
                outRect.right = DensityUtils.dp2px(20.0f);
                break;
            case 1:
                outRect.left = DensityUtils.dp2px(27.5f);
                outRect.right = DensityUtils.dp2px(27.5f);
                break;
            case 2:
                outRect.left = DensityUtils.dp2px(20.0f);
                outRect.right = DensityUtils.dp2px(35.0f);
                break;
        }
    }

    // index of the first item of the given type, or -1
    private int findTypePosition(ClassifyAdapter adapter, ClassifyAdapter.TypeConfig type) {
        // Scans from the start on every call, so each tile's offsets cost one pass over the list
        // up to the first match.
        List<ClassifyItem> items = adapter.getItems();

        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getType() == type.type) {
                return i;
            }
        }

        return -1;
    }

}
