package com.dorsarex.xiaomai.newFrame.di.module;

import com.dorsarex.xiaomai.newFrame.model.UserSettingsStore;
import com.dorsarex.xiaomai.newFrame.model.database.DatabaseGateway;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SettingsStoreFactory implements Factory<UserSettingsStore> {
  private final AppModule module;

  private final Provider<DatabaseGateway> databaseGatewayProvider;

  public SettingsStoreFactory(AppModule module, Provider<DatabaseGateway> databaseGatewayProvider) {
    assert module != null;
    this.module = module;
    assert databaseGatewayProvider != null;
    this.databaseGatewayProvider = databaseGatewayProvider;
  }

  @Override
  public UserSettingsStore get() {
    return Preconditions.checkNotNull(
        module.provideUserSettingsStore(databaseGatewayProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserSettingsStore> create(AppModule module, Provider<DatabaseGateway> databaseGatewayProvider) {
    return new SettingsStoreFactory(module, databaseGatewayProvider);
  }
}
