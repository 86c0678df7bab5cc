/*
 * Builds the injection graph for fragments. A Builder takes a FragmentModule and an AppComponent,
 * and the constructor wires every provider and injector once, in initialize. The data manager and
 * the user settings store are read from the AppComponent through two small factories that reject
 * null, and every presenter factory is given both. Each presenter provider feeds a base-class
 * members injector (BaseRefreshFragment or BaseFragment). Each concrete fragment's injector
 * delegates to that base injector, so inject(...) fills the base-class members from that presenter
 * provider. The Activity comes from the FragmentModule and is cached after its first use.
 */
package com.dorsarex.xiaomai.newFrame.di.component;

import android.app.Activity;

import com.dorsarex.xiaomai.newFrame.base.BaseFragment;
import com.dorsarex.xiaomai.newFrame.base.BaseFragment_MembersInjector;
import com.dorsarex.xiaomai.newFrame.base.BaseRefreshFragment;
import com.dorsarex.xiaomai.newFrame.base.BaseRefreshFragment_MembersInjector;
import com.dorsarex.xiaomai.newFrame.di.module.ActivityModule2;
import com.dorsarex.xiaomai.newFrame.di.module.FragmentModule;
import com.dorsarex.xiaomai.newFrame.model.AppDataManager;
import com.dorsarex.xiaomai.newFrame.model.UserSettingsStore;
import com.dorsarex.xiaomai.newFrame.presenter.AllharborPresenter;
import com.dorsarex.xiaomai.newFrame.presenter.CardPackagePresenter;
import com.dorsarex.xiaomai.newFrame.presenter.CardPackagePresenterFactory;
import com.dorsarex.xiaomai.newFrame.presenter.CartPresenter;
import com.dorsarex.xiaomai.newFrame.presenter.CartPresenterFactory;
import com.dorsarex.xiaomai.newFrame.presenter.CookBookPresenter;
import com.dorsarex.xiaomai.newFrame.presenter.CookBookPresenterFactory;
import com.dorsarex.xiaomai.newFrame.presenter.EventPresenter;
import com.dorsarex.xiaomai.newFrame.presenter.EventPresenterFactory;
import com.dorsarex.xiaomai.newFrame.presenter.GoodsCategoryPresenter;
import com.dorsarex.xiaomai.newFrame.presenter.HomePresenterFactory;
import com.dorsarex.xiaomai.newFrame.presenter.HomeSectionPresenter;
import com.dorsarex.xiaomai.newFrame.presenter.HomeSectionPresenter2;
import com.dorsarex.xiaomai.newFrame.presenter.HomeSectionPresenterFactory;
import com.dorsarex.xiaomai.newFrame.presenter.HomeSectionPresenterFactory2;
import com.dorsarex.xiaomai.newFrame.presenter.ListPresenter;
import com.dorsarex.xiaomai.newFrame.presenter.ListPresenterFactory;
import com.dorsarex.xiaomai.newFrame.presenter.MainPresenter;
import com.dorsarex.xiaomai.newFrame.presenter.MainPresenterFactory;
import com.dorsarex.xiaomai.newFrame.presenter.MinePresenter;
import com.dorsarex.xiaomai.newFrame.presenter.MinePresenterFactory;
import com.dorsarex.xiaomai.newFrame.presenter.PaymentPresenter;
import com.dorsarex.xiaomai.newFrame.presenter.PaymentPresenterFactory;
import com.dorsarex.xiaomai.newFrame.presenter.ProfilePresenterFactory;
import com.dorsarex.xiaomai.newFrame.presenter.ShopPresenter;
import com.dorsarex.xiaomai.newFrame.presenter.ShopPresenterFactory;
import com.dorsarex.xiaomai.newFrame.presenter.TopicPresenter;
import com.dorsarex.xiaomai.newFrame.presenter.TopicPresenterFactory;
import com.dorsarex.xiaomai.newFrame.ui.New_MainFragment;
import com.dorsarex.xiaomai.newFrame.ui.cart.New_CartFragment;
import com.dorsarex.xiaomai.newFrame.ui.classify.New_ClassifyFragment;
import com.dorsarex.xiaomai.newFrame.ui.find.New_FindDocterFragment;
import com.dorsarex.xiaomai.newFrame.ui.find.New_FindFragment;
import com.dorsarex.xiaomai.newFrame.ui.find.New_FindItemFragment;
import com.dorsarex.xiaomai.newFrame.ui.home.New_HomeFragment;
import com.dorsarex.xiaomai.newFrame.ui.home.allharbor.New_AllharborFragment;
import com.dorsarex.xiaomai.newFrame.ui.home.kexuan.New_KeXuanFragment;
import com.dorsarex.xiaomai.newFrame.ui.mine.New_MineFragment;
import com.dorsarex.xiaomai.newFrame.ui.mine.storageCard.New_MyCardPackageFragment;
import com.dorsarex.xiaomai.newFrame.ui.mine.storageCard.New_StorageBuyCardFragment;
import com.dorsarex.xiaomai.newFrame.widget.dialog.GoodsCouponDialogFragment;
import com.dorsarex.xiaomai.newFrame.widget.dialog.StorageCardDialog;

