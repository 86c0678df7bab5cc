/*
 * Builds HomeSectionPresenter instances for Dagger. get() creates a new presenter from fresh
 * provider values each time, applies the members injector to it and returns it. The static create
 * method only calls the constructor.
 */
package com.dorsarex.xiaomai.newFrame.presenter;

import com.dorsarex.xiaomai.newFrame.model.AppDataManager;
import com.dorsarex.xiaomai.newFrame.model.UserSettingsStore;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeSectionPresenterFactory implements Factory<HomeSectionPresenter> {
  private final MembersInjector<HomeSectionPresenter> membersInjector;
  private final Provider<AppDataManager> dataSourceProvider;
  private final Provider<UserSettingsStore> repositoryProvider;

  public HomeSectionPresenterFactory(
      MembersInjector<HomeSectionPresenter> membersInjector,
      Provider<AppDataManager> dataSourceProvider,
      Provider<UserSettingsStore> repositoryProvider) {
    // The assertions take effect only when the JVM runs with assertions enabled. A null otherwise
    // shows up later, when get() dereferences the provider.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataSourceProvider != null;
    this.dataSourceProvider = dataSourceProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public HomeSectionPresenter get() {
    HomeSectionPresenter instance =
        new HomeSectionPresenter(dataSourceProvider.get(), repositoryProvider.get());
    // Injection into the instance's members requires the object to exist, so it follows
    // construction.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<HomeSectionPresenter> create(
      MembersInjector<HomeSectionPresenter> membersInjector,
      Provider<AppDataManager> dataSourceProvider,
      Provider<UserSettingsStore> repositoryProvider) {
    return new HomeSectionPresenterFactory(membersInjector, dataSourceProvider, repositoryProvider);
  }
}
