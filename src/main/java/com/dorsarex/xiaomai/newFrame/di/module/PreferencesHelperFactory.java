package com.dorsarex.xiaomai.newFrame.di.module;

import com.dorsarex.xiaomai.newFrame.model.prefs.ImplPreferencesHelper;
import com.dorsarex.xiaomai.newFrame.model.prefs.PreferencesHelper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PreferencesHelperFactory implements Factory<PreferencesHelper> {
  private final AppModule module;

  private final Provider<ImplPreferencesHelper> preferencesHelperProvider;

  public PreferencesHelperFactory(AppModule module, Provider<ImplPreferencesHelper> preferencesHelperProvider) {
    assert module != null;
    this.module = module;
    assert preferencesHelperProvider != null;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  @Override
  public PreferencesHelper get() {
    return Preconditions.checkNotNull(
        module.providePreferencesHelper(preferencesHelperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PreferencesHelper> create(AppModule module, Provider<ImplPreferencesHelper> preferencesHelperProvider) {
    return new PreferencesHelperFactory(module, preferencesHelperProvider);
  }
}
