package com.dorsarex.xiaomai.internal.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.internal.base.DismissibleDialogFragment;

/**
 * A notice with one "我知道了" button. Closing it, by the button or otherwise, reaches the
 * dismiss listener of {@link DismissibleDialogFragment}.
 */
public class NoticeDialogFragment extends DismissibleDialogFragment {

    private static final String ARG_CONTENT = "content";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        TextDialogFragment.plainWindow(getDialog());
        View view = inflater.inflate(R.layout.dialog_one_button, container, false);
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        view.findViewById(R.id.tv_title).setVisibility(View.GONE);
        TextDialogFragment.showOrHide((TextView) view.findViewById(R.id.tv_content), args.getString(ARG_CONTENT));
        TextView tvConfirm = view.findViewById(R.id.tv_confirm);
        tvConfirm.setText("我知道了");
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        view.findViewById(R.id.iv_close).setVisibility(View.GONE);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        TextDialogFragment.fitCentre(getDialog());
    }

    public static class NoticeDialogBuilder {

        private String content;

        public NoticeDialogBuilder(Context context) {
        }

        public NoticeDialogBuilder setContent(String content) {
            this.content = content;
            return this;
        }

        public NoticeDialogFragment build() {
            NoticeDialogFragment fragment = new NoticeDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putString(ARG_CONTENT, content);
            fragment.setArguments(bundle);
            return fragment;
        }
    }
}
