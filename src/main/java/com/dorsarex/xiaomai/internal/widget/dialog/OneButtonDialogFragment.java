package com.dorsarex.xiaomai.internal.widget.dialog;

import android.view.View;
import android.widget.TextView;

import com.dorsarex.xiaomai.R;

/**
 * A notice with one button (the bean's confirm text, "我知道了" by default). The button reports
 * onConfirm; the close mark is hidden.
 */
public class OneButtonDialogFragment extends TextDialogFragment {

    public static OneButtonDialogFragment newInstance(DialogBean dialogBean) {
        return withBean(new OneButtonDialogFragment(), dialogBean);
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
        tvConfirm.setText(orDefault(dialogBean.getConfirmText(), "我知道了"));
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickRight();
            }
        });
        view.findViewById(R.id.iv_close).setVisibility(View.GONE);
    }
}
