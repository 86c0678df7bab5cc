/*
 * Groups two empty interfaces for the community screen, one extending Presenter and one extending
 * BaseView.
 */
package com.dorsarex.xiaomai.ui.community;

import com.dorsarex.xiaomai.internal.base.BaseView;
import com.dorsarex.xiaomai.internal.base.Presenter;

public interface CommunityContract {

  interface CommunityView extends Presenter {
  }

  interface CommunityPresenter extends BaseView {
  }
}
