/*
 * Looks up the recycler view, the pull-to-refresh frame and the error page in the root view and
 * stores them in New_FindItemFragment's fields. Each lookup fails if the id is missing or the view
 * has a different type. unbind clears the three fields and may be called only once.
 */
package com.dorsarex.xiaomai.newFrame.ui.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.internal.widget.ErrorPage;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class New_FindItemFragment_ViewBinding<T extends New_FindItemFragment> implements Unbinder {
  protected T target;

  @UiThread
  public New_FindItemFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rvRecipe = Utils.findRequiredViewAsType(source, R.id.rv_recipe, "field 'rvRecipe'", RecyclerView.class);
    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", PtrFrameLayout.class);
    target.errorPage = Utils.findRequiredViewAsType(source, R.id.error_page, "field 'errorPage'", ErrorPage.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind nulls target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvRecipe = null;
    target.ptrFrame = null;
    target.errorPage = null;

    this.target = null;
  }
}
