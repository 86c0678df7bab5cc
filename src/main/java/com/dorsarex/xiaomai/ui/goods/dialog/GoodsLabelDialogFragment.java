package com.dorsarex.xiaomai.ui.goods.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.internal.base.DismissibleDialogFragment;
import com.dorsarex.xiaomai.model.data.entity.GoodsLabelBean;
import com.dorsarex.xiaomai.ui.web.WebActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet explaining the service labels of a goods (name and introduction of each). A label
 * with an introduction page opens it on a tap.
 */
public class GoodsLabelDialogFragment extends DismissibleDialogFragment {

    private final List<GoodsLabelBean> labels = new ArrayList<>();
    private View rootView;

    public void setLabels(List<GoodsLabelBean> list) {
        labels.clear();
        if (list != null) {
            labels.addAll(list);
        }
        if (rootView != null) {
            bindLabels(rootView);
        }
    }

    public void setGoodsLabels(List<GoodsLabelBean> list) {
        setLabels(list);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        rootView = inflater.inflate(R.layout.dialog_goods_label, container, false);
        rootView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        bindLabels(rootView);
        return rootView;
    }

    private void bindLabels(View view) {
        LinearLayout llLabels = view.findViewById(R.id.ll_labels);
        llLabels.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(view.getContext());
        for (final GoodsLabelBean label : labels) {
            View row = inflater.inflate(R.layout.item_goods_label, llLabels, false);
            ((TextView) row.findViewById(R.id.tv_label_name)).setText(label.getLabelName());
            ((TextView) row.findViewById(R.id.tv_label_intro)).setText(label.getLabelIntro());
            View more = row.findViewById(R.id.tv_label_more);
            if (TextUtils.isEmpty(label.getIntroUrl())) {
                more.setVisibility(View.GONE);
            } else {
                more.setVisibility(View.VISIBLE);
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WebActivity.start(v.getContext(), label.getLabelName(), label.getIntroUrl());
                    }
                });
            }
            llLabels.addView(row);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
    }
}
