/*
 * Supplies MainPresenter instances to Dagger. Each get() pulls both dependencies from their
 * providers, constructs a new presenter and then applies member injection. Field injection
 * therefore happens only after the constructor has subscribed to RxBus events. No instance is kept
 * here, and create just wraps the constructor.
 */
package com.dorsarex.xiaomai.newFrame.presenter;

import com.dorsarex.xiaomai.newFrame.model.AppDataManager;
import com.dorsarex.xiaomai.newFrame.model.UserSettingsStore;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainPresenterFactory implements Factory<MainPresenter> {
  private final MembersInjector<MainPresenter> membersInjector;

  private final Provider<AppDataManager> dataManagerProvider;

  private final Provider<UserSettingsStore> userSettingsStoreProvider;

  public MainPresenterFactory(
      MembersInjector<MainPresenter> membersInjector,
      Provider<AppDataManager> dataManagerProvider,
      Provider<UserSettingsStore> userSettingsStoreProvider) {
    // These are checked only with assertions on; with them off, a null provider surfaces later, at
    // get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert userSettingsStoreProvider != null;
    this.userSettingsStoreProvider = userSettingsStoreProvider;
  }

  @Override
  public MainPresenter get() {
    MainPresenter instance =
        new MainPresenter(dataManagerProvider.get(), userSettingsStoreProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<MainPresenter> create(
      MembersInjector<MainPresenter> membersInjector,
      Provider<AppDataManager> dataManagerProvider,
      Provider<UserSettingsStore> userSettingsStoreProvider) {
    return new MainPresenterFactory(membersInjector, dataManagerProvider, userSettingsStoreProvider);
  }
}
