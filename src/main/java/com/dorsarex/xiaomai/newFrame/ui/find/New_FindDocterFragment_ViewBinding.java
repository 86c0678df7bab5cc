/*
 * Connects New_FindDocterFragment to its layout. The constructor looks up the six image views by
 * id, stores them in the fragment's fields and gives each one a debouncing click listener that
 * calls onViewClicked. unbind undoes both steps: it clears the fragment's fields and removes the
 * listeners. It works only once, because it nulls target, and a second call throws
 * IllegalStateException.
 */
package com.dorsarex.xiaomai.newFrame.ui.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsarex.xiaomai.R;

public class New_FindDocterFragment_ViewBinding<T extends New_FindDocterFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind. It also serves as the flag that tells whether the
   * bindings were already cleared.
   */
  protected T target;

  /**
   * The bound views are also kept here, so unbind can detach their listeners after the fragment's
   * own fields have been set to null.
   */
  private View viewIvImg1;

  private View viewIvImg2;

  private View viewIvImg3;

  private View viewIvImg4;

  private View viewIvImg5;

  private View viewIvImg6;

  @UiThread
  public New_FindDocterFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error that includes this description if the layout has no
    // view with this id.
    view = Utils.findRequiredView(source, R.id.iv_img1, "field 'ivImg1' and method 'onViewClicked'");
    // Checks that the found view is an ImageView before assigning it to the fragment field.
    target.ivImg1 = Utils.castView(view, R.id.iv_img1, "field 'ivImg1'", ImageView.class);
    viewIvImg1 = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap reaches onViewClicked
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view itself, so onViewClicked can tell the six images apart by
        // view.getId().
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_img2, "field 'ivImg2' and method 'onViewClicked'");
    target.ivImg2 = Utils.castView(view, R.id.iv_img2, "field 'ivImg2'", ImageView.class);
    viewIvImg2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_img3, "field 'ivImg3' and method 'onViewClicked'");
    target.ivImg3 = Utils.castView(view, R.id.iv_img3, "field 'ivImg3'", ImageView.class);
    viewIvImg3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_img4, "field 'ivImg4' and method 'onViewClicked'");
    target.ivImg4 = Utils.castView(view, R.id.iv_img4, "field 'ivImg4'", ImageView.class);
    viewIvImg4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_img5, "field 'ivImg5' and method 'onViewClicked'");
    target.ivImg5 = Utils.castView(view, R.id.iv_img5, "field 'ivImg5'", ImageView.class);
    viewIvImg5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_img6, "field 'ivImg6' and method 'onViewClicked'");
    target.ivImg6 = Utils.castView(view, R.id.iv_img6, "field 'ivImg6'", ImageView.class);
    viewIvImg6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since target is nulled at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields stops the fragment from holding on to views it no longer shows.
    target.ivImg1 = null;
    target.ivImg2 = null;
    target.ivImg3 = null;
    target.ivImg4 = null;
    target.ivImg5 = null;
    target.ivImg6 = null;

    // Removing each listener drops the anonymous class's reference to target, which would
    // otherwise keep the fragment reachable from the view.
    viewIvImg1.setOnClickListener(null);
    viewIvImg1 = null;
    viewIvImg2.setOnClickListener(null);
    viewIvImg2 = null;
    viewIvImg3.setOnClickListener(null);
    viewIvImg3 = null;
    viewIvImg4.setOnClickListener(null);
    viewIvImg4 = null;
    viewIvImg5.setOnClickListener(null);
    viewIvImg5 = null;
    viewIvImg6.setOnClickListener(null);
    viewIvImg6 = null;

    // Done last, so that the guard above only trips on the next call.
    this.target = null;
  }
}
