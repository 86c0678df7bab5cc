package com.dorsarex.xiaomai.newFrame.base;

import android.content.Context;

import com.dorsarex.xiaomai.application.DqgApplication;
import com.dorsarex.xiaomai.newFrame.di.component.AppComponent;
import com.dorsarex.xiaomai.newFrame.di.component.DaggerAppComponent;
import com.dorsarex.xiaomai.newFrame.di.module.AppModule;

/**
 * The one application-wide Dagger component that every screen's component depends on. It is built
 * on first use from the application, so its singletons (network client, database, settings) are
 * shared by all screens.
 */
public final class AppComponents {

    private static AppComponent appComponent;

    private AppComponents() {
    }

    public static synchronized AppComponent get(Context context) {
        if (appComponent == null) {
            DqgApplication application = (DqgApplication) context.getApplicationContext();
            appComponent = DaggerAppComponent.builder()
                    .appModule(new AppModule(application))
                    .build();
        }
        return appComponent;
    }
}
