package com.dorsarex.xiaomai.ui.myorder.logistics_information;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.internal.base.BaseMvpActivity;
import com.dorsarex.xiaomai.internal.base.Presenter;
import com.dorsarex.xiaomai.internal.widget.TitleBar;
import com.dorsarex.xiaomai.model.data.entity.DetailOutputListBean;
import com.dorsarex.xiaomai.model.data.entity.LogisticsInfoBean;
import com.dorsarex.xiaomai.model.data.entity.LogisticsOutputListBean;

import java.util.List;

/**
 * Logistics of one parcel (opened by IntentNavigator.openLogisticsInformation with the store
 * order id, the delivery region id and the delivery number): its state, then each route segment
 * with its carrier, tracking number and timeline.
 */
public class LogisticsInformationActivity extends BaseMvpActivity implements LogisticsInfoContract.InfoView {

    public static final String EXTRA_ORDER_STORE_ID = "order_stroe_id";
    public static final String EXTRA_DELIVER_REGION_ID = "deliverRegionId";
    public static final String EXTRA_DELIVERY_NO = "develiy_no";

    private TextView tvStatus;
    private LinearLayout llSegments;
    private LogisticsInfoContract.InfoPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistics_information);
        TitleBar titleBar = (TitleBar) findViewById(R.id.titleBar);
        titleBar.setTitleText("物流信息");
        tvStatus = (TextView) findViewById(R.id.tv_logistics_status);
        llSegments = (LinearLayout) findViewById(R.id.ll_logistics_segments);

        presenter = new LogisticsInfoPresenter(this);
        presenter.queryLogisticsById(getIntent().getStringExtra(EXTRA_ORDER_STORE_ID),
                getIntent().getStringExtra(EXTRA_DELIVER_REGION_ID),
                getIntent().getStringExtra(EXTRA_DELIVERY_NO));
    }

    @Override
    protected Presenter getPresenter() {
        return presenter;
    }

    @Override
    public void showLogisticsInfo(LogisticsInfoBean info) {
        llSegments.removeAllViews();
        tvStatus.setText(presenter.getStatusText(info == null ? 0 : info.getStatus()));
    }

    @Override
    public void showLogisticsType0(LogisticsOutputListBean segment) {
        addSegment("", segment);
    }

    @Override
    public void showLogisticsType1(LogisticsOutputListBean segment) {
        addSegment("国际段", segment);
    }

    @Override
    public void showLogisticsType2(LogisticsOutputListBean segment) {
        addSegment("国内段", segment);
    }

    private void addSegment(String leg, LogisticsOutputListBean segment) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View header = inflater.inflate(R.layout.item_logistics_segment, llSegments, false);
        String company = segment.getLogisticsCompanyName() == null ? "" : segment.getLogisticsCompanyName();
        ((TextView) header.findViewById(R.id.tv_company)).setText(leg.isEmpty() ? company : leg + " " + company);
        ((TextView) header.findViewById(R.id.tv_odd_number)).setText(
                segment.getLogisticsOddNumber() == null ? "" : "运单号：" + segment.getLogisticsOddNumber());
        llSegments.addView(header);
        List<DetailOutputListBean> details = segment.getDetailOutputList();
        if (details == null) {
            return;
        }
        for (DetailOutputListBean detail : details) {
            View row = inflater.inflate(R.layout.item_logistics_detail, llSegments, false);
            ((TextView) row.findViewById(R.id.tv_content)).setText(detail.getContent());
            ((TextView) row.findViewById(R.id.tv_time)).setText(detail.getTime());
            // The newest entry of a route (first row of the first segment) is highlighted.
            row.setSelected(detail.isFirst() && detail.getType() == 1);
            llSegments.addView(row);
        }
    }

    @Override
    public void showError(String code, String message) {
        showToast(message);
    }
}
