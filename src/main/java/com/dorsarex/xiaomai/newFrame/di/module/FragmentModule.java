package com.dorsarex.xiaomai.newFrame.di.module;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.dorsarex.xiaomai.newFrame.di.scope.FragmentScope;

import dagger.Module;
import dagger.Provides;

/**
 * Binds the fragment a FragmentComponent is built for, and through it its host activity.
 */
@Module
public class FragmentModule {

    private final Fragment fragment;

    public FragmentModule(Fragment fragment) {
        this.fragment = fragment;
    }

    @Provides
    @FragmentScope
    public Activity provideActivity() {
        return fragment.getActivity();
    }
}
