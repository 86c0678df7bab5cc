/*
 * Holds one store's share of an order being placed: its goods, fees, shipping window, delivery
 * choices, the time slots offered and picked, and invoice options. When read by Gson, the JSON key
 * "expectMakeTime" fills the time-list field, and the other fields use their own names. It
 * implements Parcelable so it can travel in a Bundle or Intent, which requires the Parcel
 * constructor to read fields in exactly the order writeToParcel writes them. Equality and hash
 * code depend only on storeId, so two instances for the same store are equal even when their goods
 * or selections differ.
 */
package com.dorsarex.xiaomai.model.modelbean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dorsarex.xiaomai.model.data.entity.CartGoodsBean;
import com.dorsarex.xiaomai.model.data.entity.InvoiceBean;
import com.dorsarex.xiaomai.model.data.entity.InvoiceTypeBean;
import com.dorsarex.xiaomai.model.data.entity.OrderBookTimeBean;
import com.dorsarex.xiaomai.model.data.entity.OrderBookTimeListBean;

import java.util.List;

public class OrderStoreBean implements Parcelable {
    private String groupId;
    private String remark;
    private String shippingEndTime;
    private String shippingStartTime;
    private String shippingType;
    private String storeId;
    private String storeName;
    /**
     * Written with writeTypedList and read back with createTypedArrayList, so each item must be a
     * CartGoodsBean that supports parcelling through its CREATOR.
     */
    private List<CartGoodsBean> goodsList;
    /**
     * Both fees are kept as strings exactly as received; any arithmetic on them is up to the
     * caller, which must parse them first.
     */
    private String totalFee;
    private String freightFee;
    private String storeCover;
    private int storeType;
    /**
     * The slot list the store offers; the slot chosen from it is kept separately in the field
     * below, and setting one does not update the other.
     */
    @SerializedName("expectMakeTime")
    private OrderBookTimeListBean expectMakeTimeListBean;
    private OrderBookTimeBean selectedExpectMakeTimeBean;
    private OrderBookTimeBean selectedPickupTimeBean;
    private InvoiceBean selectedInvoiceBean;
    //配送方式
    private int distributeType;
    /**
     * A Parcel has no boolean slot here, so this travels as one byte: 1 for true, 0 for false.
     */
    private boolean isPackage = false;

    /**
     * An int id kept apart from the string storeId; equals and hashCode look only at storeId,
     * never at this.
     */
    private int shopId;
    private String shopName;
    private int deliveryWay;

