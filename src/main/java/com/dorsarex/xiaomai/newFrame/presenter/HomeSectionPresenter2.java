/*
 * Loads the home section list for the application's current shop, turns it into KeXuanItem rows
 * through KeXuanItemBuilder and shows them, then settles the view's refresh state. The constructor
 * only stores its dependencies and opens no bus subscription, so all work starts from loadKexuan.
 */
package com.dorsarex.xiaomai.newFrame.presenter;

import com.dorsarex.xiaomai.application.DqgApplication;
import com.dorsarex.xiaomai.model.data.entity.HomeSectionBean;
import com.dorsarex.xiaomai.newFrame.base.BasePresenter;
import com.dorsarex.xiaomai.newFrame.base.mvp.KexuanContract;
import com.dorsarex.xiaomai.newFrame.model.AppDataManager;
import com.dorsarex.xiaomai.newFrame.model.UserSettingsStore;
import com.dorsarex.xiaomai.newFrame.model.response.ServerResponse;
import com.dorsarex.xiaomai.newFrame.ui.home.kexuan.item.KeXuanItem;
import com.dorsarex.xiaomai.newFrame.ui.home.kexuan.item.KeXuanItemBuilder;
import com.dorsarex.xiaomai.newFrame.ui2.SchedulerTransformer;

import java.util.List;

import javax.inject.Inject;

import io.reactivex.functions.Consumer;

public class HomeSectionPresenter2 extends BasePresenter<KexuanContract.View2> implements KexuanContract.Presenter {
    AppDataManager repository;
    UserSettingsStore dataManager;

    @Inject
    public HomeSectionPresenter2(AppDataManager repository, UserSettingsStore dataManager) {
        this.repository = repository;
        this.dataManager = dataManager;
    }

    @Override
    public void loadKexuan() {
        view.showProgress();
        // The shop id is read from the application on every call rather than stored, so a shop
        // change is picked up by the next load.
        String shopId = DqgApplication.getShopId(view.getContext());
        addDisposable(
                repository.loadHomeSectionsByShop(1635, shopId, 20)
                        .compose(SchedulerTransformer.applySchedulers())
                        .subscribe(new Consumer() {
                            @Override
                            public void accept(Object o) throws Exception {
                                handleResponse((ServerResponse<List<HomeSectionBean>>) o);
                            }

                            public void handleResponse(ServerResponse<List<HomeSectionBean>> kexuanBeans) throws Exception {
                                // Progress is hidden before the code is checked, so it goes away
                                // for every response.
                                view.hideProgress();
                                String code = kexuanBeans.code;
                                // Only "000000" is success; the list is built from the response
                                // data and shown before the refresh state is reset.
                                if (code.equals("000000")) {
                                    List<KeXuanItem> kexuans = KeXuanItemBuilder.buildItems(kexuanBeans.getData());
                                    view.showKexuanList(kexuans);
                                    // Success calls setRefreshState(false, false) and a thrown
                                    // error calls (false, true). A non-success code also calls
                                    // (false, true) after its message is shown.
                                    view.setRefreshState(false, false);
                                }else {
                                    view.showMessage(kexuanBeans.getMsg());
                                    view.setRefreshState(false, true);
                                }

                            }
                        }, new Consumer() {
                            @Override
                            public void accept(Object o) throws Exception {
                                handleError((Throwable) o);
                            }

                            public void handleError(Throwable throwable) throws Exception {
                                // A thrown error follows the same path as a failed code: progress
                                // hidden, message shown, refresh state set with true as its second
                                // argument.
                                view.hideProgress();
                                view.showMessage(throwable.getMessage());
                                view.setRefreshState(false, true);
                            }
                        })
        );
    }
}
