/*
 * Supplies PaymentPresenter instances. get takes one AppDataManager and one UserSettingsStore from
 * the providers, constructs the presenter with them and applies member injection before returning
 * it. The static create method builds the factory from the same three arguments.
 */
package com.dorsarex.xiaomai.newFrame.presenter;

import com.dorsarex.xiaomai.newFrame.model.AppDataManager;
import com.dorsarex.xiaomai.newFrame.model.UserSettingsStore;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentPresenterFactory implements Factory<PaymentPresenter> {
  private final MembersInjector<PaymentPresenter> membersInjector;
  private final Provider<AppDataManager> repository;
  private final Provider<UserSettingsStore> sessionStore;

  public PaymentPresenterFactory(MembersInjector<PaymentPresenter> membersInjector,
      Provider<AppDataManager> repository, Provider<UserSettingsStore> sessionStore) {
    // These null checks only take effect when JVM assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert repository != null;
    this.repository = repository;
    assert sessionStore != null;
    this.sessionStore = sessionStore;
  }

  @Override
  public PaymentPresenter get() {
    PaymentPresenter instance = new PaymentPresenter(repository.get(), sessionStore.get());
    // Member injection follows construction, filling any injectable members on top of the fields
    // the constructor set.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<PaymentPresenter> create(
      MembersInjector<PaymentPresenter> membersInjector,
      Provider<AppDataManager> repository,
      Provider<UserSettingsStore> sessionStore) {
    return new PaymentPresenterFactory(membersInjector, repository, sessionStore);
  }
}
