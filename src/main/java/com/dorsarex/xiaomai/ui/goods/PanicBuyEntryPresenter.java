/*
 * Fetches one page of panic-buy data for a category and reduces it to two flags for the view. The
 * loading view is on for the length of the request. Errors reach the view both as a toast and
 * through showError. destroy disposes the model.
 */
package com.dorsarex.xiaomai.ui.goods;

import com.dorsarex.xiaomai.model.PanicBuyModel;
import com.dorsarex.xiaomai.model.callback.ResultCallback;
import com.dorsarex.xiaomai.model.data.entity.PanicBuyBean;

public class PanicBuyEntryPresenter implements PanicBuyEntryContract.Presenter {

    private PanicBuyEntryContract.View2 view;
    private PanicBuyModel panicBuyModel;
    private int pageNo = 1;

    public PanicBuyEntryPresenter(PanicBuyEntryContract.View2 view) {
        this.view = view;
        panicBuyModel = new PanicBuyModel();
    }

    @Override
    public void loadPanicBuy(String categoryId) {
        view.showLoadingView(true);
        // Asks for a page size of 10 at pageNo, which no code here changes from 1.
        panicBuyModel.getPanicBuyList(10, pageNo, categoryId,
                new ResultCallback<PanicBuyBean>() {
                    @Override
                    public void onSuccess(PanicBuyBean result) {
                        view.showLoadingView(false);
                        // hasBeginAtOnce becomes the first flag (hasToday) and hasOngoingAtOnce
                        // the second (hasTomorrow).
                        view.showPanicBuyStatus(result.isHasBeginAtOnce(), result.isHasOngoingAtOnce());
                    }

                    @Override
                    public void onError(String code, String msg, Throwable e) {
                        view.showLoadingView(false);
                        view.showToast(msg);
                        view.showError(code, msg);
                    }
                });
    }

    @Override
    public void destroy() {
        panicBuyModel.dispose();
    }

}
