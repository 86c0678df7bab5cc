/*
 * Base activity that wraps each screen in a shared shell. onCreate inflates a layout holding a
 * title bar and a frame, adds the subclass layout into the frame, loads the stored screen size,
 * sets up the intent, loading dialog and request tag, then calls initTitleBar, initView and
 * initData in that order. requestData sends JSON POST requests tagged with the class's simple name
 * and can show the shared loading dialog; onDestroy cancels all requests under that tag and closes
 * the dialog. The remaining helpers cover view lookup, click registration, the back button and
 * toasts.
 */
package com.dradalio.duo.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradalio.duo.R;
import com.dradalio.duo.dialog.JddLoadingDialog;
import com.dradalio.duo.http.AsyncRequest;
import com.dradalio.duo.http.TRequestRawCallBack;
import com.dradalio.duo.sp.PreferManager;
import com.dradalio.duo.utils.AnimUtils;
import com.dradalio.duo.utils.AppUtils;
import com.dradalio.duo.utils.ToastHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 子类实现getLayoutID()、initView()、initData()，
 * 在onCreate()中依次调用initView()和initData()。
 */

public abstract class JddBaseActivity extends FragmentActivity implements View.OnClickListener {

    protected Context jzContext;
    protected Intent intent;
    protected String className;//用于区分网络请求的网络标记
    protected JddLoadingDialog mLoadingDialog;

    /**
     * Returned by getLayoutID to keep the shell with an empty frame.
     */
    private static final int NO_LAYOUT = 0; // 没有子界面布局

    protected LinearLayout mTitleBarLayout;
    // 屏幕宽度
    protected int screenWidth;
    // 屏幕高度
    protected int screenHeight;

    /**
     * Subclass content inside the frame; stays null when getLayoutID returns NO_LAYOUT.
     */
    protected View mSonView;

    private FrameLayout mRootFrameLayout;

    @Override
    protected void onCreate(@Nullable Bundle arg0) {
        super.onCreate(arg0);

        jzContext = this;

        int layoutId = getLayoutID();

        View rootView = getLayoutInflater().inflate(R.layout.jdd_abs_base_activity, null);

        mTitleBarLayout = (LinearLayout) rootView.findViewById(R.id.abs_base_title_bar) ;

        mRootFrameLayout = (FrameLayout) rootView.findViewById(R.id.abs_base_frame_layout) ;
        // The shell is set first and the title bar and frame are found in it, so neither depends
        // on the subclass layout.
        setContentView(rootView);

        // 如果有需要设置contenView
        if(layoutId != NO_LAYOUT) {
            // Inflated with a null parent and then added to the FrameLayout, which gives it
            // MATCH_PARENT in both directions whatever its own root attributes say.
            mSonView =  getLayoutInflater().inflate(layoutId, null);
            mRootFrameLayout.addView(mSonView);
        }

        //进入页面保存屏幕分辨率
        screenWidth = PreferManager.getInt("screen_width", 1080);
        // Falls back to 1920 when nothing is stored under this key, as the width falls back to
        // 1080.
        screenHeight = PreferManager.getInt("jdd_screen_height", 1920);

        // Never null afterwards, so subclasses can read extras without checking intent itself.
        intent = (getIntent() == null) ? new Intent() : getIntent();

        mLoadingDialog = new JddLoadingDialog(this);

        className = getClass().getSimpleName();

        initTitleBar();

        // initView runs after the title bar is set and the frame is filled, so lookups find both
        // shell and child views; initData follows once the views exist.
        initView();

        initData();
    }

