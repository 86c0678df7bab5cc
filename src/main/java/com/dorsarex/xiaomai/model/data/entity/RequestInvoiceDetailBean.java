package com.dorsarex.xiaomai.model.data.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * What the invoice detail screen is opened with; passed as the Serializable extra "detail_data".
 */
public class RequestInvoiceDetailBean implements Serializable {

    private ArrayList<OrderInvoiceOutputListBean> invoices;
    private String shopName;
    private String orderStoreID;

    public RequestInvoiceDetailBean() {
    }

    public ArrayList<OrderInvoiceOutputListBean> getInvoices() {
        return invoices;
    }

    public void setInvoices(ArrayList<OrderInvoiceOutputListBean> invoices) {
        this.invoices = invoices;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getOrderStoreID() {
        return orderStoreID;
    }

    public void setOrderStoreID(String orderStoreID) {
        this.orderStoreID = orderStoreID;
    }
}
