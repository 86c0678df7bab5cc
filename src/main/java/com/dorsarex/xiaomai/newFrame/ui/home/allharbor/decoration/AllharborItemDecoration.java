/*
 * Decorates the home list in two ways. It paints a white rectangle behind every visible row except
 * the banner, and it gives spacing to dine way, top category, coupon image and recommend goods
 * rows. Offsets depend on a row's distance from the first row of its type in the adapter data, so
 * each type's rows are expected to sit together in one run. getItemOffsets casts the
 * RecyclerView's adapter to New_AllharborAdapter, and banner rows are recognized by the view tag
 * that adapter sets.
 */
package com.dorsarex.xiaomai.newFrame.ui.home.allharbor.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.utils.DensityUtils;
import com.dorsarex.xiaomai.newFrame.ui.home.allharbor.adapter.New_AllharborAdapter;
import com.dorsarex.xiaomai.newFrame.ui.home.allharbor.items.AllharborItem;

import java.util.List;

public class AllharborItemDecoration extends RecyclerView.ItemDecoration {


    /**
     * Fill for the row backgrounds, set to white once in the constructor.
     */
    private Paint paint;
    private Context context;


    public AllharborItemDecoration(Context context) {
        this.context = context;
        paint = new Paint();
        paint.setColor(ContextCompat.getColor(context, R.color.white));
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // onDraw runs before the children draw, so the white rectangles sit under each row's
        // content.
        super.onDraw(c, parent, state);
        drawItemBackgrounds(c, parent);
    }

