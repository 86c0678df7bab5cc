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

import io.reactivex.i_2;

import java.util.List;
import java.util.Map;

import okhttp3.ac;

import retrofit2.b.c;
import retrofit2.b.d;
import retrofit2.b.e;
import retrofit2.b.o;

public interface ApiService {
    @e
    @o(a = "ver/check")
    i_2<ServerResponse<VerisonBean>> checkVersion(@c(a = "platform") int platform, @c(a = "terminal") int terminal);

    /**
     * Coordinates go out as the caller's Strings, unlike loadShopByLocation, which sends doubles.
     */
    @e
    @o(a = "location/shopquerybylocation")
    i_2<ServerResponse<ShopBean>> loadShopByCity(
            @c(a = "cityName") String cityName, @c(a = "longitude") String lng, @c(a = "latitude") String lat);

    @e
    @o(a = "location/shopdefaultbylocation")
    i_2<ServerResponse<HomeShopListBean>> loadShopByLocation(@c(a = "longitude") double lng, @c(a = "latitude") double lat);

    @e
    @o(a = "grey/showModuleByMemberId")
    i_2<ServerResponse<List<GrayModuleBean>>> loadGrayModules(@c(a = "version") int version);

    /**
     * Shares its path with loadHomeSectionsByShop; the two differ only in whether sectionType is
     * sent. The Java parameter formType goes out under the key "sourceType".
     */
    @e
    @o(a = "recommend/list")
    i_2<ServerResponse<List<HomeSectionBean>>> loadHomeSections(@c(a = "channelType") int channelType, @c(a = "sectionType") int sectionType, @c(a = "shopId") String shopId, @c(a = "sourceType") int formType);

    @e
    @o(a = "recommend/list")
    i_2<ServerResponse<List<HomeSectionBean>>> loadHomeSectionsByShop(@c(a = "channelType") int channelType, @c(a = "shopId") String shopId, @c(a = "sourceType") int formType);

    /**
     * Unlike recommend/list, this call sends formType under the key "formType", not "sourceType".
     */
    @e
    @o(a = "recommend/listByPage")
    i_2<ServerResponse<List<HomeRecommendBean>>> loadRecommendPage(@c(a = "page") int page, @c(a = "sectionId") String sectionId, @c(a = "formType") int formType);

    @e
    @o(a = "category/list")
    i_2<ServerResponse<ClassifyBean>> loadClassify(@c(a = "shopId") String shop);

    @o(a = "goods/goodsList")
    i_2<ServerResponse<GoodsCateListBean>> loadGoodsList(@retrofit2.b.a_2 ac body);

    @o(a = "address/listByOrder")
    i_2<ServerResponse<List<AddressBean>>> loadOrderAddresses();

    /**
     * shopId is an int here but a String in every other call that sends it.
     */
    @e
    @o(a = "address/listbylocation")
    i_2<ServerResponse<List<AddressBean>>> loadShopAddresses(@c(a = "shopId") int shop);

    /**
     * The Java parameter pageSize is sent under the key "rows".
     */
    @e
    @o(a = "cart/usuallyBuyList")
    i_2<ServerResponse<List<GoodsStoreBean>>> loadUsualGoods(@c(a = "page") int page, @c(a = "rows") int pageSize);

    @o(a = "member/getmemberallinfo")
    i_2<ServerResponse<MemberBean>> getMemberInfo();

    @e
    @o(a = "goods/goodsDetail")
    i_2<ServerResponse<GoodsDetailsStoreBean>> loadGoodsDetail(@c(a = "goodsId") String goodsId, @c(a = "storeId") String storeId, @c(a = "shopId") String shopId);

    @e
    @o(a = "coupon/draw")
    i_2<ServerResponse> drawCoupon(@c(a = "batchType") String batchType, @c(a = "couponId") String couponId);

    @e
    @o(a = "treplenishApply/saveTreplenishApply ")
    i_2<ServerResponse<Object>> saveTreplenishApply(@d Map<String, Object> map);

    /**
     * Unlike every other path string here, this one begins with a slash.
     */
    @e
    @o(a = "/settlement/login")
    i_2<ServerResponse<StaffSession>> login(@d Map<String, Object> map);

    @o(a = "cart/goodsValid")
    i_2<ServerResponse<ResCartBean>> validateCart(@retrofit2.b.a_2 ac body);

    @e
    @o(a = "promotion/otoValidateJoinGroupBuy")
    i_2<ServerResponse<Object>> validateGroupBuyJoin(@c(a = "createGb") boolean createGb, @c(a = "gbId") String gbId, @c(a = "goodsSkuId") String goodsSkuId, @c(a = "proId") String proId);

    @e
    @o(a = "collect/cancel")
    i_2<ServerResponse<Object>> cancelCollect(@c(a = "dataId") String dataId, @c(a = "dataType") String dataType);

    @e
    @o(a = "collect/collect")
    i_2<ServerResponse<Object>> collectItem(@c(a = "dataId") String dataId, @c(a = "dataType") String dataType);

    /**
     * These three card-package calls take no arguments and differ only in path suffix: none, Shop,
     * Old.
     */
    @o(a = "member/selectMyCardPackNew")
    i_2<ServerResponse<CardPackageBean>> getCardPackages();

    @o(a = "member/selectMyCardPackNewShop")
    i_2<ServerResponse<CardPackageBean>> getShopCardPackages();

    /**
     * rows is declared before page. The keys are named, but callers pass both as plain ints by
     * position, so the order must match ApiModel.
     */
    @e
    @o(a = "promotion/otoGroupBuyList")
    i_2<ServerResponse<LimitGroupListBean>> loadLimitGroups(@c(a = "rows") int rows, @c(a = "page") int page);

    /**
     * Returns the same GroupDetailBean as loadGroupBuyDetail, but from a different path and with
     * only gbId sent.
     */
    @e
    @o(a = "promotion/otoGroupBuyDetailWXShare")
    i_2<ServerResponse<GroupDetailBean>> loadGroupDetail(@c(a = "gbId") String gbId);

    @e
    @o(a = "promotion/otoGroupBuyDetail")
    i_2<ServerResponse<GroupDetailBean>> loadGroupBuyDetail(@c(a = "gbId") String gbId, @c(a = "orderId") String orderId);

    /**
     * The two trailing ints are sent as "formType" and "type". Their order must match
     * ApiModel.shareShortLink, because both are int.
     */
    @e
    @o(a = "invite/shareShortLinkGb")
    i_2<ServerResponse<com.dorsarex.xiaomai.newFrame.model.response.ShopInfoBean>> shareShortLink(@c(a = "gbId") String gbId, @c(a = "path") String path, @c(a = "formType") int formType, @c(a = "type") int type);

    @e
    @o(a = "content/getCookbookCategoryList")
    i_2<ServerResponse<List<CookBookCategoryBean>>> loadCookbookCategories(@c(a = "page") int page, @c(a = "rows") int rows, @c(a = "dictionaryId") int dictionaryId);

    @e
    @o(a = "content/getCookbookList")
    i_2<ServerResponse<List<ArticleBean>>> loadCookbooks(@c(a = "page") int page, @c(a = "rows") int rows, @c(a = "contentType") int contentType, @c(a = "businessType") int businessType, @c(a = "cookbookCategoryId") int cookbookCategoryId);

    @o(a = "member/selectMyCardPackNewOld")
    i_2<ServerResponse<CardPackageBean>> getOldCardPackages();

    @e
    @o(a = "goods/goodsListByValueCard")
    i_2<ServerResponse<GoodsStoreList>> loadValueCardGoods(@c(a = "skuId") String skuId);
}
