/*
 * Loads the value-card goods that match a keyword and hands them to the bound view. The request
 * from AppDataManager goes through SchedulerTransformer.applySchedulers, and the subscription is
 * registered with BasePresenter through addDisposable. Both callbacks use the inherited view
 * field, so a view must be attached before loadGoodsByKeyword is called.
 */
package com.dorsarex.xiaomai.newFrame.presenter;

import com.dorsarex.xiaomai.model.converter.GoodsStoreConverter;
import com.dorsarex.xiaomai.newFrame.base.BasePresenter;
import com.dorsarex.xiaomai.newFrame.base.mvp.GoodsListContract;
import com.dorsarex.xiaomai.newFrame.model.AppDataManager;
import com.dorsarex.xiaomai.newFrame.model.UserSettingsStore;
import com.dorsarex.xiaomai.newFrame.model.response.GoodsStoreList;
import com.dorsarex.xiaomai.newFrame.model.response.ServerResponse;
import com.dorsarex.xiaomai.newFrame.ui2.SchedulerTransformer;

import io.reactivex.functions.Consumer;

import java.util.List;

import javax.inject.Inject;

public class CateGoodsPresenter extends BasePresenter<GoodsListContract.View2>
            implements GoodsListContract.Presenter{

    AppDataManager dataSource;
    UserSettingsStore repository;

    @Inject
    public CateGoodsPresenter(AppDataManager dataSource,UserSettingsStore repository){
        this.dataSource = dataSource;
        this.repository = repository;
    }

    @Override
    public void loadGoodsByKeyword(String keyword) {
        // The keyword goes to loadValueCardGoods as given. There is no empty or null check at this
        // level.
        addDisposable(dataSource.loadValueCardGoods(keyword)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new Consumer<ServerResponse<GoodsStoreList>>() {
                    @Override
                    public void accept(ServerResponse<GoodsStoreList> goodsStoreListServerResponse) throws Exception {
                         // Only the code "000000" counts as success. Any other code sends the
                         // server message to showError and shows no goods.
                         if(!goodsStoreListServerResponse.getCode().equals("000000")){
                             view.showError(goodsStoreListServerResponse.getMsg());
                             return;
                         }
                        // When the response carries no data, the view gets null rather than an
                        // empty list, so showGoods must accept null.
                        List goodsBeans = goodsStoreListServerResponse.getData() != null ?
                                GoodsStoreConverter.convertGoodsList(goodsStoreListServerResponse.getData().getGoodsStores())
                                : null;
                         view.showGoods(goodsBeans);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.hideLoading();
                        // Throwable.getMessage can be null, and that value goes straight to
                        // showError.
                        view.showError(throwable.getMessage());
                    }
                }));
    }
}
