/*
 * Builds LimitGroupPresenter instances for Dagger. Each get() constructs a fresh presenter from
 * the two providers and then runs the members injector on it. No instance is kept, so reuse is
 * left to whatever component holds this factory.
 */
package com.dorsarex.xiaomai.newFrame.presenter;

import com.dorsarex.xiaomai.newFrame.model.AppDataManager;
import com.dorsarex.xiaomai.newFrame.model.UserSettingsStore;

import javax.inject.Provider;

public final class LimitGroupPresenterFactory implements dagger.internal.Factory<LimitGroupPresenter> {
  private final dagger.MembersInjector<LimitGroupPresenter> membersInjector;

  private final Provider<AppDataManager> repositoryProvider;

  private final Provider<UserSettingsStore> localSourceProvider;

  public LimitGroupPresenterFactory(
      dagger.MembersInjector<LimitGroupPresenter> membersInjector,
      Provider<AppDataManager> repositoryProvider,
      Provider<UserSettingsStore> localSourceProvider) {
    // These checks only fire with assertions enabled; without them, a null provider fails later,
    // inside newInstance.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert localSourceProvider != null;
    this.localSourceProvider = localSourceProvider;
  }

  @Override
  public LimitGroupPresenter get() {
    return newInstance();
  }

  public LimitGroupPresenter newInstance() {
    LimitGroupPresenter instance = new LimitGroupPresenter(repositoryProvider.get(), localSourceProvider.get());
    // Runs after construction, because members injection operates on an existing instance.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static dagger.internal.Factory<LimitGroupPresenter> create(
      dagger.MembersInjector<LimitGroupPresenter> membersInjector,
      Provider<AppDataManager> repositoryProvider,
      Provider<UserSettingsStore> localSourceProvider) {
    return new LimitGroupPresenterFactory(membersInjector, repositoryProvider, localSourceProvider);
  }
}
