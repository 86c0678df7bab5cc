/*
 * Connects OrderAddrListActivity's annotated fields and its item-click handler to the views in its
 * layout. The constructor looks up each view by id, assigns it to the target's field and attaches
 * an item click listener to the inner address list; unbind reverses this, clearing the fields and
 * the listener. The binding holds the target until unbind, and a second unbind call throws.
 */
package com.dorsarex.xiaomai.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.internal.widget.ErrorPage;
import com.dorsarex.xiaomai.internal.widget.ListViewForScrollView;
import com.dorsarex.xiaomai.internal.widget.TitleBar;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class OrderAddrListActivity_ViewBinding<T extends OrderAddrListActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener from the same view after the target's field has
   * been cleared.
   */
  private View lvAddrInnerView;

  @UiThread
  public OrderAddrListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the field if the layout lacks that id, so
    // layout ids and field bindings must stay in step.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.lv_addr_inner, "field 'lvAddrInner' and method 'onItemClick'");
    target.lvAddrInner = Utils.castView(view, R.id.lv_addr_inner, "field 'lvAddrInner'", ListViewForScrollView.class);
    lvAddrInnerView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      @SensorsDataInstrumented
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.onItemClick(parent, itemView, position, id);
        SensorsDataAutoTrackHelper.trackListView(parent, itemView, position);
      }
    });
    target.lvAddrOut = Utils.findRequiredViewAsType(source, R.id.lv_addr_out, "field 'lvAddrOut'", ListViewForScrollView.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    target.errorPage = Utils.findRequiredViewAsType(source, R.id.error_page, "field 'errorPage'", ErrorPage.class);
    target.tvCanSelect = Utils.findRequiredViewAsType(source, R.id.tv_can_select, "field 'tvCanSelect'", TextView.class);
    target.ivDefault = Utils.findRequiredViewAsType(source, R.id.iv_default, "field 'ivDefault'", ImageView.class);
    target.ivDivider = Utils.findRequiredViewAsType(source, R.id.iv_divider, "field 'ivDivider'", ImageView.class);
    target.ivDividerOut = Utils.findRequiredViewAsType(source, R.id.iv_divider_out, "field 'ivDividerOut'", ImageView.class);
    target.tvCannotSelect = Utils.findRequiredViewAsType(source, R.id.tv_cannot_select, "field 'tvCannotSelect'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titlebar = null;
    target.lvAddrInner = null;
    target.lvAddrOut = null;
    target.scrollview = null;
    target.errorPage = null;
    target.tvCanSelect = null;
    target.ivDefault = null;
    target.ivDivider = null;
    target.ivDividerOut = null;
    target.tvCannotSelect = null;

    ((AdapterView<?>) lvAddrInnerView).setOnItemClickListener(null);
    lvAddrInnerView = null;

    this.target = null;
  }
}
