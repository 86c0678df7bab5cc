package com.dorsarex.xiaomai.model;

import com.dorsarex.xiaomai.application.DqgApplication;
import com.dorsarex.xiaomai.model.base.DisposableModel;
import com.dorsarex.xiaomai.model.callback.RelayCallback;
import com.dorsarex.xiaomai.model.callback.ResultCallback;
import com.dorsarex.xiaomai.model.data.entity.CardGoodsInfoBean;
import com.dorsarex.xiaomai.model.data.entity.CardPackageBean;
import com.dorsarex.xiaomai.model.data.entity.GoodsBean;
import com.dorsarex.xiaomai.model.data.entity.HomeSectionBean;
import com.dorsarex.xiaomai.model.data.entity.OrderCreatedBean;
import com.dorsarex.xiaomai.model.data.entity.ResCartBean;
import com.dorsarex.xiaomai.model.data.entity.ValueCardConsumeBean;
import com.dorsarex.xiaomai.network.RetrofitClient;
import com.dorsarex.xiaomai.network.api.CartApi;
import com.dorsarex.xiaomai.network.api.HomeApi;
import com.dorsarex.xiaomai.network.api.MemberCardApi;
import com.dorsarex.xiaomai.network.callback.HttpCallback;
import com.dorsarex.xiaomai.network.callback.ResultCode;
import com.dorsarex.xiaomai.newFrame.model.remote.response.ResponseData;
import com.dorsarex.xiaomai.newFrame.model.response.ApiResponse;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stored-value cards and the card package: the cards on sale, pricing and buying a card, the
 * member's cards and a card's consume records.
 */
public class CardRepository extends DisposableModel {

    private MemberCardApi api() {
        return RetrofitClient.INSTANCE.create(MemberCardApi.class);
    }

    /**
     * The member's usable cards.
     */
    public void loadCardPackage(ResultCallback<CardPackageBean> callback) {
        api().getMyCardPacks().bind(this)
                .enqueue(new RelayCallback<>(callback));
    }

    /**
     * The member's used and expired cards.
     */
    public void loadCardPackageDetail(ResultCallback<CardPackageBean> callback) {
        api().getMyHistoryCardPacks().bind(this)
                .enqueue(new RelayCallback<>(callback));
    }

    /**
     * The home sections of a channel (the card shop page).
     */
    public void getHomeSections(int channelType, String shopId, ResultCallback<List<HomeSectionBean>> callback) {
        RetrofitClient.INSTANCE.create(HomeApi.class).getHomeSections(channelType, shopId).bind(this)
                .enqueue(new RelayCallback<>(callback));
    }

    /**
     * Prices the card goods (its buy count) as a cart of one item; gotoSettle 1 asks for the settle prices.
     */
    public void loadCart(GoodsBean goods, boolean gotoSettle, ResultCallback<ResCartBean> callback) {
        RequestBody body = buildCardCartJson(goods, gotoSettle, null, null);
        RetrofitClient.INSTANCE.create(CartApi.class).refreshCart(body).bind(this)
                .enqueue(new RelayCallback<>(callback));
    }

    /**
     * Prices one card goods with the chosen coupon (couponId and couponSn may be null: no coupon).
     */
    public void loadCart(GoodsBean goods, String couponId, String couponSn, ResultCallback<ResCartBean> callback) {
        RequestBody body = buildCardCartJson(goods, true, couponId, couponSn);
        RetrofitClient.INSTANCE.create(CartApi.class).confirmOrder(body).bind(this)
                .enqueue(new RelayCallback<>(callback));
    }

    /**
     * The same layout as CartOrderModel's cart bodies, with one store holding the one goods at its
     * buy count. The coupon keys are left out when empty.
     */
    private RequestBody buildCardCartJson(GoodsBean goods, boolean gotoSettle, String couponId, String couponSn) {
        JSONObject jsonBody = new JSONObject();
        try {
            JSONObject goodsJson = new JSONObject();
            goodsJson.put("goodsId", goods.getGoodsId());
            goodsJson.put("skuId", goods.getSkuId());
            goodsJson.put("num", goods.getBuyNum());
            goodsJson.put("isSelect", 1);
            goodsJson.put("isAddPriceGoods", 0);
            JSONArray goodsArray = new JSONArray();
            goodsArray.put(goodsJson);

            JSONObject storeObject = new JSONObject();
            storeObject.put("storeId", goods.getStoreId());
            storeObject.put("storeType", goods.getStoreType());
            storeObject.put("goodsList", goodsArray);
            JSONArray storeArray = new JSONArray();
            storeArray.put(storeObject);

            jsonBody.put("gotoSettle", gotoSettle ? 1 : 0);
            if (couponId != null && couponId.length() > 0) {
                jsonBody.put("couponCodeId", couponId);
            }
            if (couponSn != null && couponSn.length() > 0) {
                jsonBody.put("couponCodeValue", couponSn);
            }
            jsonBody.put("shopId", goods.getShopId() != 0 ? String.valueOf(goods.getShopId())
                    : DqgApplication.getShopId(DqgApplication.getAppContext()));
            jsonBody.put("storeList", storeArray);
        } catch (JSONException e) {
            throw new IllegalArgumentException("card cart JSONException", e);
        }
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonBody.toString());
    }

    /**
     * Creates the order that buys a card.
     */
    public void createCardOrder(CardGoodsInfoBean cardGoodsInfo, ResultCallback<OrderCreatedBean> callback) {
        api().createSpecialOrder(cardGoodsInfo).bind(this)
                .enqueue(new RelayCallback<>(callback));
    }

    /**
     * The consume records of the card cardNo. The server nests the list one level deeper; the
     * callback gets it in a plain (newFrame) envelope with the success code.
     */
    public void loadConsumeRecords(String cardNo, final ResultCallback<ApiResponse<List<ValueCardConsumeBean>>> callback) {
        api().showNewCardLog(cardNo).bind(this)
                .enqueue(new HttpCallback<ResponseData<List<ValueCardConsumeBean>>>() {
                    @Override
                    public void onSuccess(ResponseData<List<ValueCardConsumeBean>> data) {
                        ApiResponse<List<ValueCardConsumeBean>> response = new ApiResponse<>();
                        response.setCode(ResultCode.CODE_SUCCESS);
                        response.setData(data == null ? null : data.getData());
                        callback.onSuccess(response);
                    }

                    @Override
                    public void onError(String code, String msg, Throwable throwable) {
                        callback.onError(code, msg, throwable);
                    }
                });
    }
}
