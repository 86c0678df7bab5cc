package com.dorsarex.xiaomai.newFrame.di.module;

import android.app.Activity;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityProviders implements Factory<Activity> {
  private final ActivityModule module;

  public ActivityProviders(ActivityModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Activity get() {
    return Preconditions.checkNotNull(
        module.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Activity> provideActivity(ActivityModule module) {
    return new ActivityProviders(module);
  }
}
