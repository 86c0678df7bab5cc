/*
 * Produces GoodsCategoryPresenter instances. Each get call pulls an AppDataManager and a
 * UserSettingsStore from the providers, passes them to the GoodsCategoryPresenter constructor,
 * then applies the members injector. create returns a new factory over the same three inputs.
 */
package com.dorsarex.xiaomai.newFrame.presenter;

import com.dorsarex.xiaomai.newFrame.model.AppDataManager;
import com.dorsarex.xiaomai.newFrame.model.UserSettingsStore;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfilePresenterFactory implements Factory<GoodsCategoryPresenter> {
  private final MembersInjector<GoodsCategoryPresenter> membersInjector;
  private final Provider<AppDataManager> repository;
  private final Provider<UserSettingsStore> sessionStore;

  public ProfilePresenterFactory(MembersInjector<GoodsCategoryPresenter> membersInjector,
      Provider<AppDataManager> repository, Provider<UserSettingsStore> sessionStore) {
    // The asserts reject null inputs only when assertions are enabled; otherwise the values are
    // stored as given.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert repository != null;
    this.repository = repository;
    assert sessionStore != null;
    this.sessionStore = sessionStore;
  }

  @Override
  public GoodsCategoryPresenter get() {
    // A new presenter is built on every call; the providers decide whether the dependencies behind
    // it are shared.
    GoodsCategoryPresenter instance =
        new GoodsCategoryPresenter(repository.get(), sessionStore.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<GoodsCategoryPresenter> create(
      MembersInjector<GoodsCategoryPresenter> membersInjector,
      Provider<AppDataManager> repository,
      Provider<UserSettingsStore> sessionStore) {
    return new ProfilePresenterFactory(membersInjector, repository, sessionStore);
  }
}
