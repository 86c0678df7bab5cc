/*
 * Binds the views of the ApplyForRefundActivity layout to the activity's fields with ButterKnife
 * and forwards their events to it. The constructor finds each view in source by id and stores it
 * in the matching target field. It also attaches a TextWatcher whose onTextChanged calls
 * target.onTextChange, and debounced click listeners that all call the single
 * target.OnClick(View). Views that carry a listener are also kept in this binding's own fields, so
 * unbind can detach the listeners after it has cleared the activity's fields. unbind may be called
 * only once; afterwards both the activity's view fields and this binding are empty.
 */
package com.dorsarex.xiaomai.ui.order_reverse.apply_for_refund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.internal.ScrollEditTextView;
import com.dorsarex.xiaomai.internal.widget.ErrorPage;
import com.dorsarex.xiaomai.internal.widget.ObservableScrollView;
import com.dorsarex.xiaomai.internal.widget.ShopAddButton;
import com.dorsarex.xiaomai.internal.widget.TitleBar;
import com.dorsarex.xiaomai.internal.widget.photopicker.widget.MultiPickResultView;

public class ApplyForRefundActivity_ViewBinding<T extends ApplyForRefundActivity> implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is what makes a second unbind fail.
   */
  protected T target;

  /**
   * Kept together with the watcher below, so unbind can remove exactly that watcher from the same
   * view.
   */
  private View viewEtQuestionDec;

  private TextWatcher etQuestionDecTextWatcher;

  /**
   * Each view* field holds a view that received a click listener. unbind clears these listeners
   * through these fields, because by then it has already nulled the activity's fields.
   */
  private View viewTvDropIn;

  private View viewRlQuestionDec;

  private View viewTvSendShop;

  private View viewTvBtnCommit;

  private View viewIvCalendar;

  private View viewRlName;

  private View viewRlPhone;

  private View viewIvAddPhoto;

  /**
   * Held only here: rl_refund_reson is bound just for its click, and no target field is assigned
   * for it.
   */
  private View viewRlRefundReson;

  /**
   * Must run on the UI thread. Every lookup is a required-view call, which throws if the id is
   * missing from source and names the field or method from the description string, so the layout
   * must contain every id used here.
   */
  @UiThread
  public ApplyForRefundActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused temporary for the views that need both a field assignment and a listener.
    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.rvGoodsList = Utils.findRequiredViewAsType(source, R.id.rv_goods_list, "field 'rvGoodsList'", RecyclerView.class);
    target.tvApplyType1 = Utils.findRequiredViewAsType(source, R.id.tv_apply_type_1, "field 'tvApplyType1'", TextView.class);
    target.tvRefundType1 = Utils.findRequiredViewAsType(source, R.id.tv_refund_type_1, "field 'tvRefundType1'", TextView.class);
    target.tvRefundDec = Utils.findRequiredViewAsType(source, R.id.tv_refund_dec, "field 'tvRefundDec'", TextView.class);
    target.shopAddBtn = Utils.findRequiredViewAsType(source, R.id.shop_add_btn, "field 'shopAddBtn'", ShopAddButton.class);
    target.llRefundNum = Utils.findRequiredViewAsType(source, R.id.ll_refund_num, "field 'llRefundNum'", LinearLayout.class);
    target.tvCharacterNum = Utils.findRequiredViewAsType(source, R.id.tv_character_num, "field 'tvCharacterNum'", TextView.class);
    // Found as a plain View first, so the same reference can be cast for the field, kept for
    // unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.et_question_dec, "field 'etQuestionDec' and method 'onTextChange'");
    target.etQuestionDec = Utils.castView(view, R.id.et_question_dec, "field 'etQuestionDec'", ScrollEditTextView.class);
    viewEtQuestionDec = view;
    // Only onTextChanged is forwarded, with its start, before and count arguments unchanged.
    // beforeTextChanged and afterTextChanged do nothing.
    etQuestionDecTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChange(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etQuestionDecTextWatcher);
    // Nine views, from this one through rl_refund_reson, share target.OnClick, so the activity
    // must tell them apart by the clicked view, for example by its id.
    view = Utils.findRequiredView(source, R.id.rl_question_dec, "field 'rlQuestionDec' and method 'OnClick'");
    target.rlQuestionDec = Utils.castView(view, R.id.rl_question_dec, "field 'rlQuestionDec'", RelativeLayout.class);
    viewRlQuestionDec = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier one is still pending, so
    // rapid repeated taps on this or any other bound view do not each reach OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.mprvPhotos = Utils.findRequiredViewAsType(source, R.id.mprv_photos, "field 'mprvPhotos'", MultiPickResultView.class);
    view = Utils.findRequiredView(source, R.id.tv_drop_in, "field 'tvDropIn' and method 'OnClick'");
    target.tvDropIn = Utils.castView(view, R.id.tv_drop_in, "field 'tvDropIn'", TextView.class);
    viewTvDropIn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_shop, "field 'tvSendShop' and method 'OnClick'");
    target.tvSendShop = Utils.castView(view, R.id.tv_send_shop, "field 'tvSendShop'", TextView.class);
    viewTvSendShop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.tvInfoLine1 = Utils.findRequiredViewAsType(source, R.id.tv_info_line_1, "field 'tvInfoLine1'", TextView.class);
    target.tvInfoLine2 = Utils.findRequiredViewAsType(source, R.id.tv_info_line_2, "field 'tvInfoLine2'", TextView.class);
    target.rlReturnDec = Utils.findRequiredViewAsType(source, R.id.rl_return_dec, "field 'rlReturnDec'", RelativeLayout.class);
    target.tvPhoneTips = Utils.findRequiredViewAsType(source, R.id.tv_phone_tips, "field 'tvPhoneTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_btn_commit, "field 'tvBtnCommit' and method 'OnClick'");
    target.tvBtnCommit = Utils.castView(view, R.id.tv_btn_commit, "field 'tvBtnCommit'", TextView.class);
    viewTvBtnCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.ivDropInTriangle = Utils.findRequiredViewAsType(source, R.id.iv_drop_in_triangle, "field 'ivDropInTriangle'", ImageView.class);
    target.ivSendShopTriangle = Utils.findRequiredViewAsType(source, R.id.iv_send_shop_triangle, "field 'ivSendShopTriangle'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_calendar, "field 'ivCalendar' and method 'OnClick'");
    target.ivCalendar = Utils.castView(view, R.id.iv_calendar, "field 'ivCalendar'", ImageView.class);
    viewIvCalendar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.rlDropIn = Utils.findRequiredViewAsType(source, R.id.rl_drop_in, "field 'rlDropIn'", RelativeLayout.class);
    target.rlSendShop = Utils.findRequiredViewAsType(source, R.id.rl_send_shop, "field 'rlSendShop'", RelativeLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_name, "field 'rlName' and method 'OnClick'");
    target.rlName = Utils.castView(view, R.id.rl_name, "field 'rlName'", RelativeLayout.class);
    viewRlName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_phone, "field 'rlPhone' and method 'OnClick'");
    target.rlPhone = Utils.castView(view, R.id.rl_phone, "field 'rlPhone'", RelativeLayout.class);
    viewRlPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.etLocation = Utils.findRequiredViewAsType(source, R.id.et_location, "field 'etLocation'", EditText.class);
    target.rlLocation = Utils.findRequiredViewAsType(source, R.id.rl_location, "field 'rlLocation'", RelativeLayout.class);
    target.errorPage = Utils.findRequiredViewAsType(source, R.id.errorPage, "field 'errorPage'", ErrorPage.class);
    target.tvBackTypeHead = Utils.findRequiredViewAsType(source, R.id.tv_back_type_head, "field 'tvBackTypeHead'", TextView.class);
    target.rlBackType = Utils.findRequiredViewAsType(source, R.id.rl_back_type, "field 'rlBackType'", RelativeLayout.class);
    target.tvRefundReson = Utils.findRequiredViewAsType(source, R.id.tv_refund_reson, "field 'tvRefundReson'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_add_photo, "field 'ivAddPhoto' and method 'OnClick'");
    target.ivAddPhoto = Utils.castView(view, R.id.iv_add_photo, "field 'ivAddPhoto'", ImageView.class);
    viewIvAddPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.tvTopTips = Utils.findRequiredViewAsType(source, R.id.tv_top_tips, "field 'tvTopTips'", TextView.class);
    target.tvMaxNumTips = Utils.findRequiredViewAsType(source, R.id.tv_max_num_tips, "field 'tvMaxNumTips'", TextView.class);
    target.llRefundType = Utils.findRequiredViewAsType(source, R.id.ll_refund_type, "field 'llRefundType'", LinearLayout.class);
    target.rlAddPhoto = Utils.findRequiredViewAsType(source, R.id.rl_add_photo, "field 'rlAddPhoto'", RelativeLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ObservableScrollView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
    // No field is assigned here; the view is looked up only to receive the click listener.
    view = Utils.findRequiredView(source, R.id.rl_refund_reson, "method 'OnClick'");
    viewRlRefundReson = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  /**
   * Order of steps: the activity's view fields are cleared first, then the watcher and click
   * listeners are detached through this binding's own references, and finally target is cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // From here on the activity's view fields are null, so activity code that touches them after
    // unbind gets a NullPointerException.
    target.titlebar = null;
    target.rvGoodsList = null;
    target.tvApplyType1 = null;
    target.tvRefundType1 = null;
    target.tvRefundDec = null;
    target.shopAddBtn = null;
    target.llRefundNum = null;
    target.tvCharacterNum = null;
    target.etQuestionDec = null;
    target.rlQuestionDec = null;
    target.mprvPhotos = null;
    target.tvDropIn = null;
    target.tvSendShop = null;
    target.tvInfoLine1 = null;
    target.tvInfoLine2 = null;
    target.rlReturnDec = null;
    target.tvPhoneTips = null;
    target.tvBtnCommit = null;
    target.ivDropInTriangle = null;
    target.ivSendShopTriangle = null;
    target.ivCalendar = null;
    target.rlDropIn = null;
    target.rlSendShop = null;
    target.etName = null;
    target.rlName = null;
    target.etPhone = null;
    target.rlPhone = null;
    target.etLocation = null;
    target.rlLocation = null;
    target.errorPage = null;
    target.tvBackTypeHead = null;
    target.rlBackType = null;
    target.tvRefundReson = null;
    target.ivAddPhoto = null;
    target.tvTopTips = null;
    target.tvMaxNumTips = null;
    target.llRefundType = null;
    target.rlAddPhoto = null;
    target.scrollView = null;
    target.rootView = null;

    ((TextView) viewEtQuestionDec).removeTextChangedListener(etQuestionDecTextWatcher);
    // The watcher was removed from the view just before, using this reference, so the reference is
    // cleared only afterwards.
    etQuestionDecTextWatcher = null;
    viewEtQuestionDec = null;
    // Setting the listener to null drops the anonymous listener, and with it that listener's
    // reference to target, so the view no longer reaches the activity through it.
    viewRlQuestionDec.setOnClickListener(null);
    viewRlQuestionDec = null;
    viewTvDropIn.setOnClickListener(null);
    viewTvDropIn = null;
    viewTvSendShop.setOnClickListener(null);
    viewTvSendShop = null;
    viewTvBtnCommit.setOnClickListener(null);
    viewTvBtnCommit = null;
    viewIvCalendar.setOnClickListener(null);
    viewIvCalendar = null;
    viewRlName.setOnClickListener(null);
    viewRlName = null;
    viewRlPhone.setOnClickListener(null);
    viewRlPhone = null;
    viewIvAddPhoto.setOnClickListener(null);
    viewIvAddPhoto = null;
    viewRlRefundReson.setOnClickListener(null);
    viewRlRefundReson = null;

    // Clearing target makes the null check at the start of unbind throw on any later call.
    this.target = null;
  }
}
