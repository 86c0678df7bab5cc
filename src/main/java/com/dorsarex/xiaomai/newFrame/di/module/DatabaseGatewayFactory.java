package com.dorsarex.xiaomai.newFrame.di.module;

import com.dorsarex.xiaomai.newFrame.model.database.DatabaseGateway;
import com.dorsarex.xiaomai.newFrame.model.database.DatabaseManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DatabaseGatewayFactory implements Factory<DatabaseGateway> {
  private final AppModule module;

  private final Provider<DatabaseManager> databaseManagerProvider;

  public DatabaseGatewayFactory(AppModule module, Provider<DatabaseManager> databaseManagerProvider) {
    assert module != null;
    this.module = module;
    assert databaseManagerProvider != null;
    this.databaseManagerProvider = databaseManagerProvider;
  }

  @Override
  public DatabaseGateway get() {
    return Preconditions.checkNotNull(
        module.provideDatabaseGateway(databaseManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DatabaseGateway> create(AppModule module, Provider<DatabaseManager> databaseManagerProvider) {
    return new DatabaseGatewayFactory(module, databaseManagerProvider);
  }
}
