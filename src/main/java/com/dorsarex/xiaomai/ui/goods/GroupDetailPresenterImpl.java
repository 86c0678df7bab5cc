/*
 * Loads one group's details from PanicBuyModel and passes them to the view. A loading state is
 * shown while the request runs, and a toast is shown on failure; destroy disposes the model.
 */
package com.dorsarex.xiaomai.ui.goods;

import com.dorsarex.xiaomai.model.PanicBuyModel;
import com.dorsarex.xiaomai.model.callback.ResultCallback;
import com.dorsarex.xiaomai.model.data.entity.GroupDetailBean;

public class GroupDetailPresenterImpl implements GroupDetailContract.GroupDetailPresenter {

  private GroupDetailContract.GroupDetailView view;
  private PanicBuyModel model;

  public GroupDetailPresenterImpl(GroupDetailContract.GroupDetailView view) {
    this.view = view;
    this.model = new PanicBuyModel();
  }

  @Override
  public void loadGroupDetail(String groupId, String goodsId) {
    view.showLoadingView(true);
    model.loadGroupDetail(groupId, goodsId, new ResultCallback<GroupDetailBean>() {
      @Override
      public void onSuccess(GroupDetailBean data) {
        view.showLoadingView(false);
        view.showGroupDetail(data);
      }

      // A failure only hides loading and shows the message, so the view keeps whatever it
      // displayed before.
      @Override
      public void onError(String code, String msg, Throwable e) {
        view.showLoadingView(false);
        view.showToast(msg);
      }
    });
  }

  @Override
  public void destroy() {
    model.dispose();
  }
}
