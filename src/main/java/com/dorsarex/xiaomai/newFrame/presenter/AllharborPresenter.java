/*
 * Loads the home sections for the current shop and hands them to the view as list items.
 * loadHarbor shows a loading state and requests sections for the stored shop id, and each callback
 * hides loading before any other view call. A response whose code is "000000" is turned into items
 * by SectionItemBuilder; any other code shows the response message instead. The request is
 * registered through addDisposable, which ties it to the presenter's disposable set.
 */
package com.dorsarex.xiaomai.newFrame.presenter;

import com.dorsarex.xiaomai.application.DqgApplication;
import com.dorsarex.xiaomai.newFrame.base.BasePresenter;
import com.dorsarex.xiaomai.newFrame.base.mvp.HarborContract;
import com.dorsarex.xiaomai.newFrame.model.AppDataManager;
import com.dorsarex.xiaomai.newFrame.model.UserSettingsStore;
import com.dorsarex.xiaomai.newFrame.ui.home.allharbor.items.AllharborItem;
import com.dorsarex.xiaomai.newFrame.ui.home.allharbor.items.SectionItemBuilder;
import com.dorsarex.xiaomai.newFrame.ui2.SchedulerTransformer;

import java.util.List;

import javax.inject.Inject;

public class AllharborPresenter extends BasePresenter<HarborContract.View2> implements HarborContract.Presenter{
    AppDataManager dataManager;
    UserSettingsStore userSettingsStore;

    @Inject
    public AllharborPresenter(
            AppDataManager dataManager,
            UserSettingsStore userSettingsStore) {
        this.dataManager = dataManager;
        this.userSettingsStore = userSettingsStore;
    }

    @Override
    public void loadHarbor() {
        view.showLoading();
        String shopId = DqgApplication.getShopId(view.getContext());
        addDisposable(dataManager.loadHomeSectionsByShop(22,shopId,20)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(response -> {
                    view.hideLoading();
                    if(response.code.equals("000000")){
                        List<AllharborItem> items = SectionItemBuilder.buildSectionItems(response.getData());
                        view.showHarbors(items);

                    } else {
                        view.showError(response.getMsg());
                    }

                    // This runs on both the success and the error-code branches. The second flag
                    // is true only in the throwable handler below, which separates a failed
                    // request from one that returned a response.
                    view.showLoadState(false,false);
                },throwable -> {
                    view.hideLoading();
                    view.showError(throwable.getMessage());
                    view.showLoadState(false,true);
                }));
    }
}
