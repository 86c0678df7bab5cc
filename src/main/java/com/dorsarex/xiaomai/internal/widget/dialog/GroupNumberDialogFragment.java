/*
 * Shows the members of a group-buying order. The first member goes in a header with photo, name or
 * phone, and join time. The remaining members go in a vertical list, or an empty-state label
 * appears when there is only one member. The GroupDetailBean arrives through the arguments from
 * newInstance and is rendered once in onCreateView. Both the close icon and the
 * View.OnClickListener path dismiss, and dismissal is reported to the optional
 * GroupNumberDismissListener before the superclass handles it.
 */
package com.dorsarex.xiaomai.internal.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.application.DqgApplication;
import com.dorsarex.xiaomai.global.utils.DateUtils;
import com.dorsarex.xiaomai.internal.base.DismissibleDialogFragment;
import com.dorsarex.xiaomai.model.data.entity.GroupDetailBean;
import com.dorsarex.xiaomai.newFrame.image.ImageLoader;
import com.dorsarex.xiaomai.ui.goods.adapter.GroupNumberListAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * Description  拼团成员列表弹窗
 */


public class GroupNumberDialogFragment extends DismissibleDialogFragment implements View.OnClickListener {

    @BindView(R.id.tv_no_number)
    TextView tvNoNumber;
    @BindView(R.id.riv_number)
    RoundedImageView rivNumber;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_number_tag)
    TextView tvNumberTag;
    @BindView(R.id.rv_numbers)
    RecyclerView rvNumbers;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    @BindView(R.id.iv_close)
    ImageView ivClose;

    private Unbinder unbinder;
    /**
     * Set by setHost or, failing that, taken from the attaching context when that context
     * implements GroupNumberHost.
     */
    private GroupNumberHost host;
    private GroupNumberDismissListener groupNumberDismissListener;
    private GroupNumberListAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * When true, onDismiss skips the dismiss callback.
     */
    private boolean callbackSent = false;


    public void setDismissListener(GroupNumberDismissListener dismissListener) {
        this.groupNumberDismissListener = dismissListener;
    }

    public void setHost(GroupNumberHost host) {
        this.host = host;
    }

    public static GroupNumberDialogFragment newInstance(GroupDetailBean groupDetailBean) {
        GroupNumberDialogFragment dialogFragment = new GroupNumberDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("dialogParam", groupDetailBean);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host == null check keeps a host given through setHost from being replaced by the
        // context.
        if (context instanceof GroupNumberHost && host == null) {
            host = (GroupNumberHost) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_group_number_dilaog, container);
        unbinder = ButterKnife.bind(this, view);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Views are filled right after binding, because populateViews needs the bound fields.
        populateViews();
        return view;
    }

    private void populateViews() {
        // Requires at least one member, since entry 0 is read without a size check; an empty name
        // falls back to the member's phone number.
        GroupDetailBean data = getArguments().getParcelable("dialogParam");
        ImageLoader.loadRoundedImage(DqgApplication.getAppContext(), (data).getMemberList().get(0).getMemberPhoto(), R.drawable.ic_default, rivNumber);
        if (!TextUtils.isEmpty((data).getMemberList().get(0).getMemberName())) {
            tvName.setText(data.getMemberList().get(0).getMemberName());
        } else {
            tvName.setText(data.getMemberList().get(0).getMemberTel());
        }
        // The join time string is parsed as a long, so a non-numeric value throws
        // NumberFormatException; it is formatted as yyyy/MM/dd HH:mm:ss and followed by two spaces
        // and 拼团.
        tvTime.setText(DateUtils.formatTime(Long.parseLong(data.getMemberList().get(0).getJoinDateTime()), "yyyy/MM/dd HH:mm:ss ") + "  拼团");
        // With members A, B and C, the header shows A and the list gets B and C, copied from index
        // 1 onward; with only A, the list is hidden and the no-member label is shown.
        if ((data).getMemberList().size() > 1) {
            rvNumbers.setVisibility(View.VISIBLE);
            tvNoNumber.setVisibility(View.GONE);
            List<GroupDetailBean.MemberListBean> lists = new ArrayList<>();
            for (int i = 1; i < (data).getMemberList().size(); i++) {
                lists.add((data).getMemberList().get(i));
            }
            layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            rvNumbers.setLayoutManager(layoutManager);
            adapter = new GroupNumberListAdapter(getContext(), lists);
            rvNumbers.setAdapter(adapter);
        } else {
            rvNumbers.setVisibility(View.GONE);
            tvNoNumber.setVisibility(View.VISIBLE);
        }
        // The close listener is set here directly rather than through ButterKnife; the analytics
        // tracking follows the dismiss.
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                GroupNumberDialogFragment.this.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Any click routed here dismisses the dialog, whichever view was clicked.
        view.getId();
        ivClose.getId();
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The listener is called before super.onDismiss, so it runs while the fragment's own
        // dismissal is still pending.
        if (groupNumberDismissListener != null && !callbackSent) {
            groupNumberDismissListener.onDismissed();
        }
        super.onDismiss(dialog);
    }
}
