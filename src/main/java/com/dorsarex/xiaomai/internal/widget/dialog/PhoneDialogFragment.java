package com.dorsarex.xiaomai.internal.widget.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dorsarex.xiaomai.R;

/**
 * Shows a phone number with cancel and call buttons. The number is the bean's phone, or its
 * content when no phone is set. The caller dials in onConfirm.
 */
public class PhoneDialogFragment extends TextDialogFragment {

    public static PhoneDialogFragment newInstance(DialogBean dialogBean) {
        return withBean(new PhoneDialogFragment(), dialogBean);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_confirm;
    }

    @Override
    protected void bindViews(View view) {
        String number = TextUtils.isEmpty(dialogBean.getPhone()) ? dialogBean.getContent() : dialogBean.getPhone();
        showOrHide((TextView) view.findViewById(R.id.tv_title), dialogBean.getTitle());
        showOrHide((TextView) view.findViewById(R.id.tv_content), number);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvConfirm = view.findViewById(R.id.tv_confirm);
        tvCancel.setText(orDefault(dialogBean.getCancelText(), "取消"));
        tvConfirm.setText(orDefault(dialogBean.getConfirmText(), "呼叫"));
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
