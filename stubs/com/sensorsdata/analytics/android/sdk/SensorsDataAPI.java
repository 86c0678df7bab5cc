package com.sensorsdata.analytics.android.sdk;

import android.util.Log;

import org.json.JSONObject;

/**
 * Stand-in for the SensorsData analytics SDK's entry point (an analytics service, not rebuilt): it
 * logs the signed-in member id and each tracked event with its properties.
 */
public class SensorsDataAPI {

    private static final SensorsDataAPI INSTANCE = new SensorsDataAPI();

    public static SensorsDataAPI sharedInstance() {
        return INSTANCE;
    }

    public void login(String loginId) {
        Log.d("SensorsData", "login " + loginId);
    }

    public void track(String eventName, JSONObject properties) {
        Log.d("SensorsData", "track " + eventName + " " + properties);
    }
}
