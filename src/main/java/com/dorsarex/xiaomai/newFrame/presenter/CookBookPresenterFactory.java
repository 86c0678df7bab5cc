/*
 * Builds a new CookBookPresenter each time get is called. It pulls an AppDataManager and a
 * UserSettingsStore from their providers, passes them to the constructor, then runs the members
 * injector on the new instance. The static create method is a shortcut for the constructor.
 */
package com.dorsarex.xiaomai.newFrame.presenter;

import com.dorsarex.xiaomai.newFrame.model.AppDataManager;
import com.dorsarex.xiaomai.newFrame.model.UserSettingsStore;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class CookBookPresenterFactory implements Factory<CookBookPresenter> {
  private final MembersInjector<CookBookPresenter> membersInjector;
  private final Provider<AppDataManager> repository;
  private final Provider<UserSettingsStore> sessionStore;

  public CookBookPresenterFactory(MembersInjector<CookBookPresenter> membersInjector,
      Provider<AppDataManager> repository, Provider<UserSettingsStore> sessionStore) {
    // These null checks run only when JVM assertions are enabled; otherwise null arguments are
    // stored as given.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert repository != null;
    this.repository = repository;
    assert sessionStore != null;
    this.sessionStore = sessionStore;
  }

  @Override
  public CookBookPresenter get() {
    CookBookPresenter instance = new CookBookPresenter(repository.get(), sessionStore.get());
    // Member injection runs after construction, so the constructor-set fields are already in place
    // when injected members are filled in.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<CookBookPresenter> create(
      MembersInjector<CookBookPresenter> membersInjector,
      Provider<AppDataManager> repository,
      Provider<UserSettingsStore> sessionStore) {
    return new CookBookPresenterFactory(membersInjector, repository, sessionStore);
  }
}
