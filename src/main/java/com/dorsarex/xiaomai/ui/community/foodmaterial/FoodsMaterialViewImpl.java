/*
 * Satisfies the food-material view interface with a destroy method that does nothing.
 */
package com.dorsarex.xiaomai.ui.community.foodmaterial;

public class FoodsMaterialViewImpl implements FoodsMaterialContract.FoodsMaterialView {

  @Override
  public void destroy() {

  }
}
