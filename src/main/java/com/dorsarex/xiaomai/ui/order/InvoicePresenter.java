/*
 * Abstract order presenter that answers invoice queries from the inherited cartBean and keeps the
 * invoice passed to setInvoice in a public field.
 */
package com.dorsarex.xiaomai.ui.order;

import com.dorsarex.xiaomai.model.data.entity.InvoiceBean;
import com.dorsarex.xiaomai.model.data.entity.InvoiceTypeBean;
import com.dorsarex.xiaomai.ui.order.presenter.AbstractOrderPresenter;

import java.util.List;

public abstract class InvoicePresenter extends AbstractOrderPresenter {
    public InvoiceBean invoice;

    public InvoicePresenter(OrderConfirmContract.View2 orderView) {
        super(orderView);
    }

    @Override
    public List<InvoiceTypeBean> getInvoiceTypeList() {
        return cartBean.getInvoiceList();
    }

    /**
     * When restricted is true, a cart support type of 1 becomes 0 and 3 becomes 2. For example,
     * restricted=true with cart type 3 returns 2, while restricted=false returns 3 unchanged.
     * Other values pass through, and a null cart returns 0 before any mapping.
     */
    @Override
    public int getInvoiceSupportType(boolean restricted) {
        if (cartBean == null) {
            return 0;
        }
        if (restricted) {
            int invoiceSupportType = cartBean.getInvoiceSupportType();
            if (invoiceSupportType == 1) {
                return 0;
            }
            if (invoiceSupportType == 3) {
                return 2;
            }
        }
        return cartBean.getInvoiceSupportType();
    }

    @Override
    public void setInvoice(InvoiceBean invoiceBean) {
        this.invoice = invoiceBean;
    }
}