import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Every field below is assigned only in initialize and never reassigned, so an instance is fully
 * wired by the time build() returns it.
 */
public final class DaggerFragmentComponent implements FragmentComponent {
  /**
   * Fields come in chains of presenter provider, base-class injector and fragment injector. The
   * names do not always match the presenter type, so the declared generic type is the reliable
   * guide.
   */
  private dagger.MembersInjector<BaseRefreshFragment<AllharborPresenter>> allharborInjectorProvider;

  private dagger.MembersInjector<New_AllharborFragment> allharborFragmentInjector;

  /**
   * Supplies TopicPresenter to docterInjectorProvider, which serves New_FindDocterFragment.
   */
  private Provider<TopicPresenter> docterPresenterProvider;

  private dagger.MembersInjector<BaseRefreshFragment<TopicPresenter>> docterInjectorProvider;

  private dagger.MembersInjector<New_FindDocterFragment> docterFragmentInjector;

  private Provider<PaymentPresenter> findItemPresenterProvider;

  /**
   * A BaseFragment injector rather than a BaseRefreshFragment one, because
   * GoodsCouponDialogFragment is injected through it.
   */
  private dagger.MembersInjector<BaseFragment<PaymentPresenter>> findItemInjectorProvider;

  private dagger.MembersInjector<GoodsCouponDialogFragment> dialogInjector;

  private Provider<CookBookPresenter> storagePresenterProvider;

  private dagger.MembersInjector<BaseRefreshFragment<CookBookPresenter>> storageInjectorProvider;

  private dagger.MembersInjector<New_FindItemFragment> findItemFragmentInjector;

  private Provider<HomeSectionPresenter> cardPresenterProvider;

  private dagger.MembersInjector<BaseRefreshFragment<HomeSectionPresenter>> cardInjectorProvider;

  private dagger.MembersInjector<New_StorageBuyCardFragment> storageFragmentInjector;

  /**
   * Supplies CardPackagePresenter to dialogInjectorProvider2, which backs
   * New_MyCardPackageFragment rather than a dialog.
   */
  private Provider<CardPackagePresenter> dialogPresenterProvider;

  private dagger.MembersInjector<BaseRefreshFragment<CardPackagePresenter>> dialogInjectorProvider2;

  private dagger.MembersInjector<New_MyCardPackageFragment> cardPackageFragmentInjector;

  private Provider<ListPresenter> sharePresenterProvider;

  private dagger.MembersInjector<BaseFragment<ListPresenter>> shareInjectorProvider;

  /**
   * The second dialog chain, again built on BaseFragment, here with a ListPresenter.
   */
  private dagger.MembersInjector<StorageCardDialog> shareDialogInjector;

  /**
   * Wrapped in DoubleCheck in initialize, so every read returns the same Activity instance.
   */
  private Provider<Activity> activityProvider;

  /**
   * Looks up AppComponent.getDataManager() on every get() and does not cache the result.
   */
  private Provider<AppDataManager> modelProvider;

  private Provider<UserSettingsStore> dataModelProvider;

  private Provider<MainPresenter> mainPresenterProvider;

  private dagger.MembersInjector<BaseRefreshFragment<MainPresenter>> mainInjectorProvider;

  private dagger.MembersInjector<New_MainFragment> mainFragmentInjector;

  private Provider<EventPresenter> homePresenterProvider;

  private dagger.MembersInjector<BaseRefreshFragment<EventPresenter>> homeInjectorProvider;

