/*
 * Presenter for a paged panic-buy goods list. loadPanicBuy resets paging and fetches page 1, and
 * loadMorePanicBuy fetches the next page after the last goods id. Both use categoryId, which
 * setCategoryId must set before loading. The first page's result is cached in panicBuyBean, which
 * buildShareMessage reads.
 */
package com.dorsarex.xiaomai.ui.goods;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.model.PanicBuyModel;
import com.dorsarex.xiaomai.model.RequestCallbacks;
import com.dorsarex.xiaomai.model.data.entity.PanicBuyBean;
import com.dorsarex.xiaomai.model.data.entity.PanicBuyGoodsBean;
import com.dorsarex.xiaomai.wxapi.ShareMessage;

import java.util.List;

public class PanicBuyGoodsPresenter implements PanicBuyGoodsContract.PanicBuyGoodsPresenterApi {

    private PanicBuyGoodsContract.PanicBuyGoodsView view;
    private PanicBuyModel panicBuyModel;
    private PanicBuyBean panicBuyBean;

    /**
     * Number of the last page requested. loadPanicBuy sets it to 1 and loadMorePanicBuy advances
     * it.
     */
    private int pageNo = 1;
    private String categoryId;

    public PanicBuyGoodsPresenter(PanicBuyGoodsContract.PanicBuyGoodsView view) {
        this.view = view;
        this.panicBuyModel = new PanicBuyModel();
    }

    /**
     * For a panic buy with its own calls (the KX and scramble-trade lists).
     */
    public PanicBuyGoodsPresenter(PanicBuyGoodsContract.PanicBuyGoodsView view, PanicBuyModel panicBuyModel) {
        // Lets the caller supply the model, so its own implementation of the list calls is used.
        this.view = view;
        this.panicBuyModel = panicBuyModel;
    }

    @Override
    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    @Override
    public void loadPanicBuy(boolean loadDialog) {
        // loadDialog only decides whether the spinner is shown. Both outcomes hide it regardless.
        if (loadDialog) {
            view.showLoadingView(true);
        }

        pageNo = 1;
        // Requests 40 items per page. On success the whole bean replaces the cached one used for
        // sharing.
        panicBuyModel.getPanicBuyList(40, pageNo, categoryId, new RequestCallbacks.ResultCallback<PanicBuyBean>() {
            @Override
            public void onSuccess(PanicBuyBean panicBuy) {
                panicBuyBean = panicBuy;
                view.showLoadingView(false);
                view.finishLoading();
                view.showPanicBuyInfo(panicBuy);
            }

            @Override
            public void onError(String errorCode, String msg, Throwable t) {
                view.showLoadingView(false);
                view.finishLoading();
                view.showToast(msg);
                view.showLoadFailed(errorCode, msg);
            }
        });
    }

    @Override
    public void loadMorePanicBuy(String lastGoodsId) {
        // Incremented before the request and rolled back on error, so the next call asks for the
        // same page again.
        pageNo++;
        // Same page size of 40. For example after a first load pageNo is 1, this call asks for
        // page 2, and a failure sets it back to 1.
        panicBuyModel.getPanicBuyGoodsList(40, pageNo, categoryId, lastGoodsId, new RequestCallbacks.ResultCallback<List<PanicBuyGoodsBean>>() {
            @Override
            public void onSuccess(List<PanicBuyGoodsBean> result) {
                view.finishLoading();
                view.appendGoods(result);
            }

            @Override
            public void onError(String errorCode, String msg, Throwable t) {
                pageNo--;
                view.finishLoading();
                view.showToast(msg);
            }
        });
    }

    @Override
    public ShareMessage buildShareMessage() {
        // Returns null until a first-page load has succeeded with at least one goods item, so
        // callers must handle null.
        if (panicBuyBean == null || panicBuyBean.getProGoodsList() == null || panicBuyBean.getProGoodsList().isEmpty()) {
            return null;
        }

        ShareMessage shareMessage = new ShareMessage();
        String content = view.getContext().getString(R.string.share_url_panic_goods_list);
        shareMessage.setUrl("https://port-mobile.shop.example/port-mobile/m/html/" + content + "?formType=1");
        shareMessage.setTitle("限时抢购");
        shareMessage.setDescription("全球好货，价莫错过。");
        // The share image is the cover of the first goods in the first-page result.
        shareMessage.setImageUrl(panicBuyBean.getProGoodsList().get(0).getCoverImage());

        return shareMessage;
    }

    @Override
    public void destroy() {
        panicBuyModel.dispose();
    }

}
