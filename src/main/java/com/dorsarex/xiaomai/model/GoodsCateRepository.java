package com.dorsarex.xiaomai.model;

import com.dorsarex.xiaomai.model.base.DisposableModel;
import com.dorsarex.xiaomai.model.callback.RelayCallback;
import com.dorsarex.xiaomai.model.callback.ResultCallback;
import com.dorsarex.xiaomai.model.data.entity.ClassifyBean;
import com.dorsarex.xiaomai.model.data.entity.CouponGoodsListWrapperBean;
import com.dorsarex.xiaomai.model.data.entity.GoodsCateListBean;
import com.dorsarex.xiaomai.model.data.entity.GoodsDetailsStoreBean;
import com.dorsarex.xiaomai.model.data.entity.GoodsStoreBean;
import com.dorsarex.xiaomai.model.data.entity.PromotionGoodsListBean;
import com.dorsarex.xiaomai.network.RetrofitClient;
import com.dorsarex.xiaomai.network.api.CartApi;
import com.dorsarex.xiaomai.network.api.ClassifyApi;
import com.dorsarex.xiaomai.network.api.GoodsApi;

import java.util.List;

import okhttp3.RequestBody;

/**
 * Goods: category lists, search, coupon and promotion goods, details, and buy-now into the server
 * cart.
 */
public class GoodsCateRepository extends DisposableModel {

    private GoodsApi api() {
        return RetrofitClient.INSTANCE.create(GoodsApi.class);
    }

    /**
     * body is the JSON filter the category screens build.
     */
    public void loadGoodsCategories(RequestBody body, ResultCallback<GoodsCateListBean> callback) {
        api().getGoodsCateList(body).bind(this)
                .enqueue(new RelayCallback<>(callback));
    }

    /**
     * The categories of the shop shopId (the same request as ClassifyModel.loadClassify).
     */
    public void loadClassify(String shopId, ResultCallback<ClassifyBean> callback) {
        RetrofitClient.INSTANCE.create(ClassifyApi.class).getClassify(shopId).bind(this)
                .enqueue(new RelayCallback<>(callback));
    }

    public void loadGoodsDetails(String goodsId, String storeId, String shopId, ResultCallback<GoodsDetailsStoreBean> callback) {
        api().getGoodsDetail(goodsId, storeId, shopId).bind(this)
                .enqueue(new RelayCallback<>(callback));
    }

    /**
     * Searches goods by keyword; type is the search tab, priceOrder 0 (default), 1 (rising price) or 2 (falling).
     */
    public void loadGoods(int type, String keyword, int page, int pageSize, int priceOrder, ResultCallback<List<GoodsStoreBean>> callback) {
        api().searchGoods(type, keyword, page, pageSize, priceOrder).bind(this)
                .enqueue(new RelayCallback<>(callback));
    }

    /**
     * The goods a coupon can be used on, optionally filtered by keyword.
     */
    public void loadCouponGoods(int couponId, int shopId, String keyword, int page, int pageSize,
                                ResultCallback<CouponGoodsListWrapperBean> callback) {
        api().getCouponGoodsList(couponId, shopId, keyword, page, pageSize).bind(this)
                .enqueue(new RelayCallback<>(callback));
    }

    /**
     * The goods of a promotion, priced for the delivery address addrId and the chosen delivery
     * types of food and goods.
     */
    public void getPromotionGoodsList(String proId, String shopId, String addrId, String keyword,
                                      int foodDelivery, int goodsDelivery, int page, int pageSize,
                                      ResultCallback<PromotionGoodsListBean> callback) {
        api().getPromotionGoodsList(proId, shopId, addrId, keyword, foodDelivery, goodsDelivery, page, pageSize).bind(this)
                .enqueue(new RelayCallback<>(callback));
    }

    /**
     * Puts num of one sku into the member's server cart (buy now).
     */
    public void addToCart(String goodsId, String skuId, String skuName, String salesUnit, String specName,
                          String pluCode, String num, String custId, String shopName, String brandName,
                          int proType, String proId, int storeType, String storeId, String shopId,
                          ResultCallback<Object> callback) {
        RetrofitClient.INSTANCE.create(CartApi.class)
                .addToCart(goodsId, skuId, skuName, salesUnit, specName, pluCode, num, custId, shopName, brandName,
                        proType, proId, storeType, storeId, shopId)
                .bind(this)
                .enqueue(new RelayCallback<>(callback));
    }
}