  private dagger.MembersInjector<New_HomeFragment> homeFragmentInjector;

  private Provider<ShopPresenter> findPresenterProvider;

  private dagger.MembersInjector<BaseRefreshFragment<ShopPresenter>> findInjectorProvider;

  private dagger.MembersInjector<New_FindFragment> findFragmentInjector;

  /**
   * Typed for GoodsCategoryPresenter but filled by ProfilePresenterFactory in initialize.
   */
  private Provider<GoodsCategoryPresenter> classifyPresenterProvider;

  private dagger.MembersInjector<BaseRefreshFragment<GoodsCategoryPresenter>> classifyInjectorProvider;

  private dagger.MembersInjector<New_ClassifyFragment> classifyFragmentInjector;

  private Provider<CartPresenter> cartPresenterProvider;

  private dagger.MembersInjector<BaseRefreshFragment<CartPresenter>> cartInjectorProvider;

  private dagger.MembersInjector<New_CartFragment> cartFragmentInjector;

  private Provider<MinePresenter> minePresenterProvider;

  private dagger.MembersInjector<BaseRefreshFragment<MinePresenter>> mineInjectorProvider;

  private dagger.MembersInjector<New_MineFragment> mineFragmentInjector;

  private Provider<HomeSectionPresenter2> kexuanPresenterProvider;

  private dagger.MembersInjector<BaseRefreshFragment<HomeSectionPresenter2>> kexuanInjectorProvider;

  private dagger.MembersInjector<New_KeXuanFragment> kexuanFragmentInjector;

  private Provider<AllharborPresenter> allharborPresenterProvider;

  /**
   * Reached only through Builder.build(), which has already required both dependencies. The assert
   * runs only when the JVM has assertions enabled.
   */
  private DaggerFragmentComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Entry point for callers. Both fragmentModule(...) and appComponent(...) must be called before
   * build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: each factory call is passed the current value of a provider field, so
   * modelProvider and dataModelProvider must be assigned before any presenter factory. Each
   * presenter provider must likewise come before the injector that uses it. Moving a line up would
   * pass null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // DoubleCheck.provider runs the module's Activity factory at most once and returns the cached
    // value afterwards, even when several threads call it.
    this.activityProvider =
        dagger.internal.DoubleCheck.provider(ActivityModule2.create(builder.fragmentModule));

    // The anonymous Factory adapts the AppComponent accessor into a Provider, so the presenter
    // factories can depend on it like on any other provider.
    this.modelProvider =
        new dagger.internal.Factory<AppDataManager>() {
          // Copied when initialize runs, so calling the Builder's setter again after build() does
          // not change this graph.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public AppDataManager get() {
            return provideDataManager();
          }

          public AppDataManager provideDataManager() {
            AppDataManager dataManager =
                appComponent.getDataManager();
            // The accessor is not marked nullable, so a null is turned into an immediate
            // NullPointerException here instead of reaching a presenter.
            if (dataManager == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return dataManager;}};

    // Mirrors modelProvider for UserSettingsStore: it reads the AppComponent on each get() and
    // fails fast on null.
    this.dataModelProvider =
        new dagger.internal.Factory<UserSettingsStore>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public UserSettingsStore get() {
            return provideUserSettingsStore();
          }

          public UserSettingsStore provideUserSettingsStore() {
            UserSettingsStore userSettingsStore =
                appComponent.getUserSettingsStore();
            if (userSettingsStore == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return userSettingsStore;}};

    // noOp() is passed as the presenter's own members injector, so only the two constructor
    // dependencies are supplied.
    this.mainPresenterProvider =
        MainPresenterFactory.create(
            MembersInjectors.noOp(), modelProvider, dataModelProvider);

    // Builds an injector for the BaseRefreshFragment fields. It is backed by
    // mainPresenterProvider, so each injection asks the provider for a presenter.
    this.mainInjectorProvider =
        BaseRefreshFragment_MembersInjector.create(
            MembersInjectors.noOp(), mainPresenterProvider);

    // delegatingTo lets a New_MainFragment be injected through its
    // BaseRefreshFragment<MainPresenter> superclass injector, with no members of its own.
    this.mainFragmentInjector = MembersInjectors.delegatingTo(mainInjectorProvider);

