/*
 * Converts a fetched order into the request and display objects the order screens use: a
 * cancel-order request, a filled refund request, the rows of the price breakdown and the
 * progress-step model. All methods are static and keep no state; each reads only its arguments and
 * returns either a new bean or the one it was given. Deduction rows share one helper that applies
 * the theme color to their text, while plain charges use the money_head2 string.
 */
package com.dorsarex.xiaomai.ui.myorder.helper;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.config2.OrderConfig;
import com.dorsarex.xiaomai.global.utils.SpanUtils2;
import com.dorsarex.xiaomai.global.utils.StringUtils2;
import com.dorsarex.xiaomai.global.utils.NumberUtils;
import com.dorsarex.xiaomai.global.utils.PriceFormatter;
import com.dorsarex.xiaomai.model.data.entity.InitiateRefundBean;
import com.dorsarex.xiaomai.model.data.entity.OrderDetailInfoBean;
import com.dorsarex.xiaomai.model.data.entity.OrderDetailStepBean;
import com.dorsarex.xiaomai.model.data.entity.OrderInfoBean;
import com.dorsarex.xiaomai.model.data.entity.OrderStateDiagramsBean;
import com.dorsarex.xiaomai.model.data.entity.RequestCancelOrderBean;
import com.dorsarex.xiaomai.model.data.entity.StepBean;

import java.util.ArrayList;
import java.util.List;

public class OrderDataMapper {

  /**
   * Only the goods of the first store entry are copied, so getStoreGoodsList() must hold at least
   * one element or get(0) throws. Goods and shipping types go into new lists, so later changes to
   * the request's lists leave the order's own lists untouched.
   */
  public static RequestCancelOrderBean toCancelOrderBean(OrderInfoBean orderInfo) {
    RequestCancelOrderBean cancelOrderBean = new RequestCancelOrderBean();
    cancelOrderBean.setGoods(new ArrayList<>(orderInfo.getStoreGoodsList().get(0).getGoodsList()));
    cancelOrderBean.setOrderId(orderInfo.getOrderId());
    cancelOrderBean.setOrderStoreId(orderInfo.getOrderStoreId());
    cancelOrderBean.setOrderStatus(orderInfo.getOrderStatus());
    cancelOrderBean.setUserName(orderInfo.getAddrName());
    cancelOrderBean.setUserPhone(orderInfo.getAddrMobile());
    cancelOrderBean.setIsB2C(orderInfo.getIsB2C());
    cancelOrderBean.setOfflineOrderType(orderInfo.getOfflineOrderType());
    cancelOrderBean.setShippingTypes(new ArrayList<>(orderInfo.getShippingTypes()));
    // Approval is true only when getAddrStete() returns 1020; any other value gives false.
    cancelOrderBean
        .setApproval(orderInfo.getAddrStete() == 1020);
    cancelOrderBean.setType(1010);
    cancelOrderBean.setWeightNoticeBean(orderInfo.getWeightNotice());
    return cancelOrderBean;
  }

  /**
   * Writes the order's address, store, contact and fee data into the caller's bean and returns
   * that same instance, so callers can chain the call or ignore the result.
   */
  public static InitiateRefundBean fillRefundBean(InitiateRefundBean initiateRefundBean,
                                                  OrderInfoBean orderInfo) {
    initiateRefundBean.setUserAddress(orderInfo.getAddrFull());
    initiateRefundBean.setUserName(orderInfo.getAddrName());
    initiateRefundBean.setUserPhone(orderInfo.getAddrMobile());
    initiateRefundBean.setOrderId(orderInfo.getOrderId());
    initiateRefundBean.setStoreName(orderInfo.getShopName());
    initiateRefundBean.setOrderStoreId(orderInfo.getOrderStoreId());
    initiateRefundBean.setStoreAddr(orderInfo.getShopAddr());
    initiateRefundBean.setOrderGoodsCount(orderInfo.getAllOrderGoodsCount());
    initiateRefundBean.setIsB2C(orderInfo.getIsB2C());
    initiateRefundBean.setStorePhone(orderInfo.getProviderReturnTel());
    initiateRefundBean.setOfflineOrderType(orderInfo.getOfflineOrderType());
    initiateRefundBean.setOrderType(orderInfo.getOrderType());
    initiateRefundBean.setGoodsSence(orderInfo.getGoodsSence());
    initiateRefundBean.setWeightNoticeBean(orderInfo.getWeightNotice());
    // The default "0" stays in place when the division throws, so a failed conversion gives a zero
    // minimum amount instead of stopping the refund setup.
    String sevenDaysLimitAmount = "0";
    try {
      sevenDaysLimitAmount = NumberUtils.divide(orderInfo.getSevenDaysLimitAmount(), "100", 2);
    } catch (IllegalAccessException e) {
      e.printStackTrace();
    }
    initiateRefundBean.setMinDropInMoney(NumberUtils.parseAmount(sevenDaysLimitAmount));
    // The pickup charge follows the same pattern and falls back to "0" on failure. Unlike the
    // seven-day amount, it goes through PriceFormatter rather than being parsed to a number.
    String pickupChargeAmount = "0";
    try {
      pickupChargeAmount =
          NumberUtils.divide(orderInfo.getPickupChargeAmount(), "100", 2);
    } catch (IllegalAccessException e) {
      e.printStackTrace();
    }
    initiateRefundBean.setPickupChargeAmount(PriceFormatter.format(pickupChargeAmount));
    return initiateRefundBean;
  }

