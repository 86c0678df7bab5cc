package com.dorsarex.xiaomai.model.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Details of one refund application. Passed to the schedule page as a Parcelable argument.
 */
public class RefundDetailsBean implements Parcelable {

    private long id;
    private long createTime;    // epoch millis
    private boolean isShow;
    private int currentState;
    private String orderType;
    private int shippingType;
    private boolean isMealsOrder;
    private int isNeedPickup;
    private int applicationReason;
    private int aftermarketSource;
    private double amountDue;
    private String content;
    private String reviewRemarks;
    private String supplierMessage;
    private String supplierAnnex;    // picture urls, comma separated
    private String supplierId;
    private String supplierName;
    private String userName;
    private String userPhone;
    private String addrFull;
    private String shopName;
    private String receiverName;
    private String receiverPhone;
    private String receiverAddress;
    private RefundLogisticsFreightOutput refundLogisticsFreightOutput;
    private List<DiagramListBean> diagramList;
    private List<DetailOutputListBean> detailOutputList;
    private List<PathDetailOutputListBean> pathDetailOutputList;

    public RefundDetailsBean() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean isShow) {
        this.isShow = isShow;
    }

    public int getCurrentState() {
        return currentState;
    }

    public void setCurrentState(int currentState) {
        this.currentState = currentState;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public int getShippingType() {
        return shippingType;
    }

    public void setShippingType(int shippingType) {
        this.shippingType = shippingType;
    }

    public boolean isMealsOrder() {
        return isMealsOrder;
    }

    public void setMealsOrder(boolean isMealsOrder) {
        this.isMealsOrder = isMealsOrder;
    }

    public int getIsNeedPickup() {
        return isNeedPickup;
    }

    public void setIsNeedPickup(int isNeedPickup) {
        this.isNeedPickup = isNeedPickup;
    }

    public int getApplicationReason() {
        return applicationReason;
    }

    public void setApplicationReason(int applicationReason) {
        this.applicationReason = applicationReason;
    }

    public int getAftermarketSource() {
        return aftermarketSource;
    }

    public void setAftermarketSource(int aftermarketSource) {
        this.aftermarketSource = aftermarketSource;
    }

    public double getAmountDue() {
        return amountDue;
    }

    public void setAmountDue(double amountDue) {
        this.amountDue = amountDue;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getReviewRemarks() {
        return reviewRemarks;
    }

    public void setReviewRemarks(String reviewRemarks) {
        this.reviewRemarks = reviewRemarks;
    }

    public String getSupplierMessage() {
        return supplierMessage;
    }

    public void setSupplierMessage(String supplierMessage) {
        this.supplierMessage = supplierMessage;
    }

    public String getSupplierAnnex() {
        return supplierAnnex;
    }

    public void setSupplierAnnex(String supplierAnnex) {
        this.supplierAnnex = supplierAnnex;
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

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getAddrFull() {
        return addrFull;
    }

    public void setAddrFull(String addrFull) {
        this.addrFull = addrFull;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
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

    public RefundLogisticsFreightOutput getRefundLogisticsFreightOutput() {
        return refundLogisticsFreightOutput;
    }

    public void setRefundLogisticsFreightOutput(RefundLogisticsFreightOutput refundLogisticsFreightOutput) {
        this.refundLogisticsFreightOutput = refundLogisticsFreightOutput;
    }

    public List<DiagramListBean> getDiagramList() {
        return diagramList;
    }

    public void setDiagramList(List<DiagramListBean> diagramList) {
        this.diagramList = diagramList;
    }

    public List<DetailOutputListBean> getDetailOutputList() {
        return detailOutputList;
    }

    public void setDetailOutputList(List<DetailOutputListBean> detailOutputList) {
        this.detailOutputList = detailOutputList;
    }

    public List<PathDetailOutputListBean> getPathDetailOutputList() {
        return pathDetailOutputList;
    }

    public void setPathDetailOutputList(List<PathDetailOutputListBean> pathDetailOutputList) {
        this.pathDetailOutputList = pathDetailOutputList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeLong(this.createTime);
        dest.writeByte(this.isShow ? (byte) 1 : (byte) 0);
        dest.writeInt(this.currentState);
        dest.writeString(this.orderType);
        dest.writeInt(this.shippingType);
        dest.writeByte(this.isMealsOrder ? (byte) 1 : (byte) 0);
        dest.writeInt(this.isNeedPickup);
        dest.writeInt(this.applicationReason);
        dest.writeInt(this.aftermarketSource);
        dest.writeDouble(this.amountDue);
        dest.writeString(this.content);
        dest.writeString(this.reviewRemarks);
        dest.writeString(this.supplierMessage);
        dest.writeString(this.supplierAnnex);
        dest.writeString(this.supplierId);
        dest.writeString(this.supplierName);
        dest.writeString(this.userName);
        dest.writeString(this.userPhone);
        dest.writeString(this.addrFull);
        dest.writeString(this.shopName);
        dest.writeString(this.receiverName);
        dest.writeString(this.receiverPhone);
        dest.writeString(this.receiverAddress);
        dest.writeParcelable(this.refundLogisticsFreightOutput, flags);
        dest.writeTypedList(this.diagramList);
        dest.writeTypedList(this.detailOutputList);
        dest.writeTypedList(this.pathDetailOutputList);
    }

    protected RefundDetailsBean(Parcel in) {
        this.id = in.readLong();
        this.createTime = in.readLong();
        this.isShow = in.readByte() != 0;
        this.currentState = in.readInt();
        this.orderType = in.readString();
        this.shippingType = in.readInt();
        this.isMealsOrder = in.readByte() != 0;
        this.isNeedPickup = in.readInt();
        this.applicationReason = in.readInt();
        this.aftermarketSource = in.readInt();
        this.amountDue = in.readDouble();
        this.content = in.readString();
        this.reviewRemarks = in.readString();
        this.supplierMessage = in.readString();
        this.supplierAnnex = in.readString();
        this.supplierId = in.readString();
        this.supplierName = in.readString();
        this.userName = in.readString();
        this.userPhone = in.readString();
        this.addrFull = in.readString();
        this.shopName = in.readString();
        this.receiverName = in.readString();
        this.receiverPhone = in.readString();
        this.receiverAddress = in.readString();
        this.refundLogisticsFreightOutput = in.readParcelable(RefundLogisticsFreightOutput.class.getClassLoader());
        this.diagramList = in.createTypedArrayList(DiagramListBean.CREATOR);
        this.detailOutputList = in.createTypedArrayList(DetailOutputListBean.CREATOR);
        this.pathDetailOutputList = in.createTypedArrayList(PathDetailOutputListBean.CREATOR);
    }

    public static final Parcelable.Creator<RefundDetailsBean> CREATOR = new Parcelable.Creator<RefundDetailsBean>() {
        @Override
        public RefundDetailsBean createFromParcel(Parcel source) {
            return new RefundDetailsBean(source);
        }

        @Override
        public RefundDetailsBean[] newArray(int size) {
            return new RefundDetailsBean[size];
        }
    };

    /**
     * One node of the refund progress.
     */
    public static class DiagramListBean implements Parcelable {

        private int nodeStatus;    // 0 not reached yet
        private String nodeUpMsg;
        private String nodeDownMsg;

        public DiagramListBean() {
        }

        public int getNodeStatus() {
            return nodeStatus;
        }

        public void setNodeStatus(int nodeStatus) {
            this.nodeStatus = nodeStatus;
        }

        public String getNodeUpMsg() {
            return nodeUpMsg;
        }

        public void setNodeUpMsg(String nodeUpMsg) {
            this.nodeUpMsg = nodeUpMsg;
        }

        public String getNodeDownMsg() {
            return nodeDownMsg;
        }

        public void setNodeDownMsg(String nodeDownMsg) {
            this.nodeDownMsg = nodeDownMsg;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.nodeStatus);
            dest.writeString(this.nodeUpMsg);
            dest.writeString(this.nodeDownMsg);
        }

        protected DiagramListBean(Parcel in) {
            this.nodeStatus = in.readInt();
            this.nodeUpMsg = in.readString();
            this.nodeDownMsg = in.readString();
        }

        public static final Parcelable.Creator<DiagramListBean> CREATOR = new Parcelable.Creator<DiagramListBean>() {
            @Override
            public DiagramListBean createFromParcel(Parcel source) {
                return new DiagramListBean(source);
            }

            @Override
            public DiagramListBean[] newArray(int size) {
                return new DiagramListBean[size];
            }
        };
    }

    /**
     * One refunded goods row.
     */
    public static class DetailOutputListBean implements Parcelable {

        private String goodsId;
        private String goodsSkuId;
        private String orderItemId;
        private String goodsName;
        private String goodsSkuName;
        private String goodsImage;
        private String goodsSpec;
        private String goodsUnit;
        private int isGift;    // same codes as goodsType
        private int goodsNum;
        private int refundGoodsCount;
        private int pricingMethod;
        private String weight;
        private String weightStr;
        private double goodsPriceStr;
        private double promotionPrice;
        private double memberPriceStr;
        private double goodsAmountStr;
        private String goodsOriginPrice;
        private String goodsOriginAmount;
        private boolean isMember;

        public DetailOutputListBean() {
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getGoodsSkuId() {
            return goodsSkuId;
        }

        public void setGoodsSkuId(String goodsSkuId) {
            this.goodsSkuId = goodsSkuId;
        }

        public String getOrderItemId() {
            return orderItemId;
        }

        public void setOrderItemId(String orderItemId) {
            this.orderItemId = orderItemId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getGoodsSkuName() {
            return goodsSkuName;
        }

        public void setGoodsSkuName(String goodsSkuName) {
            this.goodsSkuName = goodsSkuName;
        }

        public String getGoodsImage() {
            return goodsImage;
        }

        public void setGoodsImage(String goodsImage) {
            this.goodsImage = goodsImage;
        }

        public String getGoodsSpec() {
            return goodsSpec;
        }

        public void setGoodsSpec(String goodsSpec) {
            this.goodsSpec = goodsSpec;
        }

        public String getGoodsUnit() {
            return goodsUnit;
        }

        public void setGoodsUnit(String goodsUnit) {
            this.goodsUnit = goodsUnit;
        }

        public int getIsGift() {
            return isGift;
        }

        public void setIsGift(int isGift) {
            this.isGift = isGift;
        }

        public int getGoodsNum() {
            return goodsNum;
        }

        public void setGoodsNum(int goodsNum) {
            this.goodsNum = goodsNum;
        }

        public int getRefundGoodsCount() {
            return refundGoodsCount;
        }

        public void setRefundGoodsCount(int refundGoodsCount) {
            this.refundGoodsCount = refundGoodsCount;
        }

        public int getPricingMethod() {
            return pricingMethod;
        }

        public void setPricingMethod(int pricingMethod) {
            this.pricingMethod = pricingMethod;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getWeightStr() {
            return weightStr;
        }

        public void setWeightStr(String weightStr) {
            this.weightStr = weightStr;
        }

        public double getGoodsPriceStr() {
            return goodsPriceStr;
        }

        public void setGoodsPriceStr(double goodsPriceStr) {
            this.goodsPriceStr = goodsPriceStr;
        }

        public double getPromotionPrice() {
            return promotionPrice;
        }

        public void setPromotionPrice(double promotionPrice) {
            this.promotionPrice = promotionPrice;
        }

        public double getMemberPriceStr() {
            return memberPriceStr;
        }

        public void setMemberPriceStr(double memberPriceStr) {
            this.memberPriceStr = memberPriceStr;
        }

        public double getGoodsAmountStr() {
            return goodsAmountStr;
        }

        public void setGoodsAmountStr(double goodsAmountStr) {
            this.goodsAmountStr = goodsAmountStr;
        }

        public String getGoodsOriginPrice() {
            return goodsOriginPrice;
        }

        public void setGoodsOriginPrice(String goodsOriginPrice) {
            this.goodsOriginPrice = goodsOriginPrice;
        }

        public String getGoodsOriginAmount() {
            return goodsOriginAmount;
        }

        public void setGoodsOriginAmount(String goodsOriginAmount) {
            this.goodsOriginAmount = goodsOriginAmount;
        }

        public boolean isMember() {
            return isMember;
        }

        public void setMember(boolean isMember) {
            this.isMember = isMember;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.goodsId);
            dest.writeString(this.goodsSkuId);
            dest.writeString(this.orderItemId);
            dest.writeString(this.goodsName);
            dest.writeString(this.goodsSkuName);
            dest.writeString(this.goodsImage);
            dest.writeString(this.goodsSpec);
            dest.writeString(this.goodsUnit);
            dest.writeInt(this.isGift);
            dest.writeInt(this.goodsNum);
            dest.writeInt(this.refundGoodsCount);
            dest.writeInt(this.pricingMethod);
            dest.writeString(this.weight);
            dest.writeString(this.weightStr);
            dest.writeDouble(this.goodsPriceStr);
            dest.writeDouble(this.promotionPrice);
            dest.writeDouble(this.memberPriceStr);
            dest.writeDouble(this.goodsAmountStr);
            dest.writeString(this.goodsOriginPrice);
            dest.writeString(this.goodsOriginAmount);
            dest.writeByte(this.isMember ? (byte) 1 : (byte) 0);
        }

        protected DetailOutputListBean(Parcel in) {
            this.goodsId = in.readString();
            this.goodsSkuId = in.readString();
            this.orderItemId = in.readString();
            this.goodsName = in.readString();
            this.goodsSkuName = in.readString();
            this.goodsImage = in.readString();
            this.goodsSpec = in.readString();
            this.goodsUnit = in.readString();
            this.isGift = in.readInt();
            this.goodsNum = in.readInt();
            this.refundGoodsCount = in.readInt();
            this.pricingMethod = in.readInt();
            this.weight = in.readString();
            this.weightStr = in.readString();
            this.goodsPriceStr = in.readDouble();
            this.promotionPrice = in.readDouble();
            this.memberPriceStr = in.readDouble();
            this.goodsAmountStr = in.readDouble();
            this.goodsOriginPrice = in.readString();
            this.goodsOriginAmount = in.readString();
            this.isMember = in.readByte() != 0;
        }

        public static final Parcelable.Creator<DetailOutputListBean> CREATOR = new Parcelable.Creator<DetailOutputListBean>() {
            @Override
            public DetailOutputListBean createFromParcel(Parcel source) {
                return new DetailOutputListBean(source);
            }

            @Override
            public DetailOutputListBean[] newArray(int size) {
                return new DetailOutputListBean[size];
            }
        };
    }

    /**
     * Where part of the refund goes back to, with its amount.
     */
    public static class PathDetailOutputListBean implements Parcelable {

        private String refundPathName;
        private double refundAmount;

        public PathDetailOutputListBean() {
        }

        public String getRefundPathName() {
            return refundPathName;
        }

        public void setRefundPathName(String refundPathName) {
            this.refundPathName = refundPathName;
        }

        public double getRefundAmount() {
            return refundAmount;
        }

        public void setRefundAmount(double refundAmount) {
            this.refundAmount = refundAmount;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.refundPathName);
            dest.writeDouble(this.refundAmount);
        }

        protected PathDetailOutputListBean(Parcel in) {
            this.refundPathName = in.readString();
            this.refundAmount = in.readDouble();
        }

        public static final Parcelable.Creator<PathDetailOutputListBean> CREATOR = new Parcelable.Creator<PathDetailOutputListBean>() {
            @Override
            public PathDetailOutputListBean createFromParcel(Parcel source) {
                return new PathDetailOutputListBean(source);
            }

            @Override
            public PathDetailOutputListBean[] newArray(int size) {
                return new PathDetailOutputListBean[size];
            }
        };
    }

    /**
     * Return shipment sent by the customer and the freight for it.
     */
    public static class RefundLogisticsFreightOutput implements Parcelable {

        private String logisticsCompanyName;
        private String logisticsOddNumber;
        private String customerReturnFreight;
        private String supplierReturnFreight;

        public RefundLogisticsFreightOutput() {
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

        public String getSupplierReturnFreight() {
            return supplierReturnFreight;
        }

        public void setSupplierReturnFreight(String supplierReturnFreight) {
            this.supplierReturnFreight = supplierReturnFreight;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.logisticsCompanyName);
            dest.writeString(this.logisticsOddNumber);
            dest.writeString(this.customerReturnFreight);
            dest.writeString(this.supplierReturnFreight);
        }

        protected RefundLogisticsFreightOutput(Parcel in) {
            this.logisticsCompanyName = in.readString();
            this.logisticsOddNumber = in.readString();
            this.customerReturnFreight = in.readString();
            this.supplierReturnFreight = in.readString();
        }

        public static final Parcelable.Creator<RefundLogisticsFreightOutput> CREATOR = new Parcelable.Creator<RefundLogisticsFreightOutput>() {
            @Override
            public RefundLogisticsFreightOutput createFromParcel(Parcel source) {
                return new RefundLogisticsFreightOutput(source);
            }

            @Override
            public RefundLogisticsFreightOutput[] newArray(int size) {
                return new RefundLogisticsFreightOutput[size];
            }
        };
    }
}
