package com.dorsarex.xiaomai.ui.order;

import com.dorsarex.xiaomai.global.common.EventMsg;
import com.dorsarex.xiaomai.global.config2.OrderConfig;
import com.dorsarex.xiaomai.global.pay.alipay.AlipayPayer;
import com.dorsarex.xiaomai.internal.base.BaseActivity;
import com.dorsarex.xiaomai.ui.myorder.MyOrderListActivity;
import com.dradalio.duo.JddManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The cashier's logic (CashierActivity). The screen names the pay channels by code: 34 WeChat,
 * 33 Alipay, 35 instalments; "invoice type" in the contract's names is the chosen channel.
 * Instalments open the credit SDK's pay page with the order. Otherwise paying runs the Alipay client
 * (the only other payment SDK the app carries) with the order's number
 * and amount; its answer comes back on the event bus: paid closes the cashier and shows the
 * member's orders, cancelled or failed leaves the cashier open for another try. Leaving the cashier
 * without paying shows the orders waiting for payment, unless the cashier was opened from the
 * order list itself (immediatelyFinish), where it just closes.
 */
public class CashierPresenterImpl implements InvoiceContract.InvoiceView {

    public static final int CHANNEL_ALIPAY = 33;
    public static final int CHANNEL_WEIXIN = 34;
    public static final int CHANNEL_INSTALMENT = 35;

    private final InvoiceContract.InvoiceViewBase view;
    private final String orderId;
    private final int orderAmount;
    private final boolean immediatelyFinish;
    private final int channelType;
    private int payChannel = CHANNEL_WEIXIN;
    private boolean paying;

    /**
     * @param orderAmount the amount to pay in cents
     * @param channelType the order's sales channel (1: no pay deadline shown on leaving)
     */
    public CashierPresenterImpl(InvoiceContract.InvoiceViewBase view, String orderId, int orderAmount,
                                boolean immediatelyFinish, int channelType) {
        this.view = view;
        this.orderId = orderId;
        this.orderAmount = orderAmount;
        this.immediatelyFinish = immediatelyFinish;
        this.channelType = channelType;
        EventBus.getDefault().register(this);
    }

    /** Chooses the pay channel. */
    @Override
    public void setInvoiceType(int type) {
        this.payChannel = type;
    }

    /** The screen came (back) to the front: a payment still waiting for its answer stays open. */
    @Override
    public void loadInvoiceTypes() {
        if (!paying) {
            view.showLoadingView(false);
        }
    }

    /** Pays the order through the chosen channel. */
    @Override
    public void showInvoiceList() {
        if (paying) {
            return;
        }
        if (payChannel == CHANNEL_INSTALMENT) {
            // Instalments are paid in the credit SDK's pay page, which asks for the order through getProductOrderData.
            JddManager.getInstance().setProductOrderData("{\"orderId\":\"" + orderId + "\",\"orderAmount\":\"" + yuan() + "\"}");
            JddManager.getInstance().openCreditPayPage(view.getContext());
            return;
        }
        if (payChannel != CHANNEL_ALIPAY) {
            view.showToast("暂不支持该支付方式，请选择支付宝支付");
            return;
        }
        paying = true;
        view.showLoadingView(true);
        new AlipayPayer().pay((BaseActivity) view.getContext(), buildOrderInfo());
    }

    private String yuan() {
        return String.valueOf(orderAmount / 100) + "." + String.format("%02d", Math.abs(orderAmount % 100));
    }

    private String buildOrderInfo() {
        return "out_trade_no=" + orderId + "&total_amount=" + yuan() + "&channel_type=" + channelType;
    }

    @Override
    public void dismissInvoiceDialog() {
        view.showLoadingView(false);
    }

    @Override
    public int getInvoiceType() {
        return payChannel;
    }

    /** Whether a payment may be started now. */
    @Override
    public boolean isInvoiceEnabled() {
        return !paying;
    }

    /** Leaves the cashier without paying. */
    @Override
    public void refreshInvoice() {
        if (!immediatelyFinish) {
            MyOrderListActivity.start(view.getContext(), OrderConfig.TO_BE_PAID.getStatus(), null, false);
        }
        view.finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMsg msg) {
        if (!paying) {
            return;
        }
        switch (msg.type) {
            case PAY_SUCCEED:
                paying = false;
                view.showLoadingView(false);
                MyOrderListActivity.start(view.getContext(), OrderConfig.ALL.getStatus(), null, true);
                view.finish();
                break;
            case PAY_CANCELED:
                paying = false;
                view.showLoadingView(false);
                view.showToast("支付已取消");
                break;
            case PAY_FAILED:
                paying = false;
                view.showLoadingView(false);
                break;
            default:
                break;
        }
    }

    @Override
    public void destroy() {
        EventBus.getDefault().unregister(this);
    }
}
