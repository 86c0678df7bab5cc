package com.dorsarex.xiaomai.ui.mine.certificate;

import android.text.TextUtils;

import com.dorsarex.xiaomai.internal.base.BaseView;
import com.dorsarex.xiaomai.model.CertificateModel;
import com.dorsarex.xiaomai.model.callback.ResultCallback;
import com.dorsarex.xiaomai.model.data.entity.CeriticateBean;

import java.util.List;

import okhttp3.MultipartBody;

/**
 * Certificate requests for the list screen (ICertificateListView) and the form screen
 * (ICertificateView); each view gets only the answers it shows.
 */
public class CertificatePresenter implements CertificateContract.ICertificatePresenter {

    public static final int PAGE_SIZE = 20;

    private final BaseView view;
    private final CertificateModel model;

    public CertificatePresenter(BaseView view) {
        this.view = view;
        this.model = new CertificateModel();
    }

    @Override
    public void getCertificate(String docId) {
        view.showLoadingView(true);
        model.loadCertificate(docId, new ResultCallback<CeriticateBean>() {
            @Override
            public void onSuccess(CeriticateBean data) {
                view.showLoadingView(false);
                if (view instanceof CertificateContract.ICertificateView) {
                    ((CertificateContract.ICertificateView) view).showCertificate(data);
                }
            }

            @Override
            public void onError(String code, String msg, Throwable error) {
                view.showLoadingView(false);
                view.showToast(msg);
            }
        });
    }

    @Override
    public void saveCertificate(int uploadType, String docId, String name, String idNumber,
                                List<MultipartBody.Part> photos) {
        view.showLoadingView(true);
        // CertificateModel's first two arguments go out as "action" (which sides are sent) and
        // "customsDocId" (empty for a new certificate).
        model.uploadCertificate(uploadType, TextUtils.isEmpty(docId) ? "" : docId, name, idNumber, photos, new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                view.showLoadingView(false);
                if (view instanceof CertificateContract.ICertificateView) {
                    ((CertificateContract.ICertificateView) view).onSaveSuccess();
                }
            }

            @Override
            public void onError(String code, String msg, Throwable error) {
                view.showLoadingView(false);
                view.showToast(msg);
            }
        });
    }

    @Override
    public void loadCertificates(int pageNum) {
        view.showLoadingView(true);
        model.loadCertificates(pageNum, PAGE_SIZE, new ResultCallback<List<CeriticateBean>>() {
            @Override
            public void onSuccess(List<CeriticateBean> data) {
                view.showLoadingView(false);
                if (view instanceof CertificateContract.ICertificateListView) {
                    ((CertificateContract.ICertificateListView) view).showCertificates(data);
                }
            }

            @Override
            public void onError(String code, String msg, Throwable error) {
                view.showLoadingView(false);
                if (view instanceof CertificateContract.ICertificateListView) {
                    ((CertificateContract.ICertificateListView) view).showListError(code, msg);
                }
            }
        });
    }

    @Override
    public void deleteCertificate(String docId) {
        view.showLoadingView(true);
        // CertificateModel.loadCertificateDetail sends the id to address/deleteCustomsDoc
        model.loadCertificateDetail(docId, new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                view.showLoadingView(false);
                if (view instanceof CertificateContract.ICertificateListView) {
                    ((CertificateContract.ICertificateListView) view).onDeleteSuccess();
                }
            }

            @Override
            public void onError(String code, String msg, Throwable error) {
                view.showLoadingView(false);
                view.showToast(msg);
            }
        });
    }

    @Override
    public void destroy() {
        model.dispose();
    }
}
