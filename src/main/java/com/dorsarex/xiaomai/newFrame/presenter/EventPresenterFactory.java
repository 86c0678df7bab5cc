/*
 * Dagger factory that builds a fresh EventPresenter on each get() call. The two providers supply
 * the constructor arguments, then the members injector fills any injected fields on the new
 * instance. No instance is cached here.
 */
package com.dorsarex.xiaomai.newFrame.presenter;

import com.dorsarex.xiaomai.newFrame.model.AppDataManager;
import com.dorsarex.xiaomai.newFrame.model.UserSettingsStore;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class EventPresenterFactory implements Factory<EventPresenter> {
  private final MembersInjector<EventPresenter> membersInjector;
  private final Provider<AppDataManager> repositoryProvider;
  private final Provider<UserSettingsStore> dataManagerProvider;

  public EventPresenterFactory(
      MembersInjector<EventPresenter> membersInjector,
      Provider<AppDataManager> repositoryProvider,
      Provider<UserSettingsStore> dataManagerProvider) {
    // These null checks run only when the JVM has assertions enabled; otherwise a null passes
    // through and fails later in createPresenter.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public EventPresenter get() {
    return createPresenter();
  }

  public EventPresenter createPresenter() {
    EventPresenter instance =
        new EventPresenter(repositoryProvider.get(), dataManagerProvider.get());
    // Member injection runs after the constructor, so the constructor's bus subscription already
    // exists when injected fields are set.
    membersInjector.injectMembers(instance);
    return instance;
  }
  public static Factory<EventPresenter> create(
      MembersInjector<EventPresenter> membersInjector,
      Provider<AppDataManager> repositoryProvider,
      Provider<UserSettingsStore> dataManagerProvider) {
    return new EventPresenterFactory(membersInjector, repositoryProvider, dataManagerProvider);
  }
}
