package com.dorsarex.xiaomai.ui.community.recipe;

import com.dorsarex.xiaomai.model.ArticleModel;
import com.dorsarex.xiaomai.model.callback.ResultCallback;
import com.dorsarex.xiaomai.model.data.entity.WorkDeailBean;

/**
 * Loads one work by its content id. A failure is shown as a toast; the screen keeps its empty
 * state (save and share stay inactive).
 */
public class WorkDetailPresenter implements WorkDetailContract.Presenter {
    private WorkDetailContract.View view;
    private ArticleModel articleModel;

    public WorkDetailPresenter(WorkDetailContract.View view) {
        this.view = view;
        articleModel = new ArticleModel();
    }

    @Override
    public void loadWorkDetail(int contentId) {
        view.showLoadingView(true);
        articleModel.loadWorkDetail(contentId, new ResultCallback<WorkDeailBean>() {
            @Override
            public void onSuccess(WorkDeailBean result) {
                view.showLoadingView(false);
                if (result != null) {
                    view.onWorkLoaded(result);
                }
            }

            @Override
            public void onError(String errNo, String errMsg, Throwable cause) {
                view.showLoadingView(false);
                view.showToast(errMsg);
            }
        });
    }

    @Override
    public void destroy() {
        articleModel.dispose();
    }
}
