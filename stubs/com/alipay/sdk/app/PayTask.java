// Stand-in for the Alipay SDK (com.alipay.sdk): a billing service, not rebuilt.
package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Runs one payment. No billing service is reachable here, so every payment answers "cancelled by
 * the user" (resultStatus 6001) and nothing is charged. A test that needs another outcome sets the
 * answer with {@link #setNextResult} before its own payment call; the answer is used once.
 */
public class PayTask {

    /** The SDK's answer when the user leaves the cashier without paying. */
    public static final String RESULT_CANCELLED = "resultStatus={6001};memo={用户中途取消};result={}";

    private static String nextResult;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * Sets the answer of the next pay call (in the SDK's "resultStatus={..};memo={..};result={..}"
     * form); null goes back to the cancelled answer.
     */
    public static synchronized void setNextResult(String result) {
        nextResult = result;
    }

    /**
     * Pays the signed order string. Blocks like the SDK does, so callers run it off the main
     * thread.
     *
     * @return the payment result string
     */
    public String pay(String orderInfo, boolean isShowPayLoading) {
        synchronized (PayTask.class) {
            String result = nextResult != null ? nextResult : RESULT_CANCELLED;
            nextResult = null;
            return result;
        }
    }

    public String getVersion() {
        return "stand-in";
    }
}
