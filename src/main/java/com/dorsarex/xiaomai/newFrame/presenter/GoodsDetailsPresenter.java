/*
 * Presenter for a goods detail screen that keeps the last loaded goods detail and the ids used to
 * load it, so that later calls can act on it. buyGoods has to run first: it stores areaId, goodsId
 * and shopId, requests the detail, and saves the converted GoodsDetailsBean that loadGoodsDetail,
 * collect and buildOrder read. Each remaining call sends one repository request with the ids
 * passed in and triggers one view callback on a "000000" code; other codes and thrown errors go to
 * showError. From construction on, it also forwards every EventMsg posted on the RxBus to the
 * view.
 */
package com.dorsarex.xiaomai.newFrame.presenter;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.application.DqgApplication;
import com.dorsarex.xiaomai.global.common.EventMsg;
import com.dorsarex.xiaomai.global.utils.ToastUtils;
import com.dorsarex.xiaomai.model.converter.GoodsStoreConverter;
import com.dorsarex.xiaomai.model.data.entity.CartGoodsBean;
import com.dorsarex.xiaomai.model.data.entity.GoodsDetailsBean;
import com.dorsarex.xiaomai.model.data.entity.GoodsDetailsStoreBean;
import com.dorsarex.xiaomai.model.data.entity.GoodsSkuBean;
import com.dorsarex.xiaomai.model.manager.CartManager;
import com.dorsarex.xiaomai.model.modelbean.OrderStoreBean;
import com.dorsarex.xiaomai.newFrame.base.BasePresenter;
import com.dorsarex.xiaomai.newFrame.base.mvp.GoodsDetailsContract;
import com.dorsarex.xiaomai.newFrame.model.AppDataManager;
import com.dorsarex.xiaomai.newFrame.model.UserSettingsStore;
import com.dorsarex.xiaomai.newFrame.model.response.ServerResponse;
import com.dorsarex.xiaomai.newFrame.image.RxBus;
import com.dorsarex.xiaomai.newFrame.ui2.SchedulerTransformer;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;

import javax.inject.Inject;

public class GoodsDetailsPresenter extends BasePresenter<GoodsDetailsContract.View2> implements GoodsDetailsContract.Presenter {
    /**
     * Null until a buyGoods request succeeds, and replaced on each later success. Of the methods
     * that read it, only loadGoodsDetail checks for null.
     */
    private GoodsDetailsBean goodsDetails;

    private String areaId;
    private String goodsId;
    private String shopId;

    AppDataManager repository;
    UserSettingsStore localSource;

    @Inject
    public GoodsDetailsPresenter(AppDataManager repository, UserSettingsStore localSource) {
        this.repository = repository;
        this.localSource = localSource;

        // The event subscription starts in the constructor, before any other call, and is kept
        // with the other disposables.
        subscribeEvents();
    }

