/*
 * Presenter for the goods details screen. It loads the details over the network, keeps the
 * converted result in goodsDetails, and then serves the screen's actions from it: add to cart, buy
 * now, a special-promotion order path, favorites and opening the SKU page. Every action that reads
 * goodsDetails returns early until a load has succeeded, and it always uses the first SKU. destroy
 * disposes both models.
 */
package com.dorsarex.xiaomai.ui.goods;

import android.app.Activity;
import android.text.TextUtils;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.application.DqgApplication;
import com.dorsarex.xiaomai.global.utils.IntentNavigator;
import com.dorsarex.xiaomai.model.FavoriteModel;
import com.dorsarex.xiaomai.model.GoodsCateRepository;
import com.dorsarex.xiaomai.model.converter.GoodsStoreConverter;
import com.dorsarex.xiaomai.model.RequestCallbacks;
import com.dorsarex.xiaomai.model.data.entity.CartGoodsBean;
import com.dorsarex.xiaomai.model.data.entity.GoodsDetailsBean;
import com.dorsarex.xiaomai.model.data.entity.GoodsDetailsStoreBean;
import com.dorsarex.xiaomai.model.data.entity.GoodsSkuBean;
import com.dorsarex.xiaomai.model.data.entity.GroupBuyResultOutputBean;
import com.dorsarex.xiaomai.model.data.entity.PromotionBean;
import com.dorsarex.xiaomai.model.manager.CartManager;
import com.dorsarex.xiaomai.model.modelbean.OrderStoreBean;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailsPresenter implements GoodsDetailsContract.GoodsDetailsActions {

    private GoodsCateRepository goodsDetailsModel;
    private GoodsDetailsContract.GoodsDetailsView view;
    private FavoriteModel favoriteModel;

    private String goodsId;
    private String promotionId;
    private String areaId;
    /**
     * Stays null until loadGoodsDetails succeeds and is replaced on each later success. addToCart,
     * buyNow and jumpToSku do nothing while it is null.
     */
    private GoodsDetailsBean goodsDetails;

    public GoodsDetailsPresenter(GoodsDetailsContract.GoodsDetailsView view,
                                 String goodsId, String promotionId, String areaId) {
        this.view = view;
        this.goodsId = goodsId;
        this.promotionId = promotionId;
        this.areaId = areaId;
        this.goodsDetailsModel = new GoodsCateRepository();
        this.favoriteModel = new FavoriteModel();
    }

    @Override
    public void loadGoodsDetails() {
        view.showLoadingView(true);
        goodsDetailsModel.loadGoodsDetails(goodsId, promotionId, getAreaId(), new RequestCallbacks.ResultCallback<GoodsDetailsStoreBean>() {
            @Override
            public void onSuccess(GoodsDetailsStoreBean result) {
                // Both branches convert and store goodsDetails, and they differ only in what the
                // view gets. If the first SKU's first promotion has proType 999, the view gets the
                // converted bean. If the promotion list is null or empty, or has another proType
                // such as 998, the view gets the raw result for the panic-buy layout.
                if (result.getGoods().getSkus().get(0) != null
                        && result.getGoods().getSkus().get(0).getPromotionList() != null
                        && result.getGoods().getSkus().get(0).getPromotionList().size() > 0
                        && result.getGoods().getSkus().get(0).getPromotionList().get(0).getProType() == 999) {
                    goodsDetails = GoodsStoreConverter.convertGoodsDetails(result);
                    view.showGoodsDetails(goodsDetails);
                    view.showLoadingView(false);
                } else {
                    goodsDetails = GoodsStoreConverter.convertGoodsDetails(result);
                    view.showPanicGoodsDetails(result);
                    view.showLoadingView(false);
                }
            }

            // On failure goodsDetails keeps its previous value, which is null on a first load, so
            // the actions stay inert.
            @Override
            public void onError(String errorCode, String msg, Throwable t) {
                view.showLoadingView(false);
                view.showToast(msg);
                view.showError(errorCode, msg);
            }
        });
    }

    /**
     * Uses the areaId given to the constructor unless it is empty or parses to zero. For example
     * "12" is used as is, while "" or "0" fall back to the application's stored area. A
     * non-numeric string makes Integer.valueOf throw.
     */
    private String getAreaId() {
        if (!TextUtils.isEmpty(areaId) && Integer.valueOf(areaId) != 0) {
            return areaId;
        }

        return DqgApplication.getAreaId(view.getContext());
    }

    /**
     * True only when the first SKU has proType 998 and its first promotion has proStatus 1.
     * Assumes goodsDetails is already loaded.
     */
    private boolean isSpecialPromotion() {
        GoodsSkuBean sku = goodsDetails.getSkus().get(0);
        return sku.getProType() == 998 && sku.getPromotionList() != null && !sku.getPromotionList().isEmpty()
                && sku.getPromotionList().get(0).getProStatus() == 1;
    }

    @Override
    public void addToCart() {
        if (goodsDetails == null) {
            return;
        }

        // A special promotion skips the cart entirely and goes to the order-input page, or to
        // login first when the user is not signed in.
        if (isSpecialPromotion()) {
            if (!DqgApplication.isLogin(view.getContext())) {
                IntentNavigator.openLogin((Activity) view.getContext());
            } else {
                IntentNavigator.openOrderInputWorldTime((Activity) view.getContext(), goodsDetails, false, 1);
            }

            return;
        }

        // A business state of 0 blocks adding, with only a toast.
        if (goodsDetails.getStore().getBusinessState() == 0) {
            view.showToast(R.string.toast_store_no_business);
            return;
        }

        // The stock check guards the add, so an out-of-stock SKU leaves the cart unchanged.
        if (CartManager.CART.hasEnoughStock(goodsDetails, goodsDetails.getSkus().get(0))) {
            // 加入购物车
            CartManager.CART.add(goodsDetails, goodsDetails.getSkus().get(0));
            view.showToast(R.string.had_add_cart);
        } else {
            // 库存不足
            view.showToast("没有库存了");
        }

        // Reached after both stock outcomes, so the badge is refreshed from the cart count whether
        // or not anything was added.
        view.updateCartBadge(CartManager.CART.getCartCount());
    }

    @Override
    public void buyNow(boolean isAddCart) {
        if (goodsDetails == null) {
            return;
        }

        // With isAddCart the method only adds to the cart after the stock check and returns. It
        // never checks login or store state and never navigates.
        if (isAddCart) {
            if (CartManager.CART.hasEnoughStock(goodsDetails, goodsDetails.getSkus().get(0))) {
                // 加入购物车
                CartManager.CART.add(goodsDetails, goodsDetails.getSkus().get(0));
                view.showToast(R.string.had_add_cart);
            } else {
                // 库存不足
                view.showToast(R.string.toast_goods_out_of_stock);
            }

            return;
        }

        // Buying directly requires login, and only the login page opens when the user is signed
        // out.
        if (!DqgApplication.isLogin(view.getContext())) {
            IntentNavigator.openLogin((Activity) view.getContext());

            return;
        }

        // If the first promotion reports myGroup == 1, the user already belongs to a group. In
        // that case the join-group page opens with that group id instead of a new order.
        List<PromotionBean> promotionList = goodsDetails.getSkus().get(0).getPromotionList();
        if (promotionList != null && promotionList.size() > 0) {
            GroupBuyResultOutputBean groupBuyResultOutput = promotionList.get(0).getGroupBuyResultOutput();
            if (groupBuyResultOutput != null && groupBuyResultOutput.getMyGroup() == 1) {
                String groupId = String.valueOf(groupBuyResultOutput.getMyGroupId());
                IntentNavigator.openJoinGroupGoodsDetails((Activity) view.getContext(), groupId, "");
                return;
            }
        }

        // Otherwise the order input page opens with a one-item order built from the loaded
        // details.
        OrderStoreBean orderStore = buildOrderStore();
        IntentNavigator.openOrderInputWithStore((Activity) view.getContext(), orderStore);
    }

    @android.support.annotation.NonNull
    private OrderStoreBean buildOrderStore() {
        OrderStoreBean orderStore = new OrderStoreBean();
        orderStore.setShopId(goodsDetails.getStore().getShopId());
        orderStore.setStoreId(goodsDetails.getStore().getStoreId());
        orderStore.setStoreType(goodsDetails.getStore().getStoreType());

        CartGoodsBean cartGoods = new CartGoodsBean();
        cartGoods.setGoodsId(goodsDetails.getGoodsId() + "");
        cartGoods.setSkuId(goodsDetails.getSkus().get(0).getSkuId() + "");
        cartGoods.setSelected(true);
        cartGoods.setBuyNum(1);
        cartGoods.setProType(999);
        cartGoods.setProId(Integer.valueOf(goodsDetails.getSkus().get(0).getProId()));
        List<CartGoodsBean> goodsList = new ArrayList<CartGoodsBean>();
        goodsList.add(cartGoods);
        orderStore.setGoodsList(goodsList);

        return orderStore;
    }

    @Override
    public void addFavorite(String object, String objectType) {
        // On success the view is asked to refresh its favorite state. A failure only shows the
        // server message.
        favoriteModel.addFavorite(object, objectType, new RequestCallbacks.ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                view.onFavoriteChanged();
            }

            @Override
            public void onError(String errorCode, String msg, Throwable t) {
                view.showToast(msg);
            }
        });
    }

    @Override
    public void removeFavorite(String object, String objectType) {
        // Mirrors addFavorite, with the same success and error handling.
        favoriteModel.removeFavorite(object, objectType, new RequestCallbacks.ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                view.onFavoriteChanged();
            }

            @Override
            public void onError(String errorCode, String msg, Throwable t) {
                view.showToast(msg);
            }
        });
    }

    @Override
    public void jumpToSku() {
        if (goodsDetails == null) {
            return;
        }

        // Passes the promotionId from the constructor together with the first SKU's id.
        String skuId = goodsDetails.getSkus().get(0).getSkuId();
        view.openPage(promotionId, skuId);
    }

    @Override
    public void destroy() {
        goodsDetailsModel.dispose();
        favoriteModel.dispose();
    }

}