    this.homePresenterProvider =
        EventPresenterFactory.create(
            MembersInjectors.noOp(), modelProvider, dataModelProvider);

    this.homeInjectorProvider =
        BaseRefreshFragment_MembersInjector.create(
            MembersInjectors.noOp(), homePresenterProvider);

    this.homeFragmentInjector = MembersInjectors.delegatingTo(homeInjectorProvider);

    this.findPresenterProvider =
        ShopPresenterFactory.create(
            MembersInjectors.noOp(), modelProvider, dataModelProvider);

    this.findInjectorProvider =
        BaseRefreshFragment_MembersInjector.create(
            MembersInjectors.noOp(), findPresenterProvider);

    this.findFragmentInjector = MembersInjectors.delegatingTo(findInjectorProvider);

    // ProfilePresenterFactory is the source of GoodsCategoryPresenter instances for
    // New_ClassifyFragment.
    this.classifyPresenterProvider =
        ProfilePresenterFactory.create(
            MembersInjectors.noOp(), modelProvider, dataModelProvider);

    this.classifyInjectorProvider =
        BaseRefreshFragment_MembersInjector.create(
            MembersInjectors.noOp(), classifyPresenterProvider);

    this.classifyFragmentInjector = MembersInjectors.delegatingTo(classifyInjectorProvider);

    this.cartPresenterProvider =
        CartPresenterFactory.create(
            MembersInjectors.noOp(), modelProvider, dataModelProvider);

    this.cartInjectorProvider =
        BaseRefreshFragment_MembersInjector.create(
            MembersInjectors.noOp(), cartPresenterProvider);

    this.cartFragmentInjector = MembersInjectors.delegatingTo(cartInjectorProvider);

    this.minePresenterProvider =
        MinePresenterFactory.create(
            MembersInjectors.noOp(), modelProvider, dataModelProvider);

    this.mineInjectorProvider =
        BaseRefreshFragment_MembersInjector.create(
            MembersInjectors.noOp(), minePresenterProvider);

    this.mineFragmentInjector = MembersInjectors.delegatingTo(mineInjectorProvider);

    // HomeSectionPresenterFactory2 yields HomeSectionPresenter2 for New_KeXuanFragment.
    this.kexuanPresenterProvider =
        HomeSectionPresenterFactory2.create(
            MembersInjectors.noOp(), modelProvider, dataModelProvider);

    this.kexuanInjectorProvider =
        BaseRefreshFragment_MembersInjector.create(
            MembersInjectors.noOp(), kexuanPresenterProvider);

    this.kexuanFragmentInjector = MembersInjectors.delegatingTo(kexuanInjectorProvider);

    // HomePresenterFactory yields AllharborPresenter for New_AllharborFragment.
    this.allharborPresenterProvider =
        HomePresenterFactory.create(
            MembersInjectors.noOp(), modelProvider, dataModelProvider);

    this.allharborInjectorProvider =
        BaseRefreshFragment_MembersInjector.create(
            MembersInjectors.noOp(), allharborPresenterProvider);

    this.allharborFragmentInjector = MembersInjectors.delegatingTo(allharborInjectorProvider);

    this.docterPresenterProvider =
        TopicPresenterFactory.create(
            MembersInjectors.noOp(), modelProvider, dataModelProvider);

    this.docterInjectorProvider =
        BaseRefreshFragment_MembersInjector.create(
            MembersInjectors.noOp(), docterPresenterProvider);

    this.docterFragmentInjector = MembersInjectors.delegatingTo(docterInjectorProvider);

    this.findItemPresenterProvider =
        PaymentPresenterFactory.create(
            MembersInjectors.noOp(), modelProvider, dataModelProvider);

    // BaseFragment_MembersInjector, not the refresh variant, because the dialog's superclass is
    // BaseFragment<PaymentPresenter>.
    this.findItemInjectorProvider =
        BaseFragment_MembersInjector.create(
            MembersInjectors.noOp(), findItemPresenterProvider);

    // GoodsCouponDialogFragment reuses the chain that the field names attribute to the find-item
    // screen.
    this.dialogInjector = MembersInjectors.delegatingTo(findItemInjectorProvider);

    this.storagePresenterProvider =
        CookBookPresenterFactory.create(
            MembersInjectors.noOp(), modelProvider, dataModelProvider);

