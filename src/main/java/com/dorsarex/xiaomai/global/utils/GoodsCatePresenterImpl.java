package com.dorsarex.xiaomai.global.utils;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 下拉刷新判断
 * <p>
 * Only the static check the list screens share lives here. The presenter that
 * {@code ui.goods.GoodsCateFragment_New} creates with {@code new GoodsCatePresenterImpl(this)}
 * is a different class of the same name in its own package, ui.goods.
 */
public class GoodsCatePresenterImpl {

    private GoodsCatePresenterImpl() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 列表能否下拉刷新：列表已滚到最顶部时才可以
     * <p>
     * A missing or empty list can always be pulled. The footer doesn't change the answer; it
     * sits at the list's bottom and only matters for loading more.
     *
     * @param list       列表
     * @param footerView 列表的加载更多脚布局
     */
    public static boolean canPull(RecyclerView list, View footerView) {
        if (list == null) {
            return true;
        }
        return !list.canScrollVertically(-1);
    }
}
