package com.dorsarex.xiaomai.ui.goods;

import com.dorsarex.xiaomai.model.PanicBuyModel;
import com.dorsarex.xiaomai.model.callback.ResultCallback;
import com.dorsarex.xiaomai.model.data.entity.LimitGroupGoodsBean;
import com.dorsarex.xiaomai.model.data.entity.LimitGroupListBean;

import java.util.List;

/**
 * Loads the group-buy promotions (first page of 40) and the goods of one promotion.
 */
public class LimitGroupPresenterImpl implements LimitGroupContract.LimitGroupPresenter {

    private static final int LIST_ROWS = 40;

    private LimitGroupContract.LimitGroupView view;
    private PanicBuyModel model;

    public LimitGroupPresenterImpl(LimitGroupContract.LimitGroupView view) {
        this.view = view;
        this.model = new PanicBuyModel();
    }

    @Override
    public void loadLimitGroupList(final boolean showLoading) {
        if (showLoading) {
            view.showLoadingView(true);
        }
        model.loadGroupBuyList(LIST_ROWS, 1, new ResultCallback<LimitGroupListBean>() {
            @Override
            public void onSuccess(LimitGroupListBean data) {
                if (showLoading) {
                    view.showLoadingView(false);
                }
                view.showLimitGroupList(data);
            }

            @Override
            public void onError(String code, String msg, Throwable e) {
                if (showLoading) {
                    view.showLoadingView(false);
                }
                view.showToast(msg);
                view.showLimitGroupList(null);
            }
        });
    }

    @Override
    public void loadLimitGroupGoods(int page, int rows, int proId) {
        model.loadGroupBuyGoodsList(page, rows, proId, new ResultCallback<List<LimitGroupGoodsBean>>() {
            @Override
            public void onSuccess(List<LimitGroupGoodsBean> data) {
                view.showGoodsList(data);
            }

            @Override
            public void onError(String code, String msg, Throwable e) {
                view.showToast(msg);
                view.showGoodsList(null);
            }
        });
    }

    @Override
    public void destroy() {
        model.dispose();
    }
}
