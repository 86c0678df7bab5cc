/*
 * Defines the two sides of the photo-print screen: the view receives the remaining print count and
 * the uploaded photo's URL, and the presenter starts the upload and the count lookup.
 */
package com.dorsarex.xiaomai.ui.photo_printe;

import com.dorsarex.xiaomai.internal.base.BaseView;
import com.dorsarex.xiaomai.model.data.entity.PrintPhotoCountBean;

public interface PhotoPrintContract {
    interface View2 extends BaseView {

        void showPrintCount(PrintPhotoCountBean printPhotoCountBean);

        void onUploadSuccess(String url);
    }

    interface Presenter extends com.dorsarex.xiaomai.internal.base.Presenter {
        public void uploadPhoto(String url);

        public void loadPrintCount();
    }
}
