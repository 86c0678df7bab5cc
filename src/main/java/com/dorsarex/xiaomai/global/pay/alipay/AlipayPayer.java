/*
 * Runs an Alipay payment off the main thread and turns the SDK's result status into a toast plus
 * an EventMsg posted on the default EventBus. Each call to pay starts a new thread, and the status
 * handling runs on that thread. EventBus's default posting mode delivers on the posting thread, so
 * subscribers that touch views must pick a main-thread mode.
 */
package com.dorsarex.xiaomai.global.pay.alipay;

import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.dorsarex.xiaomai.global.common.EventMsg;
import com.dorsarex.xiaomai.global.utils.ToastUtils;
import com.dorsarex.xiaomai.internal.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * ***************************************
 * 描    述：支付宝支付
 * **************************************
 */

public class AlipayPayer {

    /**
     *
     * @param activity 发起支付的页面
     * @param orderInfo 订单信息
     */
    public void pay(final BaseActivity activity, final String orderInfo) {

        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // PayTask.pay blocks until Alipay returns a result string, which is why it runs
                // inside this Runnable rather than on the caller's thread.
                PayTask alipay = new PayTask(activity);
                String result = alipay.pay(orderInfo, true);
                handlePayResult(result);
            }
        };

        new Thread(payRunnable).start();
    }

    private void handlePayResult(String resultStr) {
        PayResult payResult = new PayResult(resultStr);
        // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
        String resultInfo = payResult.getResult();
        String resultStatus = payResult.getResultStatus();
        // Only status 9000 counts as success. Status 8000 shows nothing and posts nothing, and
        // 6001 posts PAY_CANCELED without a toast. Any other status, including a null one, falls
        // through to the failure toast and PAY_FAILED, since TextUtils.equals returns false when
        // only one side is null.
        if (TextUtils.equals(resultStatus, "9000")) {
            ToastUtils.show("支付成功");
            EventBus.getDefault().post(EventMsg.create().setType(EventMsg.EventType.PAY_SUCCEED));
        } else if (TextUtils.equals(resultStatus, "8000")) {
            // 需要检测结果，本sdk不认为支付是成功的
        } else if (TextUtils.equals(resultStatus, "6001")) {
            EventBus.getDefault().post(EventMsg.create().setType(EventMsg.EventType.PAY_CANCELED));
        } else {
            ToastUtils.show("支付失败");
            EventBus.getDefault().post(EventMsg.create().setType(EventMsg.EventType.PAY_FAILED));
        }
    }

}
