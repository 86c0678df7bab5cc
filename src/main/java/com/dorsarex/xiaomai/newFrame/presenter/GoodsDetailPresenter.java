/*
 * Drives a goods detail screen. buyNow loads the detail for a goods, store and shop id, converts
 * it and caches it in goodsDetails, and most other actions then read that cache, mostly its first
 * SKU. collect, loadGoodsDetail and isCollected dereference goodsDetails without a null check, so
 * they need a successful buyNow first; setSelectedSku returns early instead. Each network call
 * shows progress, treats the code "000000" as success, otherwise shows the server message, and
 * shows the throwable's message on error. EventMsg bus events are forwarded to view.onEvent from
 * construction on.
 */
package com.dorsarex.xiaomai.newFrame.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.application.DqgApplication;
import com.dorsarex.xiaomai.global.common.EventMsg;
import com.dorsarex.xiaomai.global.utils.IntentNavigator;
import com.dorsarex.xiaomai.global.utils.ToastUtils;
import com.dorsarex.xiaomai.model.converter.GoodsStoreConverter;
import com.dorsarex.xiaomai.model.data.entity.GoodsDetailsBean;
import com.dorsarex.xiaomai.model.data.entity.GoodsDetailsStoreBean;
import com.dorsarex.xiaomai.model.data.entity.GoodsSkuBean;
import com.dorsarex.xiaomai.model.data.entity.PromotionBean;
import com.dorsarex.xiaomai.model.manager.CartManager;
import com.dorsarex.xiaomai.newFrame.base.BasePresenter;
import com.dorsarex.xiaomai.newFrame.base.mvp.GoodsDetailContract;
import com.dorsarex.xiaomai.newFrame.image.RxBus;
import com.dorsarex.xiaomai.newFrame.model.AppDataManager;
import com.dorsarex.xiaomai.newFrame.model.UserSettingsStore;
import com.dorsarex.xiaomai.newFrame.model.response.ServerResponse;
import com.dorsarex.xiaomai.newFrame.ui2.SchedulerTransformer;

import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

import io.reactivex.functions.Consumer;

public class GoodsDetailPresenter extends BasePresenter<GoodsDetailContract.View2> implements GoodsDetailContract.Presenter {
    AppDataManager repository;
    UserSettingsStore dataManager;
    /**
     * Set together by buyNow; collect sends goodsId and storeId, loadGoodsDetail passes storeId to
     * the view, and resolveShopId reads shopId.
     */
    private String goodsId;
    private String storeId;
    private String shopId;
    /**
     * Null until the first successful buyNow response and replaced on every later success; a
     * failed response leaves the previous value.
     */
    private GoodsDetailsBean goodsDetails;

    @Inject
    public GoodsDetailPresenter(AppDataManager repository, UserSettingsStore dataManager) {
        this.repository = repository;
        this.dataManager = dataManager;
        subscribeEvents();
    }
    private void subscribeEvents() {
        addDisposable(
                RxBus.getDefault()
                        .toObservable(EventMsg.class)
                        .compose(SchedulerTransformer.applySchedulers())
                        .subscribe(new Consumer() {
                            @Override
                            public void accept(@io.reactivex.annotations.NonNull Object eventMsg) throws Exception {
                                dispatchEvent((EventMsg) eventMsg);
                            }

                            public void dispatchEvent(@io.reactivex.annotations.NonNull EventMsg eventMsg) throws Exception {
                                view.onEvent(eventMsg);
                            }
                        }));
    }

