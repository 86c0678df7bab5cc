package com.dorsarex.xiaomai.model.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the invoice screen is opened with; passed as the Parcelable extra "invoice_data".
 */
public class InvoiceRequsetBean implements Parcelable {

    private InvoiceBean invoiceBean;
    private int isB2C;
    private boolean needUpload;
    private String shopName;
    private String orderId;
    private String orderStoreId;
    private int supportInvoiceType;
    private int isCardFlag;

    public InvoiceRequsetBean() {
    }

    public InvoiceBean getInvoiceBean() {
        return invoiceBean;
    }

    public void setInvoiceBean(InvoiceBean invoiceBean) {
        this.invoiceBean = invoiceBean;
    }

    public int getIsB2C() {
        return isB2C;
    }

    public void setIsB2C(int isB2C) {
        this.isB2C = isB2C;
    }

    public boolean isNeedUpload() {
        return needUpload;
    }

    public void setNeedUpload(boolean needUpload) {
        this.needUpload = needUpload;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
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

    public int getSupportInvoiceType() {
        return supportInvoiceType;
    }

    public void setSupportInvoiceType(int supportInvoiceType) {
        this.supportInvoiceType = supportInvoiceType;
    }

    public int getIsCardFlag() {
        return isCardFlag;
    }

    public void setIsCardFlag(int isCardFlag) {
        this.isCardFlag = isCardFlag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.invoiceBean, flags);
        dest.writeInt(this.isB2C);
        dest.writeByte(this.needUpload ? (byte) 1 : (byte) 0);
        dest.writeString(this.shopName);
        dest.writeString(this.orderId);
        dest.writeString(this.orderStoreId);
        dest.writeInt(this.supportInvoiceType);
        dest.writeInt(this.isCardFlag);
    }

    protected InvoiceRequsetBean(Parcel in) {
        this.invoiceBean = in.readParcelable(InvoiceBean.class.getClassLoader());
        this.isB2C = in.readInt();
        this.needUpload = in.readByte() != 0;
        this.shopName = in.readString();
        this.orderId = in.readString();
        this.orderStoreId = in.readString();
        this.supportInvoiceType = in.readInt();
        this.isCardFlag = in.readInt();
    }

    public static final Parcelable.Creator<InvoiceRequsetBean> CREATOR = new Parcelable.Creator<InvoiceRequsetBean>() {
        @Override
        public InvoiceRequsetBean createFromParcel(Parcel source) {
            return new InvoiceRequsetBean(source);
        }

        @Override
        public InvoiceRequsetBean[] newArray(int size) {
            return new InvoiceRequsetBean[size];
        }
    };
}
