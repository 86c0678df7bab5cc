/*
 * Loads home sections for the current shop and shows them on the bound view as storage-card items.
 * loadCards reads the shop id and requests the sections from AppDataManager. It then converts the
 * response with StorageCardConverter and passes the result to showCards. Loading is shown before
 * the call and hidden whether the call succeeds or fails.
 */
package com.dorsarex.xiaomai.newFrame.presenter;

import com.dorsarex.xiaomai.application.DqgApplication;
import com.dorsarex.xiaomai.model.data.entity.HomeSectionBean;
import com.dorsarex.xiaomai.newFrame.base.BasePresenter;
import com.dorsarex.xiaomai.newFrame.base.mvp.StorageCardContract;
import com.dorsarex.xiaomai.newFrame.model.AppDataManager;
import com.dorsarex.xiaomai.newFrame.model.UserSettingsStore;
import com.dorsarex.xiaomai.newFrame.model.response.ServerResponse;
import com.dorsarex.xiaomai.newFrame.ui.mine.storageCard.util.StorageCardConverter;
import com.dorsarex.xiaomai.newFrame.ui.mine.storageCard.bean.StorageCardItem;
import com.dorsarex.xiaomai.newFrame.ui2.SchedulerTransformer;

import io.reactivex.functions.Consumer;

import java.util.List;

import javax.inject.Inject;

public class HomeSectionPresenter extends BasePresenter<StorageCardContract.View2> implements StorageCardContract.Presenter {

    AppDataManager dataSource;

    UserSettingsStore repository;

    @Inject
    public HomeSectionPresenter(AppDataManager dataSource, UserSettingsStore repository){
        this.dataSource = dataSource;
        this.repository = repository;
    }

    @Override
    public void loadCards() {
        view.showLoading();
        // The shop id comes from the application context rather than the view's, so this lookup
        // works without a view. The callbacks still need one.
        String originalData = DqgApplication.getShopId(DqgApplication.getAppContext());
        // The shop id is the middle argument; the first and last arguments are fixed values passed
        // as they are.
        addDisposable(dataSource.loadHomeSectionsByShop(1399, originalData, 20)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new Consumer<ServerResponse<List<HomeSectionBean>>>() {
                    @Override
                    public void accept(ServerResponse<List<HomeSectionBean>> listServerResponse) throws Exception {
                        view.hideLoading();
                        // Only the code "000000" counts as success. Any other code shows the
                        // server message and skips conversion.
                        if(!listServerResponse.getCode().equals("000000")){
                            view.showError(listServerResponse.getMsg());
                            return;
                        }
                        // The converted list goes to showCards without checks for null or
                        // emptiness at this level.
                        List<StorageCardItem> storageCardItems = StorageCardConverter.convertCards(listServerResponse.getData());
                        view.showCards(storageCardItems);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.hideLoading();
                        view.showError(throwable.getMessage());
                    }
                }));
    }
}
