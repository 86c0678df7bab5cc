/*
 * Dialog fragment that tells an optional listener when it is dismissed and that can still be shown
 * after the host has saved its state. Each lifecycle and visibility override calls super first and
 * then reports to Sensors Analytics auto-tracking.
 */
package com.dorsarex.xiaomai.internal.base;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class DismissibleDialogFragment extends DialogFragment {

    public interface DismissListener {
        void onDismiss(DismissibleDialogFragment fragment);
    }

    private DismissListener dismissListener;

    public DismissListener getDismissListener() {
        return dismissListener;
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // 状态已保存而无法显示时, 改用 commitAllowingStateLoss 添加
        try {
            // super.show throws IllegalStateException once the FragmentManager has saved its
            // state. The fallback adds the same fragment with commitAllowingStateLoss, so the
            // dialog still shows but can be lost if the state is later restored.
            super.show(manager, tag);
        } catch (IllegalStateException e) {
            e.printStackTrace();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(this, tag);
            transaction.commitAllowingStateLoss();
        }

    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        return super.show(transaction, tag);
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The listener receives this fragment, so one listener can serve several dialogs and tell
        // them apart.
        if (dismissListener != null) {
            dismissListener.onDismiss(this);
        }
    }

    @SensorsDataInstrumented
    @Override
    public void onHiddenChanged(boolean isVisibleToUser) {
        super.onHiddenChanged(isVisibleToUser);
        // Despite its name, the parameter is onHiddenChanged's hidden flag, which is true when the
        // fragment is hidden.
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, isVisibleToUser);
    }

    @SensorsDataInstrumented
    @Override
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @SensorsDataInstrumented
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @SensorsDataInstrumented
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
