/*
 * Retrofit interface describing the app's HTTP endpoints; Retrofit generates the implementation,
 * and ApiModelImpl calls it. Every method is a POST whose path resolves against the configured
 * base URL, and each returns a Flowable of ServerResponse carrying the parsed payload. Most
 * methods are form-url-encoded, with each @Field becoming one name-value pair under the annotated
 * field name rather than the Java parameter name; two methods send a caller-built RequestBody and
 * several post with no fields at all.
 */
package com.dorsarex.xiaomai.newFrame.model.repository.remote;

import com.dorsarex.xiaomai.model.data.entity.AddressBean;
import com.dorsarex.xiaomai.model.data.entity.ArticleBean;
import com.dorsarex.xiaomai.model.data.entity.CardPackageBean;
import com.dorsarex.xiaomai.model.data.entity.ClassifyBean;
import com.dorsarex.xiaomai.model.data.entity.CookBookCategoryBean;
import com.dorsarex.xiaomai.model.data.entity.GoodsCateListBean;
import com.dorsarex.xiaomai.model.data.entity.GoodsDetailsStoreBean;
import com.dorsarex.xiaomai.model.data.entity.GoodsStoreBean;
import com.dorsarex.xiaomai.model.data.entity.GrayModuleBean;
import com.dorsarex.xiaomai.model.data.entity.GroupDetailBean;
import com.dorsarex.xiaomai.model.data.entity.HomeRecommendBean;
import com.dorsarex.xiaomai.model.data.entity.HomeSectionBean;
import com.dorsarex.xiaomai.model.data.entity.HomeShopListBean;
import com.dorsarex.xiaomai.model.data.entity.LimitGroupListBean;
import com.dorsarex.xiaomai.model.data.entity.MemberBean;
import com.dorsarex.xiaomai.model.data.entity.ResCartBean;
import com.dorsarex.xiaomai.model.data.entity.ShopBean;
import com.dorsarex.xiaomai.model.data.entity.VerisonBean;
import com.dorsarex.xiaomai.newFrame.model.database.session.StaffSession;
import com.dorsarex.xiaomai.newFrame.model.response.GoodsStoreList;
import com.dorsarex.xiaomai.newFrame.model.response.ServerResponse;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiService {
    /**
     * Both ints are sent as decimal text in the form body.
     */
    @FormUrlEncoded
    @POST("ver/check")
    Flowable<ServerResponse<VerisonBean>> checkVersion(@Field("platform") int platform, @Field("terminal") int terminal);

    /**
     * Coordinates go out as strings exactly as passed, together with cityName; loadShopByLocation
     * sends doubles to a different path.
     */
    @FormUrlEncoded
    @POST("location/shopquerybylocation")
    Flowable<ServerResponse<ShopBean>> loadShopByCity(
            @Field("cityName") String cityName, @Field("longitude") String lng, @Field("latitude") String lat);

    @FormUrlEncoded
    @POST("location/shopdefaultbylocation")
    Flowable<ServerResponse<HomeShopListBean>> loadShopByLocation(@Field("longitude") double lng, @Field("latitude") double lat);

    @FormUrlEncoded
    @POST("grey/showModuleByMemberId")
    Flowable<ServerResponse<List<GrayModuleBean>>> loadGrayModules(@Field("version") int version);

    /**
     * Shares recommend/list with the next method, which omits sectionType; the Java parameter
     * formType is sent as sourceType.
     */
    @FormUrlEncoded
    @POST("recommend/list")
    Flowable<ServerResponse<List<HomeSectionBean>>> loadHomeSections(@Field("channelType") int channelType, @Field("sectionType") int sectionType, @Field("shopId") String shopId, @Field("sourceType") int formType);

    @FormUrlEncoded
    @POST("recommend/list")
    Flowable<ServerResponse<List<HomeSectionBean>>> loadHomeSectionsByShop(@Field("channelType") int channelType, @Field("shopId") String shopId, @Field("sourceType") int formType);

    /**
     * Unlike the recommend/list calls, this endpoint receives formType under its own name.
     */
    @FormUrlEncoded
    @POST("recommend/listByPage")
    Flowable<ServerResponse<List<HomeRecommendBean>>> loadRecommendPage(@Field("page") int page, @Field("sectionId") String sectionId, @Field("formType") int formType);

    @FormUrlEncoded
    @POST("category/list")
    Flowable<ServerResponse<ClassifyBean>> loadClassify(@Field("shopId") String shop);

    @POST("goods/goodsList")
    Flowable<ServerResponse<GoodsCateListBean>> loadGoodsList(@retrofit2.http.Body RequestBody body);

    @POST("address/listByOrder")
    Flowable<ServerResponse<List<AddressBean>>> loadOrderAddresses();

    @FormUrlEncoded
    @POST("address/listbylocation")
    Flowable<ServerResponse<List<AddressBean>>> loadShopAddresses(@Field("shopId") int shop);

    @FormUrlEncoded
    @POST("cart/usuallyBuyList")
    Flowable<ServerResponse<List<GoodsStoreBean>>> loadUsualGoods(@Field("page") int page, @Field("rows") int pageSize);

    /**
     * Same no-argument pattern as loadOrderAddresses.
     */
    @POST("member/getmemberallinfo")
    Flowable<ServerResponse<MemberBean>> getMemberInfo();

    @FormUrlEncoded
    @POST("goods/goodsDetail")
    Flowable<ServerResponse<GoodsDetailsStoreBean>> loadGoodsDetail(@Field("goodsId") String goodsId, @Field("storeId") String storeId, @Field("shopId") String shopId);

    /**
     * Raw ServerResponse: the payload type is left unspecified.
     */
    @FormUrlEncoded
    @POST("coupon/draw")
    Flowable<ServerResponse> drawCoupon(@Field("batchType") String batchType, @Field("couponId") String couponId);

    @FormUrlEncoded
    @POST("treplenishApply/saveTreplenishApply")
    Flowable<ServerResponse<Object>> saveTreplenishApply(@FieldMap Map<String, Object> map);

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path
     * segments of the base URL, unlike the relative paths elsewhere.
     */
    @FormUrlEncoded
    @POST("/settlement/login")
    Flowable<ServerResponse<StaffSession>> login(@FieldMap Map<String, Object> map);

    @POST("cart/goodsValid")
    Flowable<ServerResponse<ResCartBean>> validateCart(@retrofit2.http.Body RequestBody body);

    /**
     * createGb is sent as the text true or false.
     */
    @FormUrlEncoded
    @POST("promotion/otoValidateJoinGroupBuy")
    Flowable<ServerResponse<Object>> validateGroupBuyJoin(@Field("createGb") boolean createGb, @Field("gbId") String gbId, @Field("goodsSkuId") String goodsSkuId, @Field("proId") String proId);

    @FormUrlEncoded
    @POST("collect/cancel")
    Flowable<ServerResponse<Object>> cancelCollect(@Field("dataId") String dataId, @Field("dataType") String dataType);

    @FormUrlEncoded
    @POST("collect/collect")
    Flowable<ServerResponse<Object>> collectItem(@Field("dataId") String dataId, @Field("dataType") String dataType);

    /**
     * The three selectMyCardPack variants take no fields and differ only by path.
     */
    @POST("member/selectMyCardPackNew")
    Flowable<ServerResponse<CardPackageBean>> getCardPackages();

    @POST("member/selectMyCardPackNewShop")
    Flowable<ServerResponse<CardPackageBean>> getShopCardPackages();

    /**
     * Takes rows before page, the reverse of loadUsualGoods and the cookbook methods.
     */
    @FormUrlEncoded
    @POST("promotion/otoGroupBuyList")
    Flowable<ServerResponse<LimitGroupListBean>> loadLimitGroups(@Field("rows") int rows, @Field("page") int page);

    @FormUrlEncoded
    @POST("promotion/otoGroupBuyDetailWXShare")
    Flowable<ServerResponse<GroupDetailBean>> loadGroupDetail(@Field("gbId") String gbId);

    /**
     * Adds orderId to the group buy detail request; loadGroupDetail uses the WXShare path with
     * gbId alone.
     */
    @FormUrlEncoded
    @POST("promotion/otoGroupBuyDetail")
    Flowable<ServerResponse<GroupDetailBean>> loadGroupBuyDetail(@Field("gbId") String gbId, @Field("orderId") String orderId);

    /**
     * These field names are what the server sees: ApiModelImpl passes its shopId, channelType and
     * linkTime as path, formType and type.
     */
    @FormUrlEncoded
    @POST("invite/shareShortLinkGb")
    Flowable<ServerResponse<com.dorsarex.xiaomai.newFrame.model.response.ShopInfoBean>> shareShortLink(@Field("gbId") String gbId, @Field("path") String path, @Field("formType") int formType, @Field("type") int type);

    @FormUrlEncoded
    @POST("content/getCookbookCategoryList")
    Flowable<ServerResponse<List<CookBookCategoryBean>>> loadCookbookCategories(@Field("page") int page, @Field("rows") int rows, @Field("dictionaryId") int dictionaryId);

    @FormUrlEncoded
    @POST("content/getCookbookList")
    Flowable<ServerResponse<List<ArticleBean>>> loadCookbooks(@Field("page") int page, @Field("rows") int rows, @Field("contentType") int contentType, @Field("businessType") int businessType, @Field("cookbookCategoryId") int cookbookCategoryId);

    @POST("member/selectMyCardPackNewOld")
    Flowable<ServerResponse<CardPackageBean>> getOldCardPackages();

    @FormUrlEncoded
    @POST("goods/goodsListByValueCard")
    Flowable<ServerResponse<GoodsStoreList>> loadValueCardGoods(@Field("skuId") String skuId);
}
