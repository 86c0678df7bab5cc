package com.dorsarex.xiaomai.internal.widget.photopicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The row of picked photos on the refund application form. The first-commit code only binds it
 * (ApplyForRefundActivity_ViewBinding); no caller fills it yet, so it is a plain horizontal row.
 */
public class MultiPickResultView extends LinearLayout {

    public MultiPickResultView(Context context) {
        this(context, null);
    }

    public MultiPickResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }
}
