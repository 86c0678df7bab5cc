package com.dradalio.duo.component.permission;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runtime permission requests: with(context).permission(...).rationale(...).onGranted(...)
 * .onDenied(...).start(). Permissions already held are granted at once; otherwise the system asks
 * the user through a hidden fragment of the page, after the rationale when the system says one
 * should be shown.
 */
public final class AndPermission {

    private AndPermission() {
    }

    public static Request with(Context context) {
        return new Request(context);
    }

    /** True when one of the permissions is denied and the system will no longer ask for it. */
    public static boolean hasAlwaysDeniedPermission(Context context, List<String> permissions) {
        Activity activity = findActivity(context);
        if (activity == null || permissions == null) {
            return false;
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED
                    && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }

    public static boolean hasAlwaysDeniedPermission(Context context, String... permissions) {
        return hasAlwaysDeniedPermission(context, Arrays.asList(permissions));
    }

    /** Opens the app's details page in the system settings. */
    public static SettingService permissionSetting(final Context context) {
        return new SettingService() {
            @Override
            public void execute() {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", context.getPackageName(), null));
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            }

            @Override
            public void cancel() {
            }
        };
    }

    static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static class Request {

        private final Context context;
        private String[] permissions = new String[0];
        private Rationale<List<String>> rationale;
        private Action<List<String>> granted;
        private Action<List<String>> denied;

        Request(Context context) {
            this.context = context;
        }

        public Request permission(String... permissions) {
            this.permissions = permissions;
            return this;
        }

        @SuppressWarnings("unchecked")
        public Request rationale(Rationale rationale) {
            this.rationale = rationale;
            return this;
        }

        public Request onGranted(Action<List<String>> granted) {
            this.granted = granted;
            return this;
        }

        public Request onDenied(Action<List<String>> denied) {
            this.denied = denied;
            return this;
        }

        public void start() {
            final List<String> all = Arrays.asList(permissions);
            final List<String> missing = missing();
            if (missing.isEmpty() || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                if (granted != null) {
                    granted.onAction(all);
                }
                return;
            }
            final Activity activity = findActivity(context);
            if (!(activity instanceof FragmentActivity)) {
                if (denied != null) {
                    denied.onAction(missing);
                }
                return;
            }
            boolean explain = false;
            for (String permission : missing) {
                explain |= ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
            }
            if (explain && rationale != null) {
                rationale.showRationale(context, missing, new RequestExecutor() {
                    @Override
                    public void execute() {
                        ask((FragmentActivity) activity, missing);
                    }

                    @Override
                    public void cancel() {
                        finish();
                    }
                });
            } else {
                ask((FragmentActivity) activity, missing);
            }
        }

        private List<String> missing() {
            List<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
            return missing;
        }

        private void ask(FragmentActivity activity, List<String> missing) {
            FragmentManager fm = activity.getSupportFragmentManager();
            RequestFragment fragment = new RequestFragment();
            fragment.request = this;
            fragment.toAsk = missing.toArray(new String[0]);
            fm.beginTransaction().add(fragment, "jdd_permission_request").commitAllowingStateLoss();
        }

        /** Reports granted when every permission is now held, otherwise denied with the missing ones. */
        void finish() {
            List<String> missing = missing();
            if (missing.isEmpty()) {
                if (granted != null) {
                    granted.onAction(Arrays.asList(permissions));
                }
            } else if (denied != null) {
                denied.onAction(missing);
            }
        }
    }

    /** Hidden fragment that asks the system and hands the answer back to its request. */
    public static class RequestFragment extends Fragment {

        private static final int CODE = 0x4A44;

        Request request;
        String[] toAsk;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (request == null) {
                remove();
                return;
            }
            requestPermissions(toAsk, CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            if (requestCode == CODE && request != null) {
                Request r = request;
                request = null;
                remove();
                r.finish();
            }
        }

        private void remove() {
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
