/*
 * Presenter for the panic-buy list screen. It fetches the first page for a tab and passes only the
 * two state flags to the view, toasting and reporting the error on failure. destroy disposes the
 * model.
 */
package com.dorsarex.xiaomai.ui.goods;

import com.dorsarex.xiaomai.model.PanicBuyModel;
import com.dorsarex.xiaomai.model.RequestCallbacks;
import com.dorsarex.xiaomai.model.data.entity.PanicBuyBean;

public class PanicBuyListPresenter implements PanicBuyListContract.PanicBuyListPresenterApi {

    private PanicBuyListContract.PanicBuyListView view;
    private PanicBuyModel panicBuyModel;

    /**
     * Set to 1 before each request. Nothing here advances it.
     */
    private int pageNo = 1;

    public PanicBuyListPresenter(PanicBuyListContract.PanicBuyListView view) {
        this.view = view;
        this.panicBuyModel = new PanicBuyModel();
    }

    @Override
    public void loadPanicBuyList(String tabId) {
        view.showLoadingView(true);
        pageNo = 1;
        // Requests page 1 with 10 items, passing tabId as the category. Only hasBeginAtOnce and
        // hasOngoingAtOnce from the result reach the view.
        panicBuyModel.getPanicBuyList(10, pageNo, tabId, new RequestCallbacks.ResultCallback<PanicBuyBean>() {
            @Override
            public void onSuccess(PanicBuyBean panicBuyBean) {
                view.showLoadingView(false);
                view.showPanicBuyState(panicBuyBean.isHasBeginAtOnce(), panicBuyBean.isHasOngoingAtOnce());
            }

            @Override
            public void onError(String errorCode, String msg, Throwable t) {
                view.showLoadingView(false);
                view.showToast(msg);
                view.showLoadFailed(errorCode, msg);
            }
        });
    }

    @Override
    public void destroy() {
        panicBuyModel.dispose();
    }

}
