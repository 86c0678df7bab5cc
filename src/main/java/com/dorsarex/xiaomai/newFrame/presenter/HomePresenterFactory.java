/*
 * Produces AllharborPresenter objects for Dagger. Each get() call draws an AppDataManager and a
 * UserSettingsStore from the providers, constructs the presenter, runs the members injector on it
 * and returns it. create only wraps the constructor.
 */
package com.dorsarex.xiaomai.newFrame.presenter;

import com.dorsarex.xiaomai.newFrame.model.AppDataManager;
import com.dorsarex.xiaomai.newFrame.model.UserSettingsStore;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomePresenterFactory implements Factory<AllharborPresenter> {
  private final MembersInjector<AllharborPresenter> membersInjector;
  private final Provider<AppDataManager> dataSourceProvider;
  private final Provider<UserSettingsStore> repositoryProvider;

  public HomePresenterFactory(
      MembersInjector<AllharborPresenter> membersInjector,
      Provider<AppDataManager> dataSourceProvider,
      Provider<UserSettingsStore> repositoryProvider) {
    // Each assert guards against a null argument only when assertions are enabled. Otherwise the
    // null is stored and fails inside get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataSourceProvider != null;
    this.dataSourceProvider = dataSourceProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AllharborPresenter get() {
    AllharborPresenter instance =
        new AllharborPresenter(dataSourceProvider.get(), repositoryProvider.get());
    // Members are injected into the built object, so this step has to follow the constructor call.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<AllharborPresenter> create(
      MembersInjector<AllharborPresenter> membersInjector,
      Provider<AppDataManager> dataSourceProvider,
      Provider<UserSettingsStore> repositoryProvider) {
    return new HomePresenterFactory(membersInjector, dataSourceProvider, repositoryProvider);
  }
}
