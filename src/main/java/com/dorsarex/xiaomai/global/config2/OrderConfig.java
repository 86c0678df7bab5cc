/*
 * Maps numeric order status codes to enum constants with display labels, and offers static helpers
 * that turn order fields such as status, pay type, shipping type, invoice type and store type into
 * text, string resource IDs or drawable IDs. getOrderConfig matches literal codes, while most
 * helpers compare against a constant's getStatus(). Helpers that return a resource ID use -1 for
 * no match. The Context-taking helpers resolve the ID to text; the invoice helpers return null
 * when nothing matched.
 */
package com.dorsarex.xiaomai.global.config2;

import android.content.Context;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.utils.StringUtils2;
import com.dorsarex.xiaomai.model.data.entity.InvoiceBean;
import com.dorsarex.xiaomai.model.data.entity.MyOrderBean;
import com.dorsarex.xiaomai.model.data.entity.OrderInfoBean;
import com.dorsarex.xiaomai.model.data.entity.StoreBean;

/**
 * 订单状态配置类
 */

public enum  OrderConfig {
    /**
     * Several constants share a label: CANCLED, CANCLE_BY_USER and CANCLE_BY_SELLER show the same
     * cancelled text, and REJECTION_ORDER and CUSTOMER_SERVICE_ORDER show the same after-sale
     * text.
     */
    ALL(0,"全部订单"), TO_BE_PAID(51,"待付款"),PENDING_DELIVERY(41,"待配送"), IN_DISTRIBUTION(42,"配送中"),
    WAIT_TAKE_BY_SELF(44,"待自提"),TAKE_MEAL(45,"待取餐"),TRANSACTION_COMPLETED(46,"已完成"),WAIT_COMMENT(364,"待评价"),
    TRANSACTION_CLOSED(47,"交易关闭"),CANCLED(48,"已取消"),CLOSED(49,"订单关闭"),GOODS_ORDER(56,"商品订单"),
    MEAL_ORDER(55,"餐食订单"),CANCLE_BY_USER(115,"已取消"),CANCLE_BY_SELLER(116,"已取消"),REJECTION_ORDER(439,"已售后"),
    CUSTOMER_SERVICE_ORDER(952,"已售后"),JDD_PAY_TYPE(52,"分期支付处理中"),UNKNOW_TYPE(-1,"异常状态"),

    IDENTITY_CARD(1,"待上传身份证"),WAIT_FOR_VERIFICATION(2,"待身份证审核"),VALIDATE_AGAINST(3,"审核不通过"),
    IN_THE_GROUP(4,"组团中"),HAVE_REACHED(1088,"已送达"),HAS_PAID(53,"已支付")
    ;

    /**订单状态Code**/
    private int status;
    /**订单状态文字描述**/
    private String statusStr;

