/*
 * Binds coupon rows. convert hands off to convertCoupon, which turns template_rule into a map,
 * picks the face-value text by template_type, and then sets the claim state, the name and the draw
 * date range. markGet marks one row as claimed and rebinds it. Amount values in the rule are
 * divided by 100 and discounts by 10, using integer division.
 */
package com.dorsarex.xiaomai.newFrame.widget.dialog.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.utils.ConvertUtils;
import com.dorsarex.xiaomai.model.data.entity.GoodsSkuBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/**
 * 描述：优惠券列表适配
 */
public class CouponAdtapter extends BaseQuickAdapter<GoodsSkuBean.Coupons, BaseViewHolder> {

  public CouponAdtapter(Context context) {
    super(R.layout.item_shop_coupons);
    mContext = context;
  }

  @Override
  protected void convert(@NonNull BaseViewHolder holder, GoodsSkuBean.Coupons item) {
    convertCoupon(holder, item);
  }

  protected void convertCoupon(@NonNull BaseViewHolder holder, GoodsSkuBean.Coupons item) {
    Map<String, Object> template_rule = ConvertUtils.toMap(item.getTemplate_rule());
    holder.getView(R.id.tv_fullprice).setVisibility(View.VISIBLE);
    // For type 266, a couponLimitType of "1" means a spend threshold. For example, deductionAmount
    // "500" and amountReached "3000" show "5" and "满¥30可用", and 550 would still show 5.
    if (item.getTemplate_type() == 266) {
      // Adding "" makes a missing key the text "null", which falls into the no-threshold branch.
      String couponLimitType = "" + template_rule.get("couponLimitType");
      if (couponLimitType.equals("1")) {
        //				 限制 deductionAmount (满N减M) M  amountReached N
        int cunMoney = ConvertUtils.parseInt((String) template_rule.get("deductionAmount"));
        int fullMoney = ConvertUtils.parseInt((String) template_rule.get("amountReached"));
        holder.setText(R.id.tv_couponsprice, cunMoney / 100 + "");
        holder.setText(R.id.tv_fullprice, "满¥" + fullMoney / 100 + "可用");
      } else {
        holder.setText(R.id.tv_couponsprice, ConvertUtils.parseInt((String) template_rule.get("deductionAmount")) / 100 + "");
        holder.setText(R.id.tv_fullprice, "无门槛");
      }
    } else if (item.getTemplate_type() == 269) {
      //                        包邮券
      holder.setText(R.id.tv_couponsprice, "包邮券");
      // The free-shipping coupon has no threshold, so the threshold text is hidden.
      holder.getView(R.id.tv_fullprice).setVisibility(View.GONE);

    } else if (item.getTemplate_type() == 267) {
      // A discount of "85" shows "8折", because 85/10 in integer division is 8.
      int moneyzhe = ConvertUtils.parseInt((String) template_rule.get("discount"));
      int manjian = ConvertUtils.parseInt((String) template_rule.get("amountReached"));
      holder.setText(R.id.tv_couponsprice, moneyzhe / 10 + "折");
      holder.setText(R.id.tv_fullprice, "满¥" + manjian / 100 + "可用");
    }
    //是否显示领取按钮
    holder.setVisible(R.id.iv_lingqu, item.isGet());
    holder.setVisible(R.id.bt_get, !item.isGet());
    //优惠券名称
    holder.setText(R.id.tv_couponsname, item.getBatch_desc());
    String beginTime = formatDate(item.getDraw_begin_time());
    String endTime = formatDate(item.getDraw_end_time());
    holder.setText(R.id.tv_couponsdate, beginTime + "~" + endTime);
    // Taps on bt_get go to the adapter's item-child click listener, where the caller can claim the
    // coupon and then call markGet.
    holder.addOnClickListener(R.id.bt_get);

  }

  /**
   * Sets the flag on the backing item, so the row keeps its claimed state when it is rebound after
   * scrolling.
   */
  public void markGet(int position) {
    getData().get(position).setGet(true);
    notifyItemChanged(position);
  }

  /**
   * Treats the value as epoch milliseconds and formats it in the device's default time zone, with
   * a new formatter on each call.
   */
  public String formatDate(long dateVal) {
    Date date = new Date(dateVal);
    SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
    return sf.format(date);
  }

}
