/*
 * Groups two empty interfaces for the food-material screen, one extending Presenter and one
 * extending BaseView.
 */
package com.dorsarex.xiaomai.ui.community.foodmaterial;

import com.dorsarex.xiaomai.internal.base.BaseView;
import com.dorsarex.xiaomai.internal.base.Presenter;

public interface FoodsMaterialContract {

  interface FoodsMaterialView extends Presenter {
  }

  interface FoodsMaterialPresenter extends BaseView {
  }

}
