/*
 * Base support fragment that wraps a subclass layout in a shared frame. onCreateView stores the
 * activity context and inflater and adds the layout from getLayoutID into the shell.
 * onActivityCreated then sets the screen size, request tag, loading dialog and intent before
 * calling initView with the child view and then initData. requestData and onDestroy share the tag
 * to send and cancel requests, and both hide/show and pause/resume lead to the onFragmentPause and
 * onFragmentResume hooks.
 */
package com.dradalio.duo.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dradalio.duo.R;
import com.dradalio.duo.dialog.JddLoadingDialog;
import com.dradalio.duo.http.AsyncRequest;
import com.dradalio.duo.http.TRequestRawCallBack;
import com.dradalio.duo.sp.PreferManager;
import com.dradalio.duo.utils.AppUtils;
import com.dradalio.duo.utils.ToastHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public abstract class JddBaseFragment extends Fragment {

    private static final String TAG = "JddBaseFragment" ;
    protected Context jzContext;
    protected String simpleName;
    protected JddLoadingDialog mLoadingDialog;
    protected Intent intent;
    private static final int NO_FRAGMENT_LAYOUT = 0;
    private FrameLayout mRootFrameLayout;
    // 屏幕宽度、高度
    protected int screenWidth, screenHeight;

    /**
     * Shell view returned to the framework.
     */
    protected View contentView;

    /**
     * Subclass layout inside the shell; null when getLayoutID returns NO_FRAGMENT_LAYOUT.
     */
    protected View mContentView;

    protected LayoutInflater mInflater;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Taken here, so it is null if the fragment has no activity when its view is created.
        jzContext = getActivity() ;
        mInflater = inflater;
        
        int fragmentLayoutId = getLayoutID();
        contentView = inflater.inflate(R.layout.jdd_abs_base_fragment , container ,false);

        mRootFrameLayout = (FrameLayout) contentView.findViewById(R.id.abs_base_frame_layout_fg) ;
        if (fragmentLayoutId != NO_FRAGMENT_LAYOUT) {
            // Null parent, then added to the FrameLayout, which gives it MATCH_PARENT in both
            // directions whatever its own root attributes say.
            mContentView = inflater.inflate(fragmentLayoutId, null);
            mRootFrameLayout.addView(mContentView);
        } else {
            // Only logged; initView is still called later, with null.
            Log.e(TAG , "Error-->>" + " fragmentContentView == null") ;
        }

        return contentView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // 进入页面保存屏幕分辨率
        screenWidth = PreferManager.getInt("screen_width", 1080);
        screenHeight = PreferManager.getInt("jdd_screen_height", 1920);

        simpleName = getClass().getSimpleName();

        // Built from the context stored in onCreateView.
        mLoadingDialog = new JddLoadingDialog(jzContext);

        // 把Activity的intent提供给子界面，便于跳转/逻辑处理
        intent = getActivity() == null ? new Intent() : (getActivity().getIntent() == null ? new Intent() : getActivity().getIntent());

        // By here intent is never null, falling back to an empty one when there is no activity or
        // no activity intent; initView and initData run last so every field above is ready.
        initView(mContentView);
        initData();
    }


    protected abstract int  getLayoutID();

    protected abstract void  initView(View view);

    protected abstract void initData();


    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding counts as a pause and showing as a resume, so subclasses use one pair of hooks
        // for both visibility and lifecycle.
        if (hidden) {
            onFragmentPause();
        } else {
            onFragmentResume();
        }
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        onFragmentPause();
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        onFragmentResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    /**
     * Empty hooks for subclasses, called from onResume and onPause as well as from
     * onHiddenChanged.
     */
    protected void onFragmentResume() {

    }

    protected void onFragmentPause() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels requests that requestData sent under this class's tag, then dismisses a showing
        // loading dialog.
        AsyncRequest.getInstance().cancelTag(simpleName);
        if (mLoadingDialog != null){
            if (mLoadingDialog.isShowing()){
                mLoadingDialog.dismiss();
            }
        }
    }

    /**
     * 需要网络提交数据的再具体页面去实现这段代码，加载框和tag已经封装
     *
     * @param loadContent 加载过程中展示的信息
     * @param listener    获取数据后在onResult中更新UI
     */
    protected void requestData(String url, String loadContent, String jsonData, TRequestRawCallBack listener) {
        // With no network a toast is shown and the listener is never called; a non-null
        // loadContent shows the shared loading dialog and passes it to the listener; the request
        // is tagged with simpleName and its url rewritten through AppUtils.appendUrl.
        if (!AppUtils.isNetworkAvailable(jzContext)) {
            showToast(R.string.jzsdk_net_work_disable);
            return;
        }
        if (loadContent != null && !AppUtils.isActivityFragmentDead(jzContext)) {
            listener.callbackDialog = mLoadingDialog;
            listener.callbackDialog.showDialog(loadContent);
        }
        AsyncRequest.post().tag(simpleName)
                .url(url = AppUtils.appendUrl(url)).addJsonRquestDatas(jsonData).build().execute(listener);
    }

    public void showToast(String string) {
        // jzContext is set in onCreateView, so call these only once the view exists.
        ToastHelper.getInstance(jzContext).showToast(string);
    }
    public void showToast(int resId) {
        ToastHelper.getInstance(jzContext).showToast(resId);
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
