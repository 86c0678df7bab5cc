/*
 * Defines the contract in which the presenter loads a group's details by group id and goods id and
 * the view displays the returned bean.
 */
package com.dorsarex.xiaomai.ui.goods;

import com.dorsarex.xiaomai.internal.base.BaseView;
import com.dorsarex.xiaomai.internal.base.Presenter;
import com.dorsarex.xiaomai.model.data.entity.GroupDetailBean;

public interface GroupDetailContract {

  interface GroupDetailPresenter extends Presenter {

    void loadGroupDetail(String groupId, String goodsId);

  }

  interface GroupDetailView extends BaseView {

    void showGroupDetail(GroupDetailBean bean);

  }
}
