/*
 * Pairs a view that shows a LimitGroupListBean with a presenter that loads it.
 */
package com.dorsarex.xiaomai.newFrame.base.mvp;

import com.dorsarex.xiaomai.model.data.entity.LimitGroupListBean;

import com.dorsarex.xiaomai.newFrame.base.MvpPresenter;
import com.dorsarex.xiaomai.newFrame.base.MvpView;

public interface LimitGroupContract {
    interface View2 extends MvpView {
        void showLimitGroups(LimitGroupListBean groups);

    }

    interface Presenter extends MvpPresenter<View2> {
        void loadLimitGroups();

    }
}
