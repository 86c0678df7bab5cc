/*
 * Declares the app's remote calls, each returning an RxJava Flowable of ServerResponse that wraps
 * that call's typed payload. ApiModelImpl fulfils it by forwarding to the Retrofit ApiService, so
 * callers depend on this interface instead of on HTTP details. Most calls take ids, paging values
 * or coordinates; loadGoodsList and validateCart take a prebuilt request body, and loginWithMap
 * takes a caller-built field map.
 */
package com.dorsarex.xiaomai.newFrame.model.repository;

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
import com.dorsarex.xiaomai.newFrame.model.response.ShopInfoBean;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public interface ApiModel {
    /**
     * Coordinates travel as doubles here but as strings in loadShopByCity, which also takes a city
     * name.
     */
    Flowable<ServerResponse<HomeShopListBean>> loadShopByLocation(double longitude, double latitude);

    Flowable<ServerResponse<List<GrayModuleBean>>> loadGrayModules(int version);

    Flowable<ServerResponse<VerisonBean>> checkVersion(int platform, int terminal);

    Flowable<ServerResponse<List<CookBookCategoryBean>>> loadCookbookCategories(int page, int rows, int dictionaryId);

    Flowable<ServerResponse<List<ArticleBean>>> loadCookbooks(int page, int rows, int contentType, int businessType, int cookbookCategoryId);

    /**
     * Same server list as loadHomeSectionsByShop plus a sectionType value; both send sourceType
     * under that field name.
     */
    Flowable<ServerResponse<List<HomeSectionBean>>> loadHomeSections(int channelType, int sectionType, String shopId, int sourceType);

    Flowable<ServerResponse<List<HomeSectionBean>>> loadHomeSectionsByShop(int channelType, String shopId, int sourceType);

    Flowable<ServerResponse<ClassifyBean>> loadClassify(String shopId);

    /**
     * The implementation packs both strings into a form map, and Retrofit rejects null map values,
     * so neither may be null.
     */
    Flowable<ServerResponse<StaffSession>> login(String username, String password);

    /**
     * Values reach the server as gbId, path, formType and type, whatever names an implementation
     * gives them.
     */
    Flowable<ServerResponse<ShopInfoBean>> shareShortLink(String gbId, String path, int formType, int type);

    Flowable<ServerResponse<ShopBean>> loadShopByCity(String cityName, String longitude, String latitude);

    /**
     * ApiModelImpl posts this map unchanged to the saveTreplenishApply endpoint; each entry
     * becomes one form field.
     */
    Flowable<ServerResponse<Object>> loginWithMap(Map<String, Object> map);

    Flowable<ServerResponse<GoodsCateListBean>> loadGoodsList(RequestBody body);

    Flowable<ServerResponse<Object>> validateGroupBuyJoin(boolean createGb, String gbId, String goodsSkuId, String proId);

    /**
     * The shop id is an int here, unlike the String shop ids in other calls.
     */
    Flowable<ServerResponse<List<AddressBean>>> loadAddresses(int shopId);

    Flowable<ServerResponse<List<GoodsStoreBean>>> loadUsualGoods(int page, int rows);

    Flowable<ServerResponse<List<HomeRecommendBean>>> loadRecommendPage(int page, String sectionId, int formType);

    Flowable<ServerResponse<GroupDetailBean>> loadGroupDetail(String gbId);

    /**
     * Raw ServerResponse, so the payload is untyped.
     */
    Flowable<ServerResponse> drawCoupon(String batchType, String couponId);

    Flowable<ServerResponse<GoodsDetailsStoreBean>> loadGoodsDetail(String goodsId, String storeId, String shopId);

    Flowable<ServerResponse<ResCartBean>> validateCart(RequestBody body);

    /**
     * Takes rows before page, the reverse of loadUsualGoods and the cookbook calls.
     */
    Flowable<ServerResponse<LimitGroupListBean>> loadLimitGroups(int rows, int page);

    Flowable<ServerResponse<GoodsStoreList>> loadValueCardGoods(String skuId);

    Flowable<ServerResponse<Object>> cancelCollect(String dataId, String dataType);

    Flowable<ServerResponse<MemberBean>> loadMemberInfo();

    Flowable<ServerResponse<Object>> collectItem(String dataId, String dataType);

    Flowable<ServerResponse<List<AddressBean>>> loadOrderAddresses();

    /**
     * Unlike loadGroupDetail, this also sends an orderId and reaches a different endpoint.
     */
    Flowable<ServerResponse<GroupDetailBean>> loadGroupBuyDetail(String gbId, String orderId);

    /**
     * The three card package loaders take no arguments and differ only in the endpoint they reach.
     */
    Flowable<ServerResponse<CardPackageBean>> loadCardPackages();

    Flowable<ServerResponse<CardPackageBean>> loadShopCardPackages();

    Flowable<ServerResponse<CardPackageBean>> loadOldCardPackages();
}
