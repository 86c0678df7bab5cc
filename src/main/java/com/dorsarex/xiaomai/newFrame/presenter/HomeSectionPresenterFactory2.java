/*
 * Dagger factory for HomeSectionPresenter2: each get() call delegates to createPresenter, which
 * constructs a new presenter from the repository and settings providers and then runs member
 * injection on it. The static create method only wraps the constructor.
 */
package com.dorsarex.xiaomai.newFrame.presenter;

import com.dorsarex.xiaomai.newFrame.model.AppDataManager;
import com.dorsarex.xiaomai.newFrame.model.UserSettingsStore;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class HomeSectionPresenterFactory2 implements Factory<HomeSectionPresenter2> {
  private final MembersInjector<HomeSectionPresenter2> membersInjector;
  private final Provider<AppDataManager> repositoryProvider;
  private final Provider<UserSettingsStore> dataManagerProvider;

  public HomeSectionPresenterFactory2(
      MembersInjector<HomeSectionPresenter2> membersInjector,
      Provider<AppDataManager> repositoryProvider,
      Provider<UserSettingsStore> dataManagerProvider) {
    // These assertions guard the three dependencies only when assertions are enabled at run time.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public HomeSectionPresenter2 get() {
    return createPresenter();
  }

  public HomeSectionPresenter2 createPresenter() {
    HomeSectionPresenter2 instance =
        new HomeSectionPresenter2(repositoryProvider.get(), dataManagerProvider.get());
    // Member injection comes after construction; since this presenter's constructor only stores
    // its arguments, no work runs before the injected fields are set.
    membersInjector.injectMembers(instance);
    return instance;
  }
  public static Factory<HomeSectionPresenter2> create(
      MembersInjector<HomeSectionPresenter2> membersInjector,
      Provider<AppDataManager> repositoryProvider,
      Provider<UserSettingsStore> dataManagerProvider) {
    return new HomeSectionPresenterFactory2(membersInjector, repositoryProvider, dataManagerProvider);
  }
}
