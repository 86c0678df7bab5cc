/*
 * Declares the group-buy contract. The presenter loads a group's detail by id and joins a group
 * with a group id and merId, and the view shows the detail bean and a shop-info status.
 */
package com.dorsarex.xiaomai.newFrame.base.mvp;

import com.dorsarex.xiaomai.model.data.entity.GroupDetailBean;
import com.dorsarex.xiaomai.newFrame.model.response.ShopInfoBean;

import com.dorsarex.xiaomai.newFrame.base.MvpPresenter;
import com.dorsarex.xiaomai.newFrame.base.MvpView;

/**
 * 拼团 MVP 契约
 */
public interface GroupContract {

    interface View2 extends MvpView {
        void showGroupDetail(GroupDetailBean data);
        void showGroupStatus(ShopInfoBean data);
    }

    interface Presenter extends MvpPresenter<View2> {
        void loadGroupDetail(String groupId);
        void joinGroup(String groupId, String merId);
    }

}
