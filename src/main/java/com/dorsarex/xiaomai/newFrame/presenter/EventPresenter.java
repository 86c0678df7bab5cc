/*
 * Relays every EventMsg posted on the default RxBus to the attached view through view.onEvent. The
 * subscription is opened in the constructor, moved onto the threads chosen by
 * SchedulerTransformer.applySchedulers, and handed to addDisposable so BasePresenter keeps it. The
 * view field is read only when an event arrives, so a view must be attached before the first event
 * is delivered.
 */
package com.dorsarex.xiaomai.newFrame.presenter;

import com.dorsarex.xiaomai.global.common.EventMsg;
import com.dorsarex.xiaomai.newFrame.base.BasePresenter;
import com.dorsarex.xiaomai.newFrame.base.mvp.EventContract;
import com.dorsarex.xiaomai.newFrame.image.RxBus;
import com.dorsarex.xiaomai.newFrame.model.AppDataManager;
import com.dorsarex.xiaomai.newFrame.model.UserSettingsStore;
import com.dorsarex.xiaomai.newFrame.ui2.SchedulerTransformer;

import javax.inject.Inject;

import io.reactivex.functions.Consumer;

public class EventPresenter extends BasePresenter<EventContract.View2> implements EventContract.Presenter {
    AppDataManager repository;
    UserSettingsStore dataManager;

    @Inject
    public EventPresenter(AppDataManager repository, UserSettingsStore dataManager) {
        this.repository = repository;
        this.dataManager = dataManager;
        // Called from the constructor, so listening starts as soon as the presenter exists.
        subscribeEvents();
    }

    /**
     * 订阅事件
     */
    private void subscribeEvents() {
        addDisposable(
                RxBus.getDefault()
                        .toObservable(EventMsg.class)
                        .compose(SchedulerTransformer.applySchedulers())
                        .subscribe(new Consumer() {
                            @Override
                            public void accept(@io.reactivex.annotations.NonNull Object eventMsg) throws Exception {
                                // The raw Consumer receives Object; the cast assumes the stream
                                // from toObservable(EventMsg.class) carries EventMsg items.
                                dispatchEvent((EventMsg) eventMsg);
                            }
                            public void dispatchEvent(@io.reactivex.annotations.NonNull EventMsg eventMsg) throws Exception {
                                view.onEvent(eventMsg);
                            }
                        }));
    }
}
