/*
 * Builds MainPresenter2 instances for Dagger. get() takes an AppDataManager and a
 * UserSettingsStore from the providers, calls the constructor, then runs member injection on the
 * result. Anything injected into fields therefore arrives after the constructor's event
 * subscription has started. Every get() call constructs a new presenter, and create is a static
 * shorthand for the constructor.
 */
package com.dorsarex.xiaomai.newFrame.presenter;

import com.dorsarex.xiaomai.newFrame.model.AppDataManager;
import com.dorsarex.xiaomai.newFrame.model.UserSettingsStore;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainPresenter2Factory implements Factory<MainPresenter2> {
  private final MembersInjector<MainPresenter2> membersInjector;

  private final Provider<AppDataManager> dataManagerProvider;

  private final Provider<UserSettingsStore> userSettingsStoreProvider;

  public MainPresenter2Factory(
      MembersInjector<MainPresenter2> membersInjector,
      Provider<AppDataManager> dataManagerProvider,
      Provider<UserSettingsStore> userSettingsStoreProvider) {
    // These null checks run only when Java assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert userSettingsStoreProvider != null;
    this.userSettingsStoreProvider = userSettingsStoreProvider;
  }

  @Override
  public MainPresenter2 get() {
    MainPresenter2 instance =
        new MainPresenter2(dataManagerProvider.get(), userSettingsStoreProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<MainPresenter2> create(
      MembersInjector<MainPresenter2> membersInjector,
      Provider<AppDataManager> dataManagerProvider,
      Provider<UserSettingsStore> userSettingsStoreProvider) {
    return new MainPresenter2Factory(membersInjector, dataManagerProvider, userSettingsStoreProvider);
  }
}
