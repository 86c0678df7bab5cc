/*
 * Supplies CateGoodsPresenter instances to Dagger. get() builds a new presenter from fresh
 * provider values on every call, then applies the members injector before returning it. create is
 * a static shortcut to the constructor.
 */
package com.dorsarex.xiaomai.newFrame.presenter;

import com.dorsarex.xiaomai.newFrame.model.AppDataManager;
import com.dorsarex.xiaomai.newFrame.model.UserSettingsStore;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class CateGoodsPresenterFactory implements Factory<CateGoodsPresenter> {
  private final MembersInjector<CateGoodsPresenter> membersInjector;
  private final Provider<AppDataManager> dataSourceProvider;
  private final Provider<UserSettingsStore> repositoryProvider;

  public CateGoodsPresenterFactory(
      MembersInjector<CateGoodsPresenter> membersInjector,
      Provider<AppDataManager> dataSourceProvider,
      Provider<UserSettingsStore> repositoryProvider) {
    // The null checks are active only with JVM assertions enabled. Without them, a null argument
    // surfaces later, inside get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataSourceProvider != null;
    this.dataSourceProvider = dataSourceProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CateGoodsPresenter get() {
    CateGoodsPresenter instance =
        new CateGoodsPresenter(dataSourceProvider.get(), repositoryProvider.get());
    // Injection must follow construction, since it fills members on the finished object.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<CateGoodsPresenter> create(
      MembersInjector<CateGoodsPresenter> membersInjector,
      Provider<AppDataManager> dataSourceProvider,
      Provider<UserSettingsStore> repositoryProvider) {
    return new CateGoodsPresenterFactory(membersInjector, dataSourceProvider, repositoryProvider);
  }
}
