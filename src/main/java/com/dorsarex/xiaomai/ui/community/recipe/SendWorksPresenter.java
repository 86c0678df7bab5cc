package com.dorsarex.xiaomai.ui.community.recipe;

import com.dorsarex.xiaomai.model.ArticleModel;
import com.dorsarex.xiaomai.model.callback.ResultCallback;

/**
 * Uploads a work (text and cropped cover image) for a recipe. The loading view is shown while the
 * upload runs; a failure is shown as a toast and handed to onUploadError.
 */
public class SendWorksPresenter implements SendWorksContract.Presenter {
    private SendWorksContract.View view;
    private ArticleModel articleModel;

    public SendWorksPresenter(SendWorksContract.View view) {
        this.view = view;
        articleModel = new ArticleModel();
    }

    @Override
    public void submitWork(int contentId, String content, String imagePath) {
        view.showLoadingView(true);
        articleModel.sendWorks(contentId, content, imagePath, new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                view.showLoadingView(false);
                view.onUploadSuccess();
            }

            @Override
            public void onError(String errNo, String errMsg, Throwable cause) {
                view.showLoadingView(false);
                view.showToast(errMsg);
                view.onUploadError(errMsg);
            }
        });
    }

    @Override
    public void destroy() {
        articleModel.dispose();
    }
}
