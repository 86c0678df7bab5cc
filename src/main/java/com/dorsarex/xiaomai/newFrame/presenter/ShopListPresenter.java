/*
 * Finds shops in two ways and reports them to the bound view. loadShops uses the coordinates of
 * the stored address search record; searchShops queries by district, street and name. Each method
 * shows loading, subscribes to the AppDataManager call through applySchedulers and addDisposable,
 * and hides loading in both callbacks. Each treats any code other than "000000" as an error and
 * shows the server message.
 */
package com.dorsarex.xiaomai.newFrame.presenter;

import com.dorsarex.xiaomai.application.DqgApplication;
import com.dorsarex.xiaomai.model.data.db.AddrSearchRecordDbBean;
import com.dorsarex.xiaomai.model.data.entity.HomeShopListBean;
import com.dorsarex.xiaomai.model.data.entity.ShopBean;
import com.dorsarex.xiaomai.newFrame.base.BasePresenter;
import com.dorsarex.xiaomai.newFrame.base.mvp.ShopContract;
import com.dorsarex.xiaomai.newFrame.model.AppDataManager;
import com.dorsarex.xiaomai.newFrame.model.UserSettingsStore;
import com.dorsarex.xiaomai.newFrame.model.response.ServerResponse;
import com.dorsarex.xiaomai.newFrame.ui2.SchedulerTransformer;

import io.reactivex.functions.Consumer;

import javax.inject.Inject;

public class ShopListPresenter extends BasePresenter<ShopContract.View2> implements ShopContract.Presenter {

    AppDataManager dataSource;

    UserSettingsStore repository;

    @Inject
    public ShopListPresenter(AppDataManager dataSource,UserSettingsStore repository){
        this.dataSource = dataSource;
        this.repository = repository;
    }

    @Override
    public void loadShops() {
        view.showLoading();
        AddrSearchRecordDbBean searchRecord = DqgApplication.getAddrSearchRecord(view.getContext());
        // Without a stored address record nothing is requested. Loading is hidden, and the view
        // gets neither a list nor an error.
        if(searchRecord == null){
            view.hideLoading();
            return;
        }
        // The coordinates are stored as strings and parsed synchronously before the request.
        // loadShopByLocation takes longitude first, then latitude.
        String latitude = searchRecord.getLatitude();
        String longitude = searchRecord.getLongitude();
        addDisposable(dataSource.loadShopByLocation(Double.valueOf(longitude), Double.valueOf(latitude))
        .compose(SchedulerTransformer.applySchedulers()).subscribe(new Consumer<ServerResponse<HomeShopListBean>>() {
            @Override
            public void accept(ServerResponse<HomeShopListBean> bean) throws Exception {
                view.hideLoading();
                // Putting the constant first means a null code counts as failure instead of
                // throwing.
                if(!"000000".equals(bean.getCode())){
                    view.showError(bean.getMsg());
                    return;
                }
                // Success delivers the HomeShopListBean to showShopList as received.
                view.showShopList(bean.getData());
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                view.hideLoading();
                view.showError(throwable.getMessage());
            }
        }));
    }

    @Override
    public void searchShops(String district, String street, String name) {
        view.showLoading();
        addDisposable(dataSource.loadShopByCity(district,street,name)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new Consumer<ServerResponse<ShopBean>>() {
                    @Override
                    public void accept(ServerResponse<ShopBean> shopBeanServerResponse) throws Exception {
                        view.hideLoading();
                        // Here equals is called on the response code itself, so the code must be
                        // non-null.
                        if(!shopBeanServerResponse.code.equals("000000")){
                            view.showError(shopBeanServerResponse.getMsg());
                            return;
                        }
                        // A successful search gives a single ShopBean to showShopDetail, not a
                        // list.
                        view.showShopDetail(shopBeanServerResponse.getData());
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
