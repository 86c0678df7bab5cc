/*
 * Drives the card purchase screen: it loads the cart for a goods item, caches it in a field, and
 * places the card order through a CardRepository. The cached cart backs the two invoice getters,
 * and the chosen invoice is held in memory between setInvoice and getInvoice. After an order is
 * created, the user goes either to the order list or to the cashier, and then the view finishes.
 * destroy() disposes the repository.
 */
package com.dorsarex.xiaomai.ui.mine.storagevaluecard;

import android.app.Activity;
import android.content.Intent;

import com.dorsarex.xiaomai.global.config2.OrderConfig;
import com.dorsarex.xiaomai.global.utils.IntentNavigator;
import com.dorsarex.xiaomai.model.CardRepository;
import com.dorsarex.xiaomai.model.callback.ResultCallback;
import com.dorsarex.xiaomai.model.data.entity.CardGoodsInfoBean;
import com.dorsarex.xiaomai.model.data.entity.GoodsBean;
import com.dorsarex.xiaomai.model.data.entity.InvoiceBean;
import com.dorsarex.xiaomai.model.data.entity.InvoiceTypeBean;
import com.dorsarex.xiaomai.model.data.entity.OrderCreatedBean;
import com.dorsarex.xiaomai.model.data.entity.ResCartBean;
import com.dorsarex.xiaomai.ui.mine.storagevaluecard.InvoiceContract.InvoicePresenter;
import com.dorsarex.xiaomai.ui.mine.storagevaluecard.InvoiceContract.InvoiceView;
import com.dorsarex.xiaomai.ui.myorder.MyOrderListActivity;

import java.util.List;

public class InvoicePresenterImpl implements InvoicePresenter {

    private InvoiceView view;
    private CardRepository repository;
    /**
     * Null until loadCartInfo succeeds; getInvoiceTypes and getInvoiceSupportType dereference it,
     * so call them only after showCart has been delivered.
     */
    private ResCartBean cart;
    /**
     * Null until the view calls setInvoice; no default is built here.
     */
    private InvoiceBean invoice;

    public InvoicePresenterImpl(InvoiceView view) {
        this.view = view;
        repository = new CardRepository();
    }

    @Override
    public void loadCartInfo(GoodsBean goodsBean) {
        view.showLoadingView(true);
        repository.loadCart(goodsBean, false, new ResultCallback<ResCartBean>() {
            @Override
            public void onSuccess(ResCartBean response) {
                cart = response;
                view.showLoadingView(false);
                view.showCart(response);
            }

            @Override
            public void onError(String code, String msg, Throwable throwable) {
                // On failure only the loading view is hidden; cart keeps its previous value, which
                // may still be null.
                view.showLoadingView(false);

            }
        });
    }

    @Override
    public void buyCard(CardGoodsInfoBean cardGoodsInfoBean) {
        view.showLoadingView(true);
        repository.createCardOrder(cardGoodsInfoBean, new ResultCallback<OrderCreatedBean>() {
            @Override
            public void onSuccess(OrderCreatedBean response) {
                view.showLoadingView(false);
                // When isPay() is true the order list opens with the ALL status. Otherwise the
                // cashier opens with the response's order id, third-party pay amount and pay time
                // left, plus the fixed arguments false and 4.
                if (response.isPay()) {
                    openOrderList();
                } else {
                    // The cast requires the view's context to be an Activity; any other Context
                    // type throws ClassCastException.
                    IntentNavigator.openCashier((Activity) view.getContext(), response.getOrderId(),
                            response.getThirdPayAmount(), false, 4, response.getPayTimeLeft());
                }
                // The view finishes in both branches, after the next screen has been started.
                view.finish();
            }

            @Override
            public void onError(String code, String msg, Throwable throwable) {
                view.showLoadingView(false);
                view.showToast(msg);
            }
        });
    }

    private void openOrderInfo(OrderCreatedBean orderCreatedBean) {
        Intent intent = new Intent(view.getContext(), CardOrderInfoActivity.class);
        intent.putExtra("oreder_id", orderCreatedBean.getOrderId());
        view.getContext().startActivity(intent);
        view.closeScreen();
    }

    @Override
    public InvoiceBean getInvoice() {
        return invoice;
    }

    @Override
    public void setInvoice(InvoiceBean invoice) {
        this.invoice = invoice;
    }

    @Override
    public List<InvoiceTypeBean> getInvoiceTypes() {
        // Throws NullPointerException if no cart has been loaded yet; see the cart field.
        return cart.getInvoiceList();
    }

    @Override
    public int getInvoiceSupportType() {
        return cart.getInvoiceSupportType();
    }

    private void openOrderList() {
        MyOrderListActivity.start(view.getContext(), OrderConfig.ALL.getStatus(), null, true);
    }

    @Override
    public void destroy() {
        repository.dispose();
    }
}
