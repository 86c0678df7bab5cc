/*
 * Pairs a group detail view, which shows the group or a loading error, with a presenter that loads
 * by id and sends a group request.
 */
package com.dorsarex.xiaomai.newFrame.base.mvp;

import com.dorsarex.xiaomai.model.data.entity.GroupDetailBean;

import com.dorsarex.xiaomai.newFrame.base.MvpPresenter;
import com.dorsarex.xiaomai.newFrame.base.MvpView;

public interface GroupDetailContract {
    interface View2 extends MvpView {
        void showLoadingError();

        void showGroupInfo(GroupDetailBean infoData);

    }

    interface Presenter extends MvpPresenter<View2> {
        void loadGroup(String id);

        void sendGroupRequest(String pid, String message, String colonelId);
    }
}