    OrderConfig(int status, String statusStr){
        this.status = status;
        this.statusStr = statusStr;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Setters change the shared enum constant itself, so a new value is seen by every user of that
     * constant in the process. getOrderConfig still matches the original literal codes.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    /**
     * Any code without a case falls to UNKNOW_TYPE. This includes the codes of ALL (0),
     * WAIT_COMMENT (364), MEAL_ORDER (55) and GOODS_ORDER (56), so getOrderConfig(364) returns
     * UNKNOW_TYPE, not WAIT_COMMENT.
     */
    public static OrderConfig getOrderConfig(int status) {
        switch (status){
            case 41:
                return PENDING_DELIVERY;
            case 42:
                return IN_DISTRIBUTION;
            case 1:
                return IDENTITY_CARD;
            case 2:
                return WAIT_FOR_VERIFICATION;
            case 3:
                return VALIDATE_AGAINST;
            case 4:
                return IN_THE_GROUP;
            case 51:
                return TO_BE_PAID;
            case 44:
                return WAIT_TAKE_BY_SELF;
            case 52:
                return JDD_PAY_TYPE;
            case 45:
                return TAKE_MEAL;
            case 46:
                return TRANSACTION_COMPLETED;
            case 47:
                return TRANSACTION_CLOSED;
            case 48:
                return CANCLED;
            case 49:
                return CLOSED;
            case 115:
                return CANCLE_BY_USER;
            case 116:
                return CANCLE_BY_SELLER;
            case 439:
                return REJECTION_ORDER;
            case 952:
                return CUSTOMER_SERVICE_ORDER;
            case 1088:
                return HAVE_REACHED;
            case 53:
                return HAS_PAID;
            default:
                return UNKNOW_TYPE;
        }
    }

    /**
     * 定义UI显示的订单状态提示
     * @param bean
     * @return
     */
    public static int showTimeView(OrderInfoBean bean) {

        // Rules are tried in order and the first match wins, so an unpaid order gets the
        // wait-to-pay tip even if it is offline. For example, status 48 with offline type 1184 and
        // no dine-in shipping still yields order_pay_sucess, because the offline rule is tested
        // before the cancelled rule.
        int orderStatus = bean.getOrderStatus();
        // A value of 0 or less means the offline rules below never fire.
        int offly=bean.getOfflineOrderType();
        if(orderStatus == TO_BE_PAID.getStatus())
            return R.string.tips_wait_to_pay;
            //门店订单含堂食且尚无就餐码
        else if(offly==1122&&bean.getShippingTypes().contains(113)&&StringUtils2.isEmpty(bean.getMealNo()))
            return R.string.order_pay_sucess;

        else if(offly>0&&offly!=1182&&!bean.getShippingTypes().contains(113))
            return R.string.order_pay_sucess;
        else if(bean.getIsCardFlag()==1&&bean.getOrderStatus()== OrderConfig.HAS_PAID.getStatus())
            return R.string.order_pay_sucess;

        else if(orderStatus == CLOSED.getStatus() || orderStatus == TRANSACTION_CLOSED.getStatus())
            return R.string.tips_order_closed;
        else if(orderStatus == CANCLED.getStatus() || orderStatus == CANCLE_BY_USER.getStatus()
                || orderStatus == OrderConfig.CANCLE_BY_SELLER.getStatus())
            return R.string.tips_order_cancle;
        else if (orderStatus==OrderConfig.JDD_PAY_TYPE.getStatus()){
            return  R.string.jdd_order_pay_zhuli;
        }
        // -1 means no tip applies; callers must check for it before treating the result as a
        // resource ID.
        return -1;
    }


    /**
     * 订单是否不处于待评价状态
     * @return 非待评价状态时为true
     *
     */
    public static boolean evalutedOrder(int status){
        // 364 is WAIT_COMMENT's code. Every other code, including UNKNOW_TYPE's -1, gives true.
        return status != 364;
    }

    /**
     * 得到订单的支付方式 根据订单的支付字段来区分
     * @param payType
     * @return
     */
    public static String getOrderPayType(int payType){
        // Codes 495 and 497 give the same stored-value card label. Any unlisted code, including 0,
        // falls to the mixed-payment label, the same text as 498.
        switch(payType){
            case 33:
                return "支付宝支付";
            case 34:
                return "微信支付";
            case 35:
                return "十点白条支付";
            case 403:
                return "POS支付";
            case 495:
                return "储值卡支付";
            case 496:
                return "积分兑换";
            case 497:
                return "储值卡支付";
            case 498:
                return "混合支付";
            case 499:
                return "余额支付";
            case 1317:
                return "现金支付";
            default:
                return "混合支付";
        }
    }

    /**
     * 判断是否是特快购物
     * @param type
     * @return
     */
    public static boolean isQuicknessType(int type){
        return type == 80;
    }

    /**
     * 判断是否是外卖
     * @param orderGenre
     * @return
     */
    public static boolean isFoodsOrder(int orderGenre){
        // 55 is also MEAL_ORDER's status code.
        return orderGenre == 55;
    }

    /**
     * 得到退货单的订单状态
     * @param returnOrderStatus
     * @return
     */
    public static String getReturnOrderStatsStr(int returnOrderStatus){
        // The default repeats the not-approved label of 170, so any unknown return status shows as
        // not approved.
        switch(returnOrderStatus){
            case 441:
                return "待审核";
            case 170:
                return "审核不通过";
            case 442:
                return "退款中";
            case 443:
                return "已退款";
            default:
                return "审核不通过";
        }
    }


    /**
     * 取订单类型的列表图标（在商品订单子列表中使用）
     * @param type
     * @return
     */
    public static int getOrderTipsIC(int type,MyOrderBean bean) {
        // -1 means no icon. Later checks can overwrite the value chosen by the type switch.
        int iconID = -1;
        // Completed orders with card flag 1 or 2 get no icon. This is checked before every other
        // rule.
        if(bean.getOrderStatus() == OrderConfig.TRANSACTION_COMPLETED.getStatus() &&
                (bean.getIsCardFlag() == 1 || bean.getIsCardFlag() == 2))
            return iconID;
        // Card flag 1709 wins over both the shipping type and the offline type.
        if(bean.getIsCardFlag()==1709){
            iconID=R.drawable.ic_event_tip;
            return iconID;
        }
        // Types 112, 540 and 110 all give the distribution icon. Unlisted types leave iconID at
        // -1.
        switch (type) {
            case 112: // 配送
                iconID = R.drawable.ic_order_list_distribution;
                break;
            case 540: // 第三方配送
                iconID = R.drawable.ic_order_list_distribution;
                break;
            case 110: // 配送
                iconID = R.drawable.ic_order_list_distribution;
                break;
            case 111: // 到店自提
                iconID = R.drawable.ic_order_list_pick_up;
                break;
            case 113: // 堂食
                iconID = R.drawable.ic_order_list_place_eat;
                break;
        }
        // For store types 1122 and 1123, a known offline type replaces the icon from the type
        // switch; other offline types keep it. For example, type 113 in store type 1122 with
        // offline type 1182 gives ic_offline_shandain instead of the dine-in icon.
        if(bean.getStoreType()==1123||bean.getStoreType()==1122) {
            int off_type = bean.getOfflineOrderType();
            switch (off_type) {

                case 1122:
                    iconID = R.drawable.ic_offline_mendian;
                    break;
                case 1182:
                    iconID = R.drawable.ic_offline_shandain;
                    break;
                case 1184: //推广
                    iconID = R.drawable.ic_offline_tuiguang;
                    break;
                default:
                    break;
            }
        }

        return iconID;
    }

    /**
     * 是否全球好店
     * @param storeType
     * @return
     */
    public static boolean isGlobaChoose(int storeType){
        // The match depends on StoreBean.TYPE_WORLD, not on a literal here.
        return storeType == StoreBean.TYPE_WORLD;
    }
    /**
     * 是否德适选
     *
     */
    public static boolean isDeemedChoose(int store_type){
        return store_type==1634;
    }

    /**
     * 取订单类型名称
     * @param type
     * @return
     */
    public static String getDistributionValue(int type){
        // 109, 540 and 1022 to 1024 all map to third-party express. Types 112 and 113 are not
        // handled and stay "未知", unlike in getDiningValue.
        String value = "未知";
        switch (type) {
            case 109:
                value = "第三方快递";
                break;
            case 540: // 第三方配送
                value = "第三方快递";
                break;
            case 110: // 配送
                value = "送货上门";
                break;
            case 111: // 到店自提
                value = "到店自提";
                break;
            case 1022:
            case 1023:
            case 1024:
                value = "第三方快递";
                break;
        }
        return value;
    }

    /**
     * Unlike getDistributionValue, this covers 112 (takeaway) and 113 (dine-in), but 109 and 1022
     * to 1024 fall to "未知".
     */
    public static String getDiningValue(int type){
        String value = "未知";
        switch (type) {
            case 112: // 配送
                value = "外卖";
                break;
            case 540: // 第三方配送
                value = "第三方快递";
                break;
            case 110: // 配送
                value = "送货上门";
                break;
            case 111: // 到店自提
                value = "到店自提";
                break;
            case 113: // 堂食
                value = "堂食";
                break;

        }
        return value;
    }


    /**
     * 得到发票类型
     * @param invoice
     * @param platform
     * @return
     */
    public static String getInvoiceType(Context context, int invoice, int  platform){
        // Codes 0 and 5 depend on platform: platform 0 gives the store-does-not-support text, and
        // any other platform gives no-invoice or repair text. For example, invoice 5 with platform
        // 2 gives repair_invoice.
        int invoiceString = -1;
        switch(invoice){
            case 0:
                if(platform == 0 ){
                    invoiceString = R.string.store_not_support_invoice;
                }else{
                    invoiceString = R.string.no_invoice2;
                }
                break;
            case 1:
                invoiceString = R.string.page_invoice_personal;
                break;
            case 2:
                invoiceString = R.string.page_invoice_company;
                break;
            case 3:
                invoiceString = R.string.electronic_invoice_personal;
                break;
            case 4:
                invoiceString = R.string.electronic_invoice_company;
                break;
            case 5:
                if(platform == 0){
                    invoiceString = R.string.store_not_support_invoice;
                }else{
                    invoiceString = R.string.repair_invoice;
                }
                break;
            case 6:
                invoiceString = R.string.invalid_invoice;
                break;
        }
        // A code outside 0 to 6 leaves -1 and returns null instead of calling getString, so
        // callers must handle null.
        return invoiceString == -1 ? null : context.getString(invoiceString);
    }

    /**
     * 得到发票类型
     * @param context
     * @param invoice
     * @return
     */
    public static String getInvoiceType(final Context context, final InvoiceBean invoice){
        // invoice must be non-null, since its type is read straight away. A type other than 446,
        // 447 or 448 returns null.
        int value = -1;
        switch(invoice.getInvoiceType()) {
            case 446:
                value = R.string.no_invoice2;
                break;
            case 447:

                // A paper-or-electronic value of 1356 picks the electronic string, and any other
                // value picks paper. The break inside the if leaves the switch, so the paper
                // assignment below is skipped.
                if(invoice.getInvoicePaperOrElectronic() == 1356){
                    value = R.string.electronic_invoice_personal;
                    break;
                }

                value = R.string.page_invoice_personal;
                break;
            case 448:
                if(invoice.getInvoicePaperOrElectronic() == 1356){
                    value = R.string.electronic_invoice_company;
                    break;
                }
                value = R.string.page_invoice_company;
                break;

        }

        return value == -1 ? null : context.getString(value);
    }


    /***
     * 得到返回列表的title
     * @param context
     * @param orderStatus
     * @return
     */
    public static String getOrderListTitle(Context context, int orderStatus){

        // Starts at my_order, so any status not matched below, not only ALL, gets the general
        // title.
        int titleString = R.string.my_order;
        if ( orderStatus == OrderConfig.ALL.getStatus() ) {
            titleString = R.string.my_order;
        } else if ( orderStatus ==  OrderConfig.CANCLED.getStatus()) {
            titleString = R.string.cancled_order;
        } else if (orderStatus ==  OrderConfig.TRANSACTION_COMPLETED.getStatus()) {
            titleString = R.string.completed_order;
        } else if (orderStatus ==  OrderConfig.WAIT_COMMENT.getStatus()) {
            titleString = R.string.comment_order;
        } else if (orderStatus ==  OrderConfig.CUSTOMER_SERVICE_ORDER.getStatus()) {
            titleString = R.string.customer_service_order;
        } else if (orderStatus ==  999) {
            titleString = R.string.group_order;
        } else if (orderStatus ==  2) {
            titleString = R.string.offline_order;
        }
        return context.getString(titleString);
    }

    /**
     * 违禁商品
     * @param qualificationDeliverOrCancel
     * @return
     */
    public static boolean is7Reason(int qualificationDeliverOrCancel) {
        // True for exactly these six codes and false for every other value.
        return qualificationDeliverOrCancel == 1236
                || qualificationDeliverOrCancel == 1125
                || qualificationDeliverOrCancel == 1349
                || qualificationDeliverOrCancel == 568
                || qualificationDeliverOrCancel == 1664
                || qualificationDeliverOrCancel == 1300;
    }


}
