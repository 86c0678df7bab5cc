package cn.jiguang.verifysdk.api;

/**
 * Stand-in for the JVerification SDK's login result callback (see JVerificationInterface).
 */
public interface VerifyListener {

    void onResult(int code, String content, String operator);
}
