/*
 * Satisfies the community view interface with a destroy method that does nothing.
 */
package com.dorsarex.xiaomai.ui.community;

public class CommunityViewImpl implements CommunityContract.CommunityView {

  @Override
  public void destroy() {

  }
}
