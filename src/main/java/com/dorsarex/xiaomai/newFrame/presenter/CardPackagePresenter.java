/*
 * Presenter for the card package screen. Each of its two loads shows the view's progress
 * indicator, subscribes to a repository observable through SchedulerTransformer.applySchedulers(),
 * and registers the subscription with addDisposable from BasePresenter. Results arrive as
 * ServerResponse wrappers, and only a code equal to "000000" lets the data reach the view; any
 * other code sends the response message to showError. The two methods differ in which repository
 * call they use, which view method receives the data, and whether a thrown error also shows the
 * empty state.
 */
package com.dorsarex.xiaomai.newFrame.presenter;

import com.dorsarex.xiaomai.model.data.entity.CardPackageBean;
import com.dorsarex.xiaomai.newFrame.base.BasePresenter;
import com.dorsarex.xiaomai.newFrame.base.CardPackageContract;
import com.dorsarex.xiaomai.newFrame.model.AppDataManager;
import com.dorsarex.xiaomai.newFrame.model.UserSettingsStore;
import com.dorsarex.xiaomai.newFrame.model.response.ServerResponse;
import com.dorsarex.xiaomai.newFrame.ui2.SchedulerTransformer;

import io.reactivex.functions.Consumer;

import javax.inject.Inject;

public class CardPackagePresenter extends BasePresenter<CardPackageContract.View2> implements CardPackageContract.Presenter {
    AppDataManager repository;
    UserSettingsStore localSource;

    @Inject
    public CardPackagePresenter(AppDataManager repository, UserSettingsStore localSource) {
        this.repository = repository;
        this.localSource = localSource;
    }

    @Override
    public void loadCardPackages() {
        // Progress is shown before subscribing, and every callback below dismisses it first, so
        // the indicator closes whether the call succeeds, returns another code or throws.
        view.showProgress();
        addDisposable(repository.loadCardPackages()
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new Consumer<ServerResponse<CardPackageBean>>() {
                    @Override
                    public void accept(ServerResponse<CardPackageBean> response) throws Exception {
                        view.dismissProgress();
                        if (!response.getCode().equals("000000")) {

                            view.showError(response.getMsg());
                            return;
                        }
                        view.showCardPackage(response.getData());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.dismissProgress();

                        view.showError(throwable.getMessage());
                        // Unlike refreshCardPackages, a thrown error here also switches the view
                        // to its empty state, so the screen is not left without content after a
                        // failed load.
                        view.showCardPackageEmpty();
                    }
                }));
    }

    @Override
    public void refreshCardPackages() {
        view.showProgress();
        // This method pulls from loadOldCardPackages instead and hands the data to
        // showCardPackageDetail rather than showCardPackage.
        addDisposable(repository.loadOldCardPackages()
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new Consumer<ServerResponse<CardPackageBean>>() {
                    @Override
                    public void accept(ServerResponse<CardPackageBean> response) throws Exception {
                        view.dismissProgress();
                        if (!response.getCode().equals("000000")) {

                            view.showError(response.getMsg());
                            return;
                        }
                        view.showCardPackageDetail(response.getData());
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
