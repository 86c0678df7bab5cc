// Stand-in for XXPermissions (com.hjq.permissions), written from the app's callers.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Checks and requests Android runtime permissions through the framework:
 * XXPermissions.with(activity).permission(...).request(callback). Permissions already granted are
 * answered at once; the rest are asked for with requestPermissions from a small headless support
 * fragment, which receives the result and answers the callback.
 */
public final class XXPermissions {

    private final Activity activity;
    private final Set<String> permissions = new LinkedHashSet<>();

    private XXPermissions(Activity activity) {
        this.activity = activity;
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    public XXPermissions permission(String... permissions) {
        this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    /**
     * Answers at once when all are granted; otherwise asks the user (the activity must be a
     * FragmentActivity, as every AppCompatActivity is) and answers when the user has chosen.
     */
    public void request(OnPermission callback) {
        List<String> asked = new ArrayList<>(permissions);
        List<String> denied = denied(activity, asked);
        if (denied.isEmpty()) {
            callback.hasPermission(asked, true);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Before Android 6 there is nothing to ask: what is not granted at install stays denied.
            answer(callback, asked, denied, false);
        } else if (activity instanceof FragmentActivity) {
            RequestFragment.start((FragmentActivity) activity, denied.toArray(new String[0]), asked, callback);
        } else {
            throw new IllegalArgumentException("XXPermissions needs a FragmentActivity to ask for permissions");
        }
    }

    private static void answer(OnPermission callback, List<String> asked, List<String> denied, boolean quick) {
        List<String> granted = new ArrayList<>(asked);
        granted.removeAll(denied);
        if (!granted.isEmpty()) {
            callback.hasPermission(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            callback.noPermission(denied, quick);
        }
    }

    /** True when every one of the permissions is granted to the app. */
    public static boolean isHasPermission(Context context, String... permissions) {
        return denied(context, Arrays.asList(permissions)).isEmpty();
    }

    /** Opens the system settings page of this app, where the user can grant permissions. */
    public static void gotoPermissionSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private static List<String> denied(Context context, List<String> permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    /** Headless fragment that makes one permission request and hands the result to the callback. */
    public static final class RequestFragment extends Fragment {

        private static final String KEY_PERMISSIONS = "permissions";
        private static int nextRequestCode = 1;

        private List<String> asked;
        private OnPermission callback;
        private int requestCode;

        static void start(FragmentActivity activity, String[] toRequest, List<String> asked, OnPermission callback) {
            RequestFragment fragment = new RequestFragment();
            Bundle args = new Bundle();
            args.putStringArray(KEY_PERMISSIONS, toRequest);
            fragment.setArguments(args);
            fragment.asked = asked;
            fragment.callback = callback;
            fragment.requestCode = nextRequestCode++ & 0xFF;
            activity.getSupportFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (callback == null) {
                // Recreated without its caller: nobody to answer, so leave.
                remove();
                return;
            }
            requestPermissions(getArguments().getStringArray(KEY_PERMISSIONS), requestCode);
        }

        @Override
        public void onRequestPermissionsResult(int code, String[] permissions, int[] grantResults) {
            if (code != requestCode || callback == null) {
                return;
            }
            List<String> denied = denied(getActivity(), asked);
            boolean quick = false;
            for (String permission : denied) {
                // Denied with no rationale to show: the user chose "don't ask again".
                if (!shouldShowRequestPermissionRationale(permission)) {
                    quick = true;
                }
            }
            OnPermission callback = this.callback;
            this.callback = null;
            answer(callback, asked, denied, quick);
            remove();
        }

        private void remove() {
            FragmentManager manager = getFragmentManager();
            if (manager != null) {
                manager.beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
