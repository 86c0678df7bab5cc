package com.dorsarex.xiaomai.model.data.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Order detail as returned by the server. Amounts are yuan unless noted; several "Str" amounts are
 * numbers, the others stay text as the server sends them.
 */
public class OrderInfoBean implements Serializable {

    private String orderId;
    private String orderStoreId;
    private int orderStatus;
    private int orderType;
    private int offlineOrderType;
    private int isCardFlag;
    private int isB2C;
    private int goodsSence;
    private int payType;
    private int payTimeLeft;    // seconds
    private String createTimeStr;
    private String cancelRemark;
    private String servicePhone;
    private String shopId;
    private String warehouseId;
    private String storeID;
    private String shopName;
    private String shopAddr;
    private String mealNo;
    private String groupId;
    private String taskType;
    private int taskID;
    private int customsDocId;
    private int isShareFlag;
    private int isEvaluate;
    private int isReturnFlag;
    private int isGroupOkFlag;
    private int isViewCardPackageFlag;
    private int isPromotionGoodsFlag;
    private int beforeJD2CancelFlag;
    private int beforeSendGoods2CancelFlag;
    private int delayDeliveryState;
    private int checkFlag;
    private int returnCount;
    private int allOrderGoodsCount;
    private String addrName;
    private String addrMobile;
    private String addrFull;
    private int addrStete;    // 1020 已实名认证
    private List<Integer> shippingTypes;
    private String shippingTime;
    private int distributeType;
    private String shippingStartTime;    // epoch millis as text
    private String shippingEndTime;
    private String shippingCompany;
    private String shippingNo;
    private String shippingCpmpanyPhone;
    private String deliverName;
    private String deliverPhone;
    private int deliverType;
    private String deliverInfo;
    private String deliverTime;
    private String develiyNo;
    private List<String> deliverRegionIdList;
    private int multipleShipmentsCounts;
    private String providerReturnTel;
    private int invoiceType;
    private int invoiceSupportType;
    private ArrayList<String> invoiceUrlList;
    private ArrayList<OrderInvoiceOutputListBean> orderInvoiceOutputList;
    private double goodsAmountStr;
    private double goodsSaleAmountStr;
    private double promotionAmountStr;
    private double payAmountStr;
    private double goodsTaxAmount;
    private String memberPromotionAmountStr;
    private String discountAmountStr;
    private double couponAmountStr;
    private double platformCouponAmount;
    private double storeCardAmountStr;
    private double cardAmountStr;
    private double scoreAmountStr;
    private double payPromotionAmountStr;
    private double packAmountStr;
    private double shippingAmountStr;
    private String proFreight;
    private String sevenDaysLimitAmount;    // cents as text
    private String pickupChargeAmount;    // cents as text
    private WeightNoticeBean weightNotice;
    private List<StoreGoodsListBean> storeGoodsList;
    private List<OrderStateDiagramsBean> orderStateDiagrams;
    private List<OrderReturnListBean> orderReturnList;

