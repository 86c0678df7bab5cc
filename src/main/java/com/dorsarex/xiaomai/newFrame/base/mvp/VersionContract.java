package com.dorsarex.xiaomai.newFrame.base.mvp;

import com.dorsarex.xiaomai.model.data.entity.VerisonBean;

import com.dorsarex.xiaomai.newFrame.base.MvpPresenter;
import com.dorsarex.xiaomai.newFrame.base.MvpView;

/**
 * 版本更新相关Contract
 */
public interface VersionContract {

    /**
     * Progress and update state both arrive as plain ints. This contract defines no named
     * constants for the state values.
     */
    interface View2 extends MvpView {
        /**
         * 展示版本信息
         * @param verisonBean
         */
        void showVersionInfo(VerisonBean verisonBean);

        /**
         * 展示下载进度
         * @param percentage
         */
        void showDownloadProgress(int percentage);

        /**
         * 展示更新状态
         * @param state
         */
        void showUpdateState(int state);
    }

    /**
     * The presenter receives raw current and total counts, while showDownloadProgress takes one
     * percentage, so the conversion falls between them. A total of zero gives no percentage.
     */
    interface Presenter extends MvpPresenter<View2> {
        /**
         * 开始检查更新
         */
        void checkVersion();

        /**
         * 提交反馈
         * @param type
         * @param content
         * @param phone
         */
        void submitFeedback(String type, String content, String phone);

        /**
         * 更新进度
         * @param current
         * @param total
         */
        void updateProgress(int current, int total);

    }
}
