package com.dorsarex.xiaomai.ui.flashbuy.check;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.utils.IntentNavigator;
import com.dorsarex.xiaomai.internal.base.BaseMvpActivity;
import com.dorsarex.xiaomai.internal.base.Presenter;
import com.dorsarex.xiaomai.internal.widget.TitleBar;

/**
 * The result of a flash-pay (in-store) order that needed no online payment
 * (IntentNavigator.openDiTuiPayResult): result type 1 is paid, 3 is paid with a photo remark to
 * be checked. The button opens the check page of the order.
 */
public class DiTuiPayResultActivity extends BaseMvpActivity {

    public static final String EXTRA_ORDER_ID = "order_Id";
    public static final String EXTRA_RESULT_TYPE = "result_type";
    public static final String EXTRA_SHARE_FLAG = "is_share_flage";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ditui_pay_result);
        ((TitleBar) findViewById(R.id.titleBar)).setTitleText("支付结果");
        final String orderId = getIntent().getStringExtra(EXTRA_ORDER_ID);
        int resultType = getIntent().getIntExtra(EXTRA_RESULT_TYPE, 1);
        final int shareFlag = getIntent().getIntExtra(EXTRA_SHARE_FLAG, 0);
        ((TextView) findViewById(R.id.tv_result)).setText(resultType == 3 ? "支付成功，请等待店员核验" : "支付成功");
        findViewById(R.id.tv_check).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentNavigator.openFlashCheck(DiTuiPayResultActivity.this, orderId, shareFlag);
                finish();
            }
        });
    }

    @Override
    protected Presenter getPresenter() {
        return null;
    }
}