  /**
   * Builds the price breakdown rows in a fixed order: goods amount, promotions, taxes, member
   * discount, discount, coupon, overlay coupon and store card, value card, score, payment offer,
   * packing fee, then freight and freight discount. Goods amount and promotions are always added,
   * and each later row is added only when its condition holds. Deductions go through
   * buildDiscountText and charges through the money_head2 string.
   */
  public static List<OrderDetailInfoBean> buildOrderDetailInfos(OrderInfoBean orderInfo,
                                                                Context context,
                                                                boolean isAddFreight) {
    String rmb = context.getString(R.string.money_head2, "0");
    List<OrderDetailInfoBean> orderDetailInfos = new ArrayList<>();
    orderDetailInfos.add(new OrderDetailInfoBean(context.getString(R.string.goods_money),
        context.getString(R.string.money_head2,
            PriceFormatter.format(orderInfo.getGoodsSaleAmountStr()))));

    SpannableStringBuilder spannableStringBuilder = buildDiscountText(
        context.getString(R.string.discount_money,
            PriceFormatter.format(orderInfo.getPromotionAmountStr())), context);

    orderDetailInfos.add(
        new OrderDetailInfoBean(context.getString(R.string.promotions),
            spannableStringBuilder));

    // Taxes appear only when OrderConfig.isGlobaChoose accepts this isB2C value.
    if (OrderConfig.isGlobaChoose(orderInfo.getIsB2C())) {
      orderDetailInfos.add(
          new OrderDetailInfoBean(context.getString(R.string.taxes),
              context.getString(R.string.money_head2,
                  PriceFormatter.format(orderInfo.getGoodsTaxAmount()))));
    }

    // Member and general discounts are skipped when their string is empty or NumberUtils.isEqual
    // matches it to "0". Unlike the other rows, their value is not passed through PriceFormatter.
    if (!StringUtils2.isEmpty((CharSequence) orderInfo.getMemberPromotionAmountStr()) &&
        !NumberUtils.isEqual("0", orderInfo.getMemberPromotionAmountStr())) {
      SpannableStringBuilder memberDiscount = buildDiscountText(context.getString(
          R.string.discount_money, orderInfo.getMemberPromotionAmountStr()), context);
      orderDetailInfos.add(
          new OrderDetailInfoBean(context.getString(R.string.member_discount), memberDiscount));
    }

    if (!StringUtils2.isEmpty((CharSequence) orderInfo.getDiscountAmountStr()) &&
        !NumberUtils.isEqual("0", orderInfo.getDiscountAmountStr())) {
      SpannableStringBuilder discountBuilder = buildDiscountText(context.getString(
          R.string.discount_money, orderInfo.getDiscountAmountStr()), context);
      orderDetailInfos.add(
          new OrderDetailInfoBean(context.getString(R.string.discount), discountBuilder));
    }

    // The coupon, overlay coupon and store card rows come as a group. All three are added, even
    // with zero amounts, unless either OrderConfig check accepts isB2C or the offline order type
    // is 1184.
    if (!OrderConfig.isGlobaChoose(orderInfo.getIsB2C())
        && !OrderConfig.isDeemedChoose(orderInfo.getIsB2C())
        && orderInfo.getOfflineOrderType() != 1184) {
      SpannableStringBuilder discountFee = buildDiscountText(context.getString(
          R.string.discount_money, PriceFormatter.format(orderInfo.getCouponAmountStr())), context);
      orderDetailInfos.add(
          new OrderDetailInfoBean(context.getString(R.string.feedback_discount), discountFee));

      SpannableStringBuilder overlayDiscountFee = buildDiscountText(context.getString(
          R.string.discount_money, PriceFormatter.format(orderInfo.getPlatformCouponAmount())), context);
      orderDetailInfos.add(
          new OrderDetailInfoBean(context.getString(R.string.overlay_discount), overlayDiscountFee));

      SpannableStringBuilder storeCardBuilder = buildDiscountText(context.getString(
          R.string.discount_money, PriceFormatter.format(orderInfo.getStoreCardAmountStr())), context);
      orderDetailInfos.add(new OrderDetailInfoBean(context.getString(R.string.storecard_amount),
          storeCardBuilder));
    }

    // These amounts are numeric, so each row is skipped only when its value is exactly zero.
    if (orderInfo.getCardAmountStr() != 0) {
      SpannableStringBuilder valueCard = buildDiscountText(context.getString(
          R.string.discount_money, PriceFormatter.format(orderInfo.getCardAmountStr())), context);
      orderDetailInfos.add(
          new OrderDetailInfoBean(context.getString(R.string.value_card), valueCard));
    }

    if (orderInfo.getScoreAmountStr() != 0) {
      SpannableStringBuilder score = buildDiscountText(context.getString(
          R.string.discount_money, PriceFormatter.format(orderInfo.getScoreAmountStr())), context);
      orderDetailInfos.add(
          new OrderDetailInfoBean(context.getString(R.string.score_convert), score));
    }

    if (orderInfo.getPayPromotionAmountStr() != 0) {
      SpannableStringBuilder payPrefer = buildDiscountText(context.getString(
          R.string.discount_money, PriceFormatter.format(orderInfo.getPayPromotionAmountStr())),
          context);
      orderDetailInfos.add(
          new OrderDetailInfoBean(context.getString(R.string.pay_preferential), payPrefer));
    }

    if (orderInfo.getPackAmountStr() != 0) {
      orderDetailInfos.add(
          new OrderDetailInfoBean(context.getString(R.string.packing_expense),
              context.getString(R.string.money_head2,
                  PriceFormatter.format(orderInfo.getPackAmountStr()))));
    }
    // Freight is shown only when the caller asks for it. The freight discount row also needs a
    // non-empty proFreight string other than "0".
    if (isAddFreight) {
      orderDetailInfos.add(
          new OrderDetailInfoBean(context.getString(R.string.freight2),
              context.getString(R.string.money_head2,
                  PriceFormatter.format(orderInfo.getShippingAmountStr()))));
      if (!StringUtils2.isEmpty((CharSequence) orderInfo.getProFreight()) &&
          !orderInfo.getProFreight().equals("0")) {

        SpannableStringBuilder proFreight = buildDiscountText(
            context.getString(R.string.discount_money, PriceFormatter.format(StringUtils2.isEmpty(
                (CharSequence) orderInfo.getProFreight()) ? "0" : orderInfo.getProFreight())),
            context);

        orderDetailInfos.add(
            new OrderDetailInfoBean(context.getString(R.string.freight_discount), proFreight));
      }
    }

    return orderDetailInfos;
  }

