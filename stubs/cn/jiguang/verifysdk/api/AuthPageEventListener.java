package cn.jiguang.verifysdk.api;

/**
 * Stand-in for the JVerification SDK's login-page event callback (see JVerificationInterface).
 */
public abstract class AuthPageEventListener {

    public abstract void onEvent(int code, String business);
}
