/*
 * Base fragment that writes a debug log line for each lifecycle callback it overrides. It also
 * forwards the hidden, resume, view-created and visible-hint callbacks to Sensors Analytics
 * auto-tracking. Every override except onCreateView calls super before logging. Subclasses such as
 * BaseMvpFragment keep the logging as long as their overrides call super.
 */
package com.dorsarex.xiaomai.internal.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 打印Fragment的生命周期
 */
public class LoggingFragment extends Fragment {

    public static final String TAG = LoggingFragment.class.getSimpleName();

    private void logLifecycle(String element) {
        // The tag joins the fixed prefix BaseMvpFragment to the runtime class's simple name, so a
        // subclass named HomeFragment logs as BaseMvpFragmentHomeFragment, and a log filter can
        // select one fragment or all of them.
        Log.d("BaseMvpFragment" + getClass().getSimpleName(), element);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        logLifecycle("onAttach");
    }

    @SensorsDataInstrumented
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        logLifecycle("onHiddenChanged hidden=" + hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logLifecycle("onCreate");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        logLifecycle("onActivityCreated");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        logLifecycle("onCreateView");
        // Unlike the other overrides, this logs before delegating. The base Fragment returns no
        // view, so a subclass must override this to show a layout.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @SensorsDataInstrumented
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        logLifecycle("onViewCreated");
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        logLifecycle("onStart");
    }

    @SensorsDataInstrumented
    @Override
    public void onResume() {
        super.onResume();
        logLifecycle("onResume");
        // A second line records isHidden, because a fragment hidden by a transaction still resumes
        // along with its activity.
        logLifecycle("onResume--hidden=" + isHidden());
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        logLifecycle("onPause");
    }

    @Override
    public void onStop() {
        super.onStop();
        logLifecycle("onStop");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        logLifecycle("onDestroyView");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        logLifecycle("onDestroy");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        logLifecycle("onDetach");
    }

    @SensorsDataInstrumented
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visible-hint changes go to tracking only and are not logged.
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