    @Override
    public void buyNow(String goodsId, String storeId, String shopId) {
        this.goodsId = goodsId;
        this.storeId = storeId;
        // The ids are stored before the request so resolveShopId, called on the next line, and
        // later calls such as collect use these values.
        this.shopId = shopId ;
        view.showProgress();
        addDisposable(repository.loadGoodsDetail(goodsId, storeId, resolveShopId())
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handleResponse((ServerResponse<GoodsDetailsStoreBean>) o);
                    }
                    public void handleResponse(ServerResponse<GoodsDetailsStoreBean> goodsDetailsBean) throws Exception {
                        // Progress is hidden first on both the success and error paths, whatever
                        // the response code.
                        view.hideProgress();
                        String code = goodsDetailsBean.getCode();
                        // Only the exact code "000000" is success; any other code shows the server
                        // message and leaves goodsDetails as it was.
                        if (code.equals("000000")) {
                            goodsDetails = GoodsStoreConverter.convertGoodsDetails(goodsDetailsBean.getData());
                            view.showGoodsDetail(goodsDetails);
                        }else {
                            view.showMessage(goodsDetailsBean.getMsg());
                        }

                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handleError((Throwable) o);
                    }
                    public void handleError(Throwable throwable) throws Exception {
                        view.hideProgress();
                        view.showMessage(throwable.getMessage());
                    }
                })
        );
    }

    @Override
    public void collect() {
        // Every SKU field comes from index 0, whatever SKU the user picked; goodsDetails, its SKU
        // list and its store are dereferenced unchecked, so an empty list or a call before buyNow
        // succeeds throws.
        String skuId = goodsDetails.getSkus().get(0).getSkuId();
        String skuName = goodsDetails.getSkus().get(0).getSkuName();
        String salesUnit = goodsDetails.getSkus().get(0).getSalesUnit();
        String specName = goodsDetails.getSkus().get(0).getSpecName();
        // The phone number is the last login mobile held by the application for the view's
        // context.
        String applyPhone = DqgApplication.getLastLoginMobile(this.view.getContext());
        String shopName = goodsDetails.getStore().getShopName();
        String brandName = goodsDetails.getBrandName();
        int proType = goodsDetails.getSkus().get(0).getProType();
        String proId = goodsDetails.getSkus().get(0).getProId();
        int storeType = goodsDetails.getStore().getStoreType();


        // TreeMap keeps its String keys in natural order, so the entries iterate alphabetically
        // rather than in the order they are put.
        Map<String, Object> mRequestParam = new TreeMap<>();
        mRequestParam.put("goodsId", goodsId);
        mRequestParam.put("goodsSkuId", skuId);
        mRequestParam.put("skuName", skuName);
        mRequestParam.put("salesUnit", salesUnit);
        mRequestParam.put("specName", specName);
        mRequestParam.put("realCateName", "");
        mRequestParam.put("applyPhone", applyPhone);
        // applyNum is always the string "1"; proType and storeType go in as boxed int values while
        // the other entries are strings.
        mRequestParam.put("applyNum", "1");
        mRequestParam.put("shopName", shopName);
        mRequestParam.put("brandName", brandName);
        mRequestParam.put("proType", proType);
        mRequestParam.put("proId", proId);
        mRequestParam.put("storeType", storeType);
        mRequestParam.put("storeId", storeId);
        // curShopId uses the same fallback as the detail request, so both calls agree on the shop
        // when shopId was empty or zero.
        mRequestParam.put("curShopId", resolveShopId());

        view.showProgress();
        addDisposable(repository.loginWithMap(mRequestParam)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handleResponse((ServerResponse<Object>) o);
                    }
                    public void handleResponse(ServerResponse<Object> objectServerResponse) throws Exception {
                        view.hideProgress();
                        String code = objectServerResponse.getCode();
                        if (code.equals("000000")) {
                            // On success the response data's toString is shown as the message,
                            // then onCollectChanged lets the view refresh.
                            view.showMessage(objectServerResponse.getData().toString());
                            view.onCollectChanged();

                        }else {
                            view.showMessage(objectServerResponse.getMsg());
                        }

                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handleError((Throwable) o);
                    }
                    public void handleError(Throwable throwable) throws Exception {
                        view.hideProgress();
                        view.showMessage(throwable.getMessage());
                    }
                })
        );
    }

    /**
     * Prefers the stored shopId when it is non-empty and parses to a non-zero int, otherwise falls
     * back to the application's shop id. For example "12" is returned as is, while null, "" and
     * "0" all fall back; a non-numeric value such as "ab" throws NumberFormatException from
     * Integer.valueOf.
     */
    private String resolveShopId() {
        return !TextUtils.isEmpty(shopId) && Integer.valueOf(shopId) != 0 ? shopId : DqgApplication.getShopId(view.getContext());
    }

    @Override
    public void setSelectedSku(int selectedSkuIndex) {
        // Does nothing until a detail has been loaded, which keeps isCollected and the SKU lookups
        // below from dereferencing null.
        if (goodsDetails == null) return;
        boolean isCollected = isCollected();
        // When isCollected holds, the order input screen opens with the picked SKU index and the
        // method returns before touching the cart or calling showSkuIndex.
        if (isCollected) {
            IntentNavigator.openOrderInputWorldTime(
                    (Activity) view.getContext(),
                    goodsDetails,
                    false,
                    selectedSkuIndex);
            return;
        }
        // The stock and limit checks use the first SKU, while CartManager.add below also receives
        // selectedSkuIndex.
        GoodsSkuBean sku = goodsDetails.getSkus().get(0);
        if (CartManager.CART.hasEnoughStock(goodsDetails, sku)) {
            //先验证限购
            boolean limitPur = false; //是否极限购 false没超过限购  true超过限购了
            // Only the first promotion is consulted, and only while its proStatus is 1.
            if(null != sku.getPromotionList() && sku.getPromotionList().size() > 0){
               PromotionBean bean = sku.getPromotionList().get(0);
                if (bean.getProStatus() == 1)  {
                    int limitCount = 0;
                    int cureenCount = 0;
                    // Two limits can apply: a promotion count limit counts earlier purchases plus
                    // the cart quantity, an order count limit counts only the cart quantity. If
                    // both are non-zero the order limit wins because it is assigned second.
                    // Example: promotion limit 5, already bought 3, cart 2 gives 5 >= 5, limit
                    // reached; add an order limit of 3 and the check becomes 2 >= 3, not reached.
                    if(bean.getPromotionCountLimit() != 0) {
                        limitCount = bean.getPromotionCountLimit();
                        cureenCount = bean.getAlreadyBuyCount() + CartManager.CART.getGoodsBuyNum(goodsDetails, sku);
                    }
                    if(bean.getOrderCountLimit() != 0) {
                        limitCount = bean.getOrderCountLimit();
                        cureenCount = CartManager.CART.getGoodsBuyNum(goodsDetails, sku);
                    }
                    // A count at or above the limit counts as reaching it. The item is still added
                    // below; only the "added" toast is skipped.
                    if (limitCount != 0 && cureenCount >= limitCount) {
                        view.showMessage(view.getContext().getString(R.string.over_buy_count));
                        limitPur = true;
                    }
                }
            }
            // The added toast shows only when no limit was hit; otherwise the over-limit message
            // was already shown above.
            if(!limitPur){
                ToastUtils.show(R.string.had_add_cart);
            }
            CartManager.CART.add(goodsDetails, sku, selectedSkuIndex);
        } else {
            // Out of stock skips the add, but the cart count below is still pushed to the view.
            view.showMessage(view.getContext().getString(R.string.toast_goods_out_of_stock));
        }
        // Runs after both stock outcomes, so the view gets the current cart count unless the
        // isCollected branch returned earlier.
        view.showSkuIndex(CartManager.CART.getCartCount());
    }

    @Override
    public void addToCart(String storeId, String storeOwner) {
        // The storeId argument is passed straight to repository.collectItem and does not change
        // the storeId field; success calls view.showLoading.
        view.showProgress();
        addDisposable(repository.collectItem(storeId, storeOwner)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handleResponse((ServerResponse<Object>) o);
                    }
                    public void handleResponse(ServerResponse<Object> objectServerResponse) throws Exception {
                        view.hideProgress();
                        String code = objectServerResponse.getCode();
                        if (code.equals("000000")) {
                            view.showLoading();
                        }else {
                            view.showMessage(objectServerResponse.getMsg());
                        }

                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handleError((Throwable) o);
                    }
                    public void handleError(Throwable throwable) throws Exception {
                        view.hideProgress();
                        view.showMessage(throwable.getMessage());
                    }
                })
        );
    }

    @Override
    public void selectSpec(String storeId, String storeOnwer) {
        // Sends repository.cancelCollect without calling showProgress first, yet both outcomes
        // call hideProgress; success calls view.hideLoading.
        addDisposable(repository.cancelCollect(storeId, storeOnwer)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handleResponse((ServerResponse<Object>) o);
                    }
                    public void handleResponse(ServerResponse<Object> objectServerResponse) throws Exception {
                        view.hideProgress();
                        String code = objectServerResponse.getCode();
                        if (code.equals("000000")) {
                            view.hideLoading();
                        }else {
                            view.showMessage(objectServerResponse.getMsg());
                        }

                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handleError((Throwable) o);
                    }
                    public void handleError(Throwable throwable) throws Exception {
                        view.hideProgress();
                        view.showMessage(throwable.getMessage());
                    }
                })
        );
    }

    @Override
    public void loadGoodsDetail() {
        // Makes no request: passes the stored storeId and the first SKU's id to
        // view.showCartCount, so it needs goodsDetails loaded.
        String skuId = goodsDetails.getSkus().get(0).getSkuId();
        view.showCartCount(storeId, skuId);
    }

    @Override
    public boolean isCollected() {
        GoodsSkuBean sku = goodsDetails.getSkus().get(0);
        // True only when the first SKU has proType 1640, a non-empty promotion list and a first
        // promotion whose proStatus is 1; every other case returns false.
        if (sku.getProType()==1640 && sku.getPromotionList() != null && !sku.getPromotionList().isEmpty()) {
            PromotionBean promotionBean = sku.getPromotionList().get(0);
            if (promotionBean.getProStatus() == 1) {
                return true;
            }
        }
        return false;
    }
}
