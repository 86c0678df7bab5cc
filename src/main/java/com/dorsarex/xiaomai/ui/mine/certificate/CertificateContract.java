package com.dorsarex.xiaomai.ui.mine.certificate;

import com.dorsarex.xiaomai.internal.base.BaseView;
import com.dorsarex.xiaomai.internal.base.IPresenter;
import com.dorsarex.xiaomai.model.data.entity.CeriticateBean;

import java.util.List;

import okhttp3.MultipartBody;

/**
 * The member's identity certificates (customs documents): the list, one certificate's form,
 * saving and deleting.
 */
public interface CertificateContract {

    interface ICertificateView extends BaseView {

        /** The certificate was saved. */
        void onSaveSuccess();

        /** One certificate, loaded for the form. */
        void showCertificate(CeriticateBean certificate);
    }

    interface ICertificateListView extends BaseView {

        void showCertificates(List<CeriticateBean> certificates);

        void showListError(String code, String message);

        void onDeleteSuccess();
    }

    interface ICertificatePresenter extends IPresenter {

        void getCertificate(String docId);

        /**
         * uploadType: 0 both photos are sent, 1 the front only, 2 the back only; docId is empty
         * for a new certificate.
         */
        void saveCertificate(int uploadType, String docId, String name, String idNumber,
                             List<MultipartBody.Part> photos);

        void loadCertificates(int pageNum);

        void deleteCertificate(String docId);
    }
}
