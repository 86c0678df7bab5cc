/*
 * Forwards customs-document requests made through CustomsDocApi to a ResultCallback, passing each
 * success result, and each error's code, message and throwable, on unchanged. Each call is bound
 * to this model with bindTo before it is enqueued, and the model keeps no state of its own.
 */
package com.dorsarex.xiaomai.model;

import com.dorsarex.xiaomai.application.DqgApplication;
import com.dorsarex.xiaomai.model.base.DisposableModel;
import com.dorsarex.xiaomai.model.callback.ResultCallback;
import com.dorsarex.xiaomai.model.data.entity.CeriticateBean;
import com.dorsarex.xiaomai.network.CustomsDocApi;
import com.dorsarex.xiaomai.network.RetrofitClient;
import com.dorsarex.xiaomai.network.callback.HttpCallback;

import java.util.List;

import okhttp3.MultipartBody;

public class CertificateModel extends DisposableModel {
    /**
     * pageNum and pageSize go straight to getCustomsDocList, so the paging rules are the server's.
     */
    public void loadCertificates(int pageNum, int pageSize, final ResultCallback<List<CeriticateBean>> resultCallback) {
        RetrofitClient.INSTANCE.create(CustomsDocApi.class)
                .getCustomsDocList(pageNum, pageSize)
                .bindTo(this)
                .enqueue(new HttpCallback<List<CeriticateBean>>() {

                    @Override
                    public void onSuccess(List<CeriticateBean> result) {
                        resultCallback.onSuccess(result);
                    }

                    @Override
                    public void onError(String code, String message, Throwable throwable) {
                        resultCallback.onError(code, message, throwable);

                    }
                });
    }

    /**
     * The member id and login token are read from DqgApplication at call time. Integer.valueOf
     * throws NumberFormatException before any request is sent if the stored member id is not a
     * decimal integer. docPics travel as multipart parts alongside the text fields.
     */
    public void uploadCertificate(int docId, String emphasis, String docName, String docNo, List<MultipartBody.Part> docPics, final ResultCallback resultCallback) {
        RetrofitClient.INSTANCE.create(CustomsDocApi.class)
                .saveCustomsDoc(Integer.valueOf(DqgApplication.getMemberId(DqgApplication.getAppContext())),
                        DqgApplication.getLoginToken(DqgApplication.getAppContext()),
                        docId, emphasis, docName, docNo, docPics)
                .bindTo(this)
                .enqueue(new HttpCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        resultCallback.onSuccess(result);
                    }

                    @Override
                    public void onError(String code, String message, Throwable throwable) {
                        resultCallback.onError(code, message, throwable);

                    }
                });
    }

    public void loadCertificateDetail(String docId, final ResultCallback resultCallback) {
        RetrofitClient.INSTANCE.create(CustomsDocApi.class)
                .deleteCustomsDoc(docId)
                .bindTo(this)
                .enqueue(new HttpCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        resultCallback.onSuccess(result);
                    }

                    @Override
                    public void onError(String code, String message, Throwable throwable) {
                        resultCallback.onError(code, message, throwable);
                    }
                });
    }

    /**
     * Fetches one document by its string id and passes the CeriticateBean through unchanged.
     */
    public void loadCertificate(String docId, final ResultCallback<CeriticateBean> resultCallback) {
        RetrofitClient.INSTANCE.create(CustomsDocApi.class)
                .getCustomsDoc(docId)
                .bindTo(this)
                .enqueue(new HttpCallback<CeriticateBean>() {
                    @Override
                    public void onSuccess(CeriticateBean result) {
                        resultCallback.onSuccess(result);
                    }

                    @Override
                    public void onError(String code, String message, Throwable throwable) {
                        resultCallback.onError(code, message, throwable);
                    }
                });
    }
}
