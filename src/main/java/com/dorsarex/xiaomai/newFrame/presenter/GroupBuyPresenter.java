/*
 * Loads group-buy data for the GroupContract view through AppDataManager. joinGroup fetches the
 * group-buy detail for a group id and user id and passes it to showGroupDetail. loadGroupDetail
 * requests a share short link for a group order code and passes the result to showGroupStatus.
 * Both methods show the loading indicator before the request and hide it on every outcome. Both
 * treat only the code "000000" as success and report other codes or stream errors through
 * showError.
 */
package com.dorsarex.xiaomai.newFrame.presenter;

import com.dorsarex.xiaomai.model.data.entity.GroupDetailBean;
import com.dorsarex.xiaomai.newFrame.base.BasePresenter;
import com.dorsarex.xiaomai.newFrame.base.mvp.GroupContract;
import com.dorsarex.xiaomai.newFrame.model.AppDataManager;
import com.dorsarex.xiaomai.newFrame.model.UserSettingsStore;
import com.dorsarex.xiaomai.newFrame.model.response.ServerResponse;
import com.dorsarex.xiaomai.newFrame.model.response.ShopInfoBean;
import com.dorsarex.xiaomai.newFrame.ui2.SchedulerTransformer;

import io.reactivex.functions.Consumer;

import javax.inject.Inject;

public class GroupBuyPresenter extends BasePresenter<GroupContract.View2> implements GroupContract.Presenter {
    AppDataManager repository;
    UserSettingsStore sessionStore;

    @Inject
    public GroupBuyPresenter(AppDataManager appDataManager, UserSettingsStore settingsStore) {
        repository = appDataManager;
        sessionStore = settingsStore;
    }

    @Override
    public void joinGroup(String groupId, String userId) {
        view.showLoading();
        // The request goes through applySchedulers and is registered with addDisposable, the same
        // pipeline the other presenters in this package use.
        addDisposable(repository.loadGroupBuyDetail(groupId, userId)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new Consumer<ServerResponse<GroupDetailBean>>() {
                               @Override
                               public void accept(ServerResponse<GroupDetailBean> response) throws Exception {
                                   view.hideLoading();
                                   if (!response.getCode().equals("000000")) {
                                       view.showError(response.getMsg());
                                   } else {
                                       view.showGroupDetail(response.getData());
                                   }
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                                   view.hideLoading();
                                   view.showError(throwable.getMessage());
                               }
                           }
                ));
    }

    /**
     * 获取参团页面的分享链接
     */
    @Override
    public void loadGroupDetail(String groupOrderCode) {
        view.showLoading();
        // The page path "pages/groupBuy/joinGroup/joinGroup" and the trailing 0 and 5 are fixed
        // arguments. Only the group order code varies per call, and the resulting ShopInfoBean
        // goes to showGroupStatus.
        addDisposable(repository.shareShortLink(groupOrderCode,"pages/groupBuy/joinGroup/joinGroup",0,5)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new Consumer<ServerResponse<ShopInfoBean>>() {
                               @Override
                               public void accept(ServerResponse<ShopInfoBean> response) throws Exception {
                                   view.hideLoading();
                                   if (!response.getCode().equals("000000")) {
                                       view.showError(response.getMsg());
                                   } else {
                                       view.showGroupStatus(response.getData());
                                   }
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                                   // hideLoading comes first in both callbacks, so the indicator
                                   // shown at the start never stays up after a failure.
                                   view.hideLoading();
                                   view.showError(throwable.getMessage());
                               }
                           }
                ));
    }
}
