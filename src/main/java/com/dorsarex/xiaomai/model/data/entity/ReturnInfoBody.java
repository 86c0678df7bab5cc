package com.dorsarex.xiaomai.model.data.entity;

/**
 * Body of overseasCustomerService/saveReturnLogisticsInfo.
 */
public class ReturnInfoBody {

    private long refundInfoId;
    private int isNeedPickup;
    private String logisticsCompanyName;
    private String logisticsOddNumber;
    private String customerReturnFreight;
    private String memberName;
    private String memberPhone;
    private String receiverName;
    private String receiverPhone;
    private String receiverAddress;
    private String supplierId;
    private String supplierName;

    public ReturnInfoBody() {
    }

    public long getRefundInfoId() {
        return refundInfoId;
    }

    public void setRefundInfoId(long refundInfoId) {
        this.refundInfoId = refundInfoId;
    }

    public int getIsNeedPickup() {
        return isNeedPickup;
    }

    public void setIsNeedPickup(int isNeedPickup) {
        this.isNeedPickup = isNeedPickup;
    }

    public String getLogisticsCompanyName() {
        return logisticsCompanyName;
    }

    public void setLogisticsCompanyName(String logisticsCompanyName) {
        this.logisticsCompanyName = logisticsCompanyName;
    }

    public String getLogisticsOddNumber() {
        return logisticsOddNumber;
    }

    public void setLogisticsOddNumber(String logisticsOddNumber) {
        this.logisticsOddNumber = logisticsOddNumber;
    }

    public String getCustomerReturnFreight() {
        return customerReturnFreight;
    }

    public void setCustomerReturnFreight(String customerReturnFreight) {
        this.customerReturnFreight = customerReturnFreight;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getMemberPhone() {
        return memberPhone;
    }

    public void setMemberPhone(String memberPhone) {
        this.memberPhone = memberPhone;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getReceiverPhone() {
        return receiverPhone;
    }

    public void setReceiverPhone(String receiverPhone) {
        this.receiverPhone = receiverPhone;
    }

    public String getReceiverAddress() {
        return receiverAddress;
    }

    public void setReceiverAddress(String receiverAddress) {
        this.receiverAddress = receiverAddress;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }
}
