package com.dorsarex.xiaomai.ui.order_reverse.refund_result;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.utils.IntentNavigator;
import com.dorsarex.xiaomai.internal.base.BaseMvpActivity;
import com.dorsarex.xiaomai.internal.base.Presenter;
import com.dorsarex.xiaomai.internal.widget.TitleBar;
import com.dorsarex.xiaomai.model.data.entity.SponsorRefundResultBean;

/**
 * The refund application was sent (IntentNavigator.openRefundResult with the server's answer):
 * says so and offers the refund's progress page.
 */
public class RefundResultActivity extends BaseMvpActivity {

    public static final String EXTRA_RESULT_DATA = "result_data";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_result);
        ((TitleBar) findViewById(R.id.titleBar)).setTitleText("退款申请");
        final SponsorRefundResultBean result = (SponsorRefundResultBean) getIntent().getSerializableExtra(EXTRA_RESULT_DATA);
        ((TextView) findViewById(R.id.tv_result)).setText("退款申请已提交，请等待商家处理");
        View btnDetails = findViewById(R.id.tv_refund_details);
        btnDetails.setVisibility(result == null ? View.GONE : View.VISIBLE);
        btnDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentNavigator.openRefundFullDetails(RefundResultActivity.this, String.valueOf(result.getRefundInfoId()));
                finish();
            }
        });
    }

    @Override
    protected Presenter getPresenter() {
        return null;
    }
}
