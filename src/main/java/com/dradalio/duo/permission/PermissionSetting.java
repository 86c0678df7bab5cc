/*
 * Builds the dialog that sends the user to the app's system settings page once a permission has
 * been permanently denied. Its text lists either the translated names from a permission list or,
 * in forced mode, labels given by the caller. The go-to-settings button runs AndPermission's
 * SettingService, and cancel ends it. PermissionHelper creates one of these per helper and calls
 * it from its denial paths.
 */
package com.dradalio.duo.permission;

import android.content.Context;
import android.util.Log;

import com.dradalio.duo.R;
import com.dradalio.duo.component.permission.AndPermission;
import com.dradalio.duo.component.permission.Permission;
import com.dradalio.duo.component.permission.SettingService;
import com.dradalio.duo.helper.DialogHelper;
import com.dradalio.duo.interfaces.CallBackInterface;

import java.util.List;

/**
 * 设置权限.
 */

public final class PermissionSetting {

    private Context context;

    /**
     * Package-private, so only classes in this package, such as PermissionHelper, can create it.
     */
    PermissionSetting(Context context) {
        this.context = context;
    }

    /**
     * Normal mode needs a context and a non-empty permission list, or nothing is shown.
     */
    public void showSetting(List<String> permissions) {
        showSetting(permissions, false);
    }

    /**
     * isForce lets a caller with no permission list show the dialog using the labels in names.
     * Forced mode with no labels returns without a dialog.
     */
    public void showSetting(List<String> permissions, boolean isForce, String... names) {
        Log.i("test", "弹框权限2PermissionSetting");
        // In forced mode this guard is skipped entirely, so permissions may be null.
        if ((context == null || permissions == null || permissions.size() == 0) && !isForce) {
            return;
        }
        // The SettingService is fetched before the dialog so the button callback can either launch
        // it or cancel it.
        final SettingService settingService = AndPermission.permissionSetting(context);

        StringBuilder sb = new StringBuilder();


        String message = context.getResources().getString(R.string.jzsdk_permission_ask) + "\n";

        if (isForce) {
            if (names.length < 1) {
                return;
            }
            // Each label gets a trailing comma, and the last comma is then removed: labels X and Y
            // give "X，Y".
            for (String str : names) {
                sb.append(str);
                sb.append("，");
            }
            // 去掉末尾多余的分隔符
            sb.deleteCharAt(sb.length() - 1);
        } else {
            // Non-forced mode joins the translated names exactly as PermissionRationale does, with
            // no trailing separator.
            List<String> permissionNames = Permission.transformText(context, permissions);
            for (int i = 0; i < permissionNames.size(); i++) {
                if (i != permissionNames.size() - 1) {
                    sb.append(permissionNames.get(i));
                    sb.append("，");
                } else {
                    sb.append(permissionNames.get(i));
                }
            }
        }

        sb.append("\n");

        String ask = context.getResources().getString(R.string.jzsdk_permission_ask_setting2);
        // Same three-part layout as the rationale dialog: header line, names line, then the
        // closing prompt string.
        String result = message + sb + ask;

        DialogHelper.showCustomBtn(context, result, context.getResources().getString(R.string.jzsdk_permission_go_setting),
                context.getResources().getString(R.string.jzsdk_permission_cancel), false, new CallBackInterface() {
                    @Override
                    public void callback(boolean b) {
                        // A true result opens the settings page through execute; false calls
                        // cancel instead.
                        if (b) {
                            settingService.execute();
                        } else {
                            settingService.cancel();
                        }
                    }
                });
    }
}
