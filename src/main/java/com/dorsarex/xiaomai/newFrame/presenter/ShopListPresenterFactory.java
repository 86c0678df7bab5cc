/*
 * Creates ShopListPresenter instances for Dagger. On each get() call it pulls an AppDataManager
 * and a UserSettingsStore from the providers, builds the presenter, injects its members and
 * returns it. The static create method is a thin wrapper over the constructor.
 */
package com.dorsarex.xiaomai.newFrame.presenter;

import com.dorsarex.xiaomai.newFrame.model.AppDataManager;
import com.dorsarex.xiaomai.newFrame.model.UserSettingsStore;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShopListPresenterFactory implements Factory<ShopListPresenter> {
  private final MembersInjector<ShopListPresenter> membersInjector;
  private final Provider<AppDataManager> dataSourceProvider;
  private final Provider<UserSettingsStore> repositoryProvider;

  public ShopListPresenterFactory(
      MembersInjector<ShopListPresenter> membersInjector,
      Provider<AppDataManager> dataSourceProvider,
      Provider<UserSettingsStore> repositoryProvider) {
    // The asserts reject null arguments only when runtime assertions are on. Otherwise a null is
    // stored silently and breaks at get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataSourceProvider != null;
    this.dataSourceProvider = dataSourceProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ShopListPresenter get() {
    ShopListPresenter instance =
        new ShopListPresenter(dataSourceProvider.get(), repositoryProvider.get());
    // Members can be injected only into an existing object, so this call follows construction.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ShopListPresenter> create(
      MembersInjector<ShopListPresenter> membersInjector,
      Provider<AppDataManager> dataSourceProvider,
      Provider<UserSettingsStore> repositoryProvider) {
    return new ShopListPresenterFactory(membersInjector, dataSourceProvider, repositoryProvider);
  }
}
