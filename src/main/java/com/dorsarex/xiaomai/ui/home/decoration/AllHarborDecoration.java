/*
 * Adds spacing around the items of a mixed-type list by filling each item's offset rectangle, and
 * keeps a gray paint for bands drawn behind one item type. RecyclerView calls getItemOffsets for
 * each child, which looks up the child's adapter position and then runs four helpers. Each helper
 * acts only when the item's view type matches its own type. Each helper finds the first item of
 * its type in the adapter's list and uses the child's distance from it to choose margins, so each
 * pattern assumes items of that type sit together. drawDineWayDividers is a separate entry point
 * that paints gray bands behind the dine-way children.
 */
package com.dorsarex.xiaomai.ui.home.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.utils.DensityUtils;
import com.dorsarex.xiaomai.ui.home.allharbor.adapter.AllHarborAdapter;
import com.dorsarex.xiaomai.ui.home.multiitem.TypedItem;

import java.util.List;

public class AllHarborDecoration extends RecyclerView.ItemDecoration {

    private Context context;
    /**
     * Given the gray divider color once in the constructor and reused for every band
     * drawDineWayDividers paints.
     */
    private Paint paint;

    public AllHarborDecoration(Context context) {
        this.context = context;
        paint = new Paint();
        paint.setColor(ContextCompat.getColor(context, R.color.gray_divider));
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent) {
        super.onDrawOver(c, parent);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A view with no known adapter position (NO_POSITION) returns early, so it gets no spacing
        // from this decoration.
        int childAdapterPosition = parent.getChildAdapterPosition(view);
        if (childAdapterPosition == RecyclerView.NO_POSITION){
            return;
        }
        // The cast requires this decoration to be attached to a list backed by AllHarborAdapter;
        // any other adapter throws ClassCastException.
        AllHarborAdapter adapter = (AllHarborAdapter) parent.getAdapter();
        setDineWayOffsets(outRect, adapter, childAdapterPosition);
        setTopCategoryOffsets(outRect, adapter, childAdapterPosition);
        setCouponGoodsOffsets(outRect, adapter, childAdapterPosition);
        setRecommendGoodsOffsets(outRect, adapter, childAdapterPosition);
    }

