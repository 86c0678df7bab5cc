/*
 * Builds AddressListPresenter instances for dependency injection. Each get constructs a new
 * presenter from the two providers' current values and then applies member injection, so every
 * call returns a separate object. The constructor's asserts only reject null arguments when the
 * JVM runs with assertions enabled.
 */
package com.dorsarex.xiaomai.newFrame.presenter;

import com.dorsarex.xiaomai.newFrame.model.AppDataManager;
import com.dorsarex.xiaomai.newFrame.model.UserSettingsStore;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class AddressListPresenterFactory implements Factory<AddressListPresenter> {
  private final MembersInjector<AddressListPresenter> membersInjector;

  private final Provider<AppDataManager> dataRepositoryProvider;

  private final Provider<UserSettingsStore> preferenceStoreProvider;

  public AddressListPresenterFactory(
      MembersInjector<AddressListPresenter> membersInjector,
      Provider<AppDataManager> dataRepositoryProvider,
      Provider<UserSettingsStore> preferenceStoreProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataRepositoryProvider != null;
    this.dataRepositoryProvider = dataRepositoryProvider;
    assert preferenceStoreProvider != null;
    this.preferenceStoreProvider = preferenceStoreProvider;
  }

  @Override
  public AddressListPresenter get() {
    return newPresenter();
  }

  public AddressListPresenter newPresenter() {
    // The constructor runs first and injectMembers second, so field-injected members are not yet
    // set while the presenter's constructor executes.
    AddressListPresenter instance =
        new AddressListPresenter(
            dataRepositoryProvider.get(), preferenceStoreProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static equivalent of the constructor, typed as the Factory interface.
   */
  public static Factory<AddressListPresenter> create(
      MembersInjector<AddressListPresenter> membersInjector,
      Provider<AppDataManager> dataRepositoryProvider,
      Provider<UserSettingsStore> preferenceStoreProvider) {
    return new AddressListPresenterFactory(
        membersInjector, dataRepositoryProvider, preferenceStoreProvider);
  }
}
