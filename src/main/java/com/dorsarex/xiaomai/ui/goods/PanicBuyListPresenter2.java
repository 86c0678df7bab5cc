/*
 * Loads panic-buy data for the stored category id in pages of 40 and passes it to the view.
 * loadPanicBuyData restarts at page 1 and keeps the result. loadMoreGoods fetches the next page of
 * goods with a load flag. buildShareMessage builds its message only once that kept result has
 * goods. Both loads send categoryId as it stands, so setCategoryId comes first; each callback ends
 * the matching indicator on success and on error.
 */
package com.dorsarex.xiaomai.ui.goods;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.model.PanicBuyModel;
import com.dorsarex.xiaomai.model.callback.ResultCallback;
import com.dorsarex.xiaomai.model.data.entity.PanicBuyBean;
import com.dorsarex.xiaomai.model.data.entity.PanicBuyGoodsBean;
import com.dorsarex.xiaomai.wxapi.ShareMessage;

import java.util.List;

public class PanicBuyListPresenter2 implements PanicBuyListContract2.Presenter {

    private PanicBuyListContract2.View2 view;
    private PanicBuyModel panicBuyModel;
    private String categoryId;
    private int pageNo = 1;
    /**
     * Result of the last successful full load; buildShareMessage returns null until it holds
     * goods.
     */
    private PanicBuyBean panicBuyInfo;

    public PanicBuyListPresenter2(PanicBuyListContract2.View2 view) {
        this.view = view;
        panicBuyModel = new PanicBuyModel();
    }

    @Override
    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    @Override
    public void loadPanicBuyData(boolean isFirst) {
        // The loading view is turned on only for the first load; later reloads only end the
        // refresh indicator in the callbacks.
        if (isFirst) {
            view.showLoadingView(true);
        }
        // Resets paging so that the next loadMoreGoods asks for page 2.
        pageNo = 1;
        panicBuyModel.getPanicBuyList(40, pageNo, categoryId,
                new ResultCallback<PanicBuyBean>() {
                    @Override
                    public void onSuccess(PanicBuyBean result) {
                        panicBuyInfo = result;
                        view.showLoadingView(false);
                        view.hideRefresh();
                        view.showPanicBuy(result);
                    }

                    @Override
                    public void onError(String code, String msg, Throwable e) {
                        view.showLoadingView(false);
                        view.hideRefresh();
                        view.showToast(msg);
                        view.showError(code, msg);
                    }
                });
    }

    @Override
    public void loadMoreGoods(String loadFlag) {
        // Raised before the request and stepped back on error, so the next call asks for the
        // same page again.
        pageNo++;
        panicBuyModel.getPanicBuyGoodsList(40, pageNo, categoryId, loadFlag,
                new ResultCallback<List<PanicBuyGoodsBean>>() {
                    @Override
                    public void onSuccess(List<PanicBuyGoodsBean> result) {
                        view.hideLoadMore();
                        view.showGoodsList(result);
                    }

                    @Override
                    public void onError(String code, String msg, Throwable e) {
                        pageNo--;
                        view.hideLoadMore();
                        view.showToast(msg);
                    }
                });
    }

    @Override
    public ShareMessage buildShareMessage() {
        // Returns null when there is no stored result or its goods list is null or empty, for
        // example before loadPanicBuyData has succeeded.
        if (panicBuyInfo == null ||
                panicBuyInfo.getProGoodsList() == null ||
                panicBuyInfo.getProGoodsList().isEmpty()) {
            return null;
        }
        ShareMessage message = new ShareMessage();
        message.setTitle("超值秒杀");
        message.setDescription("好食新空间，天天有惊喜");
        // The url is a fixed prefix followed by a string resource read through the view's context.
        message.setUrl("https://share.example/port-mobile/m/html/"
                + view.getContext().getString(R.string.share_url_o2o_panic_goods_list));
        message.setThumbResId(R.mipmap.ic_launcher);
        return message;
    }

    @Override
    public void destroy() {
        panicBuyModel.dispose();
    }

}
