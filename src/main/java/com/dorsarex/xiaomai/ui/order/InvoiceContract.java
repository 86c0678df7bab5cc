/*
 * Groups two nested interfaces for the order screen's invoice selection. InvoiceView extends
 * Presenter and declares operations to set, read, load, show, dismiss, check and refresh the
 * invoice type. InvoiceViewBase extends BaseView.
 */
package com.dorsarex.xiaomai.ui.order;

import com.dorsarex.xiaomai.internal.base.BaseView;
import com.dorsarex.xiaomai.internal.base.Presenter;

public interface InvoiceContract {

    interface InvoiceView extends Presenter {


        /**
         * 设置发票类型
         *
         * @param type 发票类型
         */
        public void setInvoiceType(int type);

        /**
         * 加载发票类型列表
         */
        public void loadInvoiceTypes();

        /**
         * 显示可选发票类型列表的dialog
         */
        public void showInvoiceList();

        /**
         * 隐藏发票列表的dialog
         */
        public void dismissInvoiceDialog();

        public int getInvoiceType();


        /**
         * 是否可以选择发票
         */
        public boolean isInvoiceEnabled();

        /**
         * 刷新发票显示
         */
        public void refreshInvoice();

    }

    /**
     * Declares no members of its own, so an implementer takes on only what BaseView requires.
     */
    interface InvoiceViewBase extends BaseView {

    }

}
