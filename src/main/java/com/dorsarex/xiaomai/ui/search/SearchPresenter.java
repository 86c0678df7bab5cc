/*
 * Runs the search results screen. The constructor maps the entry tab id to a query type. Each load
 * asks GoodsCateRepository for 40 goods using the view's current keyword and the price order, then
 * converts the result to GoodsBean and hands it to the view. loadData restarts at page 1 and
 * replaces the list, while loadMore moves the shared page counter forward and appends. Setting the
 * price order, sort or filter reloads from page 1. The constructor registers on the default
 * EventBus so cart changes refresh the cart count, and onDestroy must be called to unregister and
 * dispose the repository.
 */
package com.dorsarex.xiaomai.ui.search;

import com.dorsarex.xiaomai.global.common.EventMsg;
import com.dorsarex.xiaomai.model.GoodsCateRepository;
import com.dorsarex.xiaomai.model.callback.ResultCallback;
import com.dorsarex.xiaomai.model.converter.GoodsStoreConverter;
import com.dorsarex.xiaomai.model.data.entity.GoodsBean;
import com.dorsarex.xiaomai.model.data.entity.GoodsStoreBean;
import com.dorsarex.xiaomai.model.manager.CartManager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SearchPresenter implements SearchContract.Presenter {
    private SearchContract.View view;
    private GoodsCateRepository model;

    private final int defaultTab = 7;
    private final int altTab=4;
    private final int sortOne=1;
    private final int sortTwo=2;
    /**
     * Query type sent to loadGoods; it is set only in the constructor and stays fixed for the
     * presenter's life.
     */
    private int tabType;
    private int sortType=0;
    private int filterType=0;
    /**
     * Page counter shared by both loads: loadData resets it to 1, loadMore raises it before
     * requesting and lowers it again on error.
     */
    private int pageNo=1;
    private int priceOrder = 0;

    public SearchPresenter(SearchContract.View _view, int tab_id) {
        this.view = _view;
        model = new GoodsCateRepository();
        this.tabType = defaultTab;

        // map the entry tab to the store table queried by the search
        switch (tab_id){
            case 1111:
                tabType=2;
                break;
            // Example: tab_id 1655 gives tabType 4 (altTab); any id not listed falls back to
            // defaultTab, 7.
            case 1655:
                tabType=altTab;
                break;
            case 173:
                tabType=1;
                break;
            default:
                tabType=defaultTab;
                break;
        }

        // From here until onDestroy unregisters it, onEvent receives EventMsg posts.
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onEvent(EventMsg msg) {
        switch (msg.type){
            case CART_CHANGED:
                view.setCartCount(CartManager.CART.getCartCount());
                break;
            default:
                break;
        }
    }

    @Override
    public void loadData() {

        view.showLoadingView(true);
        pageNo = 1;
        model.loadGoods(tabType, getKeyword(), pageNo, 40, priceOrder,   new ResultCallback<List<GoodsStoreBean>>() {
            @Override
            public void onSuccess(List<GoodsStoreBean> data) {

                List<GoodsBean> goodsBeanList = null;
                if (data != null) {
                    goodsBeanList = GoodsStoreConverter.convertGoodsList(data);

                }
                view.setGoodsList(goodsBeanList);
                view.showLoadingView(false);
            }

            @Override
            public void onError(String errorCode, String errorMsg, Throwable e) {
                view.showLoadingView(false);
                view.showToast(errorMsg);
                view.showError(errorCode, errorMsg);
            }
        });


    }


    @Override
    public void loadMore() {
        // Example: after pages 1 and 2, this requests page 3; if that fails, onError puts pageNo
        // back to 2, so the next loadMore asks for page 3 again.
        pageNo++;
        model.loadGoods(tabType, getKeyword(),  pageNo,40, priceOrder, new ResultCallback<List<GoodsStoreBean>>() {
            @Override
            public void onSuccess(List<GoodsStoreBean> data) {

                List<GoodsBean> goodsBeanList = null;
                if (data != null) {
                    goodsBeanList = GoodsStoreConverter.convertGoodsList(data);
                }
                view.appendGoodsList(goodsBeanList);
                view.showLoadingView(false);

            }

            @Override
            public void onError(String errorCode, String errorMsg, Throwable e) {
                pageNo--;
                view.showLoadingView(false);

            }
        });

    }



    /**
     * Read from the view at request time, so each load, including a reload from a setter, uses
     * whatever keyword the view holds at that moment.
     */
    private String getKeyword(){
        return view.getKeyword();
    }

    @Override
    public int getPriceOrder() {
        return priceOrder;
    }

    /**
     * Each of these setters stores its value and then reloads from page 1 through loadData.
     */
    @Override
    public void setPriceOrder(int priceOrder) {
        this.priceOrder = priceOrder;
        loadData();
    }

    @Override
    public int getSortType() {
        return sortType;
    }

    @Override
    public void setSortType(int sortType) {
        this.sortType = sortType;
        loadData();
    }

    @Override
    public int getFilterType() {
        return filterType;
    }

    @Override
    public void setFilterType(int filterType) {
        this.filterType = filterType;
        loadData();


    }

    /**
     * Undoes the constructor's bus registration and disposes the repository the loads go through.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        model.dispose();
    }
}
