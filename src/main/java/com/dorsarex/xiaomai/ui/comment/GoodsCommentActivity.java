package com.dorsarex.xiaomai.ui.comment;

import com.dorsarex.xiaomai.ui.mine.SimplePageActivity;

/**
 * The comments of a goods (opened from every goods details screen with "COMMENT_GOODS_ID" and
 * "COMMENT_STORE_ID"). Plain form: the app opens this screen but describes nothing of its content
 * and names no comment request, so it shows its title and what it was handed.
 */
public class GoodsCommentActivity extends SimplePageActivity {

    public static final String EXTRA_GOODS_ID = "COMMENT_GOODS_ID";
    public static final String EXTRA_STORE_ID = "COMMENT_STORE_ID";

    @Override
    protected CharSequence getPageTitle() {
        return "商品评价";
    }

    @Override
    protected CharSequence getPageContent() {
        String goodsId = getIntent().getStringExtra(EXTRA_GOODS_ID);
        String storeId = getIntent().getStringExtra(EXTRA_STORE_ID);
        if (goodsId == null && storeId == null) {
            return null;
        }
        return "商品：" + (goodsId == null ? "" : goodsId) + "  店铺：" + (storeId == null ? "" : storeId);
    }
}
