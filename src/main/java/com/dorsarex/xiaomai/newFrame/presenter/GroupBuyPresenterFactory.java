/*
 * Builds a fresh GroupBuyPresenter on each get call. It pulls AppDataManager and UserSettingsStore
 * from their providers, constructs the presenter with them, then runs member injection. The static
 * create method is a shortcut for the constructor.
 */
package com.dorsarex.xiaomai.newFrame.presenter;

import com.dorsarex.xiaomai.newFrame.model.AppDataManager;
import com.dorsarex.xiaomai.newFrame.model.UserSettingsStore;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupBuyPresenterFactory implements Factory<GroupBuyPresenter> {
  private final MembersInjector<GroupBuyPresenter> membersInjector;
  private final Provider<AppDataManager> repository;
  private final Provider<UserSettingsStore> sessionStore;

  public GroupBuyPresenterFactory(MembersInjector<GroupBuyPresenter> membersInjector,
      Provider<AppDataManager> repository, Provider<UserSettingsStore> sessionStore) {
    // The asserts reject null providers only when assertions are switched on at run time.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert repository != null;
    this.repository = repository;
    assert sessionStore != null;
    this.sessionStore = sessionStore;
  }

  @Override
  public GroupBuyPresenter get() {
    GroupBuyPresenter instance = new GroupBuyPresenter(repository.get(), sessionStore.get());
    // Injecting members after the constructor means the instance is complete before it is
    // returned.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<GroupBuyPresenter> create(
      MembersInjector<GroupBuyPresenter> membersInjector,
      Provider<AppDataManager> repository,
      Provider<UserSettingsStore> sessionStore) {
    return new GroupBuyPresenterFactory(membersInjector, repository, sessionStore);
  }
}
