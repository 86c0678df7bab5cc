/*
 * Declares the application-wide singleton graph built from AppModule and HttpModule; its provision
 * methods are the only app objects a dependent component such as ActivityComponent can reach.
 */
package com.dorsarex.xiaomai.newFrame.di.component;

import com.dorsarex.xiaomai.application.DqgApplication;
import com.dorsarex.xiaomai.newFrame.di.module.AppModule;
import com.dorsarex.xiaomai.newFrame.di.module.HttpModule;
import com.dorsarex.xiaomai.newFrame.model.AppDataManager;
import com.dorsarex.xiaomai.newFrame.model.UserSettingsStore;
import com.dorsarex.xiaomai.newFrame.model.prefs.ImplPreferencesHelper;

import javax.inject.Singleton;

/**
 * Application的Component在这里
 */

@Singleton
@dagger.Component(modules = {AppModule.class, HttpModule.class})
public interface AppComponent {
    DqgApplication getApplication();
    // The activity component reaches the data manager and the user settings store through these
    // two methods, each time it needs them.
    AppDataManager getDataManager();
    UserSettingsStore getUserSettingsStore();
    // Unlike the other methods, the implementation does not serve this from a cached provider.
    ImplPreferencesHelper getPreferencesHelper();
}
