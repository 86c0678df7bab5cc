package com.dorsarex.xiaomai.ui.goods.listener;

import android.view.View;

import com.dorsarex.xiaomai.model.data.entity.GoodsBean;

/** The add-to-cart button of a goods row was tapped (the category screen's name for the event). */
public interface OnAddCartListener extends GoodsItemClickListener {

    void onAddCart(View view, GoodsBean goods);

    @Override
    default void onCartAddClick(View view, GoodsBean goods) {
        onAddCart(view, goods);
    }
}
