/*
 * Presenter for a group detail screen with two independent requests. loadGroup fetches a
 * GroupDetailBean for a group id and sends it to showGroupInfo, and sendGroupRequest submits a
 * join check. Both subscribe through SchedulerTransformer.applySchedulers(), register with
 * addDisposable, and pass only "000000" responses on to the view; other codes and thrown errors
 * reach showError with the response or exception message.
 */
package com.dorsarex.xiaomai.newFrame.presenter;

import com.dorsarex.xiaomai.model.data.entity.GroupDetailBean;
import com.dorsarex.xiaomai.newFrame.base.BasePresenter;
import com.dorsarex.xiaomai.newFrame.base.mvp.GroupDetailContract;
import com.dorsarex.xiaomai.newFrame.model.AppDataManager;
import com.dorsarex.xiaomai.newFrame.model.UserSettingsStore;
import com.dorsarex.xiaomai.newFrame.model.response.ServerResponse;
import com.dorsarex.xiaomai.newFrame.ui2.SchedulerTransformer;

import io.reactivex.functions.Consumer;

import javax.inject.Inject;

public class GroupDetailPresenter extends BasePresenter<GroupDetailContract.View2> implements GroupDetailContract.Presenter {
    /**
     * Source of both request observables.
     */
    AppDataManager repository;
    UserSettingsStore localSource;

    @Inject
    public GroupDetailPresenter(AppDataManager repository, UserSettingsStore localSource) {
        this.repository = repository;
        this.localSource = localSource;
    }

    @Override
    public void loadGroup(String groupId) {
        // The progress shown here is dismissed by whichever callback runs: success, another code,
        // or an error.
        view.showProgress();
        addDisposable(repository.loadGroupDetail(groupId)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new Consumer<ServerResponse<GroupDetailBean>>() {
                    @Override
                    public void accept(ServerResponse<GroupDetailBean> response) throws Exception {
                        view.dismissProgress();
                        if (!response.getCode().equals("000000")) {

                            view.showError(response.getMsg());
                            return;
                        }
                        view.showGroupInfo(response.getData());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.dismissProgress();

                        view.showError(throwable.getMessage());
                    }
                }));
    }

    @Override
    public void sendGroupRequest(String groupId, String userId, String token) {
        // Calls validateGroupBuyJoin with isGroup fixed to false, and passes groupId, userId and
        // token by position into the slots that GoodsDetailsPresenter.selectSpec fills with goods
        // id, SKU id and shop id.
        addDisposable(repository.validateGroupBuyJoin(false, groupId, userId, token)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new Consumer<ServerResponse<Object>>() {
                    @Override
                    public void accept(ServerResponse<Object> response) throws Exception {
                        view.dismissProgress();
                        if (!response.getCode().equals("000000")) {

                            view.showError(response.getMsg());
                            return;
                        }
                        // A "000000" response leads to showLoadingError on the view; any other
                        // code goes to showError instead.
                        view.showLoadingError();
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
