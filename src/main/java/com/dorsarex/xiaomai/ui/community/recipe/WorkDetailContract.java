package com.dorsarex.xiaomai.ui.community.recipe;

import com.dorsarex.xiaomai.internal.base.BaseView;
import com.dorsarex.xiaomai.model.data.entity.WorkDeailBean;

/**
 * A user's recipe work ("作品"): load it by content id and show it.
 */
public interface WorkDetailContract {

    interface Presenter extends com.dorsarex.xiaomai.internal.base.Presenter {
        void loadWorkDetail(int contentId);
    }

    interface View extends BaseView {
        void onWorkLoaded(WorkDeailBean work);
    }
}
