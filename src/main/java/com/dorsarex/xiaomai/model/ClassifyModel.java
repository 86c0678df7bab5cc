/*
 * Fetches classification data for a code through ClassifyApi, and passes the ClassifyBean, or the
 * error's code, message and throwable, straight to the caller's callback.
 */
package com.dorsarex.xiaomai.model;

import com.dorsarex.xiaomai.model.base.DisposableModel;
import com.dorsarex.xiaomai.model.callback.ResultCallback;
import com.dorsarex.xiaomai.model.data.entity.ClassifyBean;
import com.dorsarex.xiaomai.network.RetrofitClient;
import com.dorsarex.xiaomai.network.api.ClassifyApi;
import com.dorsarex.xiaomai.network.callback.HttpCallback;

public class ClassifyModel extends DisposableModel {

    public void loadClassify(String code, final ResultCallback<ClassifyBean> callback) {
        RetrofitClient.INSTANCE.create(ClassifyApi.class).getClassify(code).bindTo(this)
                .enqueue(new HttpCallback<ClassifyBean>() {
                    @Override
                    public void onSuccess(ClassifyBean result) {
                        callback.onSuccess(result);
                    }

                    // The onError parameter named code shadows the method's code argument, so
                    // inside this method it means the error code.
                    @Override
                    public void onError(String code, String message, Throwable throwable) {
                        callback.onError(code, message, throwable);
                    }
                });
    }
}
