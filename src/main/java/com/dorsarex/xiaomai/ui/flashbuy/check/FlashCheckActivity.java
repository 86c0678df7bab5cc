package com.dorsarex.xiaomai.ui.flashbuy.check;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.config2.OrderConfig;
import com.dorsarex.xiaomai.internal.base.BaseMvpActivity;
import com.dorsarex.xiaomai.internal.base.Presenter;
import com.dorsarex.xiaomai.internal.widget.TitleBar;
import com.dorsarex.xiaomai.ui.myorder.MyOrderListActivity;

/**
 * The check page of a flash-pay order (IntentNavigator.openFlashCheck): the order number to show
 * at the exit, and a way to the member's orders.
 */
public class FlashCheckActivity extends BaseMvpActivity {

    public static final String EXTRA_ORDER_ID = "order_id";
    public static final String EXTRA_SHARE_FLAG = "is_share_flage";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flash_check);
        ((TitleBar) findViewById(R.id.titleBar)).setTitleText("订单核验");
        String orderId = getIntent().getStringExtra(EXTRA_ORDER_ID);
        ((TextView) findViewById(R.id.tv_order_id)).setText(orderId == null ? "" : orderId);
        findViewById(R.id.tv_orders).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyOrderListActivity.start(FlashCheckActivity.this, OrderConfig.ALL.getStatus(), null, true);
                finish();
            }
        });
    }

    @Override
    protected Presenter getPresenter() {
        return null;
    }
}
