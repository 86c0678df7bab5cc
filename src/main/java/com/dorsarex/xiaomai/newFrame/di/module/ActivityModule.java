package com.dorsarex.xiaomai.newFrame.di.module;

import android.app.Activity;

import com.dorsarex.xiaomai.newFrame.di.scope.PerActivity;

import dagger.Module;
import dagger.Provides;

/**
 * Binds the activity an ActivityComponent is built for.
 */
@Module
public class ActivityModule {

    private final Activity activity;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }

    @Provides
    @PerActivity
    public Activity provideActivity() {
        return activity;
    }
}
