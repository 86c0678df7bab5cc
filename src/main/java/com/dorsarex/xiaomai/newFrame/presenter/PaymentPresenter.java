/*
 * Runs one request for the QueryContract view. queryGoods calls drawCoupon on AppDataManager with
 * the page number and page size strings, shows loading first and hides it on every outcome. Only
 * the code "000000" counts as success, and then the view receives the caller's status value
 * unchanged through showStatus. Other codes and stream errors go to showError.
 */
package com.dorsarex.xiaomai.newFrame.presenter;

import com.dorsarex.xiaomai.newFrame.base.BasePresenter;
import com.dorsarex.xiaomai.newFrame.base.mvp.QueryContract;
import com.dorsarex.xiaomai.newFrame.model.AppDataManager;
import com.dorsarex.xiaomai.newFrame.model.UserSettingsStore;
import com.dorsarex.xiaomai.newFrame.model.response.ServerResponse;
import com.dorsarex.xiaomai.newFrame.ui2.SchedulerTransformer;

import io.reactivex.functions.Consumer;

import javax.inject.Inject;

public class PaymentPresenter extends BasePresenter<QueryContract.View2> implements QueryContract.Presenter {
    AppDataManager repository;
    UserSettingsStore sessionStore;

    @Inject
    public PaymentPresenter(AppDataManager appDataManager, UserSettingsStore settingsStore) {
        repository = appDataManager;
        sessionStore = settingsStore;
    }

    @Override
    public void queryGoods(String pageNo, String pageSize, int status) {
        view.showLoading();
        // status is not sent to the repository. It is captured by the success consumer and echoed
        // to the view, so status 3 leads to showStatus(3) once the call succeeds.
        addDisposable(repository.drawCoupon(pageNo, pageSize)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new Consumer<ServerResponse>() {
                               @Override
                               public void accept(ServerResponse response) throws Exception {
                                   view.hideLoading();
                                   if (!response.getCode().equals("000000")) {
                                       view.showError(response.getMsg());
                                   } else {
                                       view.showStatus(status);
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
}
