package com.dorsarex.xiaomai.ui.order_reverse.apply_record;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.internal.base.BaseMvpActivity;
import com.dorsarex.xiaomai.internal.base.Presenter;
import com.dorsarex.xiaomai.internal.widget.TitleBar;

/**
 * The after-sale applications of one store order (IntentNavigator.openApplyRecord). Nothing in
 * the app loads the records, so the page shows the order it is about.
 */
public class ApplyRecordActivity extends BaseMvpActivity {

    public static final String EXTRA_ORDER_ID = "order_stroe_id";
    public static final String EXTRA_ORDER_STORE_ID = "order_item_id";
    public static final String EXTRA_USER_NAME = "user_name";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_record);
        ((TitleBar) findViewById(R.id.titleBar)).setTitleText("申请记录");
        String orderId = getIntent().getStringExtra(EXTRA_ORDER_ID);
        String orderStoreId = getIntent().getStringExtra(EXTRA_ORDER_STORE_ID);
        ((TextView) findViewById(R.id.tv_content)).setText("订单号：" + (orderId == null ? "" : orderId)
                + "\n子订单号：" + (orderStoreId == null ? "" : orderStoreId));
    }

    @Override
    protected Presenter getPresenter() {
        return null;
    }
}
