/*
 * Renders an order detail as a list of store sections. Each section has a header, its goods rows,
 * a remark row, an optional order code link and an optional appointment time row. The host pushes
 * order-wide state into fields through setOrderState, setOrderCode and setStatusCodes, and these
 * fields decide visibility and refund availability only at bind time. bindViewHolder fills one
 * store section, inflating a fresh goods row per item and filling each through bindGoods. Clicks
 * go to four optional listener interfaces, with the refund data and the goods item carried on view
 * tags.
 */
package com.dorsarex.xiaomai.ui.myorder.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.config2.OrderConfig;
import com.dorsarex.xiaomai.global.utils.DensityUtils;
import com.dorsarex.xiaomai.global.utils.PriceFormatter;
import com.dorsarex.xiaomai.global.utils.StringUtils2;
import com.dorsarex.xiaomai.global.utils.ToastUtils;
import com.dorsarex.xiaomai.internal.base.BaseItemViewHolder;
import com.dorsarex.xiaomai.internal.base.BaseListAdapter;
import com.dorsarex.xiaomai.model.data.entity.InitiateRefundBean;
import com.dorsarex.xiaomai.model.data.entity.OrderInfoGoodsListBean;
import com.dorsarex.xiaomai.model.data.entity.StoreGoodsListBean;
import com.dorsarex.xiaomai.newFrame.image.ImageLoader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class MyOrderDetailAdapter extends BaseListAdapter<StoreGoodsListBean, MyOrderDetailAdapter.ViewHolder> {

  LayoutInflater inflater;
  /**
   * pageMode 0 is the only value that shows the order code link; pageMode is also checked against
   * the global and deemed choose rules when deciding whether to show spec text.
   */
  private int pageMode;
  private int orderStatus;
  /**
   * A refundFlag of 0 disables the refund entry for every item.
   */
  private int refundFlag;
  private int orderType;
  private String orderCode;
  /**
   * Read only by getAppointmentText, which calls contains on it, so it must be set whenever
   * orderCode is non-empty and orderStatus is 0 or below.
   */
  private List<Integer> statusCodes;
  /**
   * Only consulted once orderStatus is positive: then any value other than 1 disables refunds.
   */
  private int deliveryFlag;
  /**
   * Any positive goodsCount hides the remark row of every store.
   */
  private int goodsCount;
  private int channelType;
  private int shopState;

  public MyOrderDetailAdapter(Context context) {
    super(context);
    inflater = LayoutInflater.from(context);
  }

  /**
   * Only stores the values; rows bound earlier keep their old state until they are bound again.
   */
  public void setOrderState(int refundFlag, int orderType, int orderStatus, int goodsCount, int deliveryFlag, int pageMode, int channelType, int shopState) {
    this.orderType=orderType;
    this.refundFlag = refundFlag;
    this.orderStatus = orderStatus;
    this.goodsCount = goodsCount;
    this.deliveryFlag = deliveryFlag;
    this.pageMode = pageMode;
    this.channelType = channelType;
    this.shopState = shopState;
  }

  public void setOrderCode(String orderCode) {
    this.orderCode = orderCode;
  }

  public void setStatusCodes(List<Integer> statusCodes) {
    this.statusCodes = statusCodes;
  }

  @Override public MyOrderDetailAdapter.ViewHolder createViewHolder(ViewGroup parent) {
    // attachToRoot is false, so the row gets layout params from the parent without being added to
    // it here.
    View view = inflater.inflate(R.layout.item_my_order_info_item, parent, false);
    return new ViewHolder(view);
  }

  @Override public void bindViewHolder(MyOrderDetailAdapter.ViewHolder holder, final int position) {
    final StoreGoodsListBean store = items.get(position);
    holder.tvShopName.setText(store.getStoreName());
    ImageLoader.loadPlaceholderImage(context, store.getStoreIcon(), R.drawable.ic_biz_icon, holder.ivShopLogo);
    holder.tvNote.setText(store.getRemark());
    // Clearing first matters when a holder is bound again: otherwise the previous store's goods
    // rows would stay and the new ones would be appended after them.
    holder.llGoods.removeAllViews();
    holder.rlStoreTop.setOnClickListener(new View.OnClickListener() {
      @Override @SensorsDataInstrumented public void onClick(View v) {
        if (storeListener != null)
          storeListener.onStoreClick(store);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
      }
    });
    // A store order type of 55 selects a different label for the note row; any other type uses the
    // plain note label.
    holder.tvMessageType.setText(store.getOrderType() == 55 ? context.getString(R.string.leave_messgae_cook) : context.getString(R.string.note));
    // Goods rows are not recycled: each bind inflates one new row per goods item, so a store with
    // three items gets three fresh child holders.
    for (final OrderInfoGoodsListBean goods : store.getGoodsList()) {
      View view = inflater.inflate(R.layout.item_order_goods, holder.llGoods, false);
      ChildViewHolder viewHolder = new ChildViewHolder(view);
      bindGoods(viewHolder, goods, store);
      holder.llGoods.addView(view);
    }

    // Global choose is checked before deemed choose, so a store type matching both gets the global
    // badge; a type matching neither hides the badge.
    if (OrderConfig.isGlobaChoose(store.getStoreType())) {
      Glide.with(getContext()).load(R.drawable.ic_all_world_buy).into(holder.ivGlobalChoose);
      holder.ivGlobalChoose.setVisibility(View.VISIBLE);

    } else if (OrderConfig.isDeemedChoose(store.getStoreType())) {
      Glide.with(getContext()).load(R.drawable.ic_ke_xuan).into(holder.ivGlobalChoose);
      holder.ivGlobalChoose.setVisibility(View.VISIBLE);
    } else {
      holder.ivGlobalChoose.setVisibility(View.GONE);
    }

    if (store.getIsCardFlag() == 999) {
      holder.ivGroup.setVisibility(View.VISIBLE);
    } else {
      // INVISIBLE rather than GONE, so the group icon keeps its space in the header when the card
      // flag is not 999.
      holder.ivGroup.setVisibility(View.INVISIBLE);
    }

    // The remark row is hidden for some order states and channels
    if (orderStatus == 1184
        || goodsCount > 0
        || (orderStatus == 1182 && store.getOrderType() == 56)
        || channelType == 1709) {

      holder.llRemark.setVisibility(View.GONE);

    } else {
      // The row shows only when none of the four conditions hold. For example, orderStatus 1182
      // with a store order type of 55, goodsCount 0 and another channel type shows it.
      holder.llRemark.setVisibility(View.VISIBLE);
    }

    // The link needs both pageMode 0 and a non-empty orderCode. Its listener is replaced on every
    // bind, and with no orderCodeListener set a click only records the tracking event.
    if (pageMode == 0 && !StringUtils2.isEmpty(orderCode)) {
      holder.tvOrderCode.setVisibility(View.VISIBLE);
      holder.tvOrderCode.setOnClickListener(new View.OnClickListener() {
        @Override @SensorsDataInstrumented public void onClick(View view) {
          if (orderCodeListener != null)
            orderCodeListener.onOrderCodeClick();
          SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
      });

    } else {
      holder.tvOrderCode.setVisibility(View.GONE);
    }

    // The time row needs a non-empty orderCode, an orderStatus of 0 or below, and a non-empty
    // header from getAppointmentText; the orderCode itself is shown as the time value.
    if (StringUtils2.isEmpty(orderCode) || orderStatus > 0) {
      holder.rlTime.setVisibility(View.GONE);
    } else {

      String strHead = getAppointmentText();
      if (!StringUtils2.isEmpty(strHead)) {
        holder.rlTime.setVisibility(View.VISIBLE);
        holder.tvTimeValue.setText(orderCode);
        holder.tvTimeHead.setText(strHead);
      } else {
        holder.rlTime.setVisibility(View.GONE);
      }

    }

  }

  // Header text of the appointment time row, picked by status code
  private String getAppointmentText() {

    String strHead = "";
    // Codes are checked in a fixed order, so a list holding both 111 and 113 yields the 111
    // header. 110 and 112 share one string, and a list containing none of the four returns an
    // empty string, which hides the time row.
    if (statusCodes.contains(110)) {
      strHead = context.getString(R.string.make_an_appointment_delivery);
    } else if (statusCodes.contains(111)) {
      strHead = context.getString(R.string.make_an_appointment_to_take);

    } else if (statusCodes.contains(112)) {
      strHead = context.getString(R.string.make_an_appointment_delivery);

    } else if (statusCodes.contains(113)) {
      strHead = context.getString(R.string.make_an_appointment_to_eat);

    } else {
      strHead = "";
    }
    return strHead;
  }

  /**
   * Fills one goods row from its item and store and wires the row's click targets. Its visibility
   * and refund rules read the adapter's order state fields, so those must be set before rows are
   * bound.
   */
  public void bindGoods(ChildViewHolder holder, final OrderInfoGoodsListBean goods, final StoreGoodsListBean store) {
    holder.tvName.setText(goods.getGoodsName());
    holder.rlWeightPrice.setVisibility(View.VISIBLE);
    String unit = "";
    String instruction = "";
    InitiateRefundBean returnBean = null;
    // The buy price line always shows the item's goods amount, whichever unit price is chosen
    // below.
    holder.tvBuyPrice.setText(context.getString(R.string.money_head) + PriceFormatter.format(goods.getGoodsAmountStr()));
    double price;
    // The member price is used when isMember is 1 and the regular price otherwise; this value only
    // feeds the instruction text.
    if (goods.getIsMember() == 1) {
      price = goods.getMemberPriceStr();
    } else {
      price = goods.getGoodsPriceStr();
    }

    // 391: priced by weight
    if (goods.getPricingMethod() == 391) {
      // Spec text is used only when it is present and pageMode matches neither choose rule; the
      // store badge above checks the store type instead.
      if (!StringUtils2.isEmpty(goods.getGoodsSpec()) && !OrderConfig.isGlobaChoose(pageMode) && !OrderConfig.isDeemedChoose(pageMode)) {
        unit = context.getString(R.string.unit_head, goods.getGoodsSpec());
      }
      // The line shows the weight, then three spaces, then the unit price with an optional unit
      // suffix; goods type 1 gets only the weight part. Example: weight 0.5, price 12.0 and unit
      // kg give the weight label and 0.5, three spaces, the unit price label, the money head, the
      // formatted 12.0 and /kg.
      instruction = context.getString(R.string.weight) + goods.getWeightStr() + "   " + ((goods.getGoodsType() != 1) ? context.getString(R.string.the_unit_price) + context.getString(R.string.money_head) + PriceFormatter.format(String.valueOf(price)) + (StringUtils2.isEmpty(goods.getGoodsUnit()) ? "" : "/" + goods.getGoodsUnit()) : "");

    } else {
      if (!StringUtils2.isEmpty(goods.getGoodsSpec()) && !OrderConfig.isGlobaChoose(pageMode) && !OrderConfig.isDeemedChoose(pageMode)) {
        unit = context.getString(R.string.unit_head, goods.getGoodsSpec());
      }
      // Count-priced items always show the count and the unit price; the unit suffix is added only
      // when a unit is set.
      instruction = context.getString(R.string.num) + goods.getGoodsNum() + "   " + context.getString(R.string.the_unit_price) + context.getString(R.string.money_head) + PriceFormatter.format(String.valueOf(price));
      if (!StringUtils2.isEmpty(goods.getGoodsUnit()))
        instruction += ("/" + goods.getGoodsUnit());

    }

    // A refundable item gets an InitiateRefundBean built from the store's shipping type and the
    // item's identifiers. Otherwise returnBean stays null and no tag is set on the refund views.
    if (isRefundDisabled(goods)) {
      holder.tvRefundBtn.setVisibility(View.GONE);
      holder.rlWeightRefund.setVisibility(View.GONE);
    } else {
      holder.rlWeightRefund.setVisibility(View.VISIBLE);

      returnBean = new InitiateRefundBean();
      returnBean.setShippingType(store.getShippingType());
      returnBean.setGoodsSkuId(String.valueOf(goods.getGoodsSkuId()));
      returnBean.setOrderItemId(goods.getOrderItemId());
      returnBean.setGoodsListBean(goods);
      returnBean.setIs7Flag(goods.getIs7Flag());
    }

    // With no spec text the unit view is hidden but keeps its space. Weight-priced items while
    // orderStatus is 0 are the exception: they get an empty, visible unit view so that
    // setupUnitView can attach its tips icon.
    if (StringUtils2.isEmpty(unit)) {
      holder.tvUnit.setVisibility(View.INVISIBLE);
      if (goods.getPricingMethod() == 391 && orderStatus == 0) {
        holder.tvUnit.setVisibility(View.VISIBLE);
        holder.tvUnit.setText("");
      }

    } else {
      holder.tvUnit.setText(unit);
    }
    // Runs after the unit text is settled, because the text decides whether icon padding is added.
    setupUnitView(goods, holder.tvUnit);

    holder.tvPrice.setText("");
    holder.tvNum.setText(instruction);
    ImageLoader.loadPlaceholderImage(context, goods.getGoodsImage(), R.drawable.ic_default, holder.ivCover);

    holder.tvCoverMask.setVisibility(View.GONE);
    holder.tvPrecioOriginal.setVisibility(View.GONE);
    // The strike-through is applied on every bind, but the view stays hidden unless the origin
    // price check below passes.
    holder.tvPrecioOriginal.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

    // The comparison is textual: the origin price shows only when it is non-empty and differs from
    // the formatted current price string, so it must match PriceFormatter's output exactly to
    // count as equal.
    if (!PriceFormatter.format(goods.getGoodsPriceStr()).equals(goods.getGoodsOriginPriceStr()) && !StringUtils2.isEmpty(goods.getGoodsOriginPriceStr())) {
      holder.tvPrecioOriginal.setText(context.getString(R.string.money_head2, PriceFormatter.format(goods.getGoodsOriginPriceStr())));
      holder.tvPrecioOriginal.setVisibility(View.VISIBLE);
    }

    // Rows are freshly inflated on each bind, so tag views that a branch leaves alone keep their
    // layout defaults; for example, type 2 sets only ivTag.
    if (goods.getGoodsType() == 1) {
      holder.tvPrice.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_light));
      holder.tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

      holder.tvTag.setVisibility(View.GONE);
      holder.tvVipTag.setVisibility(View.GONE);
      holder.ivTag.setVisibility(View.VISIBLE);
      holder.ivTag.setImageResource(R.drawable.ic_cart_tag_gift);

      // The mask was hidden above for every row, so it shows only for type 1 items whose
      // giftOutStockFlag is 1.
      if (goods.getGiftOutStockFlag() == 1) {
        holder.tvCoverMask.setVisibility(View.VISIBLE);
        holder.tvCoverMask.setText("\u5df2\u8d60\u5b8c");
      }

    } else if (goods.getGoodsType() == 2) {
      holder.ivTag.setVisibility(View.VISIBLE);
      holder.ivTag.setImageResource(R.drawable.ic_cart_huan_gou_tag);

    } else if (goods.getGoodsType() == 3) {

      holder.tvTag.setVisibility(View.GONE);
      holder.ivTag.setVisibility(View.GONE);
      holder.tvVipTag.setVisibility(View.GONE);

    } else if (goods.getGoodsType() == 998) {

      holder.ivTag.setVisibility(View.GONE);
      holder.tvVipTag.setVisibility(View.GONE);
      holder.tvTag.setVisibility(View.VISIBLE);
      holder.tvTag.setText(context.getString(R.string.timed_to_rob));

    } else {

      holder.ivTag.setVisibility(View.GONE);
      holder.tvTag.setVisibility(View.GONE);
      holder.tvVipTag.setVisibility(View.GONE);

    }

    // Food status 1 and 2 pick different background images; any other value hides the tip.
    if (goods.getFoodStatus() == 1) {
      holder.ivGoodsTips.setVisibility(View.VISIBLE);
      holder.ivGoodsTips.setBackgroundResource(R.drawable.ic_yichucang);
    } else if (goods.getFoodStatus() == 2) {
      holder.ivGoodsTips.setVisibility(View.VISIBLE);
      holder.ivGoodsTips.setBackgroundResource(R.drawable.ic_yiqucan);
    } else {
      holder.ivGoodsTips.setVisibility(View.GONE);
    }

    if (returnBean != null) {
      holder.tvRefundBtn.setTag(returnBean);
      holder.rlWeightRefund.setTag(returnBean);
    }

    final boolean disabled;
    // An item counts as fully returned once its return count reaches the goods count, for example
    // 2 returned of 2. That greys the weight refund button and makes the shared click handler show
    // a message instead of calling refundListener.
    if (goods.getReturnCount() >= goods.getGoodsNum()) {
      holder.tvWeightRB.setTextColor(ContextCompat.getColor(context, R.color.gray_light));
      disabled = true;
    } else {
      holder.tvWeightRB.setTextColor(ContextCompat.getColor(context, R.color.gray_dark));
      disabled = false;
    }

    View.OnClickListener listener = new View.OnClickListener() {
      @Override
      @SensorsDataInstrumented
      public void onClick(View view) {

        // A return status of 1 blocks with a message before anything else. The refund bean is read
        // back from the button tag, which was never set for items where isRefundDisabled held.
        if (goods.getReturnStatus() == 1) {
          ToastUtils.show("\u5f53\u524d\u5546\u54c1\u6709\u6b63\u5728\u5ba1\u6838\u7684\u9000\u6b3e\u7533\u8bf7\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
        } else if (refundListener != null && !disabled) {
          refundListener.onRefund((InitiateRefundBean) holder.tvRefundBtn.getTag());
        } else if (disabled) {
          ToastUtils.show("\u5f53\u524d\u6ca1\u6709\u53ef\u552e\u540e\u7684\u5546\u54c1");
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);

      }
    };

    holder.rlGoodsContent.setTag(goods);
    holder.rlGoodsContent.setOnClickListener(new View.OnClickListener() {
      @Override
      @SensorsDataInstrumented
      public void onClick(View view) {

        // The goods item is read from the tag set just above, so the click reports the item this
        // row was bound with.
        storeListener.onStoreGoodsClick(store, (OrderInfoGoodsListBean) holder.rlGoodsContent.getTag());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
      }
    });
    // Both refund buttons share one listener, so they run the same checks and show the same
    // messages.
    holder.tvRefundBtn.setOnClickListener(listener);
    holder.tvWeightRB.setOnClickListener(listener);

    // Any positive return status shows the refund cover, not only the status 1 that the click
    // handler checks.
    if (goods.getReturnStatus() > 0) {
      holder.tvRefundCover.setVisibility(View.VISIBLE);
    } else {
      holder.tvRefundCover.setVisibility(View.GONE);
    }
  }

  private void setupUnitView(final OrderInfoGoodsListBean goods, TextView tvUnit) {

    // Only weight-priced items while orderStatus is 0 get the tips icon and click; other rows have
    // any listener and drawable cleared.
    if (goods.getPricingMethod() != 391 || orderStatus != 0) {
      tvUnit.setOnClickListener(null);
      tvUnit.setCompoundDrawables(null, null, null, null);
      return;
    }

    tvUnit.setVisibility(View.VISIBLE);

    Drawable drawable = ContextCompat.getDrawable(tvUnit.getContext(), R.drawable.ic_tips_exclamation);
    // setCompoundDrawables draws nothing unless bounds are set, so the bounds use the drawable's
    // minimum size.
    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
    // Padding between text and icon is added only when there is text, so an empty unit view shows
    // just the icon.
    if (!StringUtils2.isEmpty(tvUnit.getText().toString())) {
      tvUnit.setCompoundDrawablePadding(DensityUtils.dp2px(5.0F));
    }
    tvUnit.setCompoundDrawables(null, null, drawable, null);
    tvUnit.setOnClickListener(new View.OnClickListener() {
      @SensorsDataInstrumented
      @Override public void onClick(View view) {
        if (goodsListener != null) {
          goodsListener.onClick(goods);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
      }
    });
  }

  // Whether the refund entry is unavailable for this item
  private boolean isRefundDisabled(OrderInfoGoodsListBean goods) {

    // Any one condition disables the entry. For example, orderStatus 2 with deliveryFlag 0
    // disables it. orderStatus 0 with refundFlag 1, a non-zero item return flag and goods type 2
    // keeps it available, unless shopState is 35.
    return orderStatus == 1184
        || refundFlag == 0
        || goods.getIsReturnFlag() == 0
        || goods.getGoodsType() == 1
        || ((orderStatus > 0) && (deliveryFlag != 1))
        || (shopState == 35);

  }

  /**
   * All four listeners are optional and are read when a click happens, so setting one after rows
   * are bound still takes effect for rows already shown.
   */
  private RefundListener refundListener;
  private StoreListener storeListener;
  private OrderCodeListener orderCodeListener;
  private GoodsClickListener goodsListener;

  public void setOrderCodeListener(OrderCodeListener orderCodeListener) {
    this.orderCodeListener = orderCodeListener;
  }

  public StoreListener getStoreListener() {
    return storeListener;
  }

  public void setStoreListener(StoreListener storeListener) {
    this.storeListener = storeListener;
  }

  public void setRefundListener(RefundListener onClickListener) {
    refundListener = onClickListener;
  }

  public GoodsClickListener getGoodsListener() {
    return goodsListener;
  }

  public void setGoodsListener(GoodsClickListener goodsListener) {
    this.goodsListener = goodsListener;
  }

  public interface RefundListener {
    void onRefund(InitiateRefundBean refundBean);
  }

  /**
   * onStoreClick fires from a store header; onStoreGoodsClick fires from a goods row's content
   * area and receives the item bound to that row.
   */
  public interface StoreListener {
    void onStoreClick(StoreGoodsListBean store);

    void onStoreGoodsClick(StoreGoodsListBean store, OrderInfoGoodsListBean bean);

  }

  public interface OrderCodeListener {

    void onOrderCodeClick();

  }

  /**
   * Fired from the tips icon on the unit view, which is wired only for weight-priced rows while
   * orderStatus is 0.
   */
  public interface GoodsClickListener {
    void onClick(OrderInfoGoodsListBean goods);
  }

  /**
   * Plain holder for one goods row rather than a list holder: bindViewHolder creates one per
   * inflated row, and ButterKnife fills its fields through the generated binding.
   */
  static class ChildViewHolder {
    View itemView;

    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.tv_cover_mask)
    TextView tvCoverMask;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.iv_tag)
    ImageView ivTag;
    @BindView(R.id.tv_tag)
    TextView tvTag;
    @BindView(R.id.iv_goods_tips)
    ImageView ivGoodsTips;
    @BindView(R.id.tv_refund_btn)
    TextView tvRefundBtn;
    @BindView(R.id.tv_vip_tag)
    TextView tvVipTag;
    @BindView(R.id.tv_refund_cover)
    TextView tvRefundCover;
    @BindView(R.id.rl_weight_refund)
    RelativeLayout rlWeightRefund;
    @BindView(R.id.tv_weight_refund_btn)
    TextView tvWeightRB;
    @BindView(R.id.rl_weight_price)
    LinearLayout rlWeightPrice;
    @BindView(R.id.tv_buy_price)
    TextView tvBuyPrice;
    @BindView(R.id.tv_original_price)
    TextView tvOriginalPrice;
    @BindView(R.id.rl_goods_content)
    RelativeLayout rlGoodsContent;
    @BindView(R.id.tv_precio_original)
    TextView tvPrecioOriginal;

    public ChildViewHolder(View itemView) {
      this.itemView = itemView;
      ButterKnife.bind(this, itemView);
    }

  }


  /**
   * Holder for one store section; the generated binding fills its fields when the holder is
   * constructed.
   */
  static class ViewHolder extends BaseItemViewHolder {
    @BindView(R.id.rl_store_top)
    RelativeLayout rlStoreTop;
    @BindView(R.id.iv_shop_logo)
    ImageView ivShopLogo;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.divider_hor_view)
    View dividerHorView;
    @BindView(R.id.ll_goods)
    LinearLayout llGoods;
    @BindView(R.id.tv_note)
    TextView tvNote;
    @BindView(R.id.divider_view)
    View dividerView;
    @BindView(R.id.tv_message_type)
    TextView tvMessageType;
    @BindView(R.id.iv_global_choose)
    ImageView ivGlobalChoose;
    @BindView(R.id.iv_group)
    ImageView ivGroup;
    @BindView(R.id.ll_remark)
    LinearLayout llRemark;
    @BindView(R.id.rl_time)
    RelativeLayout rlTime;
    @BindView(R.id.tv_time_head)
    TextView tvTimeHead;
    @BindView(R.id.tv_time_value)
    TextView tvTimeValue;
    @BindView(R.id.tv_order_code)
    TextView tvOrderCode;

    public ViewHolder(@NonNull View view) {
      super(view);
      ButterKnife.bind(this, view);
    }
  }

}
