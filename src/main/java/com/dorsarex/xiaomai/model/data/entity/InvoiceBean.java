package com.dorsarex.xiaomai.model.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The invoice chosen for an order. It travels back from the invoice screen as a Parcelable extra
 * ("invoice_data") and inside OrderStoreBean's parcel.
 */
public class InvoiceBean implements Parcelable {

    private int invoiceType;    // 446 不开发票, 447 个人, 448 单位
    private int invoicePaperOrElectronic;    // 1356 电子发票, otherwise paper
    private int invoiceContentType;
    private String invoiceTitle;
    private String invoiceNo;

    public InvoiceBean() {
    }

    public int getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(int invoiceType) {
        this.invoiceType = invoiceType;
    }

    public int getInvoicePaperOrElectronic() {
        return invoicePaperOrElectronic;
    }

    public void setInvoicePaperOrElectronic(int invoicePaperOrElectronic) {
        this.invoicePaperOrElectronic = invoicePaperOrElectronic;
    }

    public int getInvoiceContentType() {
        return invoiceContentType;
    }

    public void setInvoiceContentType(int invoiceContentType) {
        this.invoiceContentType = invoiceContentType;
    }

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public void setInvoiceTitle(String invoiceTitle) {
        this.invoiceTitle = invoiceTitle;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.invoiceType);
        dest.writeInt(this.invoicePaperOrElectronic);
        dest.writeInt(this.invoiceContentType);
        dest.writeString(this.invoiceTitle);
        dest.writeString(this.invoiceNo);
    }

    protected InvoiceBean(Parcel in) {
        this.invoiceType = in.readInt();
        this.invoicePaperOrElectronic = in.readInt();
        this.invoiceContentType = in.readInt();
        this.invoiceTitle = in.readString();
        this.invoiceNo = in.readString();
    }

    public static final Parcelable.Creator<InvoiceBean> CREATOR = new Parcelable.Creator<InvoiceBean>() {
        @Override
        public InvoiceBean createFromParcel(Parcel source) {
            return new InvoiceBean(source);
        }

        @Override
        public InvoiceBean[] newArray(int size) {
            return new InvoiceBean[size];
        }
    };
}
