/*
 * Supplies ListPresenter objects to Dagger. Every get() call takes one value from each provider,
 * constructs the presenter, runs member injection on it and hands it back. create simply forwards
 * its arguments to the constructor.
 */
package com.dorsarex.xiaomai.newFrame.presenter;

import com.dorsarex.xiaomai.newFrame.model.AppDataManager;
import com.dorsarex.xiaomai.newFrame.model.UserSettingsStore;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ListPresenterFactory implements Factory<ListPresenter> {
  private final MembersInjector<ListPresenter> membersInjector;
  private final Provider<AppDataManager> dataSourceProvider;
  private final Provider<UserSettingsStore> repositoryProvider;

  public ListPresenterFactory(
      MembersInjector<ListPresenter> membersInjector,
      Provider<AppDataManager> dataSourceProvider,
      Provider<UserSettingsStore> repositoryProvider) {
    // These null checks fire only with assertions enabled. Otherwise a null provider is kept and
    // fails on the first get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataSourceProvider != null;
    this.dataSourceProvider = dataSourceProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ListPresenter get() {
    ListPresenter instance =
        new ListPresenter(dataSourceProvider.get(), repositoryProvider.get());
    // Member injection acts on the constructed instance, so it comes after the constructor.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ListPresenter> create(
      MembersInjector<ListPresenter> membersInjector,
      Provider<AppDataManager> dataSourceProvider,
      Provider<UserSettingsStore> repositoryProvider) {
    return new ListPresenterFactory(membersInjector, dataSourceProvider, repositoryProvider);
  }
}
