package com.dorsarex.xiaomai.newFrame.base;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Members injector for New_BaseActivity, in the form Dagger 2 generates: the supertype's injector
 * runs first, then the presenter field is set from its provider.
 */
public final class BaseActivity_MembersInjector<T extends BasePresenter>
    implements MembersInjector<New_BaseActivity<T>> {
  private final MembersInjector<New_SimpleActivity> supertypeInjector;

  private final Provider<T> presenterProvider;

  public BaseActivity_MembersInjector(
      MembersInjector<New_SimpleActivity> supertypeInjector, Provider<T> presenterProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static <T extends BasePresenter> MembersInjector<New_BaseActivity<T>> create(
      MembersInjector<New_SimpleActivity> supertypeInjector, Provider<T> presenterProvider) {
    return new BaseActivity_MembersInjector<T>(supertypeInjector, presenterProvider);
  }

  @Override
  public void injectMembers(New_BaseActivity<T> instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  public static <T extends BasePresenter> void injectPresenter(
      New_BaseActivity<T> instance, Provider<T> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
