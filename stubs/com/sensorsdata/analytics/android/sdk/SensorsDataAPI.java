package com.sensorsdata.analytics.android.sdk;

import android.util.Log;

/**
 * Stand-in for the SensorsData analytics SDK's entry point (an analytics service, not rebuilt): it
 * logs the signed-in member id.
 */
public class SensorsDataAPI {

    private static final SensorsDataAPI INSTANCE = new SensorsDataAPI();

    public static SensorsDataAPI sharedInstance() {
        return INSTANCE;
    }

    public void login(String loginId) {
        Log.d("SensorsData", "login " + loginId);
    }
}
