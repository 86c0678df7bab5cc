package com.dorsarex.xiaomai.ui.goods.listener;

import android.view.View;

import com.dorsarex.xiaomai.model.data.entity.GoodsBean;

/**
 * The add-to-cart button of a goods row was tapped. {@code view} is the row's goods image, where the
 * fly-to-cart animation starts.
 * <p>
 * The screens name this one event in several ways (onCartAddClick, onCartAdd, onAddCartClick, onGoodsClick,
 * onGoodsItemClick); a listener overrides the one its screen uses and the adapters' calls reach it
 * through the chain below.
 */
public interface GoodsItemClickListener {

    default void onCartAdd(View view, GoodsBean goods) {
        onCartAddClick(view, goods);
    }

    default void onCartAddClick(View view, GoodsBean goods) {
        onAddCartClick(view, goods);
    }

    default void onAddCartClick(View view, GoodsBean goods) {
        onGoodsClick(view, goods);
    }

    default void onGoodsClick(View view, GoodsBean goods) {
        onGoodsItemClick(view, goods);
    }

    default void onGoodsItemClick(View view, GoodsBean goods) {
    }
}
