package com.dorsarex.xiaomai.global.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * 拨打电话
 */
public class PhoneUtils2 {

    private PhoneUtils2() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 打开拨号界面并填好号码，由用户确认拨出
     * <p>
     * Uses ACTION_DIAL, which needs no CALL_PHONE permission. An empty number, or a device with
     * no dialer, does nothing.
     */
    public static void callPhone(Context context, String phone) {
        if (context == null || TextUtils.isEmpty(phone)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone.trim()));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // no dialer on this device
        }
    }

    /** 同 {@link #callPhone(Context, String)} */
    public static void dial(Context context, String phone) {
        callPhone(context, phone);
    }
}
