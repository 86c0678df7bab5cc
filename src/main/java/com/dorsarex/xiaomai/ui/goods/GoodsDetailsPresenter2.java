/*
 * Drives a goods-details screen for one goods id, store id and optional shop id. loadDetails
 * fetches and converts the details, which the cart, buy, spec and flash-sale methods then read,
 * always from the first SKU. Add-to-cart goes to the local CartManager, or to an order input
 * screen for flash-sale goods, while buy-now sends that SKU through the repository's addToCart
 * call. Favorites go through FavoriteModel and only report success or an error toast to the view.
 */
package com.dorsarex.xiaomai.ui.goods;

import android.app.Activity;
import android.text.TextUtils;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.application.DqgApplication;
import com.dorsarex.xiaomai.global.utils.IntentNavigator;
import com.dorsarex.xiaomai.global.utils.ToastUtils;
import com.dorsarex.xiaomai.model.FavoriteModel;
import com.dorsarex.xiaomai.model.GoodsCateRepository;
import com.dorsarex.xiaomai.model.callback.ResultCallback;
import com.dorsarex.xiaomai.model.converter.GoodsStoreConverter;
import com.dorsarex.xiaomai.model.data.entity.GoodsDetailsBean;
import com.dorsarex.xiaomai.model.data.entity.GoodsDetailsStoreBean;
import com.dorsarex.xiaomai.model.data.entity.GoodsSkuBean;
import com.dorsarex.xiaomai.model.data.entity.PromotionBean;
import com.dorsarex.xiaomai.model.manager.CartManager;

public class GoodsDetailsPresenter2 implements GoodsDetailsContract3.Presenter {
    private GoodsDetailsContract3.View2 view;
    private GoodsCateRepository repository;
    /**
     * Handles the favorite add and remove requests.
     */
    private FavoriteModel cartRepository;
    /**
     * Null until loadDetails succeeds; buyNow, showSpec and isFlashSale read it without a null
     * check, so they need a successful load first.
     */
    private GoodsDetailsBean goodsDetails;
    private String goodsId;
    /**
     * May be empty or "0", in which case getEffectiveShopId uses the app's shop id.
     */
    private String shopId;
    private String storeId;

    public GoodsDetailsPresenter2(GoodsDetailsContract3.View2 view, String goodsId, String storeId, String shopId) {
        this.view = view;
        this.goodsId = goodsId;
        this.shopId = shopId;
        this.storeId = storeId;
        repository = new GoodsCateRepository();
        cartRepository = new FavoriteModel();
    }

    @Override
    public void loadDetails() {
        view.showLoadingView(true);

        repository.loadGoodsDetails(goodsId, storeId, getEffectiveShopId(), new ResultCallback<GoodsDetailsStoreBean>() {
            @Override
            public void onSuccess(GoodsDetailsStoreBean dataList) {
                // Stored before the view is updated so later taps read the converted details.
                goodsDetails = GoodsStoreConverter.convertGoodsDetails(dataList);
                view.showGoodsDetails(goodsDetails);
                view.showLoadingView(false);
            }

            @Override
            public void onError(String code, String message, Throwable e) {
                // Hide the indicator first so the error toast and error state are not shown under
                // it.
                view.showLoadingView(false);
                view.showToast(message);
                view.onLoadError(code, message);
            }
        });
    }

    @Override
    public void buyNow() {
        if(goodsDetails.getSkus() == null || goodsDetails.getSkus().isEmpty()) {
            return;
        }
        String skuId = goodsDetails.getSkus().get(0).getSkuId();
        String skuName = goodsDetails.getSkus().get(0).getSkuName();
        String salesUnit = goodsDetails.getSkus().get(0).getSalesUnit();
        String specName = goodsDetails.getSkus().get(0).getSpecName();
        String custId = DqgApplication.getLastLoginMobile(view.getContext());
        String shopName = goodsDetails.getStore().getShopName();
        String brandName = goodsDetails.getBrandName();
        int proType = goodsDetails.getSkus().get(0).getProType();
        String proId = goodsDetails.getSkus().get(0).getProId();
        int storeType = goodsDetails.getStore().getStoreType();
        view.showLoadingView(true);
        repository.addToCart(goodsId, skuId, skuName, salesUnit, specName, "", "1", custId, shopName,
                brandName, proType, proId,
                storeType, storeId, getEffectiveShopId(), new ResultCallback<Object>() {
                    @Override
                    public void onSuccess(Object dataList) {
                        view.showLoadingView(false);
                        // The server's result object is shown as the toast text before
                        // onBuySuccess.
                        view.showToast(dataList.toString());
                        view.onBuySuccess();
                    }

                    @Override
                    public void onError(String code, String message, Throwable e) {
                        view.showLoadingView(false);
                        view.showToast(message);
                    }
                });
    }

