/*
 * Wraps the AndPermission request builder so a caller asks for runtime permissions in one call.
 * Each request passes through PermissionRationale, which explains the request in a dialog, and
 * then ends in a granted or a denied action. When AndPermission reports a denial as permanent,
 * PermissionSetting's dialog points the user to system settings. The static helpers build a fresh
 * helper on each call with a fixed permission set, while requestPermissionLow adds extra location
 * checks after a fine-location grant. Nothing is shared between requests: each instance holds only
 * its context and its two dialog helpers.
 */
package com.dradalio.duo.permission;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.content.ContentResolver;
import android.content.Context;
import android.location.LocationManager;
import android.os.Binder;
import android.provider.Settings;

import com.dradalio.duo.component.permission.Action;
import com.dradalio.duo.component.permission.AndPermission;

import java.util.List;

public class PermissionHelper {

    /**
     * Context used to build each request, to show the dialogs and to reach system services.
     * requestPermission does nothing when it is null.
     */
    private Context context;
    private PermissionRationale mRationale;
    private PermissionSetting mSetting;

    private PermissionHelper(Context context) {
        this.context = context;
        mRationale = new PermissionRationale();
        mSetting = new PermissionSetting(context);
    }

    /**
     * Returns a new helper on every call rather than a shared instance, so each request is tied to
     * the context passed here.
     */
    public static PermissionHelper getInstance(Context context) {
        return new PermissionHelper(context);
    }

