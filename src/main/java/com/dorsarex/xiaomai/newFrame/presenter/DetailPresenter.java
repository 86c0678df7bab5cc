/*
 * A presenter for DetailContract that only stores the AppDataManager and UserSettingsStore passed
 * to its injected constructor. Any other behaviour comes from BasePresenter.
 */
package com.dorsarex.xiaomai.newFrame.presenter;

import com.dorsarex.xiaomai.newFrame.base.BasePresenter;
import com.dorsarex.xiaomai.newFrame.base.mvp.DetailContract;
import com.dorsarex.xiaomai.newFrame.model.AppDataManager;
import com.dorsarex.xiaomai.newFrame.model.UserSettingsStore;

import javax.inject.Inject;

public class DetailPresenter extends BasePresenter<DetailContract.View2> implements DetailContract.Presenter {

    AppDataManager dataSource;

    UserSettingsStore repository;

    @Inject
    public DetailPresenter(AppDataManager dataSource, UserSettingsStore repository){
        this.dataSource = dataSource;
        this.repository = repository;
    }
}
