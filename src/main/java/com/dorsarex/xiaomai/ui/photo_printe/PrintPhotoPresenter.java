/*
 * Connects the photo-print view to MemberModel for two asynchronous calls, uploading a photo and
 * fetching print counts. Each call turns the loading indicator on before the request and off in
 * both the success and the error callbacks. Successful results go back to the view; errors show a
 * toast. destroy disposes the model.
 */
package com.dorsarex.xiaomai.ui.photo_printe;

import com.dorsarex.xiaomai.global.utils.ToastUtils;
import com.dorsarex.xiaomai.model.MemberModel;
import com.dorsarex.xiaomai.model.ResultCallback;
import com.dorsarex.xiaomai.model.data.entity.PrintPhotoCountBean;
import com.dorsarex.xiaomai.model.data.entity.UploadPrintPhotoBean;

public class PrintPhotoPresenter implements PhotoPrintContract.Presenter {
    private PhotoPrintContract.View2 view;
    private MemberModel model;

    public PrintPhotoPresenter(PhotoPrintContract.View2 view){
        this.view = view;
        // Each presenter owns its own MemberModel, which destroy disposes.
        this.model = new MemberModel();
    }

    @Override
    public void uploadPhoto(String photoPath) {
        view.showLoadingView(true);
        // The view's context is passed to the model for the upload; on success, only the returned
        // URL is handed back to the view.
        model.uploadPrintPhoto(view.getContext(), photoPath, new ResultCallback<UploadPrintPhotoBean>() {
            @Override
            public void onSuccess(UploadPrintPhotoBean uploadPrintPhotoBean) {
                view.showLoadingView(false);
                view.onUploadSuccess(uploadPrintPhotoBean.getUrl());
            }

            @Override
            public void onError(String errorCode, String message, Throwable error) {
                view.showLoadingView(false);
                // Upload errors show a fixed retry message instead of the server's message.
                ToastUtils.show("您的照片上传失败，请稍后重试");
            }
        });
    }

    @Override
    public void loadPrintCount() {
        view.showLoadingView(true);
        model.getPrintPhotoCount(new ResultCallback<PrintPhotoCountBean>() {
            @Override
            public void onSuccess(PrintPhotoCountBean printPhotoCountBean) {
                view.showLoadingView(false);
                view.showPrintCount(printPhotoCountBean);
            }

            @Override
            public void onError(String errorCode, String message, Throwable error) {
                view.showLoadingView(false);
                // Count-lookup errors show the server's message, and the view keeps its default
                // remaining count of zero.
                view.showToast(message);
            }
        });
    }

    @Override
    public void destroy() {
        // Disposes the model, which the view's base class reaches through getPresenter.
        model.dispose();
    }
}