    /**
     * Both onDrawOver overloads only defer to the base class, so nothing is drawn over the rows.
     */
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
        // RecyclerView passes outRect zeroed, so any side a helper leaves alone stays 0. Each
        // helper writes only for its own type, so at most one of them changes the rectangle for a
        // given position.
        int position = parent.getChildLayoutPosition(view);
        New_AllharborAdapter adapter = (New_AllharborAdapter) parent.getAdapter();
        setDineWayOffsets(outRect, adapter, position);
        setTopCategoryOffsets(outRect, adapter, position);
        setCouponGoodsOffsets(outRect, adapter, position);
        setRecommendGoodsOffsets(outRect, adapter, position);

    }

    /**
     * draw rect backgrounds
     */
    public void drawItemBackgrounds(Canvas canvas, RecyclerView parent) {
        // Walks only the attached children, which are the rows currently laid out.
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = parent.getChildAt(i);
            if (childView == null) {
                // A null child ends the whole pass rather than skipping to the next child.
                return;
            }
            Object tag = childView.getTag();
            if (tag != null) {
                // The tag is read as an int; only banner rows receive a tag from the adapter.
                int itemType =  (int) tag;
                if (itemType == New_AllharborAdapter.ItemType.TOP_BANNER.getType()) {
                    //banner view
                    continue;
                }
            }
            int top = childView.getTop();
            int bottom = childView.getBottom();
            // Each rectangle spans the parent's left and right edges and the child's top and
            // bottom, so gaps left by bottom offsets fall outside every rectangle and are not
            // painted.
            int right = parent.getRight();
            int left = parent.getLeft();

            canvas.drawRect(left, top, right, bottom, paint);
        }
    }

    /**
     * Two columns alternate from the first recommend row. An even distance is the left column,
     * with 16 dp outside and 4 dp inside, and an odd distance is the right column. Example: with
     * the first recommend row at 20, position 23 gives 3, which is odd, so it is the right column.
     * Both get 8 dp below.
     */
    private void setRecommendGoodsOffsets(Rect outRect, New_AllharborAdapter adapter, int position) {
        int itemType = adapter.getItemViewType(position);

        int index = findFirstPositionOfType(adapter, New_AllharborAdapter.ItemType.RECOMMEND_GOODS_ITEM);
        if (index == -1) {
            return;
        }
        if (itemType == New_AllharborAdapter.ItemType.RECOMMEND_GOODS_ITEM.getType()) {
            //recommend goods item offsets
            if ((position - index) % 2 == 0) {
                //left
                outRect.set(DensityUtils.dp2px(16),
                        0,
                        DensityUtils.dp2px(4),
                        DensityUtils.dp2px(8));
            } else {
                outRect.set(DensityUtils.dp2px(4),
                        0,
                        DensityUtils.dp2px(16),
                        DensityUtils.dp2px(8));
            }
        }
    }

    private void setCouponGoodsOffsets(Rect outRect, New_AllharborAdapter adapter, int position) {
        int itemType = adapter.getItemViewType(position);
        // The large coupon image always gets 16 dp left, 8 dp right and 8 dp below.
        if (itemType == New_AllharborAdapter.ItemType.COUPON_GOODS_ITEM_MAX.getType()) {
            outRect.set(DensityUtils.dp2px(16),
                    0,
                    DensityUtils.dp2px(8),
                    DensityUtils.dp2px(8));
        } else if (itemType == New_AllharborAdapter.ItemType.COUPON_GOODS_ITEM_MIN.getType()) {
            int index = findFirstPositionOfType(adapter, New_AllharborAdapter.ItemType.COUPON_GOODS_ITEM_MIN);
            if (index == -1) {
                return;
            }
            // Distances 0 to 3 each pick their own sides, and a fifth or later MIN row gets no
            // offsets. Distance 0 sets only right and bottom, so its left stays 0.
            switch (position - index) {
                case 0:
                    outRect.right = DensityUtils.dp2px(16);
                    outRect.bottom = DensityUtils.dp2px(8);
                    break;
                case 1:
                    outRect.left = DensityUtils.dp2px(16);
                    outRect.bottom = DensityUtils.dp2px(15);
                    break;
                case 2:
                    outRect.left = DensityUtils.dp2px(8);
                    outRect.right = DensityUtils.dp2px(8);
                    outRect.bottom = DensityUtils.dp2px(15);
                    break;
                case 3:
                    outRect.right = DensityUtils.dp2px(16);
                    outRect.bottom = DensityUtils.dp2px(15);
                    break;
            }
        } else if (itemType == New_AllharborAdapter.ItemType.COUPON_GOODS_ITEM_MID.getType()) {
            int index = findFirstPositionOfType(adapter, New_AllharborAdapter.ItemType.COUPON_GOODS_ITEM_MID);
            if (index == -1) {
                return;
            }
            // Four MID rows form two pairs. Even distances get 16 dp left and 4 dp right and odd
            // ones the reverse; the first pair has 8 dp below and the second 15 dp.
            switch (position - index) {
                case 0:
                    outRect.set(DensityUtils.dp2px(16),
                            0,
                            DensityUtils.dp2px(4),
                            DensityUtils.dp2px(8));
                    break;
                case 1:
                    outRect.set(DensityUtils.dp2px(4),
                            0,
                            DensityUtils.dp2px(16),
                            DensityUtils.dp2px(8));
                    break;
                case 2:
                    outRect.set(DensityUtils.dp2px(16),
                            0,
                            DensityUtils.dp2px(4),
                            DensityUtils.dp2px(15));
                    break;
                case 3:
                    outRect.set(DensityUtils.dp2px(4),
                            0,
                            DensityUtils.dp2px(16),
                            DensityUtils.dp2px(15));
                    break;
            }
        }

    }

    /**
     * The same linear scan as the adapter's findPositionByType, run again for every row measured.
     */
    private int findFirstPositionOfType(New_AllharborAdapter adapter, New_AllharborAdapter.ItemType type) {
        List<AllharborItem> items = adapter.getData();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getItemType() == type.getType()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Every dine way row gets 16 dp above and below. The first gets 16 dp left, the second 8 dp on
     * each side, and the third and any later one 16 dp right.
     */
    private void setDineWayOffsets(Rect outRect, New_AllharborAdapter adapter, int position) {
        int itemType = adapter.getItemViewType(position);
        int index = findFirstPositionOfType(adapter, New_AllharborAdapter.ItemType.DINE_WAY);
        if (index == -1) {
            return;
        }
        if (itemType == New_AllharborAdapter.ItemType.DINE_WAY.getType()) {
            //dine way item offsets
            outRect.top = DensityUtils.dp2px(16);
            outRect.bottom = DensityUtils.dp2px(16);
            switch (position - index) {
                case 0:
                    outRect.left = DensityUtils.dp2px(16);
                    break;
                case 1:
                    outRect.left = DensityUtils.dp2px(8);
                    outRect.right = DensityUtils.dp2px(8);
                    break;
                default:
                    outRect.right = DensityUtils.dp2px(16);
                    break;
            }
        }
    }


    private void setTopCategoryOffsets(Rect outRect, New_AllharborAdapter adapter, int position) {
        int itemType = adapter.getItemViewType(position);
        int index = findTopCategoryPosition(adapter);
        if (index == -1) {
            return;
        }
        if (itemType == New_AllharborAdapter.ItemType.TOP_CATEGORY.getType()) {
            // Integer division by col gives the row index. TOP_CATEGORY's col is 1, so only the
            // first category item counts as the first row and gets 8 dp below, and each later one
            // gets 20 dp. Example: with the first at 1, position 3 gives 2 / 1 = 2, so 20 dp.
            if ((position - index) / New_AllharborAdapter.ItemType.TOP_CATEGORY.getCol() == 0) {
                //first row
                outRect.set(0, DensityUtils.dp2px(0), 0, DensityUtils.dp2px(8));
            } else {
                outRect.set(0, 0, 0, DensityUtils.dp2px(20));
            }
        }
    }

    /**
     * Gives the same result as findFirstPositionOfType called with TOP_CATEGORY.
     */
    private int findTopCategoryPosition(New_AllharborAdapter adapter) {
        List<AllharborItem> items = adapter.getData();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getItemType() == New_AllharborAdapter.ItemType.TOP_CATEGORY.getType()) {
                return i;
            }
        }
        return -1;
    }
}
