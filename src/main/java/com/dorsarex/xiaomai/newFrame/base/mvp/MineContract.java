/*
 * Declares the personal-center contract. The presenter loads the page and receives visibility and
 * red-dot flags from the screen. The view receives recommendations, member data, service items,
 * events and a call to hide its refresh indicator.
 */
package com.dorsarex.xiaomai.newFrame.base.mvp;

import com.dorsarex.xiaomai.global.common.EventMsg;
import com.dorsarex.xiaomai.model.data.entity.HomeRecommendBean;
import com.dorsarex.xiaomai.model.data.entity.MemberBean;
import com.dorsarex.xiaomai.model.data.entity.MineServiceItemBean;

import java.util.List;

import com.dorsarex.xiaomai.newFrame.base.MvpPresenter;
import com.dorsarex.xiaomai.newFrame.base.MvpView;

public interface MineContract {

    interface View2 extends MvpView {
        void showRecommend(List<HomeRecommendBean> data);

        void showMember(MemberBean result);

        void showServices(List<MineServiceItemBean> serviceBeanList);

        void hideRefresh();

        void onEvent(EventMsg msg);
    }

    interface Presenter extends MvpPresenter<View2> {
        void loadMine();

        void setVisible(boolean isVisible);

        void setRedDotVisible(boolean isVisible);
    }
}
