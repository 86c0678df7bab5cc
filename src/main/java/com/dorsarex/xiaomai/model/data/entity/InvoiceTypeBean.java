package com.dorsarex.xiaomai.model.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One invoice type a store offers; OrderStoreBean parcels a typed list of them.
 */
public class InvoiceTypeBean implements Parcelable {

    private int invoiceType;
    private String invoiceTypeName;

    public InvoiceTypeBean() {
    }

    public int getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(int invoiceType) {
        this.invoiceType = invoiceType;
    }

    public String getInvoiceTypeName() {
        return invoiceTypeName;
    }

    public void setInvoiceTypeName(String invoiceTypeName) {
        this.invoiceTypeName = invoiceTypeName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.invoiceType);
        dest.writeString(this.invoiceTypeName);
    }

    protected InvoiceTypeBean(Parcel in) {
        this.invoiceType = in.readInt();
        this.invoiceTypeName = in.readString();
    }

    public static final Parcelable.Creator<InvoiceTypeBean> CREATOR = new Parcelable.Creator<InvoiceTypeBean>() {
        @Override
        public InvoiceTypeBean createFromParcel(Parcel source) {
            return new InvoiceTypeBean(source);
        }

        @Override
        public InvoiceTypeBean[] newArray(int size) {
            return new InvoiceTypeBean[size];
        }
    };
}
