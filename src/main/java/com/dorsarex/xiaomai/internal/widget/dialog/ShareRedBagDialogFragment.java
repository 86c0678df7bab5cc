/*
 * Shows a dialog whose two titles, amount text and background image come from a DialogBean in the
 * fragment arguments. The confirm button calls the optional ConfirmListener and then dismisses,
 * while the close icon only dismisses. Every dismissal passes through onDismiss, which notifies
 * the optional DialogCancelListener before the base class runs, so a confirm tap fires onConfirm
 * first and onDialogDismiss second. Both listeners live only in fields, not in the arguments, so
 * they are not restored if the fragment is recreated.
 */
package com.dorsarex.xiaomai.internal.widget.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.internal.base.DismissibleDialogFragment;
import com.dorsarex.xiaomai.newFrame.image.ImageLoader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;


public class ShareRedBagDialogFragment extends DismissibleDialogFragment {


    private DialogCancelListener dismissListener;

    public void setDismissListener(DialogCancelListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public static ShareRedBagDialogFragment newInstance(DialogBean dialogParam) {

        ShareRedBagDialogFragment fragment = new ShareRedBagDialogFragment();

        Bundle bundle = new Bundle();
        bundle.putParcelable("dialogParam", dialogParam);

        fragment.setArguments(bundle);

        return fragment;

    }

    private Unbinder unbinder;
    private DialogBean dialogBean;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dialog_share_red_bag, null);
        unbinder = ButterKnife.bind(this, view);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The transparent window background lets the layout's own background image show without
        // the default dialog frame.
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // Read before populateTexts, which leaves the views untouched if the argument is missing.
        dialogBean = getArguments().getParcelable("dialogParam");

        populateTexts();
        return view;
    }

    @BindView(R.id.tv_title1)
    TextView tvTitle1;
    @BindView(R.id.tv_title2)
    TextView tvTitle2;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.rl_money)
    RelativeLayout rlMoney;
    @BindView(R.id.tv_btn)
    TextView tvBtn;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.iv_bg)
    ImageView ivBg;

    /**
     * Expects at least four texts in a fixed order: title one, title two, amount, then the image
     * source given to ImageLoader for ivBg. A shorter list throws IndexOutOfBoundsException.
     */
    private void populateTexts() {
        if (dialogBean != null) {
            List<String> list = dialogBean.getTexts();

            tvTitle1.setText(list.get(0));
            tvTitle2.setText(list.get(1));
            tvMoney.setText(list.get(2));
            ImageLoader.loadImageDiskCache(getContext(), list.get(3), ivBg);
        }
    }


    private ConfirmListener confirmListener;

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @OnClick({R.id.iv_close, R.id.tv_btn})
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;

            case R.id.tv_btn:
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
                dismiss();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    /**
     * Unbinding in onDestroyView drops the view references while the fragment itself may live on.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null)
            unbinder.unbind();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (dismissListener != null) {
            dismissListener.onDialogDismiss();
        }
        super.onDismiss(dialog);
    }

    public interface ConfirmListener {
        void onConfirm();
    }
}
