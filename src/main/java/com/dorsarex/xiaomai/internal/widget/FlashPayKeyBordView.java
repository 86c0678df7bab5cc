package com.dorsarex.xiaomai.internal.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorsarex.xiaomai.R;

import butterknife.ButterKnife;

/**
 * The number pad of the flash-pay code entry: digits 0-9, a delete key and a confirm key, each
 * reported to the KeyBordClickListener.
 */
public class FlashPayKeyBordView extends LinearLayout {

    public interface KeyBordClickListener {
        void onNumberClick(int number);

        void onDeleteClick();

        void onConfirmClick();
    }

    TextView tvEnsure;

    private KeyBordClickListener listener;

    public FlashPayKeyBordView(Context context) {
        this(context, null);
    }

    public FlashPayKeyBordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.widget_flash_pay_keybord, this, true);
        ButterKnife.bind(this);
    }

    public void setOnKeyBordClickListener(KeyBordClickListener listener) {
        this.listener = listener;
    }

    public void onClick(View view) {
        if (listener == null) {
            return;
        }
        int id = view.getId();
        if (id == R.id.tv_ensure) {
            listener.onConfirmClick();
        } else if (id == R.id.fl_delete) {
            listener.onDeleteClick();
        } else if (view instanceof TextView) {
            // The digit keys carry their digit as text.
            String text = ((TextView) view).getText().toString();
            if (text.length() == 1 && Character.isDigit(text.charAt(0))) {
                listener.onNumberClick(text.charAt(0) - '0');
            }
        }
    }
}
