/*
 * Binds the search activity's three view fields and routes editor actions from the search box to
 * its onEditorAction; unbind undoes both. Each lookup is "required", so construction throws if an
 * id is missing from source. unbind can run only once, because a second call finds target null and
 * throws.
 */
package com.dorsarex.xiaomai.newFrame.ui.home.locationSearch;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.internal.widget.ErrorPage;
import com.dorsarex.xiaomai.internal.widget.TitleBar;

public class New_LocationSearchActivity_ViewBinding<T extends New_LocationSearchActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the listener from the same view after the target's fields have been
   * cleared.
   */
  private View searchInputView;

  @UiThread
  public New_LocationSearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.rv_recycler, "field 'recycler'", RecyclerView.class);
    target.errorPage = Utils.findRequiredViewAsType(source, R.id.errorPage, "field 'errorPage'", ErrorPage.class);
    view = Utils.findRequiredView(source, R.id.et_title_search, "method 'onEditorAction'");
    searchInputView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // The return value is passed straight through, so the activity decides whether the action
        // is consumed.
        return target.onEditorAction(textView, actionId, event);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titlebar = null;
    target.recycler = null;
    target.errorPage = null;

    ((TextView) searchInputView).setOnEditorActionListener(null);
    searchInputView = null;

    this.target = null;
  }
}
