/*
 * Binds the views of a New_HomeFragment layout to the fragment's fields. Clicks on scan,
 * back-to-top, the address box and the search box all go to the fragment's onViewClicked. The
 * second set of header views (the _2 ids) is only looked up and assigned, with no listeners.
 * ll_address and rl_seach get a listener but no field, so the private view fields are the only
 * references unbind can use to detach them.
 */
package com.dorsarex.xiaomai.newFrame.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.internal.widget.ArcHeaderView;
import com.dorsarex.xiaomai.newFrame.widget.CustomScrollview;
import com.dorsarex.xiaomai.newFrame.widget.CustomViewpager;

import in.srain.cube.views.ptr.PtrFrameLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class New_HomeFragment_ViewBinding<T extends New_HomeFragment> implements Unbinder {
  /**
   * The fragment being bound, set to null at the end of unbind so a repeated unbind throws.
   */
  protected T target;

  private View viewIvScan;

  private View viewIvBackTop;

  private View viewLlAddress;

  private View viewRlSeach;

  @UiThread
  public New_HomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Every required lookup fails with its quoted description if the id is missing under source or
    // the view is not of the named class. An edited layout must keep these ids and types.
    target.svScroll = Utils.findRequiredViewAsType(source, R.id.sv_scroll, "field 'svScroll'", CustomScrollview.class);
    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", PtrFrameLayout.class);
    target.llHeaderSearch = Utils.findRequiredViewAsType(source, R.id.ll_header_search, "field 'llHeaderSearch'", LinearLayout.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", ArcHeaderView.class);
    target.tvCurAddressCity = Utils.findRequiredViewAsType(source, R.id.tv_cur_address_city, "field 'tvCurAddressCity'", TextView.class);
    target.tabMain = Utils.findRequiredViewAsType(source, R.id.tab_main, "field 'tabMain'", MagicIndicator.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", CustomViewpager.class);
    // The view is fetched once untyped; it is then both cast into the fragment's field and kept
    // locally, so its listener can be removed later.
    view = Utils.findRequiredView(source, R.id.iv_scan, "field 'ivScan' and method 'onViewClicked'");
    target.ivScan = Utils.castView(view, R.id.iv_scan, "field 'ivScan'", ImageView.class);
    viewIvScan = view;
    // All four listeners call the one onViewClicked, which has to branch on v's id. The debouncing
    // base drops clicks that come too soon after another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back_top, "field 'ivBackTop' and method 'onViewClicked'");
    target.ivBackTop = Utils.castView(view, R.id.iv_back_top, "field 'ivBackTop'", ImageView.class);
    viewIvBackTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These header views are bound for the fragment to use directly; none of them gets a click
    // listener here.
    target.ivLocation2 = Utils.findRequiredViewAsType(source, R.id.iv_location_2, "field 'ivLocation2'", ImageView.class);
    target.tvCurAddressCity2 = Utils.findRequiredViewAsType(source, R.id.tv_cur_address_city_2, "field 'tvCurAddressCity2'", TextView.class);
    target.ivDown2 = Utils.findRequiredViewAsType(source, R.id.iv_down_2, "field 'ivDown2'", ImageView.class);
    target.llAddress2 = Utils.findRequiredViewAsType(source, R.id.ll_address_2, "field 'llAddress2'", LinearLayout.class);
    target.rlSeach2 = Utils.findRequiredViewAsType(source, R.id.rl_seach_2, "field 'rlSeach2'", LinearLayout.class);
    target.ivInnerSearch2 = Utils.findRequiredViewAsType(source, R.id.iv_inner_search_2, "field 'ivInnerSearch2'", ImageView.class);
    target.tvSearchHhint2 = Utils.findRequiredViewAsType(source, R.id.tv_search_hint_2, "field 'tvSearchHhint2'", TextView.class);
    target.ivScan2 = Utils.findRequiredViewAsType(source, R.id.iv_scan_2, "field 'ivScan2'", ImageView.class);
    target.llHeaderSearch2 = Utils.findRequiredViewAsType(source, R.id.ll_header_search_2, "field 'llHeaderSearch2'", LinearLayout.class);
    target.tvAdress = Utils.findRequiredViewAsType(source, R.id.tv_adress, "field 'tvAdress'", TextView.class);
    target.llAddresBox = Utils.findRequiredViewAsType(source, R.id.ll_addres_box, "field 'llAddresBox'", LinearLayout.class);
    // Only a listener is attached here, with no fragment field, so viewLlAddress is the sole
    // reference to this view.
    view = Utils.findRequiredView(source, R.id.ll_address, "method 'onViewClicked'");
    viewLlAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_seach, "method 'onViewClicked'");
    viewRlSeach = view;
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
    // Checked before anything is cleared, so a second call fails fast without touching the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the fragment's references to the layout's views.
    target.svScroll = null;
    target.ptrFrame = null;
    target.llHeaderSearch = null;
    target.headerView = null;
    target.tvCurAddressCity = null;
    target.tabMain = null;
    target.vpContent = null;
    target.ivScan = null;
    target.ivBackTop = null;
    target.ivLocation2 = null;
    target.tvCurAddressCity2 = null;
    target.ivDown2 = null;
    target.llAddress2 = null;
    target.rlSeach2 = null;
    target.ivInnerSearch2 = null;
    target.tvSearchHhint2 = null;
    target.ivScan2 = null;
    target.llHeaderSearch2 = null;
    target.tvAdress = null;
    target.llAddresBox = null;

    // Listeners are detached through the stored views. The four views with listeners are
    // viewIvScan, viewIvBackTop, viewLlAddress and viewRlSeach. ll_address and rl_seach have no
    // fragment field, so these stored views are the only way to reach them.
    viewIvScan.setOnClickListener(null);
    viewIvScan = null;
    viewIvBackTop.setOnClickListener(null);
    viewIvBackTop = null;
    viewLlAddress.setOnClickListener(null);
    viewLlAddress = null;
    viewRlSeach.setOnClickListener(null);
    viewRlSeach = null;

    this.target = null;
  }
}
