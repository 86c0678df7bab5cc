package com.dorsarex.xiaomai.ui.goods;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;

import com.dorsarex.xiaomai.internal.base.BaseActivity;

/**
 * The category goods page as a screen of its own: it holds {@link GoodsCateFragment_New} and
 * hands its sort and filters to the goods list pages (GoodsListFragment_new asks the activity).
 */
public class GoodsCateActivity_New extends BaseActivity {

    private static final String TAG_CATE = "goods_cate";

    private GoodsCateFragment_New cateFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(View.generateViewId());
        setContentView(container);
        cateFragment = (GoodsCateFragment_New) getSupportFragmentManager().findFragmentByTag(TAG_CATE);
        if (cateFragment == null) {
            cateFragment = new GoodsCateFragment_New();
            getSupportFragmentManager().beginTransaction()
                    .add(container.getId(), cateFragment, TAG_CATE)
                    .commit();
        }
    }

    /** The price/sales sort chosen on the page. */
    public int getSortState() {
        return cateFragment == null ? 0 : cateFragment.getSalesOrder();
    }

    public int getTimeFilter() {
        return cateFragment == null ? 0 : cateFragment.getTimeFilter();
    }

    public int getDeliveryFilter() {
        return cateFragment == null ? 0 : cateFragment.getDeliveryFilter();
    }
}
