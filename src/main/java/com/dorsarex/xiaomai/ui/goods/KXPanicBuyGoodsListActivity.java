package com.dorsarex.xiaomai.ui.goods;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsarex.xiaomai.model.PanicBuyModel;
import com.dorsarex.xiaomai.model.data.entity.PanicBuyGoodsBean;
import com.dorsarex.xiaomai.ui.goods.adapter.KXPanicBuyGoodsAdapter;

/**
 * The selected-goods panic buy (promotion type 1640): the panic-buy list with the KX rows.
 */
public class KXPanicBuyGoodsListActivity extends PanicBuyGoodsListActivity {

    @Override
    protected CharSequence getPageTitle() {
        return "限量秒杀";
    }

    @Override
    protected String getPanicBuyKind() {
        return PanicBuyModel.KX;
    }

    @Override
    protected BaseQuickAdapter<PanicBuyGoodsBean, BaseViewHolder> createAdapter(String mode) {
        return new KXPanicBuyGoodsAdapter(this, mode);
    }

    @Override
    protected int getGoodsProType() {
        return 1640;
    }
}