    this.storageInjectorProvider =
        BaseRefreshFragment_MembersInjector.create(
            MembersInjectors.noOp(), storagePresenterProvider);

    // New_FindItemFragment is served by the CookBookPresenter chain, not by
    // findItemPresenterProvider.
    this.findItemFragmentInjector = MembersInjectors.delegatingTo(storageInjectorProvider);

    this.cardPresenterProvider =
        HomeSectionPresenterFactory.create(
            MembersInjectors.noOp(), modelProvider, dataModelProvider);

    this.cardInjectorProvider =
        BaseRefreshFragment_MembersInjector.create(
            MembersInjectors.noOp(), cardPresenterProvider);

    // New_StorageBuyCardFragment receives HomeSectionPresenter through cardInjectorProvider.
    this.storageFragmentInjector = MembersInjectors.delegatingTo(cardInjectorProvider);

    this.dialogPresenterProvider =
        CardPackagePresenterFactory.create(
            MembersInjectors.noOp(), modelProvider, dataModelProvider);

    this.dialogInjectorProvider2 =
        BaseRefreshFragment_MembersInjector.create(
            MembersInjectors.noOp(), dialogPresenterProvider);

    this.cardPackageFragmentInjector = MembersInjectors.delegatingTo(dialogInjectorProvider2);

    this.sharePresenterProvider =
        ListPresenterFactory.create(
            MembersInjectors.noOp(), modelProvider, dataModelProvider);

    // Second BaseFragment chain, with a ListPresenter, used only by StorageCardDialog.
    this.shareInjectorProvider =
        BaseFragment_MembersInjector.create(
            MembersInjectors.noOp(), sharePresenterProvider);

    this.shareDialogInjector = MembersInjectors.delegatingTo(shareInjectorProvider);
  }

  /**
   * Goes through the DoubleCheck wrapper, so repeated calls return one Activity for the life of
   * this component.
   */
  @Override
  public Activity getActivity() {
    return this.activityProvider.get();
  }

  /**
   * Each inject overload forwards to its prepared fragment injector. The overload is picked by the
   * argument's static type at compile time.
   */
  @Override
  public void inject(New_MainFragment fragment) {
    mainFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(New_HomeFragment fragment) {
    homeFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(New_FindFragment fragment) {
    findFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(New_ClassifyFragment fragment) {
    classifyFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(New_CartFragment fragment) {
    cartFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(New_MineFragment fragment) {
    mineFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(New_KeXuanFragment fragment) {
    kexuanFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(New_AllharborFragment fragment) {
    allharborFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(New_FindDocterFragment fragment) {
    docterFragmentInjector.injectMembers(fragment);
  }

  /**
   * Dialogs are injected through the same path as fragments, via their BaseFragment superclass
   * injector.
   */
  @Override
  public void inject(GoodsCouponDialogFragment fragment) {
    dialogInjector.injectMembers(fragment);
  }

  @Override
  public void inject(New_FindItemFragment fragment) {
    findItemFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(New_StorageBuyCardFragment fragment) {
    storageFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(New_MyCardPackageFragment fragment) {
    cardPackageFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(StorageCardDialog fragment) {
    shareDialogInjector.injectMembers(fragment);
  }

  /**
   * Collects the two required dependencies. Setters may be called in any order and repeated, and
   * the last value wins.
   */
  public static final class Builder {
    private FragmentModule fragmentModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Checks both dependencies before construction, so initialize never sees a null module or
     * AppComponent.
     */
    public FragmentComponent build() {
      if (fragmentModule == null) {
        throw new IllegalStateException("fragmentModule must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerFragmentComponent(this);
    }

    /**
     * Rejects null at once with a NullPointerException, instead of deferring the failure to
     * build().
     */
    public Builder fragmentModule(FragmentModule fragmentModule) {
      if (fragmentModule == null) {
        throw new NullPointerException("fragmentModule");
      }
      this.fragmentModule = fragmentModule;
      return this;
    }

    /**
     * Same null rule as fragmentModule. The stored AppComponent later backs both the data manager
     * and settings store factories.
     */
    public Builder appComponent(AppComponent appComponent) {
      if (appComponent == null) {
        throw new NullPointerException("appComponent");
      }
      this.appComponent = appComponent;
      return this;
    }
  }
}
