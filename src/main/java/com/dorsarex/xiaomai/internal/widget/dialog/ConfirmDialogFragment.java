package com.dorsarex.xiaomai.internal.widget.dialog;

import android.view.View;
import android.widget.TextView;

import com.dorsarex.xiaomai.R;

/**
 * Asks the user to confirm: an optional title, the message, and a cancel (left) and confirm
 * (right) button.
 */
public class ConfirmDialogFragment extends TextDialogFragment {

    public static ConfirmDialogFragment newInstance(DialogBean dialogBean) {
        return withBean(new ConfirmDialogFragment(), dialogBean);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_confirm;
    }

    @Override
    protected void bindViews(View view) {
        showOrHide((TextView) view.findViewById(R.id.tv_title), dialogBean.getTitle());
        showOrHide((TextView) view.findViewById(R.id.tv_content), dialogBean.getContent());
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvConfirm = view.findViewById(R.id.tv_confirm);
        tvCancel.setText(orDefault(dialogBean.getCancelText(), "取消"));
        tvConfirm.setText(orDefault(dialogBean.getConfirmText(), "确定"));
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickLeft();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickRight();
            }
        });
    }
}
