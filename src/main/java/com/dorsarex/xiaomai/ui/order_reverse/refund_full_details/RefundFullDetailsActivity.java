package com.dorsarex.xiaomai.ui.order_reverse.refund_full_details;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.internal.base.BaseMvpActivity;
import com.dorsarex.xiaomai.internal.base.Presenter;
import com.dorsarex.xiaomai.internal.widget.TitleBar;

/**
 * The details of one refund (IntentNavigator.openRefundFullDetails with the refund id; with
 * info_table the information tab is wanted first). No service call of the app loads a refund's
 * details, so the page shows the refund it is about; its progress page (RefundScheduleFragment)
 * needs the loaded details as its argument.
 */
public class RefundFullDetailsActivity extends BaseMvpActivity {

    public static final String EXTRA_REFUND_INFO_ID = "refund_info_id";
    public static final String EXTRA_INFO_TABLE = "info_table";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_full_details);
        ((TitleBar) findViewById(R.id.titleBar)).setTitleText("退款详情");
        String refundId = getIntent().getStringExtra(EXTRA_REFUND_INFO_ID);
        ((TextView) findViewById(R.id.tv_content)).setText("退款单号：" + (refundId == null ? "" : refundId));
    }

    @Override
    protected Presenter getPresenter() {
        return null;
    }
}
