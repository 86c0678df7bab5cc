package cn.jiguang.verifysdk.api;

import android.content.Context;

/**
 * Stand-in for the JVerification one-key login SDK (a carrier sign-in service, not rebuilt).
 * The service is never available here: it reports that it did not initialise and that the
 * device can't use one-key login, and a login request answers with a failure code, so the
 * app's own fallback to the SMS/password login screen runs.
 */
public class JVerificationInterface {

    /** The code the SDK gives when one-key login can't be used on this device. */
    public static final int CODE_NOT_AVAILABLE = 2016;

    private static JVerifyUIConfig uiConfig;

    private JVerificationInterface() {
    }

    public static boolean isInitSuccess() {
        return false;
    }

    public static boolean checkVerifyEnable(Context context) {
        return false;
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig config) {
        uiConfig = config;
    }

    public static void loginAuth(Context context, boolean autoFinish, VerifyListener listener,
                                 AuthPageEventListener eventListener) {
        if (listener != null) {
            listener.onResult(CODE_NOT_AVAILABLE, "one-key login is not available", null);
        }
    }

    public static void dismissLoginAuthActivity() {
    }
}
