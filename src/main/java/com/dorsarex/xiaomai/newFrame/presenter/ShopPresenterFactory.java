/*
 * Creates a ShopPresenter on each get call. It fetches AppDataManager and UserSettingsStore from
 * their providers, hands them to the constructor, then runs the members injector on the result.
 * create is a static way to build the same factory.
 */
package com.dorsarex.xiaomai.newFrame.presenter;

import com.dorsarex.xiaomai.newFrame.model.AppDataManager;
import com.dorsarex.xiaomai.newFrame.model.UserSettingsStore;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShopPresenterFactory implements Factory<ShopPresenter> {
  private final MembersInjector<ShopPresenter> membersInjector;

  private final Provider<AppDataManager> repository;

  private final Provider<UserSettingsStore> sessionStore;

  public ShopPresenterFactory(
      MembersInjector<ShopPresenter> membersInjector,
      Provider<AppDataManager> repository,
      Provider<UserSettingsStore> sessionStore) {
    // The null checks apply only when assertions are enabled at run time.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert repository != null;
    this.repository = repository;
    assert sessionStore != null;
    this.sessionStore = sessionStore;
  }

  @Override
  public ShopPresenter get() {
    ShopPresenter instance = new ShopPresenter(repository.get(), sessionStore.get());
    // Members are injected after construction, so the returned presenter carries both the
    // constructor-set and the injected fields.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ShopPresenter> create(
      MembersInjector<ShopPresenter> membersInjector,
      Provider<AppDataManager> repository,
      Provider<UserSettingsStore> sessionStore) {
    return new ShopPresenterFactory(membersInjector, repository, sessionStore);
  }
}
