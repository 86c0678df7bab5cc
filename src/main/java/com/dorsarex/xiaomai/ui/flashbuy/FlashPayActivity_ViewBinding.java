package com.dorsarex.xiaomai.ui.flashbuy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.internal.widget.FlashPayKeyBordView;

/**
 * Binds FlashPayActivity's @BindView fields and its @OnClick handler, as ButterKnife's generated
 * binding would. The back and clear icons are @Optional: a layout without them binds no handler.
 */
public class FlashPayActivity_ViewBinding<T extends FlashPayActivity> implements Unbinder {
  protected T target;

  private View viewTvConfirm;

  private View viewTvSettle;

  private View viewIvBackWhite;

  private View viewIvLightningClear;

  @UiThread
  public FlashPayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    viewTvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.etGoodsCode = Utils.findRequiredViewAsType(source, R.id.et_goods_code, "field 'etGoodsCode'", EditText.class);
    target.rlEnter = Utils.findRequiredViewAsType(source, R.id.rl_enter, "field 'rlEnter'", RelativeLayout.class);
    target.rbCode = Utils.findRequiredViewAsType(source, R.id.rb_code, "field 'rbCode'", RadioButton.class);
    target.rbEnter = Utils.findRequiredViewAsType(source, R.id.rb_enter, "field 'rbEnter'", RadioButton.class);
    target.rgCodeAr = Utils.findRequiredViewAsType(source, R.id.rg_code_ar, "field 'rgCodeAr'", RadioGroup.class);
    target.keyBordView = Utils.findRequiredViewAsType(source, R.id.layer_keyBord, "field 'keyBordView'", FlashPayKeyBordView.class);
    target.mQRCodeView = Utils.findRequiredViewAsType(source, R.id.zxingview, "field 'mQRCodeView'", QRCodeView.class);
    target.tvActuallyAmount = Utils.findRequiredViewAsType(source, R.id.tv_actually_amount, "field 'tvActuallyAmount'", TextView.class);
    target.tvCouponAmount = Utils.findRequiredViewAsType(source, R.id.tv_coupon_amount, "field 'tvCouponAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_settle, "field 'tvSettle' and method 'onClick'");
    target.tvSettle = Utils.castView(view, R.id.tv_settle, "field 'tvSettle'", TextView.class);
    viewTvSettle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", View.class);
    target.tvBuyNumTips = Utils.findRequiredViewAsType(source, R.id.tv_buy_num_tips, "field 'tvBuyNumTips'", TextView.class);
    target.layerGoods = Utils.findRequiredViewAsType(source, R.id.layer_goods, "field 'layerGoods'", View.class);
    target.tvOriginAmount = Utils.findRequiredViewAsType(source, R.id.tv_origin_amount, "field 'tvOriginAmount'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.llSteps = Utils.findRequiredViewAsType(source, R.id.ll_steps, "field 'llSteps'", LinearLayout.class);
    view = source.findViewById(R.id.iv_back_white);
    if (view != null) {
      viewIvBackWhite = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
    view = source.findViewById(R.id.iv_lightning_clear);
    if (view != null) {
      viewIvLightningClear = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvConfirm = null;
    target.rvList = null;
    target.rlRoot = null;
    target.tvTitle = null;
    target.rlTop = null;
    target.etGoodsCode = null;
    target.rlEnter = null;
    target.rbCode = null;
    target.rbEnter = null;
    target.rgCodeAr = null;
    target.keyBordView = null;
    target.mQRCodeView = null;
    target.tvActuallyAmount = null;
    target.tvCouponAmount = null;
    target.tvSettle = null;
    target.llEmpty = null;
    target.tvBuyNumTips = null;
    target.layerGoods = null;
    target.tvOriginAmount = null;
    target.tvTips = null;
    target.llSteps = null;

    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
    viewTvSettle.setOnClickListener(null);
    viewTvSettle = null;
    if (viewIvBackWhite != null) {
      viewIvBackWhite.setOnClickListener(null);
      viewIvBackWhite = null;
    }
    if (viewIvLightningClear != null) {
      viewIvLightningClear.setOnClickListener(null);
      viewIvLightningClear = null;
    }

    this.target = null;
  }
}
