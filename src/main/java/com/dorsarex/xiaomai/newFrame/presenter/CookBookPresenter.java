/*
 * Fetches cookbook categories and paged cookbook articles from AppDataManager for the
 * CookbookContract view. Each load method passes a repository stream through
 * SchedulerTransformer.applySchedulers, subscribes with a success consumer and an error consumer,
 * and registers the subscription with addDisposable. Only the response code "000000" counts as
 * success. Any other code shows the server message, and a stream error shows the throwable's
 * message.
 */
package com.dorsarex.xiaomai.newFrame.presenter;

import com.dorsarex.xiaomai.model.data.entity.ArticleBean;
import com.dorsarex.xiaomai.model.data.entity.CookBookCategoryBean;
import com.dorsarex.xiaomai.newFrame.base.BasePresenter;
import com.dorsarex.xiaomai.newFrame.base.mvp.CookbookContract;
import com.dorsarex.xiaomai.newFrame.model.AppDataManager;
import com.dorsarex.xiaomai.newFrame.model.UserSettingsStore;
import com.dorsarex.xiaomai.newFrame.model.response.ServerResponse;
import com.dorsarex.xiaomai.newFrame.ui2.SchedulerTransformer;

import io.reactivex.functions.Consumer;

import java.util.List;

import javax.inject.Inject;

public class CookBookPresenter extends BasePresenter<CookbookContract.View2> implements CookbookContract.Presenter {
    AppDataManager repository;
    UserSettingsStore sessionStore;

    @Inject
    public CookBookPresenter(AppDataManager appDataManager, UserSettingsStore settingsStore) {
        repository = appDataManager;
        sessionStore = settingsStore;
    }

    @Override
    public void loadCategoryPage(int type) {
        // Category requests use the fixed leading arguments 1 and 100 followed by the caller's
        // type, and they show no loading indicator.
        addDisposable(repository.loadCookbookCategories(1, 100, type)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new Consumer<ServerResponse<List<CookBookCategoryBean>>>() {
                               @Override
                               public void accept(ServerResponse<List<CookBookCategoryBean>> response) throws Exception {
                                   if (!response.getCode().equals("000000")) {
                                       view.showError(response.getMsg());
                                   } else {
                                       view.showCategories(response.getData());
                                   }
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                                   view.showError(throwable.getMessage());
                               }
                           }
                ));
    }

    @Override
    public void loadCookbooks(int currentNo, int size, int type, int menu, int params) {
        // Only the first page shows the loading indicator, yet hideLoading runs on every outcome
        // for every page.
        if (currentNo == 1) view.showLoading();
        // The repository receives menu before type, which is the reverse of this method's
        // parameter order.
        addDisposable(repository.loadCookbooks(currentNo, size, menu, type, params)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new Consumer<ServerResponse<List<ArticleBean>>>() {
                               @Override
                               public void accept(ServerResponse<List<ArticleBean>> response) throws Exception {
                                   view.hideLoading();
                                   // Comparing from the literal side keeps a null code out of
                                   // equals and sends it to showError.
                                   if ("000000".equals(response.getCode())) {
                                       // Articles are tagged in place before display: type 602
                                       // gets item type 1 and anything else gets item type 2, so
                                       // types [602, 7] become item types [1, 2].
                                       for (ArticleBean articleBean : response.getData()){
                                           if(articleBean.getType() == 602){
                                               articleBean.setItemType(1);
                                           }else {
                                               articleBean.setItemType(2);
                                           }
                                       }
                                       view.showArticles(response.getData());
                                   } else {
                                       view.showError(response.getMsg());
                                   }
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                                   // Only a stream error adds showEmpty after the message; a
                                   // non-success code just shows the error.
                                   view.hideLoading();
                                   view.showError(throwable.getMessage());
                                   view.showEmpty();
                               }
                           }
                ));
    }
}
