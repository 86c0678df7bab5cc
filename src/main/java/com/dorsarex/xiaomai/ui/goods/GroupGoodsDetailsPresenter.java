package com.dorsarex.xiaomai.ui.goods;

import android.app.Activity;
import android.text.TextUtils;

import com.dorsarex.xiaomai.application.DqgApplication;
import com.dorsarex.xiaomai.global.utils.IntentNavigator;
import com.dorsarex.xiaomai.model.FavoriteModel;
import com.dorsarex.xiaomai.model.GoodsCateRepository;
import com.dorsarex.xiaomai.model.callback.ResultCallback;
import com.dorsarex.xiaomai.model.converter.GoodsStoreConverter;
import com.dorsarex.xiaomai.model.data.entity.GoodsDetailsBean;
import com.dorsarex.xiaomai.model.data.entity.GoodsDetailsStoreBean;
import com.dorsarex.xiaomai.model.data.entity.GroupBuyResultOutputBean;
import com.dorsarex.xiaomai.model.data.entity.PromotionBean;
import com.dorsarex.xiaomai.model.manager.CartManager;
import com.dorsarex.xiaomai.ui.order.builder.OrderStoreBuilder;

import java.util.List;

/**
 * Presenter of the group-buy goods details: loads the goods, (un)favourites its first sku, and
 * buys it alone or in a group.
 */
public class GroupGoodsDetailsPresenter implements GoodsDetailsContract4.GoodsDetailsPresenter {

    private GoodsDetailsContract4.GoodsDetailsView view;
    private GoodsCateRepository goodsModel;
    private FavoriteModel favoriteModel;
    private String goodsId;
    private String storeId;
    private String shopId;
    private GoodsDetailsBean goodsDetails;

    public GroupGoodsDetailsPresenter(GoodsDetailsContract4.GoodsDetailsView view, String goodsId, String storeId, String shopId) {
        this.view = view;
        this.goodsId = goodsId;
        this.storeId = storeId;
        this.shopId = shopId;
        this.goodsModel = new GoodsCateRepository();
        this.favoriteModel = new FavoriteModel();
    }

    /** The shop passed in, or the app's current shop when none was. */
    private String getShopId() {
        if (TextUtils.isEmpty(shopId) || "0".equals(shopId)) {
            return DqgApplication.getShopId(view.getContext());
        }
        return shopId;
    }

    @Override
    public void getGoodsDetails() {
        view.showLoadingView(true);
        goodsModel.loadGoodsDetails(goodsId, storeId, getShopId(), new ResultCallback<GoodsDetailsStoreBean>() {
            @Override
            public void onSuccess(GoodsDetailsStoreBean data) {
                view.showLoadingView(false);
                goodsDetails = GoodsStoreConverter.convertGoodsDetails(data);
                view.showGoodsDetails(goodsDetails);
                view.updateCartBadge(CartManager.CART.getCartCount());
            }

            @Override
            public void onError(String code, String msg, Throwable e) {
                view.showLoadingView(false);
                view.showError(code, msg);
            }
        });
    }

    @Override
    public void collect(String skuId, String dataType) {
        favoriteModel.addFavorite(skuId, dataType, new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                view.onCollectSuccess();
            }

            @Override
            public void onError(String code, String msg, Throwable e) {
                view.showToast(msg);
            }
        });
    }

    @Override
    public void cancelCollect(String skuId, String dataType) {
        favoriteModel.removeFavorite(skuId, dataType, new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                view.onCancelCollectSuccess();
            }

            @Override
            public void onError(String code, String msg, Throwable e) {
                view.showToast(msg);
            }
        });
    }

    @Override
    public void viewComments() {
        if (goodsDetails == null || goodsDetails.getSkus() == null || goodsDetails.getSkus().isEmpty()) {
            return;
        }
        view.openGoodsComment(storeId, goodsDetails.getSkus().get(0).getSkuId());
    }

    @Override
    public void buy(boolean single) {
        if (goodsDetails == null || goodsDetails.getSkus() == null || goodsDetails.getSkus().isEmpty()) {
            return;
        }
        Activity activity = (Activity) view.getContext();
        if (!IntentNavigator.isLoggedIn(activity)) {
            IntentNavigator.startOneKeyLogin(activity);
            return;
        }
        if (!single) {
            // A user who already is in a group of this promotion sees that group.
            List<PromotionBean> promotionList = goodsDetails.getSkus().get(0).getPromotionList();
            if (promotionList != null && !promotionList.isEmpty()) {
                GroupBuyResultOutputBean groupBuy = promotionList.get(0).getGroupBuyResultOutput();
                if (groupBuy != null && groupBuy.getMyGroup() == 1) {
                    IntentNavigator.openJoinGroupGoodsDetails(activity, String.valueOf(groupBuy.getMyGroupId()), "");
                    return;
                }
            }
        }
        // Alone: the regular price, without the promotion. In a group: the group promotion.
        IntentNavigator.openOrderInputWithStore(activity, OrderStoreBuilder.buildFromGoodsSku(goodsDetails, single, 1));
    }

    @Override
    public void destroy() {
        goodsModel.dispose();
        favoriteModel.dispose();
    }
}
