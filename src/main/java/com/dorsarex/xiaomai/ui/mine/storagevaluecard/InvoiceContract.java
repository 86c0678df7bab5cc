/*
 * Declares the view and presenter pair for buying a card with an invoice. The presenter loads cart
 * data for a goods item and places the card order. It also keeps the chosen invoice and exposes
 * the cart's invoice options for the view to read.
 */
package com.dorsarex.xiaomai.ui.mine.storagevaluecard;

import com.dorsarex.xiaomai.internal.base.BaseView;
import com.dorsarex.xiaomai.internal.base.Presenter;
import com.dorsarex.xiaomai.model.data.entity.CardGoodsInfoBean;
import com.dorsarex.xiaomai.model.data.entity.GoodsBean;
import com.dorsarex.xiaomai.model.data.entity.InvoiceBean;
import com.dorsarex.xiaomai.model.data.entity.InvoiceTypeBean;
import com.dorsarex.xiaomai.model.data.entity.ResCartBean;

import java.util.List;

public interface InvoiceContract {

    public interface InvoiceView extends BaseView {

        void showCart(ResCartBean cart);

        void closeScreen();
    }

    public interface InvoicePresenter extends Presenter {

        void loadCartInfo(GoodsBean goodsBean);

        void buyCard(CardGoodsInfoBean cardGoodsInfoBean);

        /**
         * The invoice is stored by setInvoice and returned unchanged; the contract asks for no
         * validation.
         */
        InvoiceBean getInvoice();

        void setInvoice(InvoiceBean invoice);

        List<InvoiceTypeBean> getInvoiceTypes();

        int getInvoiceSupportType();
    }


}
