package com.dorsarex.xiaomai.global.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 第三方应用安装检查
 */
public class AppCheckUtils {

    private static final String WECHAT_PACKAGE = "com.tencent.mm";
    private static final String ALIPAY_PACKAGE = "com.eg.android.AlipayGphone";

    private AppCheckUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 是否安装了微信
     */
    public static boolean isWeChatInstalled(Context context) {
        return isInstalled(context, WECHAT_PACKAGE);
    }

    /**
     * 是否安装了支付宝
     */
    public static boolean isAlipayInstalled(Context context) {
        return isInstalled(context, ALIPAY_PACKAGE);
    }

    /**
     * 指定包名的应用是否已安装
     * <p>
     * From API 30 the app must list the package under &lt;queries&gt; in its manifest to see it.
     */
    public static boolean isInstalled(Context context, String packageName) {
        if (context == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
