/*
 * Connects New_LocationActivity's annotated fields and handlers to the views under a given root.
 * The constructor looks up each id through ButterKnife's Utils, which throws when a required view
 * is missing or has the wrong type, and stores the view on the target. It also wires click and
 * item-click listeners that forward to onViewClicked, onMyAddrItemClick and onHistoryItemClick.
 * Views that carry listeners are kept in private fields so that unbind can detach them; unbind
 * then nulls every bound field and may run only once.
 */
package com.dorsarex.xiaomai.newFrame.ui.home.locationSearch;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.internal.widget.ErrorPage;
import com.dorsarex.xiaomai.internal.widget.ListViewForScrollView;
import com.dorsarex.xiaomai.internal.widget.TitleBar;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class New_LocationActivity_ViewBinding<T extends New_LocationActivity> implements Unbinder {
  /**
   * Activity whose fields are filled here; unbind clears it and uses the null value as its
   * already-unbound flag.
   */
  protected T target;

  /**
   * This field and the view fields below are kept only so that unbind can remove the listeners.
   */
  private View tvLocationView;

  private View lvMyAddressView;

  private View lvHistoryRecordView;

  private View llLocationRefreshView;

  private View llSearchView;

  private View btAddAddrView;

  private View ivCloseWarnView;

  private View ivDeleteHistoryView;

  @UiThread
  public New_LocationActivity_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.ivLoadingLocation = Utils.findRequiredViewAsType(source, R.id.iv_loading_location, "field 'ivLoadingLocation'", ImageView.class);
    // tv_location is both a bound field and a click source, so it is found untyped, cast
    // separately and then given a debouncing listener that ignores rapid repeat clicks.
    view = Utils.findRequiredView(source, R.id.tv_location, "field 'tvLocation' and method 'onViewClicked'");
    target.tvLocation = Utils.castView(view, R.id.tv_location, "field 'tvLocation'", TextView.class);
    tvLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llAddrTitle = Utils.findRequiredViewAsType(source, R.id.ll_addr_title, "field 'llAddrTitle'", LinearLayout.class);
    target.tvAddrTitle = Utils.findRequiredViewAsType(source, R.id.tv_addr_title, "field 'tvAddrTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lv_my_address, "field 'lvMyAddress' and method 'onMyAddrItemClick'");
    target.lvMyAddress = Utils.castView(view, R.id.lv_my_address, "field 'lvMyAddress'", ListViewForScrollView.class);
    lvMyAddressView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      @SensorsDataInstrumented
      public void onItemClick(AdapterView parent, View itemView, int position, long id) {
        target.onMyAddrItemClick(parent, itemView, position, id);
        SensorsDataAutoTrackHelper.trackListView(parent, itemView, position);

      }
    });
    target.rlHistoryTitle = Utils.findRequiredViewAsType(source, R.id.rl_history_title, "field 'rlHistoryTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.lv_history_record, "field 'lvHistoryRecord' and method 'onHistoryItemClick'");
    target.lvHistoryRecord = Utils.castView(view, R.id.lv_history_record, "field 'lvHistoryRecord'", ListViewForScrollView.class);
    lvHistoryRecordView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      @SensorsDataInstrumented
      public void onItemClick(AdapterView parent, View itemView, int position, long id) {
        target.onHistoryItemClick(parent, itemView, position, id);
        SensorsDataAutoTrackHelper.trackListView(parent, itemView, position);

      }
    });
    target.errorPage = Utils.findRequiredViewAsType(source, R.id.errorPage, "field 'errorPage'", ErrorPage.class);
    target.tvCurAddressCity = Utils.findRequiredViewAsType(source, R.id.tv_cur_address_city, "field 'tvCurAddressCity'", TextView.class);
    // ll_location_refresh shares onViewClicked with the other click sources, and the activity's
    // switch on view id tells them apart.
    view = Utils.findRequiredView(source, R.id.ll_location_refresh, "field 'llLocationRefresh' and method 'onViewClicked'");
    target.llLocationRefresh = Utils.castView(view, R.id.ll_location_refresh, "field 'llLocationRefresh'", LinearLayout.class);
    llLocationRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llNoAddress = Utils.findRequiredViewAsType(source, R.id.ll_no_address, "field 'llNoAddress'", LinearLayout.class);
    target.llWarn = Utils.findRequiredViewAsType(source, R.id.ll_warn, "field 'llWarn'", LinearLayout.class);
    // The remaining ids are click sources only, with no field on the activity, so only the view is
    // kept for unbinding.
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'onViewClicked'");
    llSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_add_addr, "method 'onViewClicked'");
    btAddAddrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close_warn, "method 'onViewClicked'");
    ivCloseWarnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_history, "method 'onViewClicked'");
    ivDeleteHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls the activity's view fields so that they no longer reference the views.
    target.titleBar = null;
    target.ivLoadingLocation = null;
    target.tvLocation = null;
    target.llAddrTitle = null;
    target.tvAddrTitle = null;
    target.lvMyAddress = null;
    target.rlHistoryTitle = null;
    target.lvHistoryRecord = null;
    target.errorPage = null;
    target.tvCurAddressCity = null;
    target.llLocationRefresh = null;
    target.llNoAddress = null;
    target.llWarn = null;

    // Each listener is detached before its view reference is dropped, so the views keep no link
    // back to the activity.
    tvLocationView.setOnClickListener(null);
    tvLocationView = null;
    ((AdapterView<?>) lvMyAddressView).setOnItemClickListener(null);
    lvMyAddressView = null;
    ((AdapterView<?>) lvHistoryRecordView).setOnItemClickListener(null);
    lvHistoryRecordView = null;
    llLocationRefreshView.setOnClickListener(null);
    llLocationRefreshView = null;
    llSearchView.setOnClickListener(null);
    llSearchView = null;
    btAddAddrView.setOnClickListener(null);
    btAddAddrView = null;
    ivCloseWarnView.setOnClickListener(null);
    ivCloseWarnView = null;
    ivDeleteHistoryView.setOnClickListener(null);
    ivDeleteHistoryView = null;

    // Marks the binding as cleared for the check at the top.
    this.target = null;
  }
}