    /**
     * shopId为空，用当前App的shopId
     */
    private String getEffectiveShopId() {
        return (TextUtils.isEmpty(shopId) || Integer.valueOf(shopId) == 0) ? DqgApplication.getShopId(view.getContext()) : shopId;
    }

    @Override
    public void addToCart(int goodsAmount) {
        // Taps before details load, or on goods without SKUs, are ignored.
        if(goodsDetails == null || goodsDetails.getSkus() == null || goodsDetails.getSkus().isEmpty()) {
            return;
        }
        //世界时间为预约下单，不受购物车商品数量限制
        if(isFlashSale()) {
            IntentNavigator.openOrderInputWorldTime((Activity) view.getContext(), goodsDetails, false, goodsAmount);
        } else { //非闪购商品
            // Only the first SKU is considered.
            GoodsSkuBean goodsSku = goodsDetails.getSkus().get(0);
            boolean hasEnoughStock = CartManager.CART.hasEnoughStock(goodsDetails, goodsSku);
            if(hasEnoughStock) {
                boolean overPromotionCount = false;
                if(goodsSku.getPromotionList() != null && goodsSku.getPromotionList().size() > 0) {
                    PromotionBean promotionBean = goodsSku.getPromotionList().get(0);

                    // When both limits are set the per-order limit wins because it is assigned
                    // second: promotion limit 5 with 2 already bought and 1 in the cart gives 3 of
                    // 5, so adding 3 exceeds it; an order limit of 4 then gives 1 of 4, and adding
                    // 3 does not.
                    if(promotionBean.getProStatus() == 1) {//活动中
                        int buyNum = 0;
                        int  maxLimitNum = 0;
                        if(promotionBean.getPromotionCountLimit() != 0) {
                            buyNum = promotionBean.getAlreadyBuyCount()+CartManager.CART.getGoodsBuyNum(goodsDetails, goodsSku);
                            maxLimitNum = promotionBean.getPromotionCountLimit();
                        }
                        if(promotionBean.getOrderCountLimit() != 0) {
                            buyNum = CartManager.CART.getGoodsBuyNum(goodsDetails, goodsSku);
                            maxLimitNum = promotionBean.getOrderCountLimit();
                        }
                        //单次最多可购买n件，活动期间最多可购买n件
                        if(maxLimitNum != 0 && buyNum + goodsAmount > maxLimitNum) {
                            view.showToast(R.string.over_buy_count);
                            overPromotionCount = true;
                        }
                    }
                }

                // The over-limit case only changes which toast appears; the add below runs either
                // way.
                if(!overPromotionCount) {
                    ToastUtils.showShortToast(R.string.had_add_cart);
                }
                CartManager.CART.add(goodsDetails, goodsSku, goodsAmount);
            } else {
                view.showToast(R.string.toast_goods_out_of_stock);
            }
            // The cart count is refreshed after both stock outcomes, but not on the flash-sale
            // path.
            view.updateCartCount(CartManager.CART.getCartCount());

        }
    }

    @Override
    public void addFavorite(String favType, String favId) {
        cartRepository.addFavorite(favType, favId, new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object dataList) {
                view.onFavoriteChanged();
            }

            @Override
            public void onError(String code, String message, Throwable e) {
                view.showToast(message);
            }
        });
    }

    @Override
    public void removeFavorite(String favType, String favId) {
        cartRepository.removeFavorite(favType, favId, new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object dataList) {
                view.onUnfavoriteChanged();
            }

            @Override
            public void onError(String code, String message, Throwable e) {
                view.showToast(message);
            }
        });
    }

    @Override
    public void showSpec() {
        if(goodsDetails.getSkus() == null || goodsDetails.getSkus().isEmpty()) {
            return;
        }
        String skuId = goodsDetails.getSkus().get(0).getSkuId();
        view.showSkuSelection(this.storeId, skuId);
    }

    @Override
    public boolean isFlashSale(){
        GoodsSkuBean goodsSku = goodsDetails.getSkus().get(0);
        return goodsSku.getProType() == 1640
                && goodsSku.getPromotionList() != null && !goodsSku.getPromotionList().isEmpty()
                && goodsSku.getPromotionList().get(0).getProStatus() == 1;
    }

    @Override
    public void destroy() {
        repository.dispose();
    }
}
