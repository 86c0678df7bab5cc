package com.dorsarex.xiaomai.model.data.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One row of the event order input page; itemType picks the row layout.
 */
public class EventOrderInputViewBean implements MultiItemEntity {

    private int itemType;
    private String entryName;
    private String entryValue;
    private int valueColor;    // colour resource id, 0 for plain text
    private boolean enable;
    private InvoiceBean invoiceBean;
    private int invoiceSupportType;

    public EventOrderInputViewBean(int itemType, String entryName, String entryValue) {
        this.itemType = itemType;
        this.entryName = entryName;
        this.entryValue = entryValue;
    }

    public EventOrderInputViewBean(int itemType, String entryName, String entryValue, int valueColor) {
        this(itemType, entryName, entryValue);
        this.valueColor = valueColor;
    }

    /**
     * The invoice row.
     */
    public EventOrderInputViewBean(int itemType, InvoiceBean invoiceBean, int invoiceSupportType) {
        this.itemType = itemType;
        this.invoiceBean = invoiceBean;
        this.invoiceSupportType = invoiceSupportType;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getEntryName() {
        return entryName;
    }

    public void setEntryName(String entryName) {
        this.entryName = entryName;
    }

    public String getEntryValue() {
        return entryValue;
    }

    public void setEntryValue(String entryValue) {
        this.entryValue = entryValue;
    }

    public int getValueColor() {
        return valueColor;
    }

    public void setValueColor(int valueColor) {
        this.valueColor = valueColor;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public InvoiceBean getInvoiceBean() {
        return invoiceBean;
    }

    public void setInvoiceBean(InvoiceBean invoiceBean) {
        this.invoiceBean = invoiceBean;
    }

    public int getInvoiceSupportType() {
        return invoiceSupportType;
    }

    public void setInvoiceSupportType(int invoiceSupportType) {
        this.invoiceSupportType = invoiceSupportType;
    }
}
