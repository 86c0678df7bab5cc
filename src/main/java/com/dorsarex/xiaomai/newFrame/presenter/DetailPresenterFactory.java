/*
 * Makes DetailPresenter instances for Dagger. For each get() call it takes one value from each
 * provider, constructs the presenter, applies member injection and returns the result. The static
 * create method just forwards to the constructor.
 */
package com.dorsarex.xiaomai.newFrame.presenter;

import com.dorsarex.xiaomai.newFrame.model.AppDataManager;
import com.dorsarex.xiaomai.newFrame.model.UserSettingsStore;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class DetailPresenterFactory implements Factory<DetailPresenter> {
  private final MembersInjector<DetailPresenter> membersInjector;
  private final Provider<AppDataManager> dataSourceProvider;
  private final Provider<UserSettingsStore> repositoryProvider;

  public DetailPresenterFactory(
      MembersInjector<DetailPresenter> membersInjector,
      Provider<AppDataManager> dataSourceProvider,
      Provider<UserSettingsStore> repositoryProvider) {
    // These assertions check for null only when assertions are enabled at runtime. A null
    // otherwise goes unnoticed until get() runs.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataSourceProvider != null;
    this.dataSourceProvider = dataSourceProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DetailPresenter get() {
    DetailPresenter instance =
        new DetailPresenter(dataSourceProvider.get(), repositoryProvider.get());
    // Member injection runs on the constructed object, so it cannot come before the constructor
    // call.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<DetailPresenter> create(
      MembersInjector<DetailPresenter> membersInjector,
      Provider<AppDataManager> dataSourceProvider,
      Provider<UserSettingsStore> repositoryProvider) {
    return new DetailPresenterFactory(membersInjector, dataSourceProvider, repositoryProvider);
  }
}
