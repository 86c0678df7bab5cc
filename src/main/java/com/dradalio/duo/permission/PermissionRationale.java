/*
 * Implements AndPermission's Rationale hook. Before the system is asked again, it shows a dialog
 * that lists the requested permissions by readable name. The user can then continue or give up:
 * confirming resumes the request through the executor, and cancelling ends it. The pending request
 * therefore waits on this dialog.
 */
package com.dradalio.duo.permission;

import android.content.Context;
import android.util.Log;

import com.dradalio.duo.R;
import com.dradalio.duo.component.permission.Permission;
import com.dradalio.duo.component.permission.Rationale;
import com.dradalio.duo.component.permission.RequestExecutor;
import com.dradalio.duo.helper.DialogHelper;
import com.dradalio.duo.interfaces.CallBackInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限申请理由.
 */

public final class PermissionRationale implements Rationale {

    @Override
    public void showRationale(final Context context, Object data, final RequestExecutor executor) {
        Log.i("test", "弹框权限PermissionRationale");
        List<String> permissions;
        if (data == null) {
            permissions = new ArrayList<>();
        } else {
            try {
                permissions = (List<String>) data;
            } catch (ClassCastException e) {
                permissions = new ArrayList<>();
            }
        }
        if (permissions == null || permissions.size() == 0) {
            return;
        }
        List<String> permissionNames = Permission.transformText(context, permissions);
        String message = context.getResources().getString(R.string.jzsdk_permission_ask) + "\n";

        StringBuilder sb = new StringBuilder();
        // Joins the names with a full-width comma and no trailing separator: names A, B, C give
        // "A，B，C", followed by a newline.
        for (int i = 0; i < permissionNames.size(); i++) {
            if (i != permissionNames.size() - 1) {
                sb.append(permissionNames.get(i));
                sb.append("，");
            } else {
                sb.append(permissionNames.get(i));
            }
        }
        sb.append("\n");

        String ask = context.getResources().getString(R.string.jzsdk_permission_ask_setting2);
        // The message is built from a header line, the names line and the closing prompt string.
        String result = message + sb + ask;
        DialogHelper.showCustomBtn(context, result, context.getResources().getString(R.string.jzsdk_permission_confirm),
                context.getResources().getString(R.string.jzsdk_permission_cancel), false, new CallBackInterface() {
                    @Override
                    public void callback(boolean b) {
                        // A true result resumes the pending request with execute; false abandons
                        // it with cancel.
                        if (b) {
                            executor.execute();
                        } else {
                            executor.cancel();
                        }
                    }
                });
    }
}
