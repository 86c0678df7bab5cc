package com.dorsarex.xiaomai.internal.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * The one app-wide loading dialog: a spinner over a dimmed screen. show() opens it (once) on the
 * given screen, dismiss() closes it wherever it is.
 */
public class LoadingDialog2 {

    private static Dialog dialog;

    private LoadingDialog2() {
    }

    public static void show(Context context) {
        if (context == null) {
            return;
        }
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        if (dialog != null && dialog.isShowing()) {
            if (dialog.getContext() == context) {
                return;
            }
            dismiss();
        }
        Dialog d = new Dialog(context);
        FrameLayout content = new FrameLayout(context);
        ProgressBar bar = new ProgressBar(context);
        content.addView(bar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        d.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        d.setContentView(content);
        d.setCancelable(true);
        d.setCanceledOnTouchOutside(false);
        if (d.getWindow() != null) {
            d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        d.show();
        dialog = d;
    }

    public static void dismiss() {
        Dialog d = dialog;
        dialog = null;
        if (d != null && d.isShowing()) {
            try {
                d.dismiss();
            } catch (IllegalArgumentException e) {
                // The window of a closed screen is already gone.
            }
        }
    }
}