  /**
   * Hands the text to SpanUtils2 together with the theme color resolved through ContextCompat for
   * this context, and returns the builder it creates.
   */
  private static SpannableStringBuilder buildDiscountText(String text, Context context) {
    return SpanUtils2.createBuilder(text)
        .append(text)
        .setForegroundColor(ContextCompat.getColor(context, R.color.color_theme)).create();
  }

  /**
   * Maps each diagram node to a step state: 1 for a nonzero status and 0 or -1 for status 0. The
   * step just before the first status-0 node gets 0, or that node itself when it comes first; with
   * no status-0 node, the last step gets 0. Statuses [1, 1, 0, 0] give [1, 0, -1, -1], [1, 1]
   * gives [1, 0] and [0, 0] gives [0, -1]. A null list gives no steps and empty messages.
   */
  public static OrderDetailStepBean buildOrderDetailStep(List<OrderStateDiagramsBean> stateDiagramsBeens) {
    OrderDetailStepBean orderDetailStepBean = new OrderDetailStepBean();
    List<StepBean> stepBeans = new ArrayList<>();
    String upLineMsg = "";
    String nodeDownMsg = "";
    if (stateDiagramsBeens != null) {
      boolean sign = false;
      for (int i = 0; i < stateDiagramsBeens.size(); i++) {
        OrderStateDiagramsBean stateDiagramsBean = stateDiagramsBeens.get(i);
        StepBean stepBean = new StepBean();
        stepBean.setName(stateDiagramsBean.getLineDownMsg());
        // upLineMsg ends up as the last non-empty lineUpMsg in the list, because later nodes
        // overwrite earlier ones.
        if (!StringUtils2.isEmpty((CharSequence) stateDiagramsBeens.get(i).getLineUpMsg())) {
          upLineMsg = stateDiagramsBeens.get(i).getLineUpMsg();
        }
        if (stateDiagramsBean.getNodeStatus() == 0) {
          // the step before the first node with status 0 gets state 0
          if (!sign) {
            stepBean.setState(i > 0 ? -1 : 0);
            // This changes the step already added, while the current step stays -1. With no
            // earlier step, the current step takes state 0 instead.
            if (i > 0) {
              stepBeans.get(i - 1).setState(0);
            }
            sign = true;
          } else {
            stepBean.setState(-1);
          }
        } else {
          stepBean.setState(1);
        }
        stepBeans.add(stepBean);
        // Only the final node supplies the last node label text.
        if (i == stateDiagramsBeens.size() - 1) {
          nodeDownMsg = stateDiagramsBeens.get(i).getNodeDownMsg();
        }
      }
      // Runs only when no node had status 0; the size check keeps an empty list from calling
      // get(-1).
      if (!sign && stepBeans.size() >= 1) {
        stepBeans.get(stepBeans.size() - 1).setState(0);
      }
    }
    orderDetailStepBean.setStepBeans(stepBeans);
    orderDetailStepBean.setLastNodeStr(nodeDownMsg);
    orderDetailStepBean.setUpLineMsg(upLineMsg);
    return orderDetailStepBean;
  }
}
