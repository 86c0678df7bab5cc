package com.dorsarex.xiaomai.internal.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;

import com.dorsarex.xiaomai.R;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * A modal spinner, at most one per activity: show(activity) puts it up (a second call while it
 * shows does nothing), dismiss(activity) takes it down.
 */
public class LoadingDialog extends Dialog {

    private static final Map<Activity, WeakReference<LoadingDialog>> DIALOGS = new WeakHashMap<>();

    private LoadingDialog(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_loading);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            getWindow().setDimAmount(0f);
        }
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public static void show(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        WeakReference<LoadingDialog> ref = DIALOGS.get(activity);
        LoadingDialog dialog = ref != null ? ref.get() : null;
        if (dialog == null) {
            dialog = new LoadingDialog(activity);
            DIALOGS.put(activity, new WeakReference<>(dialog));
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public static void dismiss(Activity activity) {
        WeakReference<LoadingDialog> ref = DIALOGS.remove(activity);
        LoadingDialog dialog = ref != null ? ref.get() : null;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
