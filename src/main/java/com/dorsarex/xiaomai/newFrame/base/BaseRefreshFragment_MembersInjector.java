package com.dorsarex.xiaomai.newFrame.base;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Members injector for BaseRefreshFragment, in the form Dagger 2 generates: the supertype's
 * injector runs first, then the presenter field is set from its provider.
 */
public final class BaseRefreshFragment_MembersInjector<T extends BasePresenter>
    implements MembersInjector<BaseRefreshFragment<T>> {
  private final MembersInjector<SupportFragment> supertypeInjector;

  private final Provider<T> presenterProvider;

  public BaseRefreshFragment_MembersInjector(
      MembersInjector<SupportFragment> supertypeInjector, Provider<T> presenterProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static <T extends BasePresenter> MembersInjector<BaseRefreshFragment<T>> create(
      MembersInjector<SupportFragment> supertypeInjector, Provider<T> presenterProvider) {
    return new BaseRefreshFragment_MembersInjector<T>(supertypeInjector, presenterProvider);
  }

  @Override
  public void injectMembers(BaseRefreshFragment<T> instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  public static <T extends BasePresenter> void injectPresenter(
      BaseRefreshFragment<T> instance, Provider<T> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
