package com.dorsarex.xiaomai.ui.goods;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsarex.xiaomai.model.PanicBuyModel;
import com.dorsarex.xiaomai.model.data.entity.PanicBuyGoodsBean;
import com.dorsarex.xiaomai.ui.goods.adapter.ScrambleTradeGoodsAdapter;

/**
 * The scramble-trade panic buy (promotion type 1178): the panic-buy list with the scramble rows.
 */
public class ScrambleTradeGoodsListActivity extends PanicBuyGoodsListActivity {

    @Override
    protected CharSequence getPageTitle() {
        return "限时抢购";
    }

    @Override
    protected String getPanicBuyKind() {
        return PanicBuyModel.OTO;
    }

    @Override
    protected BaseQuickAdapter<PanicBuyGoodsBean, BaseViewHolder> createAdapter(String mode) {
        return new ScrambleTradeGoodsAdapter(this, mode);
    }

    @Override
    protected int getGoodsProType() {
        return 1178;
    }
}
