/*
 * A presenter for ListContract that only keeps the AppDataManager and UserSettingsStore it
 * receives through the injected constructor. Anything else it does comes from BasePresenter.
 */
package com.dorsarex.xiaomai.newFrame.presenter;

import com.dorsarex.xiaomai.newFrame.base.BasePresenter;
import com.dorsarex.xiaomai.newFrame.base.mvp.ListContract;
import com.dorsarex.xiaomai.newFrame.model.AppDataManager;
import com.dorsarex.xiaomai.newFrame.model.UserSettingsStore;

import javax.inject.Inject;

public class ListPresenter extends BasePresenter<ListContract.View2> implements ListContract.Presenter {

    AppDataManager dataSource;

    UserSettingsStore repository;

    @Inject
    public ListPresenter(AppDataManager dataSource, UserSettingsStore repository){
        this.dataSource = dataSource;
        this.repository = repository;
    }

}