    private void subscribeEvents() {
        addDisposable(RxBus.getDefault().toObservable(EventMsg.class)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new Consumer<EventMsg>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull EventMsg eventMsg) throws Exception {
                        // Events are delivered after applySchedulers, so onEvent runs on whatever
                        // thread that transformer observes on.
                        view.onEvent(eventMsg);
                    }
                }));
    }

    @Override
    public void buyGoods(String areaId, String goodsId, String shopId) {
        // The ids are stored before the request is built because resolveShopId reads the shopId
        // field, not the argument. collect also reuses goodsId later.
        this.areaId = areaId;
        this.goodsId = goodsId;
        this.shopId = shopId;

        view.showProgress();
        addDisposable(repository.loadGoodsDetail(areaId, goodsId, resolveShopId())
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new Consumer<ServerResponse<GoodsDetailsStoreBean>>() {
                    @Override
                    public void accept(ServerResponse<GoodsDetailsStoreBean> response) throws Exception {
                        view.dismissProgress();
                        if (!response.getCode().equals("000000")) {
                            view.showError(response.getMsg());
                            return;
                        }
                        // The server payload is converted once here and cached, so loadGoodsDetail
                        // and collect work on the same object the view displayed.
                        goodsDetails = GoodsStoreConverter.convertGoodsDetails(response.getData());
                        view.showGoodsDetail(goodsDetails);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.dismissProgress();
                        view.showError(throwable.getMessage());
                    }
                }));
    }

    @Override
    public void loadGoodsDetail() {
        if (null == goodsDetails) {
            return;
        }
        // Only the first SKU is considered, and an empty SKU list makes get(0) throw. With enough
        // stock, the item goes into CartManager.CART and a success toast shows; otherwise only the
        // out-of-stock toast appears.
        if(CartManager.CART.hasEnoughStock(
                goodsDetails, goodsDetails.getSkus().get(0))) {
            CartManager.CART.add(goodsDetails, goodsDetails.getSkus().get(0));
            ToastUtils.showToast(R.string.had_add_cart);
        }else {
            ToastUtils.showToast(R.string.toast_goods_out_of_stock);
        }
    }

    @NonNull
    private OrderStoreBean buildOrder() {
        OrderStoreBean storeBean = new OrderStoreBean();
        storeBean.setShopId(goodsDetails.getStore().getShopId());
        storeBean.setStoreId(goodsDetails.getStore().getStoreId());
        storeBean.setStoreType(goodsDetails.getStore().getStoreType());

        CartGoodsBean goodsBean = new CartGoodsBean();
        goodsBean.setGoodsId(String.valueOf(goodsDetails.getGoodsId()));
        goodsBean.setSkuId(String.valueOf(goodsDetails.getSkus().get(0).getSkuId()));
        goodsBean.setSelected(true);
        goodsBean.setBuyNum(1);
        goodsBean.setProType(999);
        goodsBean.setProId(Integer.valueOf(goodsDetails.getSkus().get(0).getProId()));

        List<CartGoodsBean> goodsBeanList = new ArrayList<>();
        goodsBeanList.add(goodsBean);
        storeBean.setGoodsList(goodsBeanList);
        return storeBean;
    }

    @Override
    public void addToCart(String goodsId, String skuId) {
        view.showProgress();
        // Sends collectItem with the given ids; a "000000" response leads to the view's
        // showLoading.
        addDisposable(repository.collectItem(goodsId, skuId)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new Consumer<ServerResponse<Object>>() {
                    @Override
                    public void accept(ServerResponse<Object> response) throws Exception {
                        view.dismissProgress();
                        if (!response.getCode().equals("000000")) {

                            view.showError(response.getMsg());
                            return;
                        }
                        view.showLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.dismissProgress();

                        view.showError(throwable.getMessage());
                    }
                }));
    }

    @Override
    public void selectSku(String goodsId, String skuId) {
        // Sends cancelCollect with the given ids and calls hideLoading on a "000000" response.
        addDisposable(repository.cancelCollect(goodsId, skuId)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new Consumer<ServerResponse<Object>>() {
                    @Override
                    public void accept(ServerResponse<Object> response) throws Exception {
                        view.dismissProgress();
                        if (!response.getCode().equals("000000")) {

                            view.showError(response.getMsg());
                            return;
                        }
                        view.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.dismissProgress();

                        view.showError(throwable.getMessage());
                    }
                }));
    }

    @Override
    public void collect() {
        // The SKU id comes from the cached detail but the goods id comes from the field set by
        // buyGoods, so both must come from the same buyGoods call.
        String skuId = goodsDetails.getSkus().get(0).getSkuId();
        view.showPrice(goodsId, skuId);
    }

    @Override
    public void selectSpec(boolean isGroup, String goodsId, String skuId, String shopId) {
        view.showProgress();
        // A "000000" response is reported through onCollectChanged.
        addDisposable(repository.validateGroupBuyJoin(isGroup, goodsId, skuId, shopId)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new Consumer<ServerResponse<Object>>() {
                    @Override
                    public void accept(ServerResponse<Object> response) throws Exception {
                        view.dismissProgress();
                        if (!response.getCode().equals("000000")) {

                            view.showError(response.getMsg());
                            return;
                        }
                        view.onCollectChanged();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.dismissProgress();

                        view.showError(throwable.getMessage());
                    }
                }));
    }

    // Falls back to the application's shop when no shop id (or "0") was given.
    private String resolveShopId() {
        // TextUtils.isEmpty covers both null and "". Integer.valueOf throws NumberFormatException
        // on a non-numeric id, and that exception reaches the caller of buyGoods because the id is
        // resolved while the request is built. Example: "0" or "" gives the application's shop id,
        // while "12" is returned unchanged.
        if (TextUtils.isEmpty(shopId) || Integer.valueOf(shopId) == 0) {
            return DqgApplication.getShopId(view.getContext());
        } else {
            return shopId;
        }
    }
}
