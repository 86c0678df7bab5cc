package com.dorsarex.xiaomai.ui.community.recipe;

import com.dorsarex.xiaomai.internal.base.BaseView;

/**
 * Posting a recipe work: the cropped cover image and the text, for the recipe's content id.
 */
public interface SendWorksContract {

    interface Presenter extends com.dorsarex.xiaomai.internal.base.Presenter {
        void submitWork(int contentId, String content, String imagePath);
    }

    interface View extends BaseView {
        void onUploadSuccess();

        void onUploadError(String error);
    }
}
