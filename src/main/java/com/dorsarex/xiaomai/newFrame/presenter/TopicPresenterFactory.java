/*
 * Creates a TopicPresenter on each get call. It fetches AppDataManager and UserSettingsStore from
 * their providers, passes them to the constructor, then applies the members injector before
 * returning. create is a static way to build the same factory.
 */
package com.dorsarex.xiaomai.newFrame.presenter;

import com.dorsarex.xiaomai.newFrame.model.AppDataManager;
import com.dorsarex.xiaomai.newFrame.model.UserSettingsStore;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class TopicPresenterFactory implements Factory<TopicPresenter> {
  private final MembersInjector<TopicPresenter> membersInjector;
  private final Provider<AppDataManager> repository;
  private final Provider<UserSettingsStore> sessionStore;

  public TopicPresenterFactory(MembersInjector<TopicPresenter> membersInjector,
      Provider<AppDataManager> repository, Provider<UserSettingsStore> sessionStore) {
    // The null checks here apply only when JVM assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert repository != null;
    this.repository = repository;
    assert sessionStore != null;
    this.sessionStore = sessionStore;
  }

  @Override
  public TopicPresenter get() {
    TopicPresenter instance = new TopicPresenter(repository.get(), sessionStore.get());
    // Member injection runs after the constructor, so it builds on the fields the constructor
    // already assigned.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<TopicPresenter> create(
      MembersInjector<TopicPresenter> membersInjector,
      Provider<AppDataManager> repository,
      Provider<UserSettingsStore> sessionStore) {
    return new TopicPresenterFactory(membersInjector, repository, sessionStore);
  }
}