    /**
     * The callback hears only about grants. A denial never reaches the caller; if any denied
     * permission is marked never-ask-again, the settings dialog is shown instead.
     */
    public void requestPermission(String[] permissions, final PermissionGrantedCallback callback) {
        if (context == null || mRationale == null || mSetting == null) {
            return;
        }

        AndPermission.with(context)
                .permission(permissions)
                .rationale(mRationale)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        if (callback != null) {
                            callback.granted(permissions);
                        }
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        // Only a permanent denial gets the settings prompt. After a plain denial
                        // the system dialog can still be shown on the next request, so no redirect
                        // is needed.
                        if (AndPermission.hasAlwaysDeniedPermission(context, permissions)) {
                            mSetting.showSetting(permissions);
                        }
                    }
                })
                .start();
    }

    /**
     * Same flow as the overload above, but denials are reported too, with a flag saying whether
     * the user chose never to be asked again.
     */
    public void requestPermission(String[] permissions, final PermissionGrantedAndDeniedCallback callback) {
        if (context == null || mRationale == null || mSetting == null) {
            return;
        }

        AndPermission.with(context)
                .permission(permissions)
                .rationale(mRationale)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        if (callback != null) {
                            callback.granted(permissions);
                        }
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        // The flag stays false for an ordinary denial, so the caller may simply
                        // ask again. It becomes true only after the settings dialog has been
                        // started.
                        boolean isAlwaysDenied = false;
                        if (AndPermission.hasAlwaysDeniedPermission(context, permissions)) {
                            isAlwaysDenied = true;
                            mSetting.showSetting(permissions);
                        }
                        // Reported right after the settings dialog is opened, so the caller learns
                        // of the denial whatever the user does in that dialog.
                        callback.denied(permissions, isAlwaysDenied);
                    }
                })
                .start();

    }


    /**
     * One-sided callback used by most static helpers below; denials stay invisible to the caller.
     */
    public interface PermissionGrantedCallback {
        void granted(List<String> permissions);
    }

    /**
     * Two-sided callback; the boolean in denied is true when the settings prompt was shown for a
     * never-ask-again denial.
     */
    public interface PermissionGrantedAndDeniedCallback {
        void granted(List<String> permissions);

        void denied(List<String> permissions, boolean hasAlwaysDenied);
    }

    /**
     * Asks for fine location. A grant counts only if a GPS or network provider is on, location
     * mode is nonzero, or AppOps does not report the op as ignored. An outright denial is passed
     * on to callback.denied.
     */
    @SuppressLint("MissingPermission")
    public void requestPermissionLow(final ContentResolver contentResolver, final PermissionGrantedAndDeniedCallback callback) {
        requestPermission(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new PermissionGrantedAndDeniedCallback() {
            @Override
            public void granted(List<String> permissions) {
                // 定位服务未开启时，再通过AppOps检查定位权限
                if (!judgeNormalLocationPermission() && !judgeLocationPermissionTwo(contentResolver)) {
                    // Reached only when both provider and LOCATION_MODE checks fail. Trace: no GPS
                    // or network provider is enabled and LOCATION_MODE reads 0, so AppOps decides;
                    // any mode but ignored still counts as a grant.
                    if (judgeLocationPermissionThree()) {
                        callback.granted(permissions);
                        return;
                    }
                    boolean isKeep = false;
                    if (AndPermission.hasAlwaysDeniedPermission(context,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        // permissions is null here, so isForce true is needed to get past
                        // showSetting's empty-list guard, and the dialog text uses the given label
                        // instead of translated permission names.
                        mSetting.showSetting(null, true,
                                "位置信息");
                        isKeep = true;
                    }
                    // A null list is passed because the request itself was granted; isKeep tells
                    // the caller whether the settings prompt appeared.
                    callback.denied(null, isKeep);
                } else {
                    callback.granted(permissions);
                }
            }

            // An outright denial from the request skips all the extra location checks and is
            // forwarded unchanged.
            @Override
            public void denied(List<String> permissions, boolean hasAlwaysDenied) {
                callback.denied(permissions, hasAlwaysDenied);
            }
        });

    }

    /**
     * Calls AppOpsManager.checkOp through reflection with the calling uid and this package name.
     * Any failure, such as a missing method or a bad cast, is caught and leaves the answer false.
     */
    private boolean judgeLocationPermissionThree() {
        boolean isAllow = false;
        Object appOpsManager = context.getSystemService(Context.APP_OPS_SERVICE);
        Class appOpsManagerClass = appOpsManager.getClass();
        try {
            // 1 为定位的操作码
            int state = (int) appOpsManagerClass
                    .getDeclaredMethod("checkOp", int.class, int.class, String.class)
                    .invoke(appOpsManager, 1, Binder.getCallingUid(),
                            context.getPackageName());
            // Allowed, default and errored modes all pass; only ignored counts as a refusal.
            if (state != AppOpsManager.MODE_IGNORED) {
                isAllow = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isAllow;
    }

    /**
     * Reads the secure LOCATION_MODE setting. Zero means location is switched off, and a missing
     * setting also gives false.
     */
    private boolean judgeLocationPermissionTwo(ContentResolver contentResolver) {
        boolean isOpen = false;
        try {
            int locationResult = Settings.Secure.getInt(contentResolver, Settings.Secure.LOCATION_MODE);
            if (locationResult != 0) {
                isOpen = true;
            }
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return isOpen;
    }

    private boolean judgeNormalLocationPermission() {
        // Passing true to getProviders lists only enabled providers, so a provider that is turned
        // off never satisfies this check.
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // 获取所有可用的位置提供器
        List<String> providers = locationManager.getProviders(true);
        return providers.contains(LocationManager.GPS_PROVIDER) ||
                providers.contains(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * The fire-and-forget variants pass an empty callback, so only the request itself and any
     * dialogs it raises have an effect.
     */
    public static void requestPermissionPhoneState(Context context) {
        requestPermissionPhoneState(context, new PermissionGrantedCallback() {
            @Override
            public void granted(List<String> permissions) {

            }
        });
    }

    public static void requestPermissionPhoneState(Context context, PermissionGrantedCallback callback) {
        PermissionHelper.getInstance(context).requestPermission(
                new String[]{Manifest.permission.READ_PHONE_STATE},
                callback);
    }

    public static void requestPermissionCamera(Context context, PermissionGrantedCallback callback) {
        PermissionHelper.getInstance(context).requestPermission(
                new String[]{Manifest.permission.CAMERA},
                callback);
    }

    public static void requestPermissionLocation(Context context) {
        requestPermissionLocation(context, new PermissionGrantedCallback() {
            @Override
            public void granted(List<String> permissions) {

            }
        });
    }

    /**
     * Coarse and fine location are asked for together in one request.
     */
    public static void requestPermissionLocation(Context context, PermissionGrantedCallback callback) {
        PermissionHelper.getInstance(context).requestPermission(
                new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION},
                callback);
    }

    public static void requestPermissionBase(Context context) {
        requestPermissionBase(context, new PermissionGrantedCallback() {
            @Override
            public void granted(List<String> permissions) {

            }
        });
    }

    /**
     * Storage, both location levels and phone state are requested together in one call.
     */
    public static void requestPermissionBase(Context context, PermissionGrantedCallback callback) {
        PermissionHelper.getInstance(context).requestPermission(
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE},
                callback);
    }

    public static void requestPermissionFile(Context context, PermissionGrantedCallback callback) {
        PermissionHelper.getInstance(context).requestPermission(
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                callback);
    }

    public static void requestPermissionCameraFile(Context context, PermissionGrantedCallback callback) {
        PermissionHelper.getInstance(context).requestPermission(
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                callback);
    }

    /**
     * The only static helper that takes the two-sided callback, so denials of camera or storage
     * reach the caller here.
     */
    public static void requestPermissionCameraAndFile(Context context, PermissionGrantedAndDeniedCallback callback) {
        PermissionHelper.getInstance(context).requestPermission(
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                callback);
    }

    public static void requestPermissionLocationAndPhone(Context context) {
        requestPermissionLocationAndPhone(context, new PermissionGrantedCallback() {
            @Override
            public void granted(List<String> permissions) {

            }
        });
    }

    public static void requestPermissionLocationAndPhone(Context context, PermissionGrantedCallback callback) {
        PermissionHelper.getInstance(context).requestPermission(
                new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE},
                callback);
    }

    public static void requestPermissionContacts(Context context) {
        requestPermissionContacts(context, new PermissionGrantedCallback() {
            @Override
            public void granted(List<String> permissions) {

            }
        });
    }

    public static void requestPermissionContacts(Context context, PermissionGrantedCallback callback) {
        PermissionHelper.getInstance(context).requestPermission(
                new String[]{Manifest.permission.READ_CONTACTS},
                callback);
    }
}
