package com.dorsarex.xiaomai.newFrame.di.module;

import com.dorsarex.xiaomai.newFrame.model.AppDataManager;
import com.dorsarex.xiaomai.newFrame.model.database.DatabaseGateway;
import com.dorsarex.xiaomai.newFrame.model.prefs.PreferencesHelper;
import com.dorsarex.xiaomai.newFrame.model.repository.ApiModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DataManagerFactory implements Factory<AppDataManager> {
  private final AppModule module;

  private final Provider<ApiModel> apiModelProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  private final Provider<DatabaseGateway> databaseGatewayProvider;

  public DataManagerFactory(AppModule module, Provider<ApiModel> apiModelProvider, Provider<PreferencesHelper> preferencesHelperProvider, Provider<DatabaseGateway> databaseGatewayProvider) {
    assert module != null;
    this.module = module;
    assert apiModelProvider != null;
    this.apiModelProvider = apiModelProvider;
    assert preferencesHelperProvider != null;
    this.preferencesHelperProvider = preferencesHelperProvider;
    assert databaseGatewayProvider != null;
    this.databaseGatewayProvider = databaseGatewayProvider;
  }

  @Override
  public AppDataManager get() {
    return Preconditions.checkNotNull(
        module.provideDataManager(apiModelProvider.get(), preferencesHelperProvider.get(), databaseGatewayProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppDataManager> create(AppModule module, Provider<ApiModel> apiModelProvider, Provider<PreferencesHelper> preferencesHelperProvider, Provider<DatabaseGateway> databaseGatewayProvider) {
    return new DataManagerFactory(module, apiModelProvider, preferencesHelperProvider, databaseGatewayProvider);
  }
}
