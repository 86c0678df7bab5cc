package com.dorsarex.xiaomai.newFrame.di.module;

import com.dorsarex.xiaomai.newFrame.model.UserSettingsStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

public final class OkHttpClientFactory implements Factory<OkHttpClient> {
  private final HttpModule module;

  private final Provider<OkHttpClient.Builder> builderProvider;

  private final Provider<UserSettingsStore> userSettingsStoreProvider;

  public OkHttpClientFactory(HttpModule module, Provider<OkHttpClient.Builder> builderProvider, Provider<UserSettingsStore> userSettingsStoreProvider) {
    assert module != null;
    this.module = module;
    assert builderProvider != null;
    this.builderProvider = builderProvider;
    assert userSettingsStoreProvider != null;
    this.userSettingsStoreProvider = userSettingsStoreProvider;
  }

  @Override
  public OkHttpClient get() {
    return Preconditions.checkNotNull(
        module.provideOkHttpClient(builderProvider.get(), userSettingsStoreProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(HttpModule module, Provider<OkHttpClient.Builder> builderProvider, Provider<UserSettingsStore> userSettingsStoreProvider) {
    return new OkHttpClientFactory(module, builderProvider, userSettingsStoreProvider);
  }
}
