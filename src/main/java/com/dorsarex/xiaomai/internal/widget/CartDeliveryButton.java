package com.dorsarex.xiaomai.internal.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.utils.DensityUtils;

/**
 * The delivery-way switch on a cart store title ("送货 / 自提", "外卖 / 堂食 / 自提"). It shows the
 * current way; a tap moves on to the next way that is enabled and reports it. setStatus only
 * changes what is shown and does not report.
 *
 * The option methods have two names each in the callers: setOptions / setStatusTexts,
 * setOptionEnabled / setStatusEnabled, isStatusSet / isStatusEnabled.
 */
public class CartDeliveryButton extends AppCompatTextView {

    public interface OnStatusChangedListener {
        void onStatusChanged(int status, String tagText);
    }

    private String[] options = new String[0];
    private boolean[] enabled = new boolean[0];
    private int status;
    private OnStatusChangedListener listener;

    public CartDeliveryButton(Context context) {
        this(context, null);
    }

    public CartDeliveryButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        int h = DensityUtils.dp2px(8f);
        int v = DensityUtils.dp2px(2f);
        setPadding(h, v, h, v);
        setBackgroundResource(R.drawable.bg_cart_delivery_button);
        setTextColor(getResources().getColor(R.color.color_theme));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                switchToNext();
            }
        });
    }

    /** The ways, in status order (status 0 is the first text). All start enabled. */
    public void setOptions(String... texts) {
        options = texts == null ? new String[0] : texts.clone();
        enabled = new boolean[options.length];
        for (int i = 0; i < enabled.length; i++) {
            enabled[i] = true;
        }
        showStatus();
    }

    public void setStatusTexts(String... texts) {
        setOptions(texts);
    }

    public void setOptionEnabled(int status, boolean enable) {
        if (status >= 0 && status < enabled.length) {
            enabled[status] = enable;
        }
    }

    public void setStatusEnabled(int status, boolean enable) {
        setOptionEnabled(status, enable);
    }

    /** Whether status is one of the ways and is enabled. */
    public boolean isStatusSet(int status) {
        return status >= 0 && status < enabled.length && enabled[status];
    }

    public boolean isStatusEnabled(int status) {
        return isStatusSet(status);
    }

    public void setStatus(int status) {
        this.status = status;
        showStatus();
    }

    public int getStatus() {
        return status;
    }

    public void setOnStatusChangedListener(OnStatusChangedListener listener) {
        this.listener = listener;
    }

    private void showStatus() {
        if (status >= 0 && status < options.length) {
            setText(options[status]);
        }
    }

    private void switchToNext() {
        if (!isEnabled() || options.length == 0) {
            return;
        }
        for (int step = 1; step <= options.length; step++) {
            int next = (status + step) % options.length;
            if (enabled[next]) {
                if (next != status) {
                    setStatus(next);
                    if (listener != null) {
                        listener.onStatusChanged(next, options[next]);
                    }
                }
                return;
            }
        }
    }
}
