/*
 * Implements AppComponent as a singleton graph. It builds a chain from the database gateway and
 * user settings store, through OkHttp and Retrofit, to the API service and model, ending in the
 * data manager, which also takes the preferences helper and the database gateway. The builder
 * requires an AppModule and substitutes a default HttpModule when none is given; build() then runs
 * initialize once. Nearly every provider is wrapped in DoubleCheck, so each of those objects is
 * created on first request and then shared for the life of the component.
 */
package com.dorsarex.xiaomai.newFrame.di.component;

import com.dorsarex.xiaomai.application.DqgApplication;
import com.dorsarex.xiaomai.newFrame.di.module.ApiModelProviderFactory;
import com.dorsarex.xiaomai.newFrame.di.module.ApiServiceFactory;
import com.dorsarex.xiaomai.newFrame.di.module.ApplicationFactory;
import com.dorsarex.xiaomai.newFrame.di.module.AppModule;
import com.dorsarex.xiaomai.newFrame.di.module.DataManagerFactory;
import com.dorsarex.xiaomai.newFrame.di.module.DatabaseGatewayFactory;
import com.dorsarex.xiaomai.newFrame.di.module.HttpModule;
import com.dorsarex.xiaomai.newFrame.di.module.OkHttpBuilderFactory;
import com.dorsarex.xiaomai.newFrame.di.module.OkHttpClientFactory;
import com.dorsarex.xiaomai.newFrame.di.module.PreferencesHelperFactory;
import com.dorsarex.xiaomai.newFrame.di.module.RetrofitBuilderFactory;
import com.dorsarex.xiaomai.newFrame.di.module.RetrofitFactory;
import com.dorsarex.xiaomai.newFrame.di.module.SettingsStoreFactory;
import com.dorsarex.xiaomai.newFrame.model.AppDataManager;
import com.dorsarex.xiaomai.newFrame.model.UserSettingsStore;
import com.dorsarex.xiaomai.newFrame.model.database.DatabaseGateway;
import com.dorsarex.xiaomai.newFrame.model.database.DatabaseManager_Factory;
import com.dorsarex.xiaomai.newFrame.model.prefs.ImplPreferencesHelper;
import com.dorsarex.xiaomai.newFrame.model.prefs.ImplPreferencesHelper_Factory;
import com.dorsarex.xiaomai.newFrame.model.prefs.PreferencesHelper;
import com.dorsarex.xiaomai.newFrame.model.repository.ApiModel;
import com.dorsarex.xiaomai.newFrame.model.repository.ApiModelFactory;
import com.dorsarex.xiaomai.newFrame.model.repository.ApiModelImpl;
import com.dorsarex.xiaomai.newFrame.model.repository.remote.ApiService;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerAppComponent implements AppComponent {
  private Provider<AppDataManager> dataManagerProvider;

  private Provider<UserSettingsStore> userSettingsStoreProvider;

  private Provider<DqgApplication> applicationProvider;

  private Provider<Retrofit.Builder> retrofitBuilderProvider;

  private Provider<OkHttpClient.Builder> okHttpBuilderProvider;

  private Provider<DatabaseGateway> databaseGatewayProvider;

  private Provider<OkHttpClient> okHttpClientProvider;

  private Provider<Retrofit> retrofitProvider;

  private Provider<ApiService> apiServiceProvider;

  private Provider<ApiModelImpl> apiModelImplProvider;

  private Provider<ApiModel> apiModelProvider;

  private Provider<PreferencesHelper> preferencesHelperProvider;

  private DaggerAppComponent(AppComponentBuilder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static AppComponentBuilder builder() {
    return new AppComponentBuilder();
  }

  /**
   * Fields are assigned in dependency order because each create call takes the provider fields as
   * they stand. Moving an assignment below one of its consumers would pass null in.
   */
  private void initialize(final AppComponentBuilder builder) {
    this.applicationProvider = DoubleCheck.provider(ApplicationFactory.create(builder.appModule));
    this.retrofitBuilderProvider =
        DoubleCheck.provider(RetrofitBuilderFactory.create(builder.httpModule));
    this.okHttpBuilderProvider =
        DoubleCheck.provider(OkHttpBuilderFactory.create(builder.httpModule));
    // Set before the settings store and the data manager, both of which take this provider.
    this.databaseGatewayProvider =
        DoubleCheck.provider(
            DatabaseGatewayFactory.create(
                builder.appModule, DatabaseManager_Factory.create()));
    // The OkHttp client below is built with this settings store, so it must exist first.
    this.userSettingsStoreProvider =
        DoubleCheck.provider(SettingsStoreFactory.create(builder.appModule, databaseGatewayProvider));
    this.okHttpClientProvider =
        DoubleCheck.provider(
            OkHttpClientFactory.create(
                builder.httpModule, okHttpBuilderProvider, userSettingsStoreProvider));
    // Retrofit combines its builder with the cached OkHttpClient, and the API service below is
    // built on that Retrofit instance.
    this.retrofitProvider =
        DoubleCheck.provider(
            RetrofitFactory.create(
                builder.httpModule, retrofitBuilderProvider, okHttpClientProvider));
    this.apiServiceProvider =
        DoubleCheck.provider(ApiServiceFactory.create(builder.httpModule, retrofitProvider));
    // Unlike its neighbours, this provider is not passed through DoubleCheck.provider. Only apiModelProvider, which
    // is built from it, goes through DoubleCheck.provider.
    this.apiModelImplProvider = ApiModelFactory.create(apiServiceProvider);
    this.apiModelProvider =
        DoubleCheck.provider(ApiModelProviderFactory.create(builder.appModule, apiModelImplProvider));
    this.preferencesHelperProvider =
        DoubleCheck.provider(
            PreferencesHelperFactory.create(
                builder.appModule, ImplPreferencesHelper_Factory.create()));
    // Built last because it consumes the API model, preferences helper and database gateway
    // providers. One instance is shared by getDataManager and, through it, by each
    // ActivityComponent.
    this.dataManagerProvider =
        DoubleCheck.provider(
            DataManagerFactory.create(
                builder.appModule, apiModelProvider, preferencesHelperProvider, databaseGatewayProvider));
  }

  @Override
  public DqgApplication getApplication() {
    return applicationProvider.get();
  }

  /**
   * Repeated calls return the same cached AppDataManager.
   */
  @Override
  public AppDataManager getDataManager() {
    return dataManagerProvider.get();
  }

  @Override
  public UserSettingsStore getUserSettingsStore() {
    return userSettingsStoreProvider.get();
  }

  /**
   * Bypasses the DoubleCheck-wrapped preferencesHelperProvider that feeds the data manager, so the
   * result is not tied to that cached instance.
   */
  @Override
  public ImplPreferencesHelper getPreferencesHelper() {
    return ImplPreferencesHelper_Factory.create().get();
  }

  public static final class AppComponentBuilder {
    private AppModule appModule;

    private HttpModule httpModule;

    private AppComponentBuilder() {}

    /**
     * appModule has no default and must be set. A missing httpModule is replaced with a new
     * HttpModule(), so callers need only supply the AppModule.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException("appModule must be set");
      }
      if (httpModule == null) {
        this.httpModule = new HttpModule();
      }
      return new DaggerAppComponent(this);
    }

    public AppComponentBuilder appModule(AppModule appModule) {
      if (appModule == null) {
        throw new NullPointerException("appModule");
      }
      this.appModule = appModule;
      return this;
    }

    /**
     * Optional; use it to supply a specific HttpModule instead of the default that build()
     * creates.
     */
    public AppComponentBuilder httpModule(HttpModule httpModule) {
      if (httpModule == null) {
        throw new NullPointerException("httpModule");
      }
      this.httpModule = httpModule;
      return this;
    }
  }
}
