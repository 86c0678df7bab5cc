/*
 * Implements ApiModel by forwarding each call to the injected Retrofit ApiService and returning
 * the service's Flowable untouched, so errors, threading and subscription are left to the caller.
 * Most methods pass their arguments through in order; login is the one that reshapes its input,
 * turning two strings into a form map. Some methods reach service methods under other names, which
 * matters when tracing a call to its endpoint: loadAddresses, loadMemberInfo, loginWithMap and the
 * card package loaders. The only state is the service reference set at construction.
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
import com.dorsarex.xiaomai.newFrame.model.repository.remote.ApiService;
import com.dorsarex.xiaomai.newFrame.model.response.GoodsStoreList;
import com.dorsarex.xiaomai.newFrame.model.response.ServerResponse;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

import okhttp3.RequestBody;

public class ApiModelImpl implements ApiModel {
    /**
     * Set once in the constructor and read by every method; a null service fails on the first
     * call.
     */
    private ApiService service;

    @Inject
    public ApiModelImpl(ApiService service) {
        this.service = service;
    }

    /**
     * A TreeMap orders its keys, so the form goes out as password then username; Retrofit rejects
     * a null value in a field map when it builds the request, so both arguments must be non-null.
     */
    @Override
    public Flowable<ServerResponse<StaffSession>> login(String username, String password) {
        Map<String, Object> map = new TreeMap<>();
        map.put("username", username);
        map.put("password", password);
        return service.login(map);
    }

    @Override
    public Flowable<ServerResponse<VerisonBean>> checkVersion(int platform, int terminal) {
        return service.checkVersion(platform, terminal);
    }

    @Override
    public Flowable<ServerResponse<ShopBean>> loadShopByCity(String cityName, String longitude, String latitude) {
        return service.loadShopByCity(cityName, longitude, latitude);
    }

    @Override
    public Flowable<ServerResponse<HomeShopListBean>> loadShopByLocation(double longitude, double latitude) {
        return service.loadShopByLocation(longitude, latitude);
    }

    @Override
    public Flowable<ServerResponse<List<GrayModuleBean>>> loadGrayModules(int version) {
        return service.loadGrayModules(version);
    }

    /**
     * Hits the same recommend/list endpoint as loadHomeSections but leaves out sectionType; the
     * shop argument is sent as shopId and formType as sourceType.
     */
    @Override
    public Flowable<ServerResponse<List<HomeSectionBean>>> loadHomeSectionsByShop(int channelType, String shop, int formType) {
        return service.loadHomeSectionsByShop(channelType, shop, formType);
    }

    @Override
    public Flowable<ServerResponse<List<HomeSectionBean>>> loadHomeSections(int channelType, int sectionType, String shop, int formType) {
        // formType goes out under the sourceType field name.
        return service.loadHomeSections(channelType, sectionType, shop, formType);
    }

    @Override
    public Flowable<ServerResponse<List<HomeRecommendBean>>> loadRecommendPage(int page, String sectionId, int formType) {
        return service.loadRecommendPage(page, sectionId, formType);
    }

    @Override
    public Flowable<ServerResponse<ClassifyBean>> loadClassify(String shop) {
        return service.loadClassify(shop);
    }

    @Override
    public Flowable<ServerResponse<GoodsCateListBean>> loadGoodsList(RequestBody body) {
        return service.loadGoodsList(body);
    }

    @Override
    public Flowable<ServerResponse<List<GoodsStoreBean>>> loadUsualGoods(int page, int rows) {
        return service.loadUsualGoods(page, rows);
    }

    /**
     * The body goes to cart/goodsValid exactly as the caller built it.
     */
    @Override
    public Flowable<ServerResponse<ResCartBean>> validateCart(RequestBody body) {
        return service.validateCart(body);
    }

    /**
     * Delegates to loadShopAddresses, which posts the int shop as shopId to
     * address/listbylocation.
     */
    @Override
    public Flowable<ServerResponse<List<AddressBean>>> loadAddresses(int shop) {
        return service.loadShopAddresses(shop);
    }

    /**
     * Delegates to getMemberInfo, a parameterless post to member/getmemberallinfo.
     */
    @Override
    public Flowable<ServerResponse<MemberBean>> loadMemberInfo() {
        return service.getMemberInfo();
    }

    @Override
    public Flowable<ServerResponse<GoodsDetailsStoreBean>> loadGoodsDetail(String goodsId, String storeId, String shopId) {
        return service.loadGoodsDetail(goodsId, storeId, shopId);
    }

    /**
     * Returns the raw ServerResponse type, so subscribers receive no typed payload.
     */
    @Override
    public Flowable<ServerResponse> drawCoupon(String batchType, String couponId) {
        return service.drawCoupon(batchType, couponId);
    }

    /**
     * The map goes unchanged to saveTreplenishApply, which posts it to
     * treplenishApply/saveTreplenishApply as form fields; the caller chooses every key.
     */
    @Override
    public Flowable<ServerResponse<Object>> loginWithMap(Map<String, Object> map) {
        return service.saveTreplenishApply(map);
    }

    @Override
    public Flowable<ServerResponse<Object>> cancelCollect(String dataId, String dataType) {
        return service.cancelCollect(dataId, dataType);
    }

    @Override
    public Flowable<ServerResponse<Object>> collectItem(String dataId, String dataType) {
        return service.collectItem(dataId, dataType);
    }

    @Override
    public Flowable<ServerResponse<List<AddressBean>>> loadOrderAddresses() {
        return service.loadOrderAddresses();
    }

    @Override
    public Flowable<ServerResponse<Object>> validateGroupBuyJoin(boolean createGb, String gbId, String goodsSkuId, String proId) {
        return service.validateGroupBuyJoin(createGb, gbId, goodsSkuId, proId);
    }

    /**
     * Keeps the service's rows-then-page order; swapping the arguments here would silently
     * exchange the paging values.
     */
    @Override
    public Flowable<ServerResponse<LimitGroupListBean>> loadLimitGroups(int rows, int page) {
        return service.loadLimitGroups(rows, page);
    }

    @Override
    public Flowable<ServerResponse<GroupDetailBean>> loadGroupBuyDetail(String gbId, String orderId) {
        return service.loadGroupBuyDetail(gbId, orderId);
    }

    /**
     * Local names differ from the service's: shopId is sent as path, channelType as formType and
     * linkTime as type.
     */
    @Override
    public Flowable<ServerResponse<com.dorsarex.xiaomai.newFrame.model.response.ShopInfoBean>> shareShortLink(String gbId, String shopId, int channelType, int linkTime) {
        return service.shareShortLink(gbId, shopId, channelType, linkTime);
    }

    /**
     * Posts only gbId to the WXShare detail endpoint; loadGroupBuyDetail adds an orderId and uses
     * otoGroupBuyDetail.
     */
    @Override
    public Flowable<ServerResponse<GroupDetailBean>> loadGroupDetail(String gbId) {
        return service.loadGroupDetail(gbId);
    }

    @Override
    public Flowable<ServerResponse<List<CookBookCategoryBean>>> loadCookbookCategories(int page, int rows, int dictionaryId) {
        return service.loadCookbookCategories(page, rows, dictionaryId);
    }

    @Override
    public Flowable<ServerResponse<List<ArticleBean>>> loadCookbooks(int page, int rows, int contentType, int businessType, int cookbookCategoryId) {
        return service.loadCookbooks(page, rows, contentType, businessType, cookbookCategoryId);
    }

    /**
     * Each of the three card package loaders maps to a differently named service method and
     * endpoint: selectMyCardPackNew, selectMyCardPackNewShop and selectMyCardPackNewOld.
     */
    @Override
    public Flowable<ServerResponse<CardPackageBean>> loadCardPackages() {
        return service.getCardPackages();
    }

    @Override
    public Flowable<ServerResponse<CardPackageBean>> loadShopCardPackages() {
        return service.getShopCardPackages();
    }

    @Override
    public Flowable<ServerResponse<CardPackageBean>> loadOldCardPackages() {
        return service.getOldCardPackages();
    }

    @Override
    public Flowable<ServerResponse<GoodsStoreList>> loadValueCardGoods(String skuId) {
        return service.loadValueCardGoods(skuId);
    }


}
