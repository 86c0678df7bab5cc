/*
 * Creates a new GoodsDetailPresenter for every get() call, building it with one AppDataManager and
 * one UserSettingsStore taken from the providers and then handing it to the members injector.
 * Nothing is cached, and create is a static shortcut for the constructor.
 */
package com.dorsarex.xiaomai.newFrame.presenter;

import com.dorsarex.xiaomai.newFrame.model.AppDataManager;
import com.dorsarex.xiaomai.newFrame.model.UserSettingsStore;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class GoodsDetailPresenterFactory implements Factory<GoodsDetailPresenter> {
  private final MembersInjector<GoodsDetailPresenter> membersInjector;
  private final Provider<AppDataManager> repositoryProvider;
  private final Provider<UserSettingsStore> dataManagerProvider;

  public GoodsDetailPresenterFactory(
      MembersInjector<GoodsDetailPresenter> membersInjector,
      Provider<AppDataManager> repositoryProvider,
      Provider<UserSettingsStore> dataManagerProvider) {
    // Null is checked only under enabled assertions, so with them off a null provider surfaces as
    // a NullPointerException in createPresenter.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public GoodsDetailPresenter get() {
    return createPresenter();
  }

  public GoodsDetailPresenter createPresenter() {
    GoodsDetailPresenter instance =
        new GoodsDetailPresenter(repositoryProvider.get(), dataManagerProvider.get());
    // Injected members are set after the constructor has already opened its bus subscription.
    membersInjector.injectMembers(instance);
    return instance;
  }
  public static Factory<GoodsDetailPresenter> create(
      MembersInjector<GoodsDetailPresenter> membersInjector,
      Provider<AppDataManager> repositoryProvider,
      Provider<UserSettingsStore> dataManagerProvider) {
    return new GoodsDetailPresenterFactory(membersInjector, repositoryProvider, dataManagerProvider);
  }
}
