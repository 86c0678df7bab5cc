/*
 * Forwards every EventMsg posted on RxBus straight to the view's onEvent, with no filtering and no
 * state of its own. The subscription starts in the constructor and is registered with
 * addDisposable. Because the lambda reads view at delivery time, the view must be set before the
 * first event comes through.
 */
package com.dorsarex.xiaomai.newFrame.presenter;

import com.dorsarex.xiaomai.global.common.EventMsg;
import com.dorsarex.xiaomai.newFrame.base.BasePresenter;
import com.dorsarex.xiaomai.newFrame.base.mvp.EventOnlyContract;
import com.dorsarex.xiaomai.newFrame.image.RxBus;
import com.dorsarex.xiaomai.newFrame.model.AppDataManager;
import com.dorsarex.xiaomai.newFrame.model.UserSettingsStore;
import com.dorsarex.xiaomai.newFrame.ui2.SchedulerTransformer;

import javax.inject.Inject;

public class MainPresenter2 extends BasePresenter<EventOnlyContract.View2> implements EventOnlyContract.Presenter {
    AppDataManager dataManager;
    UserSettingsStore userSettingsStore;

    @Inject
    public MainPresenter2(
            AppDataManager dataManager,
            UserSettingsStore userSettingsStore) {
        this.dataManager = dataManager;
        this.userSettingsStore = userSettingsStore;
        subscribeEvents();
    }

    private void subscribeEvents(){
        addDisposable(RxBus.getDefault().toObservable(EventMsg.class)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(eventMsg -> view.onEvent(eventMsg))
        );
    }
}
