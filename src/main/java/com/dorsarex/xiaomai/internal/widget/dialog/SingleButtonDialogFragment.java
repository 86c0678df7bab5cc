package com.dorsarex.xiaomai.internal.widget.dialog;

import android.view.View;
import android.widget.TextView;

import com.dorsarex.xiaomai.R;

/**
 * A message with one action button and a close mark. The button shows the bean's confirm text
 * and reports onConfirm; the close mark dismisses and reports onCancel, so the cancel text is
 * used for the button only when no confirm text is given.
 */
public class SingleButtonDialogFragment extends TextDialogFragment {

    public static SingleButtonDialogFragment newInstance(DialogBean dialogBean) {
        return withBean(new SingleButtonDialogFragment(), dialogBean);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_one_button;
    }

    @Override
    protected void bindViews(View view) {
        showOrHide((TextView) view.findViewById(R.id.tv_title), dialogBean.getTitle());
        showOrHide((TextView) view.findViewById(R.id.tv_content), dialogBean.getContent());
        TextView tvConfirm = view.findViewById(R.id.tv_confirm);
        tvConfirm.setText(orDefault(dialogBean.getConfirmText(), orDefault(dialogBean.getCancelText(), "我知道了")));
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickRight();
            }
        });
        View close = view.findViewById(R.id.iv_close);
        close.setVisibility(View.VISIBLE);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickLeft();
            }
        });
    }
}
