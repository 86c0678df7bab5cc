/*
 * Presenter for a limited group list. loadLimitGroups shows progress and requests the list from
 * the repository. Once the scheduled response arrives, it dismisses progress and shows either the
 * LimitGroupListBean or an error. Only a "000000" code lets the data through; other codes show the
 * server message, and a thrown error shows the exception message.
 */
package com.dorsarex.xiaomai.newFrame.presenter;

import com.dorsarex.xiaomai.model.data.entity.LimitGroupListBean;
import com.dorsarex.xiaomai.newFrame.base.BasePresenter;
import com.dorsarex.xiaomai.newFrame.base.mvp.LimitGroupContract;
import com.dorsarex.xiaomai.newFrame.model.AppDataManager;
import com.dorsarex.xiaomai.newFrame.model.UserSettingsStore;
import com.dorsarex.xiaomai.newFrame.model.response.ServerResponse;
import com.dorsarex.xiaomai.newFrame.ui2.SchedulerTransformer;

import io.reactivex.functions.Consumer;

import javax.inject.Inject;

public class LimitGroupPresenter extends BasePresenter<LimitGroupContract.View2> implements LimitGroupContract.Presenter {
    AppDataManager repository;
    UserSettingsStore localSource;

    @Inject
    public LimitGroupPresenter(AppDataManager repository, UserSettingsStore localSource) {
        this.repository = repository;
        this.localSource = localSource;
    }

    @Override
    public void loadLimitGroups() {
        view.showProgress();
        // The arguments 40 and 1 are fixed, so repeated calls repeat the same request. This
        // presenter keeps no paging state.
        addDisposable(repository.loadLimitGroups(40, 1)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new Consumer<ServerResponse<LimitGroupListBean>>() {
                    @Override
                    public void accept(ServerResponse<LimitGroupListBean> response) throws Exception {
                        view.dismissProgress();
                        if (!response.getCode().equals("000000")) {

                            view.showError(response.getMsg());
                            return;
                        }
                        view.showLimitGroups(response.getData());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.dismissProgress();

                        view.showError(throwable.getMessage());
                    }
                }));
    }

}
