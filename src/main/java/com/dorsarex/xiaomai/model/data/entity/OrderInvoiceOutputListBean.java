package com.dorsarex.xiaomai.model.data.entity;

import java.io.Serializable;

/**
 * One invoice issued for an order.
 */
public class OrderInvoiceOutputListBean implements Serializable {

    private int invoiceType;
    private String invoiceTitle;
    private String invoiceNo;
    private String invoiceUrl;

    public OrderInvoiceOutputListBean() {
    }

    public int getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(int invoiceType) {
        this.invoiceType = invoiceType;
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

    public String getInvoiceUrl() {
        return invoiceUrl;
    }

    public void setInvoiceUrl(String invoiceUrl) {
        this.invoiceUrl = invoiceUrl;
    }
}
