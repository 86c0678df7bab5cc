/*
 * Builds GoodsDetailsPresenter instances for Dagger. Each get() reads both providers, constructs a
 * new presenter and then applies the members injector, so every call yields a separate presenter
 * with its own event subscription.
 */
package com.dorsarex.xiaomai.newFrame.presenter;

import com.dorsarex.xiaomai.newFrame.model.AppDataManager;
import com.dorsarex.xiaomai.newFrame.model.UserSettingsStore;

import javax.inject.Provider;

public final class GoodsDetailsPresenterFactory implements dagger.internal.Factory<GoodsDetailsPresenter> {
  private final dagger.MembersInjector<GoodsDetailsPresenter> membersInjector;

  private final Provider<AppDataManager> repositoryProvider;

  private final Provider<UserSettingsStore> localSourceProvider;

  public GoodsDetailsPresenterFactory(
      dagger.MembersInjector<GoodsDetailsPresenter> membersInjector,
      Provider<AppDataManager> repositoryProvider,
      Provider<UserSettingsStore> localSourceProvider) {
    // These assertions are skipped unless assertions are enabled, so a null provider is only
    // noticed when get() calls it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert localSourceProvider != null;
    this.localSourceProvider = localSourceProvider;
  }

  @Override
  public GoodsDetailsPresenter get() {
    return newInstance();
  }

  public GoodsDetailsPresenter newInstance() {
    GoodsDetailsPresenter instance = new GoodsDetailsPresenter(repositoryProvider.get(), localSourceProvider.get());
    // Runs after the constructor, so injected members are not yet set while the constructor
    // subscribes to events.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static dagger.internal.Factory<GoodsDetailsPresenter> create(
      dagger.MembersInjector<GoodsDetailsPresenter> membersInjector,
      Provider<AppDataManager> repositoryProvider,
      Provider<UserSettingsStore> localSourceProvider) {
    return new GoodsDetailsPresenterFactory(membersInjector, repositoryProvider, localSourceProvider);
  }
}