    public OrderStoreBean() {
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public int getDeliveryWay() {
        return deliveryWay;
    }

    public void setDeliveryWay(int deliveryWay) {
        this.deliveryWay = deliveryWay;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getShippingEndTime() {
        return shippingEndTime;
    }

    public void setShippingEndTime(String shippingEndTime) {
        this.shippingEndTime = shippingEndTime;
    }

    public String getShippingStartTime() {
        return shippingStartTime;
    }

    public void setShippingStartTime(String shippingStartTime) {
        this.shippingStartTime = shippingStartTime;
    }

    public String getShippingType() {
        return shippingType;
    }

    public void setShippingType(String shippingType) {
        this.shippingType = shippingType;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public InvoiceBean getSelectedInvoiceBean() {
        return selectedInvoiceBean;
    }

    public void setSelectedInvoiceBean(InvoiceBean selectedInvoiceBean) {
        this.selectedInvoiceBean = selectedInvoiceBean;
    }

    public String getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(String totalFee) {
        this.totalFee = totalFee;
    }

    public List<CartGoodsBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<CartGoodsBean> goodsList) {
        this.goodsList = goodsList;
    }

    public String getStoreCover() {
        return storeCover;
    }

    public void setStoreCover(String storeCover) {
        this.storeCover = storeCover;
    }

    public String getFreightFee() {
        return freightFee;
    }

    public void setFreightFee(String freightFee) {
        this.freightFee = freightFee;
    }

    public int getStoreType() {
        return storeType;
    }

    public void setStoreType(int storeType) {
        this.storeType = storeType;
    }

    public OrderBookTimeListBean getExpectMakeTimeListBean() {
        return expectMakeTimeListBean;
    }

    public void setExpectMakeTimeListBean(OrderBookTimeListBean expectMakeTimeListBean) {
        this.expectMakeTimeListBean = expectMakeTimeListBean;
    }

    public OrderBookTimeBean getSelectedExpectMakeTimeBean() {
        return selectedExpectMakeTimeBean;
    }

    public void setSelectedExpectMakeTimeBean(OrderBookTimeBean selectedExpectMakeTimeBean) {
        this.selectedExpectMakeTimeBean = selectedExpectMakeTimeBean;
    }

    public OrderBookTimeBean getSelectedPickupTimeBean() {
        return selectedPickupTimeBean;
    }

    public void setSelectedPickupTimeBean(OrderBookTimeBean selectedPickupTimeBean) {
        this.selectedPickupTimeBean = selectedPickupTimeBean;
    }

    public int getDistributeType() {
        return distributeType;
    }

    public void setDistributeType(int distributeType) {
        this.distributeType = distributeType;
    }

    public boolean isPackage() {
        return isPackage;
    }

    public void setPackage(boolean aPackage) {
        isPackage = aPackage;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public float getCrossBorderFreight() {
        return crossBorderFreight;
    }

    public void setCrossBorderFreight(float crossBorderFreight) {
        this.crossBorderFreight = crossBorderFreight;
    }

    public List<InvoiceTypeBean> getInvoiceList() {
        return invoiceList;
    }

    public void setInvoiceList(List<InvoiceTypeBean> invoiceList) {
        this.invoiceList = invoiceList;
    }

    //保税仓服务费
    private float crossBorderFreight;
    /**
     * Declared after the getters but still written and read last in the Parcel, after
     * crossBorderFreight.
     */
    private List<InvoiceTypeBean> invoiceList;

    /**
     * Uses getClass rather than instanceof, so a subclass instance never equals an OrderStoreBean.
     * Only storeId is compared: two beans with null storeId are equal, and a null storeId never
     * equals a non-null one.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        OrderStoreBean item = (OrderStoreBean) o;
        return storeId != null ? storeId.equals(item.storeId) : item.storeId == null;
    }

    /**
     * Kept consistent with equals: hashes storeId alone, and a null storeId hashes to 0, so beans
     * that compare equal land in the same hash bucket.
     */
    @Override
    public int hashCode() {
        return storeId != null ? storeId.hashCode() : 0;
    }

    /**
     * Must mirror writeToParcel field for field and type for type. For example, if shopName were
     * written before shopId but read after it, readInt would consume string data and every later
     * field would be misread; any new field has to be added at the same position in both methods.
     */
    protected OrderStoreBean(Parcel in) {
        groupId = in.readString();
        remark = in.readString();
        shippingEndTime = in.readString();
        shippingStartTime = in.readString();
        shippingType = in.readString();
        storeId = in.readString();
        storeName = in.readString();
        goodsList = in.createTypedArrayList(CartGoodsBean.CREATOR);
        totalFee = in.readString();
        freightFee = in.readString();
        storeCover = in.readString();
        storeType = in.readInt();
        // Each nested bean is read with its own class loader; a null written by writeParcelable
        // comes back as null, so unset selections survive the round trip.
        expectMakeTimeListBean = in.readParcelable(OrderBookTimeListBean.class.getClassLoader());
        selectedExpectMakeTimeBean = in.readParcelable(OrderBookTimeBean.class.getClassLoader());
        selectedPickupTimeBean = in.readParcelable(OrderBookTimeBean.class.getClassLoader());
        selectedInvoiceBean = in.readParcelable(InvoiceBean.class.getClassLoader());
        distributeType = in.readInt();
        // Any non-zero byte reads as true, matching the 1 written for true.
        isPackage = in.readByte() != 0;
        shopId = in.readInt();
        shopName = in.readString();
        deliveryWay = in.readInt();
        crossBorderFreight = in.readFloat();
        invoiceList = in.createTypedArrayList(InvoiceTypeBean.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(groupId);
        dest.writeString(remark);
        dest.writeString(shippingEndTime);
        dest.writeString(shippingStartTime);
        dest.writeString(shippingType);
        dest.writeString(storeId);
        dest.writeString(storeName);
        dest.writeTypedList(goodsList);
        dest.writeString(totalFee);
        dest.writeString(freightFee);
        dest.writeString(storeCover);
        dest.writeInt(storeType);
        dest.writeParcelable(expectMakeTimeListBean, flags);
        dest.writeParcelable(selectedExpectMakeTimeBean, flags);
        dest.writeParcelable(selectedPickupTimeBean, flags);
        dest.writeParcelable(selectedInvoiceBean, flags);
        dest.writeInt(distributeType);
        dest.writeByte((byte) (isPackage ? 1 : 0));
        dest.writeInt(shopId);
        dest.writeString(shopName);
        dest.writeInt(deliveryWay);
        dest.writeFloat(crossBorderFreight);
        dest.writeTypedList(invoiceList);
    }

    /**
     * Android rebuilds instances through this static field; createFromParcel delegates to the
     * protected Parcel constructor, and newArray only allocates an array of nulls.
     */
    public static final Creator<OrderStoreBean> CREATOR = new Creator<OrderStoreBean>() {
        @Override
        public OrderStoreBean createFromParcel(Parcel in) {
            return new OrderStoreBean(in);
        }

        @Override
        public OrderStoreBean[] newArray(int size) {
            return new OrderStoreBean[size];
        }
    };

    @Override
    public String toString() {
        return "OrderStoreBean{" +
                "groupId='" + groupId + '\'' +
                ", remark='" + remark + '\'' +
                ", shippingEndTime='" + shippingEndTime + '\'' +
                ", shippingStartTime='" + shippingStartTime + '\'' +
                ", shippingType='" + shippingType + '\'' +
                ", storeId='" + storeId + '\'' +
                ", storeName='" + storeName + '\'' +
                ", goodsList=" + goodsList +
                ", totalFee='" + totalFee + '\'' +
                ", freightFee='" + freightFee + '\'' +
                ", storeCover='" + storeCover + '\'' +
                ", storeType=" + storeType +
                ", expectMakeTimeListBean=" + expectMakeTimeListBean +
                ", selectedExpectMakeTimeBean=" + selectedExpectMakeTimeBean +
                ", selectedPickupTimeBean=" + selectedPickupTimeBean +
                ", selectedInvoiceBean=" + selectedInvoiceBean +
                ", distributeType=" + distributeType +
                ", isPackage=" + isPackage +
                ", shopId=" + shopId +
                ", shopName='" + shopName + '\'' +
                ", deliveryWay=" + deliveryWay +
                ", crossBorderFreight=" + crossBorderFreight +
                ", invoiceList=" + invoiceList +
                '}';
    }
}
