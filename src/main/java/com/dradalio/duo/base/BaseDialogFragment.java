/*
 * Base for dialog fragments whose content comes from a subclass layout. onCreateDialog inflates
 * getLayoutID() into either a plain Dialog or a BottomSheetDialog, applies the theme, animation
 * and, for the plain dialog, gravity and cancel settings, then hands the view to initView. The
 * dialog and its content view are kept in fields, so setPeekHeight works only after a dialog has
 * been built, and a subclass returning false from getIsRecreatDialog gets the same dialog back on
 * later calls. Clicks, resume, visibility and view creation are reported to the Sensors Data
 * auto-track helper after the framework call.
 */
package com.dradalio.duo.base;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.dradalio.duo.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 自定义对话框可以继承此类
 */

public abstract class BaseDialogFragment extends DialogFragment implements View.OnClickListener {

    protected abstract int getLayoutID();

    /**
     * 子类覆写即可
     */
    protected int getThemeResId() {
        return R.style.JDDBaseDialogTheme ;
    }

    /**
     * 默认的dialog出现动画逻辑可改写
     */
    protected int getAnimations() {
        return R.style.JDDBaseDialogAnimation;
    }

    /**
     * 当dialog出现在屏幕上的位置
     */
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    /**
     * 点击窗口外部是否消失
     */
    protected boolean canceledOnTouchOutside() {
        // Read only when building a plain Dialog; the bottom-sheet branch does not call
        // setCanceledOnTouchOutside.
        return false;
    }

    /**
     * 点击Back键是否可以取消弹框
     */
    protected boolean cancelable() {
        // Also read only in the plain Dialog branch, where it sets the DialogFragment's cancelable
        // flag rather than the dialog's own.
        return true;
    }

    /**
     * 是否使用BottomSheetDialog
     */
    protected boolean isBottomSheetDialog() {
        return false ;
    }

    /**
     *
     * 初始化页面，alert层的代码写在这里
     * @param view
     */
    protected abstract void initView(View view);

    /**
     * Content view from the last dialog build; null until onCreateDialog runs.
     */
    private View customView;
    private Dialog dialogFragment;

    /**
     * Sets the collapsed height of a bottom sheet. It returns silently before the first build and
     * ignores zero or negative heights. BottomSheetBehavior.from is given the parent of the
     * inflated view, the sheet container of a BottomSheetDialog; under a plain Dialog that parent
     * has no bottom-sheet behavior and the library throws IllegalArgumentException, so call this
     * only when isBottomSheetDialog returns true.
     */
    protected void setPeekHeight(int peekHeight) {
        if (customView == null)
            return ;
        if (peekHeight > 0) {
            BottomSheetBehavior sheetBehavior = BottomSheetBehavior.from(((View)customView.getParent()));
            sheetBehavior.setPeekHeight(peekHeight);
        }
    }

    /**
     * 注册监听
     * @param context
     * @param views
     */
    protected void registerOnClickListener(BaseDialogFragment context, View... views){
        // Each view sends clicks to the given fragment's onClick; a null entry throws
        // NullPointerException.
        for (View view : views) {
            view.setOnClickListener(context);
        }
    }

    /**
     * 获得控件
     */
    protected <T> T $(View view, int id) {
        // Unchecked cast to the type the caller assigns; a wrong type fails with
        // ClassCastException at the call site, and an unknown id gives null.
        return (T) view.findViewById(id) ;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only reports the click; overrides should call super to keep it tracked.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 默认全部重新创建，子类可以覆写
     */
    public boolean getIsRecreatDialog() {
        return true ;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // With the default true, every call inflates a fresh view and dialog; otherwise the first
        // dialog is built once, returned as is, and initView does not run again.
        if (getIsRecreatDialog() || dialogFragment == null) {
            customView = LayoutInflater.from(getActivity()).inflate(getLayoutID(), null);

            if (!isBottomSheetDialog()) {
                dialogFragment = new Dialog(getActivity(), getThemeResId());
                // FEATURE_NO_TITLE must be requested before setContentView adds content, hence
                // this order.
                dialogFragment.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialogFragment.setContentView(customView);
                //这里设置可以被外部点击取消
                dialogFragment.setCanceledOnTouchOutside(canceledOnTouchOutside());
                //设置可否在按Back键的时候被取消
                setCancelable(cancelable());
                final Window dialogWindow = dialogFragment.getWindow();
                if (dialogWindow != null) {
                    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                    lp.gravity = getGravity();
                    // MATCH_PARENT width with the chosen gravity spans the window across the
                    // screen, at the bottom edge by default.
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    dialogWindow.setAttributes(lp);
                    dialogWindow.setWindowAnimations(getAnimations());
                }
            } else {
                dialogFragment = new BottomSheetDialog(getActivity(), getThemeResId());
                dialogFragment.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialogFragment.setContentView(customView);
                // FLAG_TRANSLUCENT_STATUS exists only from API 19, so older devices skip it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    if (dialogFragment.getWindow() != null)
                        dialogFragment.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                }
                final Window dialogWindow = dialogFragment.getWindow();
                if (dialogWindow != null) {
                    dialogWindow.setWindowAnimations (getAnimations());
                }
            }

            // Runs once the view is attached to the dialog, so subclasses can look up children
            // with $ and register clicks.
            initView(customView);
        }

        return dialogFragment;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Exceptions from the framework show, such as committing after state is saved, are printed
        // and not rethrown, so the caller gets no sign that the dialog did not appear.
        try {
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
