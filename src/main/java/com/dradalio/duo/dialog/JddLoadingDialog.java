package com.dradalio.duo.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The SDK's blocking "please wait" dialog: a spinner with a message. It cannot be cancelled by
 * the user; the request that showed it dismisses it.
 */
public class JddLoadingDialog extends Dialog {

    private final TextView tvMessage;

    public JddLoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#CC000000"));
        bg.setCornerRadius(8 * density);
        root.setBackground(bg);
        root.addView(new ProgressBar(context));
        tvMessage = new TextView(context);
        tvMessage.setTextColor(Color.WHITE);
        tvMessage.setPadding(0, pad / 2, 0, 0);
        root.addView(tvMessage);
        setContentView(root);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    /** Shows the dialog without a message. */
    public void showDialog() {
        showDialog(null);
    }

    /** Shows the dialog with the message (none for empty text). */
    public void showDialog(String message) {
        tvMessage.setText(message == null ? "" : message);
        tvMessage.setVisibility(message == null || message.isEmpty() ? android.view.View.GONE : android.view.View.VISIBLE);
        if (!isShowing()) {
            try {
                show();
            } catch (RuntimeException e) {
                // the page closed before the dialog could show
            }
        }
    }
}
