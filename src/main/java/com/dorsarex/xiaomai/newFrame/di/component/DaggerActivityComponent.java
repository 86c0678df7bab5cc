/*
 * Implements ActivityComponent by wiring, once per instance, a presenter provider and a members
 * injector for each of the eleven screens. All of these are fed by two adapters that fetch the
 * data manager and the user settings store from the parent AppComponent. Construction goes through
 * builder(): the builder must receive both an ActivityModule and an AppComponent before build(),
 * which then runs initialize to set every field. Each inject call hands the screen to a delegating
 * injector that fills the New_BaseActivity members from that screen's presenter provider. Only
 * getActivity uses the ActivityModule binding, which is cached for the component's lifetime.
 */
package com.dorsarex.xiaomai.newFrame.di.component;

import android.app.Activity;

import com.dorsarex.xiaomai.newFrame.base.BaseActivity_MembersInjector;
import com.dorsarex.xiaomai.newFrame.base.New_BaseActivity;
import com.dorsarex.xiaomai.newFrame.di.module.ActivityModule;
import com.dorsarex.xiaomai.newFrame.di.module.ActivityProviders;
import com.dorsarex.xiaomai.newFrame.model.AppDataManager;
import com.dorsarex.xiaomai.newFrame.model.UserSettingsStore;
import com.dorsarex.xiaomai.newFrame.presenter.AddressListPresenter;
import com.dorsarex.xiaomai.newFrame.presenter.AddressListPresenterFactory;
import com.dorsarex.xiaomai.newFrame.presenter.CateGoodsPresenter;
import com.dorsarex.xiaomai.newFrame.presenter.CateGoodsPresenterFactory;
import com.dorsarex.xiaomai.newFrame.presenter.DetailPresenter;
import com.dorsarex.xiaomai.newFrame.presenter.DetailPresenterFactory;
import com.dorsarex.xiaomai.newFrame.presenter.GoodsDetailPresenter;
import com.dorsarex.xiaomai.newFrame.presenter.GoodsDetailPresenterFactory;
import com.dorsarex.xiaomai.newFrame.presenter.GoodsDetailsPresenter;
import com.dorsarex.xiaomai.newFrame.presenter.GoodsDetailsPresenterFactory;
import com.dorsarex.xiaomai.newFrame.presenter.GroupBuyPresenter;
import com.dorsarex.xiaomai.newFrame.presenter.GroupBuyPresenterFactory;
import com.dorsarex.xiaomai.newFrame.presenter.GroupDetailPresenter;
import com.dorsarex.xiaomai.newFrame.presenter.GroupDetailPresenterFactory;
import com.dorsarex.xiaomai.newFrame.presenter.LimitGroupPresenter;
import com.dorsarex.xiaomai.newFrame.presenter.LimitGroupPresenterFactory;
import com.dorsarex.xiaomai.newFrame.presenter.LocationSearchPresenter;
import com.dorsarex.xiaomai.newFrame.presenter.LocationSearchPresenterFactory;
import com.dorsarex.xiaomai.newFrame.presenter.MainPresenter2;
import com.dorsarex.xiaomai.newFrame.presenter.MainPresenter2Factory;
import com.dorsarex.xiaomai.newFrame.presenter.ShopListPresenter;
import com.dorsarex.xiaomai.newFrame.presenter.ShopListPresenterFactory;
import com.dorsarex.xiaomai.newFrame.ui.New_MainActivity;
import com.dorsarex.xiaomai.newFrame.ui.goodsDetails.New_FormO2OJointActivity;
import com.dorsarex.xiaomai.newFrame.ui.goodsDetails.New_GoodsDetailsActivity;
import com.dorsarex.xiaomai.newFrame.ui.goodsDetails.New_O2OJointAlearyDetailsActivity;
import com.dorsarex.xiaomai.newFrame.ui.goodsDetails.New_O2OJointGoodsDetailsActivity;
import com.dorsarex.xiaomai.newFrame.ui.goodsDetails.New_O2OJointGoodsListActivity;
import com.dorsarex.xiaomai.newFrame.ui.home.locationSearch.New_LocationActivity;
import com.dorsarex.xiaomai.newFrame.ui.home.locationSearch.New_LocationSearchActivity;
import com.dorsarex.xiaomai.newFrame.ui.mine.New_ShopListActivity;
import com.dorsarex.xiaomai.newFrame.ui.mine.storageCard.New_StorageCardActivity;
import com.dorsarex.xiaomai.newFrame.ui.mine.storageCard.New_StorageCardShopActivity;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * Typed to the concrete main screen; it forwards to mainBaseInjector, so the members filled are
   * exactly those set on New_BaseActivity.
   */
  private MembersInjector<New_MainActivity> mainInjector;

  /**
   * Injects the base-class members of a New_BaseActivity parameterised with MainPresenter2. The
   * same trio of concrete injector, base injector and presenter provider repeats below for each
   * screen.
   */
  private MembersInjector<New_BaseActivity<MainPresenter2>> mainBaseInjector;

  /**
   * Not wrapped in DoubleCheck, so this component keeps no cached presenter of its own.
   */
  private Provider<MainPresenter2> mainPresenterProvider;

  /**
   * The only DoubleCheck-wrapped binding in this class, so getActivity yields one Activity per
   * component instance.
   */
  private Provider<Activity> activityProvider;

  /**
   * Adapter over the parent's getDataManager(); each get() asks the parent again, so any caching
   * happens in the parent.
   */
  private Provider<AppDataManager> dataManagerProvider;

  /**
   * Adapter over the parent's getUserSettingsStore(), with the same per-call behaviour as
   * dataManagerProvider.
   */
  private Provider<UserSettingsStore> userSettingsStoreProvider;

  private MembersInjector<New_GoodsDetailsActivity> goodsDetailsInjector;

  private MembersInjector<New_BaseActivity<GoodsDetailPresenter>> goodsDetailBaseInjector;

  private Provider<GoodsDetailPresenter> goodsDetailPresenterProvider;

  private MembersInjector<New_O2OJointGoodsDetailsActivity> o2oJointGoodsDetailsInjector;

  private MembersInjector<New_BaseActivity<GoodsDetailsPresenter>> goodsDetailsBaseInjector;

  private Provider<GoodsDetailsPresenter> goodsDetailsPresenterProvider;

  private MembersInjector<New_LocationActivity> locationInjector;

  private MembersInjector<New_BaseActivity<AddressListPresenter>> addressListBaseInjector;

  private Provider<AddressListPresenter> addressListPresenterProvider;

  private MembersInjector<New_LocationSearchActivity> locationSearchInjector;

  private MembersInjector<New_BaseActivity<LocationSearchPresenter>> locationSearchBaseInjector;

  private Provider<LocationSearchPresenter> locationSearchPresenterProvider;

  private MembersInjector<New_O2OJointGoodsListActivity> o2oJointGoodsListInjector;

  private MembersInjector<New_BaseActivity<LimitGroupPresenter>> limitGroupBaseInjector;

  private Provider<LimitGroupPresenter> limitGroupPresenterProvider;

  private MembersInjector<New_FormO2OJointActivity> formO2OJointInjector;

  private MembersInjector<New_BaseActivity<GroupBuyPresenter>> groupBuyBaseInjector;

  private Provider<GroupBuyPresenter> groupBuyPresenterProvider;

  private MembersInjector<New_O2OJointAlearyDetailsActivity> o2oJointAleryDetailsInjector;

  private MembersInjector<New_BaseActivity<GroupDetailPresenter>> groupDetailBaseInjector;

  private Provider<GroupDetailPresenter> groupDetailPresenterProvider;

  private MembersInjector<New_ShopListActivity> shopListInjector;

  private MembersInjector<New_BaseActivity<ShopListPresenter>> shopListBaseInjector;

  private Provider<ShopListPresenter> shopListPresenterProvider;

  private MembersInjector<New_StorageCardActivity> storageCardInjector;

  private MembersInjector<New_BaseActivity<DetailPresenter>> detailBaseInjector;

  private Provider<DetailPresenter> detailPresenterProvider;

  private MembersInjector<New_StorageCardShopActivity> storageCardShopInjector;

  private MembersInjector<New_BaseActivity<CateGoodsPresenter>> cateGoodsBaseInjector;

  private Provider<CateGoodsPresenter> cateGoodsPresenterProvider;

  /**
   * Reachable only through ActivityComponentBuilder.build(), which has already rejected a missing
   * module or parent. The assert runs only when assertions are enabled.
   */
  private DaggerActivityComponent(ActivityComponentBuilder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Set activityModule and appComponent on the returned builder, then call build(); both are
   * required.
   */
  public static ActivityComponentBuilder builder() {
    return new ActivityComponentBuilder();
  }

  /**
   * Assignment order matters: each create call captures the provider fields as they stand at that
   * moment. So the two adapters must be set before any presenter factory, each presenter provider
   * before its base injector, and each base injector before its delegating injector. Reordering
   * would hand a null to the factory.
   */
  private void initialize(final ActivityComponentBuilder builder) {
    // DoubleCheck creates the ActivityModule binding lazily on first get() and then returns that
    // same object, matching the @PerActivity scope.
    this.activityProvider = DoubleCheck.provider(ActivityProviders.provideActivity(builder.activityModule));
    this.dataManagerProvider =
        new Factory<AppDataManager>() {
          // Captured once when initialize runs, so later changes to the builder do not affect this
          // component.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public AppDataManager get() {
            AppDataManager provided = appComponent.getDataManager();
            // A null from the parent fails here with an exception rather than reaching a
            // presenter.
            if (provided == null) {
              throw new NullPointerException("Cannot return null from a"
                  + " non-@Nullable component method");
            }
            return provided;
          }
        };
    this.userSettingsStoreProvider =
        new Factory<UserSettingsStore>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public UserSettingsStore get() {
            UserSettingsStore provided = appComponent.getUserSettingsStore();
            // Same null guard as in the data manager adapter.
            if (provided == null) {
              throw new NullPointerException("Cannot return null from a"
                  + " non-@Nullable component method");
            }
            return provided;
          }
        };
    // Every presenter factory below takes the same three arguments: a no-op members injector, so
    // nothing is injected into the presenter after creation, and the two parent-backed providers.
    this.mainPresenterProvider =
        MainPresenter2Factory.create(
            MembersInjectors.noOp(), this.dataManagerProvider, this.userSettingsStoreProvider);
    // The presenter source for the base-class injection is mainPresenterProvider; the first
    // argument is a no-op injector.
    this.mainBaseInjector =
        BaseActivity_MembersInjector.create(MembersInjectors.noOp(), this.mainPresenterProvider);
    // delegatingTo reuses the base injector under the concrete type, so New_MainActivity receives
    // what New_BaseActivity<MainPresenter2> would and nothing of its own.
    this.mainInjector = MembersInjectors.delegatingTo(this.mainBaseInjector);
    // New_GoodsDetailsActivity is paired with GoodsDetailPresenter (singular).
    this.goodsDetailPresenterProvider =
        GoodsDetailPresenterFactory.create(
            MembersInjectors.noOp(), this.dataManagerProvider, this.userSettingsStoreProvider);
    this.goodsDetailBaseInjector =
        BaseActivity_MembersInjector.create(MembersInjectors.noOp(), this.goodsDetailPresenterProvider);
    this.goodsDetailsInjector = MembersInjectors.delegatingTo(this.goodsDetailBaseInjector);
    // New_O2OJointGoodsDetailsActivity is paired with GoodsDetailsPresenter (plural), not with the
    // presenter used by the screen above.
    this.goodsDetailsPresenterProvider =
        GoodsDetailsPresenterFactory.create(
            MembersInjectors.noOp(), this.dataManagerProvider, this.userSettingsStoreProvider);
    this.goodsDetailsBaseInjector =
        BaseActivity_MembersInjector.create(MembersInjectors.noOp(), this.goodsDetailsPresenterProvider);
    this.o2oJointGoodsDetailsInjector = MembersInjectors.delegatingTo(this.goodsDetailsBaseInjector);
    // New_LocationActivity is served by AddressListPresenter.
    this.addressListPresenterProvider =
        AddressListPresenterFactory.create(
            MembersInjectors.noOp(), this.dataManagerProvider, this.userSettingsStoreProvider);
    this.addressListBaseInjector =
        BaseActivity_MembersInjector.create(MembersInjectors.noOp(), this.addressListPresenterProvider);
    this.locationInjector = MembersInjectors.delegatingTo(this.addressListBaseInjector);
    this.locationSearchPresenterProvider =
        LocationSearchPresenterFactory.create(
            MembersInjectors.noOp(), this.dataManagerProvider, this.userSettingsStoreProvider);
    this.locationSearchBaseInjector =
        BaseActivity_MembersInjector.create(MembersInjectors.noOp(), this.locationSearchPresenterProvider);
    this.locationSearchInjector = MembersInjectors.delegatingTo(this.locationSearchBaseInjector);
    // New_O2OJointGoodsListActivity is served by LimitGroupPresenter.
    this.limitGroupPresenterProvider =
        LimitGroupPresenterFactory.create(
            MembersInjectors.noOp(), this.dataManagerProvider, this.userSettingsStoreProvider);
    this.limitGroupBaseInjector =
        BaseActivity_MembersInjector.create(MembersInjectors.noOp(), this.limitGroupPresenterProvider);
    this.o2oJointGoodsListInjector = MembersInjectors.delegatingTo(this.limitGroupBaseInjector);
    // New_FormO2OJointActivity is served by GroupBuyPresenter.
    this.groupBuyPresenterProvider =
        GroupBuyPresenterFactory.create(
            MembersInjectors.noOp(), this.dataManagerProvider, this.userSettingsStoreProvider);
    this.groupBuyBaseInjector =
        BaseActivity_MembersInjector.create(MembersInjectors.noOp(), this.groupBuyPresenterProvider);
    this.formO2OJointInjector = MembersInjectors.delegatingTo(this.groupBuyBaseInjector);
    // New_O2OJointAlearyDetailsActivity is served by GroupDetailPresenter.
    this.groupDetailPresenterProvider =
        GroupDetailPresenterFactory.create(
            MembersInjectors.noOp(), this.dataManagerProvider, this.userSettingsStoreProvider);
    this.groupDetailBaseInjector =
        BaseActivity_MembersInjector.create(MembersInjectors.noOp(), this.groupDetailPresenterProvider);
    this.o2oJointAleryDetailsInjector = MembersInjectors.delegatingTo(this.groupDetailBaseInjector);
    this.shopListPresenterProvider =
        ShopListPresenterFactory.create(
            MembersInjectors.noOp(), this.dataManagerProvider, this.userSettingsStoreProvider);
    this.shopListBaseInjector =
        BaseActivity_MembersInjector.create(MembersInjectors.noOp(), this.shopListPresenterProvider);
    this.shopListInjector = MembersInjectors.delegatingTo(this.shopListBaseInjector);
    // New_StorageCardActivity is served by DetailPresenter.
    this.detailPresenterProvider =
        DetailPresenterFactory.create(
            MembersInjectors.noOp(), this.dataManagerProvider, this.userSettingsStoreProvider);
    this.detailBaseInjector =
        BaseActivity_MembersInjector.create(MembersInjectors.noOp(), this.detailPresenterProvider);
    this.storageCardInjector = MembersInjectors.delegatingTo(this.detailBaseInjector);
    // New_StorageCardShopActivity is served by CateGoodsPresenter; this is the last assignment, so
    // every field is set once initialize returns.
    this.cateGoodsPresenterProvider =
        CateGoodsPresenterFactory.create(
            MembersInjectors.noOp(), this.dataManagerProvider, this.userSettingsStoreProvider);
    this.cateGoodsBaseInjector =
        BaseActivity_MembersInjector.create(MembersInjectors.noOp(), this.cateGoodsPresenterProvider);
    this.storageCardShopInjector = MembersInjectors.delegatingTo(this.cateGoodsBaseInjector);
  }

  /**
   * The first call runs ActivityModule's provider through DoubleCheck, and later calls reuse that
   * result.
   */
  @Override
  public Activity getActivity() {
    return activityProvider.get();
  }

  /**
   * Fills New_BaseActivity's members using mainPresenterProvider; the screen should call this
   * before it relies on those members.
   */
  @Override
  public void inject(New_MainActivity mainActivity) {
    mainInjector.injectMembers(mainActivity);
  }

  @Override
  public void inject(New_GoodsDetailsActivity goodsDetailsActivity) {
    goodsDetailsInjector.injectMembers(goodsDetailsActivity);
  }

  @Override
  public void inject(New_O2OJointGoodsDetailsActivity o2oJointGoodsDetailsActivity) {
    o2oJointGoodsDetailsInjector.injectMembers(o2oJointGoodsDetailsActivity);
  }

  @Override
  public void inject(New_LocationActivity locationActivity) {
    locationInjector.injectMembers(locationActivity);
  }

  @Override
  public void inject(New_LocationSearchActivity locationSearchActivity) {
    locationSearchInjector.injectMembers(locationSearchActivity);
  }

  @Override
  public void inject(New_O2OJointGoodsListActivity o2oJointGoodsListActivity) {
    o2oJointGoodsListInjector.injectMembers(o2oJointGoodsListActivity);
  }

  @Override
  public void inject(New_FormO2OJointActivity formO2OJointActivity) {
    formO2OJointInjector.injectMembers(formO2OJointActivity);
  }

  @Override
  public void inject(New_O2OJointAlearyDetailsActivity o2oJointAlearyDetailsActivity) {
    // Routes through o2oJointAleryDetailsInjector, whose presenter comes from
    // groupDetailPresenterProvider.
    o2oJointAleryDetailsInjector.injectMembers(o2oJointAlearyDetailsActivity);
  }

  @Override
  public void inject(New_ShopListActivity shopListActivity) {
    shopListInjector.injectMembers(shopListActivity);
  }

  @Override
  public void inject(New_StorageCardActivity storageCardActivity) {
    // Draws on detailPresenterProvider.
    storageCardInjector.injectMembers(storageCardActivity);
  }

  @Override
  public void inject(New_StorageCardShopActivity storageCardShopActivity) {
    // Draws on cateGoodsPresenterProvider.
    storageCardShopInjector.injectMembers(storageCardShopActivity);
  }

  /**
   * Collects the two required inputs. Both setters reject null immediately and build() rejects any
   * input that was never set, so every component built has both.
   */
  public static final class ActivityComponentBuilder {
    private ActivityModule activityModule;

    private AppComponent appComponent;

    private ActivityComponentBuilder() {}

    /**
     * activityModule is checked first, so when both inputs are missing the error names
     * activityModule.
     */
    public ActivityComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException("activityModule must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerActivityComponent(this);
    }

    public ActivityComponentBuilder activityModule(ActivityModule activityModule) {
      if (activityModule == null) {
        throw new NullPointerException("activityModule");
      }
      this.activityModule = activityModule;
      return this;
    }

    /**
     * Calling a setter again replaces the earlier value; only the values present when build() runs
     * are used.
     */
    public ActivityComponentBuilder appComponent(AppComponent appComponent) {
      if (appComponent == null) {
        throw new NullPointerException("appComponent");
      }
      this.appComponent = appComponent;
      return this;
    }
  }
}
