/*
 * Holds an AppDataManager and a UserSettingsStore for the PlaceholderContract view. Its only
 * member beyond the two fields is the injected constructor that stores both.
 */
package com.dorsarex.xiaomai.newFrame.presenter;

import com.dorsarex.xiaomai.newFrame.base.BasePresenter;
import com.dorsarex.xiaomai.newFrame.base.mvp.PlaceholderContract;
import com.dorsarex.xiaomai.newFrame.model.AppDataManager;
import com.dorsarex.xiaomai.newFrame.model.UserSettingsStore;

import javax.inject.Inject;

public class TopicPresenter extends BasePresenter<PlaceholderContract.View2> implements PlaceholderContract.Presenter {
    AppDataManager repository;
    UserSettingsStore sessionStore;

    @Inject
    public TopicPresenter(AppDataManager appDataManager, UserSettingsStore settingsStore) {
        repository = appDataManager;
        sessionStore = settingsStore;
    }
}
