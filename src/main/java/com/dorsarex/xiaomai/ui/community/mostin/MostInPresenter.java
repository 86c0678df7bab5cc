/*
 * Loads the MostIn list on each loadMostIn call and hands it to the view. Both outcomes hide the
 * loading view first, then show the list or the error. destroy disposes the model but keeps the
 * view, and the callbacks use the view without a null check.
 */
package com.dorsarex.xiaomai.ui.community.mostin;

import com.dorsarex.xiaomai.model.ArticleModel;
import com.dorsarex.xiaomai.model.callback.ResultCallback;
import com.dorsarex.xiaomai.model.data.entity.MostInBean;

import java.util.List;

public class MostInPresenter implements MostInContract.Presenter {
    private MostInContract.View2 view;
    private ArticleModel articleModel;
    
    public MostInPresenter(MostInContract.View2 view) {
        this.view = view;
        articleModel = new ArticleModel();
    }
    

    @Override
    public void loadMostIn() {
        // The result list is passed on unchanged; nothing here pages or caches it.
        articleModel.loadMostIn(new ResultCallback<List<MostInBean>>() {
            @Override
            public void onSuccess(List<MostInBean> result) {
                view.showLoadingView(false);
                view.showMostIn(result);
            }

            @Override
            public void onError(String errNo, String errMsg, Throwable cause) {
                view.showLoadingView(false);
                view.showError(errNo, errMsg);
            }
        });
    }


    @Override
    public void destroy() {
        articleModel.dispose();
    }
}
