/*
 * Asks for location permissions and starts the LocationController once they are granted. The
 * constructor hands the callback to the controller right away, so the controller is ready before
 * request() runs. On API 23 and up, request() appends ACCESS_FINE_LOCATION and asks through
 * XXPermissions; below that, it starts the controller directly. pause and destroy forward to the
 * controller's stop and release.
 */
package com.dorsarex.xiaomai.newFrame.location;

import android.Manifest;
import android.app.Activity;
import android.os.Build;
import android.support.annotation.NonNull;

import com.hjq.permissions.XXPermissions;
import com.dorsarex.xiaomai.global.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态权限调用，授权后启动定位控制器
 */
public class PermissionRequester {

    /**
     * Cast to Activity in requestPermissions, so it must be an Activity whenever request() runs on
     * API 23 or later.
     */
    private final Object host;
    private LocationController controller;
    private List<String> permissions;
    private LocationCallback callback;

    /**
     * 自定义请求类
     * @param controller 控制类实现
     * @param callback 回调接口实现
     */
    public PermissionRequester(@NonNull Object host,
                               @NonNull LocationController controller,
                               @NonNull LocationCallback callback) {
        this.host = host;
        this.controller = controller;
        this.controller.setCallback(callback);
        this.callback = callback;
        this.permissions = new ArrayList<>();
    }

    public void addPermission(String permission) {
        permissions.add(permission);
    }

    private void addLocationPermission() {
        permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public void request() {
        if (isAboveMarshmallow()) {
            addLocationPermission();
            requestPermissions();
        } else {
            controller.start();
        }
    }


    public void onRequestPermissionsResult(int requestCode,
                                             @NonNull String[] permissions,
                                             @NonNull int[] grantResults) {
    }

    private void requestPermissions() {

        // Requests the LOCATION group together with every permission collected in the list,
        // including any added through addPermission.
        XXPermissions.with((Activity) host)
                .permission(com.hjq.permissions.Permission.Group.LOCATION)
                .permission(toArray())
                .request(new com.hjq.permissions.OnPermission() {
                    @Override
                    public void hasPermission(List<String> permissions, boolean isAllGranted) {
                        // Only a full grant starts the controller; a partial grant shows a toast
                        // and nothing starts.
                        if(isAllGranted){
                            controller.start();
                        }else {
                            ToastUtils.show("获取权限成功，部分权限未正常授予");
                        }
                    }

                    @Override
                    public void noPermission(List<String> permissions, boolean isNeverAsk) {
                        // On denial the callback gets onStart rather than onFailure, and the
                        // controller is not started.
                        callback.onStart();
                    }
                });

    }

    private String[] toArray() {
        int size = permissions.size();
        return permissions.toArray(new String[size]);
    }

    private boolean isAboveMarshmallow() {
        return Build.VERSION.SDK_INT >= 23;
    }

    /**
     * 停止定位
     */
    public void pause() {
        controller.stop();
    }

    /**
     * 释放定位
     */
    public void destroy() {
        controller.release();
    }
}
