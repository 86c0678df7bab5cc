package com.dorsarex.xiaomai.application;

import android.app.Application;
import android.content.Context;
import android.util.DisplayMetrics;

import com.dorsarex.xiaomai.global.utils.SharedPrefsHelper;

/**
 * The app: holds the application context and the state that screens share.
 */
public class DqgApplication extends Application {

    /** Preferences file for the app's own settings. */
    public static final String SP_NAME = "dqg_app_config";
    public static final String KEY_FIRST_START = "first_start";

    private static DqgApplication instance;
    private Boolean firstStart;

    public static int screenWidth;
    public static int screenHeight;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }

    public static DqgApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    public static Context getContext() {
        return getAppContext();
    }

    public static SharedPrefsHelper getSpHelper(Context context) {
        return new SharedPrefsHelper(SP_NAME);
    }

    /**
     * True for the whole of the first run after install: the value is read once a run and the
     * stored flag is cleared then, so the next run starts as a later one.
     */
    public static boolean isFirstStart(Context context) {
        if (instance.firstStart == null) {
            SharedPrefsHelper sp = getSpHelper(context);
            instance.firstStart = sp.getBoolean(KEY_FIRST_START, true);
            sp.putBoolean(KEY_FIRST_START, false);
        }
        return instance.firstStart;
    }

    public static boolean isFirstLaunch(Context context) {
        return isFirstStart(context);
    }
}
