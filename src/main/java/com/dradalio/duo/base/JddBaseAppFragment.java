/*
 * Light base for framework fragments. onCreateView inflates the layout from getLayoutId, and
 * onActivityCreated then calls initView and initData, which come from the JddFragmentInterface
 * contract. The inflated root is kept so that $ can find children in it. Lifecycle and visibility
 * callbacks go to the Sensors Data auto-track helper after the framework call.
 */
package com.dradalio.duo.base;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dradalio.duo.interfaces.JddFragmentInterface;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 封装的基类Fragment
 */

public abstract class JddBaseAppFragment extends Fragment implements JddFragmentInterface {

    private View mJddRootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
         // attachToRoot is false: the container only supplies layout params, and the framework
         // adds the view itself.
         mJddRootView = inflater.inflate(getLayoutId() , container ,false);
        return mJddRootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        initData();
    }

    /**
     * Valid only after onCreateView; before that the root is null and this throws
     * NullPointerException.
     */
    protected <T>T $(@IdRes int id){
        return (T)mJddRootView.findViewById(id);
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
