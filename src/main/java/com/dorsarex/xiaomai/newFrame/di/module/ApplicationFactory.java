package com.dorsarex.xiaomai.newFrame.di.module;

import com.dorsarex.xiaomai.application.DqgApplication;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationFactory implements Factory<DqgApplication> {
  private final AppModule module;

  public ApplicationFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public DqgApplication get() {
    return Preconditions.checkNotNull(
        module.provideApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DqgApplication> create(AppModule module) {
    return new ApplicationFactory(module);
  }
}
