package com.dorsarex.xiaomai.ui.mine.scorestore;

import com.dorsarex.xiaomai.ui.mine.SimplePageActivity;

/**
 * A points order (from the order list, order type 2: extras "oreder_id" and "order_store_id").
 * Plain form: the app opens this screen but describes nothing of its content.
 */
public class ScoreOrderInfoActivity extends SimplePageActivity {

    @Override
    protected CharSequence getPageTitle() {
        return "积分订单详情";
    }

    @Override
    protected CharSequence getPageContent() {
        String orderId = getIntent().getStringExtra("oreder_id");
        return orderId == null ? null : "订单号：" + orderId;
    }
}
