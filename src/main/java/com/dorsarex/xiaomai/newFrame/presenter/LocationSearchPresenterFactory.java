/*
 * Builds LocationSearchPresenter instances for dependency injection. Each get constructs a new
 * presenter from the providers' current values and then applies member injection. Because that
 * presenter's constructor calls cancelSearch, every get also creates new map search and geocoder
 * objects. The asserts only check arguments when assertions are enabled.
 */
package com.dorsarex.xiaomai.newFrame.presenter;

import com.dorsarex.xiaomai.newFrame.model.AppDataManager;
import com.dorsarex.xiaomai.newFrame.model.UserSettingsStore;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class LocationSearchPresenterFactory implements Factory<LocationSearchPresenter> {
  private final MembersInjector<LocationSearchPresenter> membersInjector;

  private final Provider<AppDataManager> dataRepositoryProvider;

  private final Provider<UserSettingsStore> preferenceStoreProvider;

  public LocationSearchPresenterFactory(
      MembersInjector<LocationSearchPresenter> membersInjector,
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
  public LocationSearchPresenter get() {
    return newPresenter();
  }

  public LocationSearchPresenter newPresenter() {
    // The constructor runs before injectMembers, so field-injected members are not yet available
    // inside the constructor or inside the cancelSearch call it makes.
    LocationSearchPresenter instance =
        new LocationSearchPresenter(
            dataRepositoryProvider.get(), preferenceStoreProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static equivalent of the constructor, typed as the Factory interface.
   */
  public static Factory<LocationSearchPresenter> create(
      MembersInjector<LocationSearchPresenter> membersInjector,
      Provider<AppDataManager> dataRepositoryProvider,
      Provider<UserSettingsStore> preferenceStoreProvider) {
    return new LocationSearchPresenterFactory(
        membersInjector, dataRepositoryProvider, preferenceStoreProvider);
  }
}
