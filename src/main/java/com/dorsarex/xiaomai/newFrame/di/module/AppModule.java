package com.dorsarex.xiaomai.newFrame.di.module;

import com.dorsarex.xiaomai.application.DqgApplication;
import com.dorsarex.xiaomai.newFrame.model.AppDataManager;
import com.dorsarex.xiaomai.newFrame.model.UserSettingsStore;
import com.dorsarex.xiaomai.newFrame.model.database.DatabaseGateway;
import com.dorsarex.xiaomai.newFrame.model.database.DatabaseManager;
import com.dorsarex.xiaomai.newFrame.model.prefs.ImplPreferencesHelper;
import com.dorsarex.xiaomai.newFrame.model.prefs.PreferencesHelper;
import com.dorsarex.xiaomai.newFrame.model.repository.ApiModel;
import com.dorsarex.xiaomai.newFrame.model.repository.ApiModelImpl;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/**
 * App-wide bindings: the application, the local session store, the settings store built on it,
 * the API model, the preferences and the AppDataManager that joins them.
 */
@Module
public class AppModule {

    private final DqgApplication application;

    public AppModule(DqgApplication application) {
        this.application = application;
    }

    @Provides
    @Singleton
    public DqgApplication provideApplication() {
        return application;
    }

    @Provides
    @Singleton
    public DatabaseGateway provideDatabaseGateway(DatabaseManager databaseManager) {
        return databaseManager;
    }

    @Provides
    @Singleton
    public UserSettingsStore provideUserSettingsStore(DatabaseGateway databaseGateway) {
        return new UserSettingsStore(databaseGateway);
    }

    @Provides
    @Singleton
    public ApiModel provideApiModel(ApiModelImpl apiModel) {
        return apiModel;
    }

    @Provides
    @Singleton
    public PreferencesHelper providePreferencesHelper(ImplPreferencesHelper preferencesHelper) {
        return preferencesHelper;
    }

    @Provides
    @Singleton
    public AppDataManager provideDataManager(ApiModel apiModel, PreferencesHelper preferencesHelper,
                                             DatabaseGateway databaseGateway) {
        return new AppDataManager(apiModel, preferencesHelper, databaseGateway);
    }
}
