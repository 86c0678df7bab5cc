/*
 * Loads a coupon's goods for one shop in pages of 40 and keeps the merged list that the view
 * shows. loadGoods resets or advances the page counter and asks the repository. Its callback
 * converts store beans to goods, replaces or appends the list, and tells the view whether more
 * pages may exist. An empty or failed load-more steps the page back, so the next attempt asks for
 * the same page again. The keyword set through setKeyword is read at each request, and destroy
 * disposes the repository.
 */
package com.dorsarex.xiaomai.ui.goods;

import com.dorsarex.xiaomai.model.GoodsCateRepository;
import com.dorsarex.xiaomai.model.callback.ResultCallback;
import com.dorsarex.xiaomai.model.converter.GoodsStoreConverter;
import com.dorsarex.xiaomai.model.data.entity.CouponGoodsListWrapperBean;
import com.dorsarex.xiaomai.model.data.entity.GoodsBean;
import com.dorsarex.xiaomai.model.data.entity.GoodsStoreBean;

import java.util.List;

public class CouponGoodsPresenterImpl implements CouponGoodsContract.CouponGoodsPresenter {

    private CouponGoodsContract.CouponGoodsView view;
    private int couponId;
    private int shopId;
    /**
     * Replaced on a refresh and appended to on a load-more; the same list object is handed to the
     * view each time.
     */
    private List<GoodsBean> goodsList;
    /**
     * One-based page sent with the next request; a refresh sets it to 1 and a load-more increments
     * it before the call.
     */
    private int page = 1;
    private int pageSize = 40;
    private String keyword;
    private GoodsCateRepository model;

    public CouponGoodsPresenterImpl(CouponGoodsContract.CouponGoodsView view, int couponId,int shopId){

        this.view = view;
        this.couponId = couponId;
        this.shopId = shopId;
        model = new GoodsCateRepository();
    }

    @Override
    public void destroy() {
        model.dispose();
    }

    /**
     * @param needRefresh   true: 重新刷新列表，false: 加载更多
     * @param isShowLoading
     */
    @Override
    public void loadGoods(final boolean needRefresh , final boolean isShowLoading) {

        view.showLoadingView(isShowLoading);
        if (needRefresh) {
            page = 1;
        } else {
            page ++;
        }
        model.loadCouponGoods(couponId,shopId,getKeyword(), page, pageSize, new ResultCallback<CouponGoodsListWrapperBean>() {
            @Override
            public void onSuccess(CouponGoodsListWrapperBean rs) {
                view.showLoadingView(false);
                List<GoodsStoreBean> newGoods = null;
                // A null result or a null goods list is treated the same as an empty page.
                if (rs != null && rs.getGoodsList() != null) {
                    newGoods = rs.getGoodsList();
                }
                if (needRefresh) {
                    goodsList = GoodsStoreConverter.convertGoodsList(newGoods);

                    if (goodsList == null || goodsList.size() == 0) {
                        view.showEmptyView();
                        view.showPaging(false, false); // 无数据
                        return;
                    }

                    // A refresh with fewer than a full page, for example 12 goods against pageSize
                    // 40, turns paging off; exactly 40 leaves it on because another page may
                    // exist.
                    if (goodsList.size() < pageSize) {
                        view.showPaging(false, false); // 不满一页
                    } else {
                        view.showPaging(false, true); // 满一页则继续加载更多
                    }
                } else {
                    if (newGoods != null && !newGoods.isEmpty()) {
                        goodsList.addAll(GoodsStoreConverter.convertGoodsList(newGoods));
                    }
                    // An empty next page means the end was reached, so page returns to the last
                    // page that had data, for example from 3 back to 2.
                    if (newGoods == null || newGoods.size() == 0) {
                        page--;
                        view.showPaging(true, false); // 没有更多了
                    } else {
                        if (newGoods.size() < pageSize) {
                            view.showPaging(true, false); // 不满一页，加载下一页没有数据
                        } else {
                            view.showPaging(true, true);
                        }
                    }
                }

                view.showGoods(goodsList);
            }

            @Override
            public void onError(String code, String msg, Throwable e) {
                view.showLoadingView(false);
                view.showLoadingView(false);
                // Paging stays enabled so the user can retry, and the first argument mirrors
                // whether this was a load-more.
                view.showPaging(!needRefresh, true);
                view.showToast(msg);
                // Only a failed load-more undoes its increment; a failed refresh keeps page at 1
                // and shows the error state instead.
                if (!needRefresh) {
                    page--;
                } else {
                    view.showError(code, msg);
                }
            }
        });
    }

    @Override
    public String getKeyword() {
        return keyword;
    }

    @Override
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
