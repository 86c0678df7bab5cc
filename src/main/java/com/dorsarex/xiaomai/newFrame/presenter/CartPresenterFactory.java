/*
 * Creates CartPresenter objects for Dagger. Each get() call asks both providers for an
 * AppDataManager and a UserSettingsStore, builds the presenter with them, runs the members
 * injector on the new object and returns it. The static create method only wraps the constructor.
 */
package com.dorsarex.xiaomai.newFrame.presenter;

import com.dorsarex.xiaomai.newFrame.model.AppDataManager;
import com.dorsarex.xiaomai.newFrame.model.UserSettingsStore;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class CartPresenterFactory implements Factory<CartPresenter> {
  private final MembersInjector<CartPresenter> membersInjector;
  private final Provider<AppDataManager> dataSourceProvider;
  private final Provider<UserSettingsStore> repositoryProvider;

  public CartPresenterFactory(
      MembersInjector<CartPresenter> membersInjector,
      Provider<AppDataManager> dataSourceProvider,
      Provider<UserSettingsStore> repositoryProvider) {
    // These asserts run only when the JVM has assertions enabled. Otherwise a null argument is
    // stored as it is and fails at the first get() call.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataSourceProvider != null;
    this.dataSourceProvider = dataSourceProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CartPresenter get() {
    CartPresenter instance =
        new CartPresenter(dataSourceProvider.get(), repositoryProvider.get());
    // Members injection has to come after construction, because it writes onto the instance the
    // constructor has just built.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<CartPresenter> create(
      MembersInjector<CartPresenter> membersInjector,
      Provider<AppDataManager> dataSourceProvider,
      Provider<UserSettingsStore> repositoryProvider) {
    return new CartPresenterFactory(membersInjector, dataSourceProvider, repositoryProvider);
  }
}
