package com.sensorsdata.analytics.android.sdk;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RadioGroup;

/**
 * Stand-in for the SensorsData analytics SDK's auto-track helper (an analytics service, not rebuilt):
 * each call the app makes is written to the log under the tag "SensorsData" and goes no further.
 */
public class SensorsDataAutoTrackHelper {

    private static final String TAG = "SensorsData";

    public static void trackViewOnClick(View view) {
        Log.d(TAG, "click " + (view == null ? "" : view.getClass().getSimpleName() + "#" + view.getId()));
    }

    public static void trackRadioGroup(RadioGroup group, int checkedId) {
        Log.d(TAG, "radio " + checkedId);
    }

    public static void trackListView(Object parent, View view, int position) {
        Log.d(TAG, "list item " + position);
    }

    public static void onFragmentViewCreated(Object fragment, View rootView, Bundle savedInstanceState) {
        Log.d(TAG, "fragment view " + fragment.getClass().getSimpleName());
    }

    public static void trackFragmentResume(Object fragment) {
        Log.d(TAG, "fragment resume " + fragment.getClass().getSimpleName());
    }

    public static void trackFragmentSetUserVisibleHint(Object fragment, boolean isVisibleToUser) {
        Log.d(TAG, "fragment visible " + fragment.getClass().getSimpleName() + " " + isVisibleToUser);
    }

    public static void trackOnHiddenChanged(Object fragment, boolean hidden) {
        Log.d(TAG, "fragment hidden " + fragment.getClass().getSimpleName() + " " + hidden);
    }
}
