/*
 * Pairs a harbor list view with a presenter whose single action loads the harbors.
 */
package com.dorsarex.xiaomai.newFrame.base.mvp;

import java.util.List;

import com.dorsarex.xiaomai.newFrame.base.MvpPresenter;
import com.dorsarex.xiaomai.newFrame.base.MvpView;
import com.dorsarex.xiaomai.newFrame.ui.home.allharbor.items.AllharborItem;

public interface HarborContract {
    interface View2 extends MvpView {
        void showHarbors(List<AllharborItem> data);

        /**
         * The two flags let the view tell a finished load from a running one, and success from
         * failure.
         */
        void showLoadState(boolean isFinish,boolean isSuccess);

    }

    interface Presenter extends MvpPresenter<View2> {
        void loadHarbor();
    }
}
