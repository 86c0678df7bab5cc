/*
 * Shows the checkout screen for one unpaid order. onCreate reads the order id, amount, seconds
 * left to pay, channel type and inner-b2c flag from the Intent, and creates the presenter. It then
 * preselects the weixin row, displays the amount and starts a one-second countdown. The countdown
 * keeps leftTimeMillis current. onBackPressed reads that value to choose between an expired-order
 * confirm dialog and a close dialog. Tapping a payment row sends its type code to the presenter.
 * Submit, and a successful return for request 10001, ask the presenter to show the invoice list.
 * onResume reloads the invoice types on every return to the foreground.
 */
package com.dorsarex.xiaomai.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.utils.CountDownHelper;
import com.dorsarex.xiaomai.global.utils.DateUtils;
import com.dorsarex.xiaomai.global.utils.NumberUtils;
import com.dorsarex.xiaomai.global.utils.PriceFormatter;
import com.dorsarex.xiaomai.global.utils.SpanUtils;
import com.dorsarex.xiaomai.internal.base.BaseMvpActivity;
import com.dorsarex.xiaomai.internal.base.Presenter;
import com.dorsarex.xiaomai.internal.widget.TitleBar;
import com.dorsarex.xiaomai.internal.widget.dialog.CashierCloseDialogFragment;
import com.dorsarex.xiaomai.internal.widget.dialog.ConfirmDialogFragment;
import com.dorsarex.xiaomai.internal.widget.dialog.ConfirmDialogListener;
import com.dorsarex.xiaomai.internal.widget.dialog.DialogBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class CashierActivity extends BaseMvpActivity implements InvoiceContract.InvoiceViewBase {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.ll_weixin)
    LinearLayout llWeixin;
    @BindView(R.id.ll_ali)
    LinearLayout llAli;
    @BindView(R.id.ll_jdd)
    LinearLayout llJdd;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * Built in onCreate, so every lifecycle method after onCreate can use it. getPresenter hands
     * it to the base activity.
     */
    private InvoiceContract.InvoiceView presenter;

    /**
     * Null when the order had no time left at creation. onDestroy checks for that.
     */
    private CountDownHelper countDownTimer;
    private int leftTimeSeconds;
    /**
     * Shared by the countdown and back handling. A value of 0 or less means the order has expired.
     */
    private long leftTimeMillis;
    private int channelType;
    private String orderId;
    private int orderAmount;
    private boolean isInnerB2c;
    /**
     * Payment states numbered 0 through 5, in this order.
     */
    public static final int STATUS_INIT = 0;
    public static final int STATUS_PAYING = STATUS_INIT + 1;
    public static final int STATUS_SUCCESS = STATUS_INIT + 2;
    public static final int STATUS_FAILED = STATUS_INIT + 3;
    public static final int STATUS_CANCELLED = STATUS_INIT + 4;
    public static final int STATUS_EXPIRED = STATUS_INIT + 5;

    /**
     * Intent extra keys. The left time is in seconds, and the amount is read as an int with 0 as
     * the default.
     */
    public static final String EXTRA_ORDER_ID = "unpaid_order_id";
    public static final String EXTRA_ORDER_AMOUNT = "unpaid_order_amount";
    public static final String EXTRA_LEFT_TIME = "left_time_second_to_pay";
    public static final String EXTRA_IMMEDIATELY_FINISH = "immediately_finish";
    public static final String EXTRA_CHANNEL_TYPE = "channel_type";
    public static final String EXTRA_IS_INNER_B2C = "is_inner_b2c";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cashier);
        ButterKnife.bind(this);

        orderId = getIntent().getStringExtra(EXTRA_ORDER_ID);
        orderAmount = getIntent().getIntExtra(EXTRA_ORDER_AMOUNT, 0);
        leftTimeSeconds = getIntent().getIntExtra(EXTRA_LEFT_TIME, 0);
        boolean immediatelyFinish = getIntent().getBooleanExtra(EXTRA_IMMEDIATELY_FINISH, false);
        channelType = getIntent().getIntExtra(EXTRA_CHANNEL_TYPE, 0);
        isInnerB2c = getIntent().getBooleanExtra(EXTRA_IS_INNER_B2C, false);

        // An order id is required. An empty or missing id stops the activity with an exception
        // before any view work.
        if (TextUtils.isEmpty(orderId)) {
            throw new IllegalArgumentException("orderId must not be empty");
        }
        presenter = new CashierPresenterImpl(this, orderId, orderAmount, immediatelyFinish, channelType);

        // The weixin row starts selected, so its type code 34 is sent before the user taps
        // anything.
        llWeixin.setSelected(true);
        presenter.setInvoiceType(34);

        initTitleBar();
        showAmount(orderAmount);
        startCountDown(leftTimeSeconds);
        // Set after starting the timer. It then holds the full duration until the first tick
        // overwrites it.
        leftTimeMillis = leftTimeSeconds * 1000;

        // The jdd row is hidden for inner b2c orders, leaving only the other two rows to select.
        if (isInnerB2c) {
            llJdd.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.loadInvoiceTypes();
    }

    /**
     * 订单支付剩余时间倒计时
     */
    private void startCountDown(int second) {
        // With zero or negative seconds, no timer is created and the expired text shows at once.
        if (second <= 0) {
            tvTime.setText("当前订单已过期，请重新下单支付");
            return;
        }

        int countInterval = 1000;
        countDownTimer = new CountDownHelper(second * 1000, countInterval) {

            @Override
            public void onTick(long millisUntilFinished) {

                // Stored on every tick so that onBackPressed sees the current remaining time.
                leftTimeMillis = millisUntilFinished;

                int minutes = DateUtils.getMinutes(millisUntilFinished);
                int seconds = DateUtils.getSeconds(millisUntilFinished);

                String time = null;
                // The minutes part is shown only when nonzero. Otherwise the text shows seconds
                // alone.
                if (minutes > 0) {
                    time = minutes + "分" + seconds + "秒";
                } else if (minutes <= 0) {
                    time = seconds + "秒";
                }
                tvTime.setText("请在" + time + "内完成支付");
            }

            @Override
            public void onFinish() {
                // Set to 0 at expiry, so back presses switch to the expired dialog.
                leftTimeMillis = 0;

                tvTime.setText("当前订单已过期，请重新下单支付");
            }
        };
        countDownTimer.start();

    }

    /**
     * Divides the amount by 100 to two decimals, so 12345 becomes 123.45. It then splits the
     * formatted text at the dot. The integer part is drawn at size 18 and the dot plus decimals at
     * size 14, all in the theme color.
     */
    private void showAmount(int amount) {
        String amountText;
        try {
            amountText = PriceFormatter.format(NumberUtils.divide(String.valueOf(amount), "100", 2));
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            // On failure the text falls back to "0". That has no dot, so it takes the single-part
            // branch.
            amountText = "0";
        }

        String[] strs = amountText.split("\\.");
        // A formatted value without a dot gets only the large integer part.
        if (strs.length == 1) {
            SpannableStringBuilder spannableStringBuilder = new SpanUtils()
                    .append("金额：")
                    .append(getString(R.string.money_head))
                    .foregroundColor(ContextCompat.getColor(getContext(), R.color.color_theme))
                    .append(strs[0])
                    .foregroundColor(ContextCompat.getColor(getContext(), R.color.color_theme))
                    .setFontSize(18, true)
                    .create();

            tvMoney.setText(spannableStringBuilder);
        } else {
            SpannableStringBuilder spannableStringBuilder = new SpanUtils()
                    .append("金额：")
                    .append(getString(R.string.money_head))
                    .foregroundColor(ContextCompat.getColor(getContext(), R.color.color_theme))
                    .append(strs[0])
                    .foregroundColor(ContextCompat.getColor(getContext(), R.color.color_theme))
                    .setFontSize(18, true)
                    .append("." + strs[1])
                    .foregroundColor(ContextCompat.getColor(getContext(), R.color.color_theme))
                    .setFontSize(14, true)
                    .create();

            tvMoney.setText(spannableStringBuilder);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks from writing to the views after the activity is gone. The timer
        // can be null when the order started expired.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    private void initTitleBar() {
        titleBar.setTitleText("示例商城收银台");
        titleBar.setLeftIcon(0);
        titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onClick() {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // An expired order shows a confirm dialog, whose confirm button calls refreshInvoice.
        // Otherwise a close dialog shows the time left.
        if (leftTimeMillis <= 0) {
            DialogBean dialogBean = new DialogBean();
            dialogBean.setMessage("当前订单已过期，请重新下单支付");
            dialogBean.setConfirmText("确定离开");
            dialogBean.setCancelText("再看看");

            ConfirmDialogFragment confirmDialogFragment = ConfirmDialogFragment.newInstance(dialogBean);
            confirmDialogFragment.setConfirmListener(new ConfirmDialogListener() {
                @Override
                public void onConfirm() {
                    presenter.refreshInvoice();
                }

                @Override
                public void onCancel() {

                }
            });
            confirmDialogFragment.show(getSupportFragmentManager(), "confirm");
        } else {
            long time;
            // Channel type 1 passes -1 to the close dialog instead of the remaining milliseconds.
            if (channelType == 1) {
                time = -1;
            } else {
                time = leftTimeMillis;
            }

            CashierCloseDialogFragment closeDialogFragment = new CashierCloseDialogFragment();
            closeDialogFragment.setLeftTime(time);
            closeDialogFragment.show(getSupportFragmentManager(), "close");

            closeDialogFragment.setCloseListener(new CashierCloseDialogFragment.CloseListener() {
                @Override
                public void onConfirm(CashierCloseDialogFragment dialogFragment) {
                    dialogFragment.dismiss();
                    // Confirming the close dialog dismisses it and then calls refreshInvoice.
                    // Cancel only dismisses it.
                    presenter.refreshInvoice();

                }

                @Override
                public void onCancel(CashierCloseDialogFragment dialogFragment) {
                    dialogFragment.dismiss();

                }
            });
        }
    }

    @Override
    protected Presenter getPresenter() {
        return presenter;
    }

    @OnClick({R.id.ll_weixin, R.id.ll_ali, R.id.ll_jdd, R.id.tv_submit})
    @SensorsDataInstrumented
    public void onClick(View view) {
        // A payment row sends its type code (weixin 34, ali 33, jdd 35) only if it was not already
        // selected, so repeated taps do not resend it. The other two rows are always cleared.
        switch (view.getId()) {
            case R.id.ll_weixin:
                if (!llWeixin.isSelected()) {
                    llWeixin.setSelected(true);
                    presenter.setInvoiceType(34);
                }
                llAli.setSelected(false);
                llJdd.setSelected(false);
                break;
            case R.id.ll_ali:
                if (!llAli.isSelected()) {
                    llAli.setSelected(true);
                    presenter.setInvoiceType(33);
                }
                llWeixin.setSelected(false);
                llJdd.setSelected(false);
                break;
            case R.id.ll_jdd:
                if (!llJdd.isSelected()) {
                    llJdd.setSelected(true);
                    presenter.setInvoiceType(35);
                }
                llWeixin.setSelected(false);
                llAli.setSelected(false);
                break;
            case R.id.tv_submit:
                // Submit asks the presenter to show the invoice list. It does not read the
                // selection here.
                presenter.showInvoiceList();
                break;
        }
        // Reports the click to Sensors Data after the click is handled, for every bound id.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 10001 with RESULT_OK reopens the invoice list. Other results are
        // ignored.
        if (requestCode == 10001 && resultCode == RESULT_OK) {
            presenter.showInvoiceList();
        }
    }
}
