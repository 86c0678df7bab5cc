package com.dorsarex.xiaomai.internal.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.internal.base.DismissibleDialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * A titled notice that lists several lines (the weighed goods notice, a coupon's rules) with a
 * "我知道了" button. Built with {@link Builder}; callers name the title and the lines in several
 * ways.
 */
public class CustomerNoticeDialogFragment extends DismissibleDialogFragment {

    private static final String ARG_TITLE = "title";
    private static final String ARG_NOTICES = "notices";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        TextDialogFragment.plainWindow(getDialog());
        View view = inflater.inflate(R.layout.dialog_customer_notice, container, false);
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        TextDialogFragment.showOrHide((TextView) view.findViewById(R.id.tv_title), args.getString(ARG_TITLE));
        LinearLayout llNotices = view.findViewById(R.id.ll_notices);
        List<String> notices = args.getStringArrayList(ARG_NOTICES);
        if (notices != null) {
            for (String notice : notices) {
                TextView line = (TextView) inflater.inflate(R.layout.item_customer_notice, llNotices, false);
                line.setText(notice);
                llNotices.addView(line);
            }
        }
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        TextDialogFragment.fitCentre(getDialog());
    }

    public static class Builder {

        private String title;
        private final ArrayList<String> notices = new ArrayList<>();

        public Builder(Context context) {
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            return setTitle(message);
        }

        public Builder setNotices(List<String> notices) {
            this.notices.clear();
            if (notices != null) {
                this.notices.addAll(notices);
            }
            return this;
        }

        public Builder setContents(List<String> contents) {
            return setNotices(contents);
        }

        public Builder setItems(List<String> items) {
            return setNotices(items);
        }

        public Builder setContentList(List<String> contentList) {
            return setNotices(contentList);
        }

        public CustomerNoticeDialogFragment build() {
            CustomerNoticeDialogFragment fragment = new CustomerNoticeDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putString(ARG_TITLE, title);
            bundle.putStringArrayList(ARG_NOTICES, new ArrayList<>(notices));
            fragment.setArguments(bundle);
            return fragment;
        }
    }
}
