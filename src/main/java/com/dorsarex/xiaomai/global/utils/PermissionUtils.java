/*
 * Checks, requests and evaluates runtime permissions for activities and support fragments.
 * handlePermissionResult takes the arrays from a permission result callback and reports whether
 * every permission was granted, with an extra location check on some devices.
 */
package com.dorsarex.xiaomai.global.utils;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;

public class PermissionUtils {

    public static boolean lacksPermission(Activity activity, String permission) {
        // Before Marshmallow, permissions are granted at install, so nothing is reported missing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return ActivityCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED;
        }
        return false;
    }

    /**
     * 请求权限
     *
     * @param activity    activity
     * @param requestCode 授权时提供的唯一Code
     * @param permission  权限(s)
     */
    public static void requestPermissions(Activity activity, int requestCode, String[] permission) {
        ActivityCompat.requestPermissions(activity, permission, requestCode);
    }

    /**
     * Fragment 请求权限
     *
     * @param fragment    Fragment
     * @param requestCode 授权时提供的唯一Code
     * @param permission  权限(s)
     */
    public static void requestFragmentPermissions(Fragment fragment, int requestCode, String[] permission) {
        fragment.requestPermissions(permission, requestCode);
    }


    /**
     * 处理权限请求结果
     *
     * @return 是否全部授权
     */
    public static boolean handlePermissionResult(Activity activity, @NonNull String[] permissions,
                                                 int[] grantResults) {
        // An empty result, as when the request is interrupted, counts as not granted.
        if (grantResults.length > 0) {
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {//权限未授予
                    // shouldShowRequestPermissionRationale returns false when the system will not
                    // ask again, such as after "don't ask again", so the toast points the user to
                    // settings; the first denied entry ends the loop.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                        ToastUtils.showToast("\u8bf7\u5230\u8bbe\u7f6e\u754c\u9762\u6253\u5f00\u5e94\u7528\u6240\u9700\u6743\u9650");
                    }
                    return false;
                } else {
                    // 小米机型额外检查appops中的定位权限
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.MANUFACTURER.contains("xiaomi")) {
                        AppOpsManager appOpsManager = (AppOpsManager) activity.getSystemService(Context.APP_OPS_SERVICE);
                        if (appOpsManager.checkOp(AppOpsManager.OPSTR_FINE_LOCATION, Binder.getCallingUid(),
                                activity.getPackageName()) == AppOpsManager.MODE_IGNORED) {
                            return false;
                        }
                    }
                }
            }
            // Reached only when every entry passed its checks.
            return true;
        }
        return false;
    }
}