    public OrderInfoBean() {
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderStoreId() {
        return orderStoreId;
    }

    public void setOrderStoreId(String orderStoreId) {
        this.orderStoreId = orderStoreId;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getOfflineOrderType() {
        return offlineOrderType;
    }

    public void setOfflineOrderType(int offlineOrderType) {
        this.offlineOrderType = offlineOrderType;
    }

    public int getIsCardFlag() {
        return isCardFlag;
    }

    public void setIsCardFlag(int isCardFlag) {
        this.isCardFlag = isCardFlag;
    }

    public int getIsB2C() {
        return isB2C;
    }

    public void setIsB2C(int isB2C) {
        this.isB2C = isB2C;
    }

    public int getGoodsSence() {
        return goodsSence;
    }

    public void setGoodsSence(int goodsSence) {
        this.goodsSence = goodsSence;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public int getPayTimeLeft() {
        return payTimeLeft;
    }

    public void setPayTimeLeft(int payTimeLeft) {
        this.payTimeLeft = payTimeLeft;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    public String getCancelRemark() {
        return cancelRemark;
    }

    public void setCancelRemark(String cancelRemark) {
        this.cancelRemark = cancelRemark;
    }

    public String getServicePhone() {
        return servicePhone;
    }

    public void setServicePhone(String servicePhone) {
        this.servicePhone = servicePhone;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(String warehouseId) {
        this.warehouseId = warehouseId;
    }

    public String getStoreID() {
        return storeID;
    }

    public void setStoreID(String storeID) {
        this.storeID = storeID;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopAddr() {
        return shopAddr;
    }

    public void setShopAddr(String shopAddr) {
        this.shopAddr = shopAddr;
    }

    public String getMealNo() {
        return mealNo;
    }

    public void setMealNo(String mealNo) {
        this.mealNo = mealNo;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getTaskType() {
        return taskType;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public int getTaskID() {
        return taskID;
    }

    public void setTaskID(int taskID) {
        this.taskID = taskID;
    }

    public int getCustomsDocId() {
        return customsDocId;
    }

    public void setCustomsDocId(int customsDocId) {
        this.customsDocId = customsDocId;
    }

    public int getIsShareFlag() {
        return isShareFlag;
    }

    public void setIsShareFlag(int isShareFlag) {
        this.isShareFlag = isShareFlag;
    }

    public int getIsEvaluate() {
        return isEvaluate;
    }

    public void setIsEvaluate(int isEvaluate) {
        this.isEvaluate = isEvaluate;
    }

    public int getIsReturnFlag() {
        return isReturnFlag;
    }

    public void setIsReturnFlag(int isReturnFlag) {
        this.isReturnFlag = isReturnFlag;
    }

    public int getIsGroupOkFlag() {
        return isGroupOkFlag;
    }

    public void setIsGroupOkFlag(int isGroupOkFlag) {
        this.isGroupOkFlag = isGroupOkFlag;
    }

    public int getIsViewCardPackageFlag() {
        return isViewCardPackageFlag;
    }

    public void setIsViewCardPackageFlag(int isViewCardPackageFlag) {
        this.isViewCardPackageFlag = isViewCardPackageFlag;
    }

    public int getIsPromotionGoodsFlag() {
        return isPromotionGoodsFlag;
    }

    public void setIsPromotionGoodsFlag(int isPromotionGoodsFlag) {
        this.isPromotionGoodsFlag = isPromotionGoodsFlag;
    }

    public int getBeforeJD2CancelFlag() {
        return beforeJD2CancelFlag;
    }

    public void setBeforeJD2CancelFlag(int beforeJD2CancelFlag) {
        this.beforeJD2CancelFlag = beforeJD2CancelFlag;
    }

    public int getBeforeSendGoods2CancelFlag() {
        return beforeSendGoods2CancelFlag;
    }

    public void setBeforeSendGoods2CancelFlag(int beforeSendGoods2CancelFlag) {
        this.beforeSendGoods2CancelFlag = beforeSendGoods2CancelFlag;
    }

    public int getDelayDeliveryState() {
        return delayDeliveryState;
    }

    public void setDelayDeliveryState(int delayDeliveryState) {
        this.delayDeliveryState = delayDeliveryState;
    }

    public int getCheckFlag() {
        return checkFlag;
    }

    public void setCheckFlag(int checkFlag) {
        this.checkFlag = checkFlag;
    }

    public int getReturnCount() {
        return returnCount;
    }

    public void setReturnCount(int returnCount) {
        this.returnCount = returnCount;
    }

    public int getAllOrderGoodsCount() {
        return allOrderGoodsCount;
    }

    public void setAllOrderGoodsCount(int allOrderGoodsCount) {
        this.allOrderGoodsCount = allOrderGoodsCount;
    }

    public String getAddrName() {
        return addrName;
    }

    public void setAddrName(String addrName) {
        this.addrName = addrName;
    }

    public String getAddrMobile() {
        return addrMobile;
    }

    public void setAddrMobile(String addrMobile) {
        this.addrMobile = addrMobile;
    }

    public String getAddrFull() {
        return addrFull;
    }

    public void setAddrFull(String addrFull) {
        this.addrFull = addrFull;
    }

    public int getAddrStete() {
        return addrStete;
    }

    public void setAddrStete(int addrStete) {
        this.addrStete = addrStete;
    }

    public List<Integer> getShippingTypes() {
        return shippingTypes;
    }

    public void setShippingTypes(List<Integer> shippingTypes) {
        this.shippingTypes = shippingTypes;
    }

    public String getShippingTime() {
        return shippingTime;
    }

    public void setShippingTime(String shippingTime) {
        this.shippingTime = shippingTime;
    }

    public int getDistributeType() {
        return distributeType;
    }

    public void setDistributeType(int distributeType) {
        this.distributeType = distributeType;
    }

    public String getShippingStartTime() {
        return shippingStartTime;
    }

    public void setShippingStartTime(String shippingStartTime) {
        this.shippingStartTime = shippingStartTime;
    }

    public String getShippingEndTime() {
        return shippingEndTime;
    }

    public void setShippingEndTime(String shippingEndTime) {
        this.shippingEndTime = shippingEndTime;
    }

    public String getShippingCompany() {
        return shippingCompany;
    }

    public void setShippingCompany(String shippingCompany) {
        this.shippingCompany = shippingCompany;
    }

    public String getShippingNo() {
        return shippingNo;
    }

    public void setShippingNo(String shippingNo) {
        this.shippingNo = shippingNo;
    }

    public String getShippingCpmpanyPhone() {
        return shippingCpmpanyPhone;
    }

    public void setShippingCpmpanyPhone(String shippingCpmpanyPhone) {
        this.shippingCpmpanyPhone = shippingCpmpanyPhone;
    }

    public String getDeliverName() {
        return deliverName;
    }

    public void setDeliverName(String deliverName) {
        this.deliverName = deliverName;
    }

    public String getDeliverPhone() {
        return deliverPhone;
    }

    public void setDeliverPhone(String deliverPhone) {
        this.deliverPhone = deliverPhone;
    }

    public int getDeliverType() {
        return deliverType;
    }

    public void setDeliverType(int deliverType) {
        this.deliverType = deliverType;
    }

    public String getDeliverInfo() {
        return deliverInfo;
    }

    public void setDeliverInfo(String deliverInfo) {
        this.deliverInfo = deliverInfo;
    }

    public String getDeliverTime() {
        return deliverTime;
    }

    public void setDeliverTime(String deliverTime) {
        this.deliverTime = deliverTime;
    }

    public String getDeveliyNo() {
        return develiyNo;
    }

    public void setDeveliyNo(String develiyNo) {
        this.develiyNo = develiyNo;
    }

    public List<String> getDeliverRegionIdList() {
        return deliverRegionIdList;
    }

    public void setDeliverRegionIdList(List<String> deliverRegionIdList) {
        this.deliverRegionIdList = deliverRegionIdList;
    }

    public int getMultipleShipmentsCounts() {
        return multipleShipmentsCounts;
    }

    public void setMultipleShipmentsCounts(int multipleShipmentsCounts) {
        this.multipleShipmentsCounts = multipleShipmentsCounts;
    }

    public String getProviderReturnTel() {
        return providerReturnTel;
    }

    public void setProviderReturnTel(String providerReturnTel) {
        this.providerReturnTel = providerReturnTel;
    }

    public int getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(int invoiceType) {
        this.invoiceType = invoiceType;
    }

    public int getInvoiceSupportType() {
        return invoiceSupportType;
    }

    public void setInvoiceSupportType(int invoiceSupportType) {
        this.invoiceSupportType = invoiceSupportType;
    }

    public ArrayList<String> getInvoiceUrlList() {
        return invoiceUrlList;
    }

    public void setInvoiceUrlList(ArrayList<String> invoiceUrlList) {
        this.invoiceUrlList = invoiceUrlList;
    }

    public ArrayList<OrderInvoiceOutputListBean> getOrderInvoiceOutputList() {
        return orderInvoiceOutputList;
    }

    public void setOrderInvoiceOutputList(ArrayList<OrderInvoiceOutputListBean> orderInvoiceOutputList) {
        this.orderInvoiceOutputList = orderInvoiceOutputList;
    }

    public double getGoodsAmountStr() {
        return goodsAmountStr;
    }

    public void setGoodsAmountStr(double goodsAmountStr) {
        this.goodsAmountStr = goodsAmountStr;
    }

    public double getGoodsSaleAmountStr() {
        return goodsSaleAmountStr;
    }

    public void setGoodsSaleAmountStr(double goodsSaleAmountStr) {
        this.goodsSaleAmountStr = goodsSaleAmountStr;
    }

    public double getPromotionAmountStr() {
        return promotionAmountStr;
    }

    public void setPromotionAmountStr(double promotionAmountStr) {
        this.promotionAmountStr = promotionAmountStr;
    }

    public double getPayAmountStr() {
        return payAmountStr;
    }

    public void setPayAmountStr(double payAmountStr) {
        this.payAmountStr = payAmountStr;
    }

    public double getGoodsTaxAmount() {
        return goodsTaxAmount;
    }

    public void setGoodsTaxAmount(double goodsTaxAmount) {
        this.goodsTaxAmount = goodsTaxAmount;
    }

    public String getMemberPromotionAmountStr() {
        return memberPromotionAmountStr;
    }

    public void setMemberPromotionAmountStr(String memberPromotionAmountStr) {
        this.memberPromotionAmountStr = memberPromotionAmountStr;
    }

    public String getDiscountAmountStr() {
        return discountAmountStr;
    }

    public void setDiscountAmountStr(String discountAmountStr) {
        this.discountAmountStr = discountAmountStr;
    }

    public double getCouponAmountStr() {
        return couponAmountStr;
    }

    public void setCouponAmountStr(double couponAmountStr) {
        this.couponAmountStr = couponAmountStr;
    }

    public double getPlatformCouponAmount() {
        return platformCouponAmount;
    }

    public void setPlatformCouponAmount(double platformCouponAmount) {
        this.platformCouponAmount = platformCouponAmount;
    }

    public double getStoreCardAmountStr() {
        return storeCardAmountStr;
    }

    public void setStoreCardAmountStr(double storeCardAmountStr) {
        this.storeCardAmountStr = storeCardAmountStr;
    }

    public double getCardAmountStr() {
        return cardAmountStr;
    }

    public void setCardAmountStr(double cardAmountStr) {
        this.cardAmountStr = cardAmountStr;
    }

    public double getScoreAmountStr() {
        return scoreAmountStr;
    }

    public void setScoreAmountStr(double scoreAmountStr) {
        this.scoreAmountStr = scoreAmountStr;
    }

    public double getPayPromotionAmountStr() {
        return payPromotionAmountStr;
    }

    public void setPayPromotionAmountStr(double payPromotionAmountStr) {
        this.payPromotionAmountStr = payPromotionAmountStr;
    }

    public double getPackAmountStr() {
        return packAmountStr;
    }

    public void setPackAmountStr(double packAmountStr) {
        this.packAmountStr = packAmountStr;
    }

    public double getShippingAmountStr() {
        return shippingAmountStr;
    }

    public void setShippingAmountStr(double shippingAmountStr) {
        this.shippingAmountStr = shippingAmountStr;
    }

    public String getProFreight() {
        return proFreight;
    }

    public void setProFreight(String proFreight) {
        this.proFreight = proFreight;
    }

    public String getSevenDaysLimitAmount() {
        return sevenDaysLimitAmount;
    }

    public void setSevenDaysLimitAmount(String sevenDaysLimitAmount) {
        this.sevenDaysLimitAmount = sevenDaysLimitAmount;
    }

    public String getPickupChargeAmount() {
        return pickupChargeAmount;
    }

    public void setPickupChargeAmount(String pickupChargeAmount) {
        this.pickupChargeAmount = pickupChargeAmount;
    }

    public WeightNoticeBean getWeightNotice() {
        return weightNotice;
    }

    public void setWeightNotice(WeightNoticeBean weightNotice) {
        this.weightNotice = weightNotice;
    }

    public List<StoreGoodsListBean> getStoreGoodsList() {
        return storeGoodsList;
    }

    public void setStoreGoodsList(List<StoreGoodsListBean> storeGoodsList) {
        this.storeGoodsList = storeGoodsList;
    }

    public List<OrderStateDiagramsBean> getOrderStateDiagrams() {
        return orderStateDiagrams;
    }

    public void setOrderStateDiagrams(List<OrderStateDiagramsBean> orderStateDiagrams) {
        this.orderStateDiagrams = orderStateDiagrams;
    }

    public List<OrderReturnListBean> getOrderReturnList() {
        return orderReturnList;
    }

    public void setOrderReturnList(List<OrderReturnListBean> orderReturnList) {
        this.orderReturnList = orderReturnList;
    }
}
