/*
 * Callback for a flash-sale area click, passing the clicked view and its goods bean.
 */
package com.dorsarex.xiaomai.ui.home.allharbor.listener;

import android.view.View;

import com.dorsarex.xiaomai.model.data.entity.PanicBuyGoodsBean;

/**
 * 秒杀区域点击监听
 */
public interface PanicBuyGoodsClickListener {

    void onPanicBuyGoodsClick(View view, PanicBuyGoodsBean goodsBean);
}