    /**
     * For each visible child whose tag holds the DINE_WAY type id, paints a rectangle as wide as
     * the parent and as tall as the child. The tag must be an Integer because it is unboxed by a
     * cast.
     */
    public void drawDineWayDividers(Canvas canvas, RecyclerView parent) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);
            if (view == null){
                return;
            }
            if (view.getTag() == null){
                return;
            }
            int tag = (int) view.getTag();
            if (tag == AllHarborAdapter.ItemType.DINE_WAY.getType()){
                int top = view.getTop();
                int bottom = view.getBottom();
                int right = parent.getRight();
                int left = parent.getLeft();
                canvas.drawRect(left, top, right, bottom, paint);
            }
        }
    }

    /**
     * Builds a two-column grid. An even distance from the first recommended item gets 16dp on the
     * left and 4dp on the right, and an odd distance gets the mirror, so the inner gaps add up to
     * 8dp. Example: first at 10, position 13 is distance 3 (odd), giving left 4dp, right 16dp and
     * 8dp below.
     */
    private void setRecommendGoodsOffsets(Rect outRect, AllHarborAdapter adapter, int childAdapterPosition) {
        int  targetType = adapter.getItemViewType(childAdapterPosition);
        int  firstPos = findFirstPositionOfType(adapter, AllHarborAdapter.ItemType.RECOMMEND_GOODS_ITEM);
        if (firstPos == -1){
            return;
        }
        if (targetType == AllHarborAdapter.ItemType.RECOMMEND_GOODS_ITEM.getType()){
            if ((childAdapterPosition - firstPos) % 2 == 0){
                outRect.set(DensityUtils.dpToPx(16f), 0, DensityUtils.dpToPx(4f), DensityUtils.dpToPx(8f));
            }else {
                outRect.set(DensityUtils.dpToPx(4f), 0, DensityUtils.dpToPx(16f), DensityUtils.dpToPx(8f));
            }
        }
    }

    /**
     * MAX coupon items get fixed margins. MIN and MID items are placed by their distance from the
     * first item of the same type, and only distances 0 to 3 get margins.
     */
    private void setCouponGoodsOffsets(Rect outRect, AllHarborAdapter adapter, int childAdapterPosition) {
        int  targetType = adapter.getItemViewType(childAdapterPosition);
        if (targetType == AllHarborAdapter.ItemType.COUPON_GOODS_ITEM_MAX.getType()){
            outRect.set(DensityUtils.dpToPx(16f), 0, DensityUtils.dpToPx(8f), DensityUtils.dpToPx(8f));
        } else if (targetType == AllHarborAdapter.ItemType.COUPON_GOODS_ITEM_MIN.getType()) {
            int  firstPos = findFirstPositionOfType(adapter, AllHarborAdapter.ItemType.COUPON_GOODS_ITEM_MIN);
            if (firstPos == -1){
                return;
            }
            // For MIN, distance 0 gets right 16dp and bottom 8dp. Distances 1 to 3 form a row of
            // three with 16dp outer edges, 8dp on each side of the middle item and 15dp below.
            // Sides not assigned keep their earlier values.
            int offset = childAdapterPosition - firstPos;
            switch (offset){
                case 0:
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
        } else if (targetType == AllHarborAdapter.ItemType.COUPON_GOODS_ITEM_MID.getType()) {
            int  firstPos = findFirstPositionOfType(adapter, AllHarborAdapter.ItemType.COUPON_GOODS_ITEM_MID);
            if (firstPos == -1){
                return;
            }
            // MID forms a 2x2 grid: even distances get 16dp left and 4dp right, odd distances the
            // mirror. Distances 0 and 1 get 8dp below, and distances 2 and 3 get 15dp.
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
     * Returns an index into getItems(), which callers compare with adapter positions. Returns -1
     * when the type is absent.
     */
    private int findFirstPositionOfType(AllHarborAdapter adapter, AllHarborAdapter.ItemType type){
        List<TypedItem> list = adapter.getItems();
        for (int i = 0; i < list.size(); i++) {
            TypedItem headerItem = list.get(i);
            if (headerItem.getItemType() == type.getType()){
                return i;
            }
        }
        return -1;
    }

    /**
     * Dine-way items get 16dp above and below. The first gets 16dp on the left, the second 8dp on
     * both sides, and every later one 16dp on the right. Example: first at 2, position 4 is
     * distance 2, so only the right 16dp is added.
     */
    private void setDineWayOffsets(Rect outRect, AllHarborAdapter adapter, int childAdapterPosition) {
        int  targetType = adapter.getItemViewType(childAdapterPosition);
        int  firstPos = findFirstPositionOfType(adapter, AllHarborAdapter.ItemType.DINE_WAY);
        if (firstPos == -1){
            return;
        }
        if (targetType == AllHarborAdapter.ItemType.DINE_WAY.getType()){

            outRect.top = DensityUtils.dpToPx(16f);
            outRect.bottom = DensityUtils.dpToPx(16f);
            int  offset = childAdapterPosition - firstPos;
            if (offset == 0){
                outRect.left = DensityUtils.dpToPx(16f);
            }else {
                if (offset == 1){
                    outRect.left = DensityUtils.dpToPx(8f);
                    outRect.right = DensityUtils.dpToPx(8f);
                }else {
                    outRect.right = DensityUtils.dpToPx(16f);
                }
            }
        }
    }

    /**
     * Groups top-category items into rows of getCol() items by their distance from the first such
     * item. The first row gets 8dp below and every later row 20dp, with no side margins. Example:
     * if getCol() is 5, distance 7 falls in row 1 and gets 20dp below.
     */
    private void setTopCategoryOffsets(Rect outRect, AllHarborAdapter adapter, int childAdapterPosition) {
        int  targetType = adapter.getItemViewType(childAdapterPosition);
        int  firstPos = findTopCategoryPosition(adapter);
        if (firstPos == -1){
            return;
        }
        if (targetType == AllHarborAdapter.ItemType.TOP_CATEGORY.getType()){
            int  offset = childAdapterPosition - firstPos;
            int  row = offset / AllHarborAdapter.ItemType.TOP_CATEGORY.getCol();
            if (row == 0){
                outRect.set(0,  DensityUtils.dpToPx(0f), 0, DensityUtils.dpToPx(8f));
            }else {
                outRect.set(0, 0, 0, DensityUtils.dpToPx(20f));
            }
        }
    }

    private int findTopCategoryPosition(AllHarborAdapter adapter){
        List<TypedItem> list = adapter.getItems();
        for (int i = 0; i < list.size(); i++) {
            TypedItem item = list.get(i);
            if (item.getItemType() == AllHarborAdapter.ItemType.TOP_CATEGORY.getType()){
                return i;
            }
        }
        return -1;
    }
}
