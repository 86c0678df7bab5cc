package com.dorsarex.xiaomai.newFrame.di.module;

import android.util.Log;

import com.dorsarex.xiaomai.AppConfig;
import com.dorsarex.xiaomai.network.interceptor.DynamicIpInterceptor;
import com.dorsarex.xiaomai.newFrame.model.UserSettingsStore;
import com.dorsarex.xiaomai.newFrame.model.database.session.StaffSession;
import com.facebook.stetho.okhttp3.StethoInterceptor;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * The newFrame OkHttpClient: the server address setting first, then the common parameters and
 * signature (ParamsSignInterceptor) on every POST.
 */
@Module
public class HttpModule extends AppModule2 {

    @Provides
    @Singleton
    public OkHttpClient provideOkHttpClient(OkHttpClient.Builder builder, UserSettingsStore settingsStore) {
        StaffSession session = settingsStore.getSettings();
        String appKey = session == null || session.getToken() == null ? "" : session.getToken();
        builder.addInterceptor(new DynamicIpInterceptor());
        builder.addInterceptor(new ParamsSignInterceptor(appKey, System.currentTimeMillis()));
        if (AppConfig.isDebug) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                @Override
                public void log(String message) {
                    Log.d("HttpModule", message);
                }
            });
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(logging);
            builder.addNetworkInterceptor(new StethoInterceptor());
        }
        return builder.build();
    }
}
