/*
 * Pairs the live list view, which receives the broadcasts, with the presenter that loads them.
 */
package com.dorsarex.xiaomai.live.ui.livelist;

import com.dorsarex.xiaomai.internal.base.BaseView;
import com.dorsarex.xiaomai.live.model.data.ReqVideoItemBean;

import java.util.List;

public interface LiveListContract {

    interface View2 extends BaseView {
        void showLiveList(List<ReqVideoItemBean> videoBeanList);
    }

    /**
     * The base Presenter is written with its full name because this nested interface hides the
     * simple name.
     */
    interface Presenter extends com.dorsarex.xiaomai.internal.base.Presenter {
        void loadLiveList();
    }
}
