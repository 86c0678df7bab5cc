package com.dorsarex.xiaomai.model.data.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One order of the order list.
 */
public class MyOrderBean implements Serializable {

    private String orderId;
    private String orderStoreId;
    private String storeId;
    private String shopId;
    private String warehouseId;
    private int orderStatus;
    private int storeType;
    private int offlineOrderType;
    private int shippingType;
    private int isCardFlag;
    private int isB2C;
    private int isEvaluate;
    private int isReturnFlag;
    private int isGroupOkFlag;
    private int isViewCardPackageFlag;
    private int isShareFlag;
    private int beforeJD2CancelFlag;
    private int beforeSendGoods2CancelFlag;
    private int delayDeliveryState;
    private int checkFlag;
    private int customsDocId;
    private String taskType;
    private int taskID;
    private String servicePhone;
    private String groupId;
    private String addrName;
    private String addrMobile;
    private int addrStete;
    private int deliverType;
    private String develiyNo;
    private List<String> deliverRegionIdList;
    private double payAmountStr;
    private int payTimeLeft;    // seconds

    public MyOrderBean() {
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

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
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

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getStoreType() {
        return storeType;
    }

    public void setStoreType(int storeType) {
        this.storeType = storeType;
    }

    public int getOfflineOrderType() {
        return offlineOrderType;
    }

    public void setOfflineOrderType(int offlineOrderType) {
        this.offlineOrderType = offlineOrderType;
    }

    public int getShippingType() {
        return shippingType;
    }

    public void setShippingType(int shippingType) {
        this.shippingType = shippingType;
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

    public int getIsShareFlag() {
        return isShareFlag;
    }

    public void setIsShareFlag(int isShareFlag) {
        this.isShareFlag = isShareFlag;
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

    public int getCustomsDocId() {
        return customsDocId;
    }

    public void setCustomsDocId(int customsDocId) {
        this.customsDocId = customsDocId;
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

    public String getServicePhone() {
        return servicePhone;
    }

    public void setServicePhone(String servicePhone) {
        this.servicePhone = servicePhone;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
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

    public int getAddrStete() {
        return addrStete;
    }

    public void setAddrStete(int addrStete) {
        this.addrStete = addrStete;
    }

    public int getDeliverType() {
        return deliverType;
    }

    public void setDeliverType(int deliverType) {
        this.deliverType = deliverType;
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

    public double getPayAmountStr() {
        return payAmountStr;
    }

    public void setPayAmountStr(double payAmountStr) {
        this.payAmountStr = payAmountStr;
    }

    public int getPayTimeLeft() {
        return payTimeLeft;
    }

    public void setPayTimeLeft(int payTimeLeft) {
        this.payTimeLeft = payTimeLeft;
    }
}
