package com.dorsarex.xiaomai.ui.order_reverse.cancle_order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.common.EventMsg;
import com.dorsarex.xiaomai.internal.base.BaseMvpActivity;
import com.dorsarex.xiaomai.internal.base.Presenter;
import com.dorsarex.xiaomai.internal.widget.TitleBar;
import com.dorsarex.xiaomai.model.OrderRepository;
import com.dorsarex.xiaomai.model.callback.ResultCallback;
import com.dorsarex.xiaomai.model.data.entity.CancleOrderSucessBean;
import com.dorsarex.xiaomai.model.data.entity.OrderInfoGoodsListBean;
import com.dorsarex.xiaomai.model.data.entity.RefundResonBean;
import com.dorsarex.xiaomai.model.data.entity.RequestCancelOrderBean;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Cancels an order (IntentNavigator.openCancelOrder with the order to cancel): shows its goods,
 * lets the member pick a reason from the service's list and sends the cancellation. On success the
 * order screens are told to refresh and the page closes.
 */
public class CancleOrderActivity extends BaseMvpActivity {

    public static final String EXTRA_REFUND_GOODS = "refund_goods";

    private final OrderRepository repository = new OrderRepository();
    private final List<RefundResonBean> reasons = new ArrayList<>();
    private RequestCancelOrderBean order;
    private RadioGroup rgReasons;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancle_order);
        ((TitleBar) findViewById(R.id.titleBar)).setTitleText("取消订单");
        order = (RequestCancelOrderBean) getIntent().getSerializableExtra(EXTRA_REFUND_GOODS);
        rgReasons = (RadioGroup) findViewById(R.id.rg_reasons);

        StringBuilder goods = new StringBuilder();
        if (order != null && order.getGoods() != null) {
            for (OrderInfoGoodsListBean item : order.getGoods()) {
                if (goods.length() > 0) {
                    goods.append('\n');
                }
                goods.append(item.getGoodsName());
            }
        }
        ((TextView) findViewById(R.id.tv_goods)).setText(goods.toString());

        findViewById(R.id.tv_btn_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        loadReasons();
    }

    private void loadReasons() {
        showLoadingView(true);
        repository.getCancelReasons(new ResultCallback<List<RefundResonBean>>() {
            @Override
            public void onSuccess(List<RefundResonBean> data) {
                showLoadingView(false);
                reasons.clear();
                rgReasons.removeAllViews();
                if (data != null) {
                    reasons.addAll(data);
                }
                for (int i = 0; i < reasons.size(); i++) {
                    RadioButton button = new RadioButton(CancleOrderActivity.this);
                    button.setId(i + 1);
                    button.setText(reasons.get(i).getText());
                    rgReasons.addView(button);
                }
                if (!reasons.isEmpty()) {
                    rgReasons.check(1);
                }
            }

            @Override
            public void onError(String httpCode, String errorCode, Throwable e) {
                showLoadingView(false);
                showToast(errorCode);
            }
        });
    }

    private void submit() {
        int checked = rgReasons.getCheckedRadioButtonId();
        if (order == null || checked < 1 || checked > reasons.size()) {
            showToast("请选择取消原因");
            return;
        }
        RefundResonBean reason = reasons.get(checked - 1);
        showLoadingView(true);
        repository.cancelOrder(reason.getValue(), order.getOrderId(), order.getOrderStoreId(), reason.getText(),
                order.getUserName(), order.getUserPhone(), order.isApproval(), new ResultCallback<CancleOrderSucessBean>() {
                    @Override
                    public void onSuccess(CancleOrderSucessBean data) {
                        showLoadingView(false);
                        showToast("取消订单成功");
                        EventBus.getDefault().post(EventMsg.create().setType(EventMsg.EventType.REFRESH_ORDERINFO));
                        EventBus.getDefault().post(EventMsg.create().setType(EventMsg.EventType.REFRESH_ORDER_STATUS));
                        finish();
                    }

                    @Override
                    public void onError(String httpCode, String errorCode, Throwable e) {
                        showLoadingView(false);
                        showToast(errorCode);
                    }
                });
    }

    @Override
    protected Presenter getPresenter() {
        return new Presenter() {
            @Override
            public void destroy() {
                repository.dispose();
            }
        };
    }
}
