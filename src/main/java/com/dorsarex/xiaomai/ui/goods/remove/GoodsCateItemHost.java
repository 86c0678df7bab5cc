package com.dorsarex.xiaomai.ui.goods.remove;

import android.content.Context;
import android.view.View;

import com.dorsarex.xiaomai.model.data.entity.GoodsBean;

/**
 * What the rows of the category goods list (the category header row and the goods rows) ask of
 * the list that holds them.
 */
public interface GoodsCateItemHost {

    Context getContext();

    /** Listener of the goods rows; may be null. */
    GoodsListener getGoodsListener();

    /** Listener of the category header row; may be null. */
    CateListener getCateListener();

    /** The header row reports the name of the category it shows. */
    void setCateName(String cateName);

    /** Price sort: 0 none, 1 rising, -1 falling. */
    int getSortType();

    boolean isSearching();

    interface GoodsListener {

        /** view is the goods image, where the fly-to-cart animation starts. */
        void onCartAddClick(View view, GoodsBean goods);

        void onGoodsClick(GoodsBean goods);
    }

    interface CateListener {

        void onCateSpinnerClick(View view);

        void onSalesClick();

        void onFilterClick(View view);
    }
}