    /**
     * 需要网络提交数据的再具体页面去实现这段代码，加载框和tag已经封装
     *
     * @param loadContent 加载过程中展示的信息
     * @param listener    获取数据后在onResult中更新UI
     */
    protected void requestData(String url, String loadContent, String jsonData, TRequestRawCallBack listener) {
        // With no network a toast is shown and the listener is never called.
        if (!AppUtils.isNetworkAvailable(jzContext)) {
            showToast(R.string.jzsdk_net_work_disable);
            return;
        }
        // A null loadContent sends the request without a loading dialog; otherwise the shared
        // mLoadingDialog is shown and handed to the listener through its callbackDialog field.
        if (loadContent != null && !AppUtils.isActivityFragmentDead(jzContext)) {
            listener.callbackDialog = mLoadingDialog;
            listener.callbackDialog.showDialog(loadContent);
        }

        // Tagged with className so that onDestroy can cancel it; the url parameter is replaced by
        // the result of AppUtils.appendUrl before use.
        AsyncRequest.post().tag(className)
                .url(url = AppUtils.appendUrl(url)).addJsonRquestDatas(jsonData).build().execute(listener);
    }

    /**
     * 获取子界面LayoutId
     */
    protected abstract int getLayoutID();

    /**
     * 初始化子界面View
     */
    protected abstract void initView();

    protected abstract void initData();

    private boolean isTranslucentOrFloating() {
        boolean isTranslucentOrFloating = false;
        try {
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable")
                    .getField("Window").get(null);
            final TypedArray ta = obtainStyledAttributes(styleableRes);
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating",
                    TypedArray.class);
            m.setAccessible(true);
            isTranslucentOrFloating = (boolean) m.invoke(null, ta);
            m.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isTranslucentOrFloating;
    }


    private boolean fixOrientation() {
        try {
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo o = (ActivityInfo) field.get(this);
            o.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            field.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 是否显示后退键
     *
     * @param isVisible
     */
    protected void showBack(int isVisible) {
        // Takes a View visibility constant such as View.VISIBLE or View.GONE, not a boolean.
        findViewById(R.id.iv_base_left).setVisibility(isVisible);
    }


    @Override
    protected void onDestroy() {
        // Requests are cancelled and a still-showing loading dialog is dismissed before
        // super.onDestroy, since a dialog left showing on a destroyed activity leaks its window.
        AsyncRequest.getInstance().cancelTag(className);
        if (mLoadingDialog != null) {
            if (mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
        }
        super.onDestroy();
    }

    /**
     * 获得控件
     */
    protected <T> T $(int id) {
        // Unchecked cast to the assigned type; a wrong type throws ClassCastException at the call
        // site, and an unknown id gives null.
        return (T) findViewById(id);
    }

    /**
     * 获得控件
     */
    protected <T> T $(View view, int id) {
        return (T) view.findViewById(id);
    }

    /**
     * 注册监听
     *
     * @param context
     * @param views
     */
    protected void registerOnClickListener(JddBaseActivity context, View... views) {
        for (View view : views) {
            // Each view reports clicks to the given activity's onClick.
            view.setOnClickListener(context);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only reports the click; overrides should call super to keep it tracked.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    protected boolean isOpenTitleBar() {
        // The default hides the title bar, which also makes backWithTitle do nothing.
        return false;
    }

    /**
     * 设置标题栏布局
     */
    private void initTitleBar() {
        if (isOpenTitleBar()) {
            mTitleBarLayout.setVisibility(LinearLayout.VISIBLE);
        } else {
            mTitleBarLayout.setVisibility(LinearLayout.GONE);
        }
    }

    /**
     * Has effect only when isOpenTitleBar returns true. An empty or null title keeps the current
     * text, and the back icon gets a listener that runs AnimUtils.toRightAnim on this activity.
     */
    protected void backWithTitle(String title) {
        if (!isOpenTitleBar()) {
            return;
        }

        // 标题文字赋初始值
        TextView titleTv = (TextView) findViewById(R.id.tv_base_title);
        if (!TextUtils.isEmpty(title) && titleTv != null) {
            titleTv.setText(title);
        }

        // 后退
        ImageView iv = (ImageView) findViewById(R.id.iv_base_left);
        if (iv != null) {
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    AnimUtils.toRightAnim(JddBaseActivity.this);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    /**
     * Both overloads go through the ToastHelper instance for jzContext, which onCreate sets.
     */
    public void showToast(String string) {
        ToastHelper.getInstance(jzContext).showToast(string);
    }

    public void showToast(int resId) {
        ToastHelper.getInstance(jzContext).showToast(resId);
    }
}
