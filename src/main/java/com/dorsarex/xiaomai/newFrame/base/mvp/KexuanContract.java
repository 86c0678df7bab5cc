/*
 * Pairs a list view with a presenter whose single action loads the list.
 */
package com.dorsarex.xiaomai.newFrame.base.mvp;

import java.util.List;

import com.dorsarex.xiaomai.newFrame.base.MvpPresenter;
import com.dorsarex.xiaomai.newFrame.base.MvpView;
import com.dorsarex.xiaomai.newFrame.ui.home.kexuan.item.KeXuanItem;

public interface KexuanContract {

    interface View2 extends MvpView {
        /**
         * The flags let the view end its refresh indicator and tell whether the request succeeded.
         */
        void setRefreshState(boolean isFinish, boolean isRequestSuccess);
        void showKexuanList(List<KeXuanItem> data);
    }

    interface Presenter extends MvpPresenter<View2> {
        void loadKexuan();
    }
}
