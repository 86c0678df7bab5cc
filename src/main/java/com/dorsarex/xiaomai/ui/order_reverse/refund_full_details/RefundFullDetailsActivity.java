package com.dorsarex.xiaomai.ui.order_reverse.refund_full_details;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.common.EventMsg;
import com.dorsarex.xiaomai.internal.base.BaseLazyFragment;
import com.dorsarex.xiaomai.internal.base.BaseMvpActivity;
import com.dorsarex.xiaomai.internal.base.Presenter;
import com.dorsarex.xiaomai.internal.widget.TitleBar;
import com.dorsarex.xiaomai.model.OrderRepository;
import com.dorsarex.xiaomai.model.ResultCallback;
import com.dorsarex.xiaomai.model.data.entity.RefundDetailsBean;
import com.dorsarex.xiaomai.ui.order_reverse.refund_full_details.refund_info.RefundInfoFragment;
import com.dorsarex.xiaomai.ui.order_reverse.refund_full_details.refund_schedule.RefundScheduleFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The details of one refund (IntentNavigator.openRefundFullDetails with the refund id; with
 * info_table the information tab is shown first): the refund is loaded from the server and handed
 * to its progress page (RefundScheduleFragment) and its information page (RefundInfoFragment). A
 * withdrawn refund (CANCLE_ORDER_REFUND) or one whose return parcel was entered
 * (UPLOAD_LOGISTICS_SUCESS) is loaded again and handed to the shown page.
 */
public class RefundFullDetailsActivity extends BaseMvpActivity {

    public static final String EXTRA_REFUND_INFO_ID = "refund_info_id";
    public static final String EXTRA_INFO_TABLE = "info_table";

    private final OrderRepository repository = new OrderRepository();
    private String refundId;
    private RefundDetailsBean details;
    private boolean infoShown;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_full_details);
        ((TitleBar) findViewById(R.id.titleBar)).setTitleText("退款详情");
        refundId = getIntent().getStringExtra(EXTRA_REFUND_INFO_ID);
        infoShown = getIntent().getBooleanExtra(EXTRA_INFO_TABLE, false);
        findViewById(R.id.tv_tab_schedule).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show(false);
            }
        });
        findViewById(R.id.tv_tab_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show(true);
            }
        });
        EventBus.getDefault().register(this);
        load();
    }

    private void load() {
        showLoadingView(true);
        repository.getRefundDetail(refundId, new ResultCallback<RefundDetailsBean>() {
            @Override
            public void onSuccess(RefundDetailsBean data) {
                showLoadingView(false);
                boolean first = details == null;
                details = data;
                Fragment shown = getSupportFragmentManager().findFragmentById(R.id.fl_container);
                if (first || shown == null) {
                    show(infoShown);
                } else {
                    ((BaseLazyFragment) shown).onEventReceived(data);
                }
            }

            @Override
            public void onError(String httpCode, String message, Throwable e) {
                showLoadingView(false);
                showToast(message);
            }
        });
    }

    private void show(boolean info) {
        if (details == null) {
            return;
        }
        infoShown = info;
        findViewById(R.id.tv_tab_schedule).setSelected(!info);
        findViewById(R.id.tv_tab_info).setSelected(info);
        Bundle args = new Bundle();
        args.putParcelable(info ? RefundInfoFragment.INFO_DATA : RefundScheduleFragment.SCHEDULE_DATA, details);
        Fragment page = info ? new RefundInfoFragment() : new RefundScheduleFragment();
        page.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, page).commitNowAllowingStateLoss();
    }

    @Subscribe
    public void onEvent(EventMsg msg) {
        if (msg.type == EventMsg.EventType.CANCLE_ORDER_REFUND || msg.type == EventMsg.EventType.UPLOAD_LOGISTICS_SUCESS) {
            load();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        repository.dispose();
        super.onDestroy();
    }

    @Override
    protected Presenter getPresenter() {
        return null;
    }
}
