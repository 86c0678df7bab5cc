package com.dorsarex.xiaomai.internal.widget.dialog;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

/**
 * The confirm dialog with its right button in red, for order actions (upload the ID card,
 * cancel the order, delay the delivery). The listener's onLeftClick/onRightClick report the two
 * buttons.
 */
public class RedRightBtnDialogFragment extends ConfirmDialogFragment {

    private static final int RIGHT_BUTTON_COLOR = Color.parseColor("#FFE4393C");

    public static RedRightBtnDialogFragment newInstance(DialogBean dialogBean) {
        return withBean(new RedRightBtnDialogFragment(), dialogBean);
    }

    @Override
    protected void bindViews(View view) {
        super.bindViews(view);
        View confirm = view.findViewById(com.dorsarex.xiaomai.R.id.tv_confirm);
        ((TextView) confirm).setTextColor(RIGHT_BUTTON_COLOR);
    }
}
