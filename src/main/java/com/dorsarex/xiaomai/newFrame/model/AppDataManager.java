/*
 * Implements the network, database and preference interfaces by forwarding each call to one of
 * three injected objects, so callers need only a single object for all three. Session methods go
 * to the database gateway, getUserReplyContent goes to the preferences helper, and every remaining
 * method goes to the API model. The class keeps no state beyond those three references and never
 * combines one call with another.
 */
package com.dorsarex.xiaomai.newFrame.model;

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
import com.dorsarex.xiaomai.newFrame.model.database.DatabaseGateway;
import com.dorsarex.xiaomai.newFrame.model.database.session.StaffSession;
import com.dorsarex.xiaomai.newFrame.model.prefs.PreferencesHelper;
import com.dorsarex.xiaomai.newFrame.model.repository.ApiModel;
import com.dorsarex.xiaomai.newFrame.model.response.ServerResponse;
import com.dorsarex.xiaomai.newFrame.model.response.ShopInfoBean;
import com.dorsarex.xiaomai.newFrame.model.response.GoodsStoreList;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * Data Access Object (DAO)
 * <p/>
 * Entry point for accessing different data sources
 */
public class AppDataManager implements ApiModel, DatabaseGateway, PreferencesHelper {

    /**
     * These fields are package-private and not final, so code in the same package can replace any
     * source after construction, and later calls then use the new object.
     */
    ApiModel apiService;
    PreferencesHelper prefs;
    DatabaseGateway localDataSource;

    /**
     * No argument is checked for null. A missing source surfaces as a NullPointerException only
     * when a method that delegates to it is called.
     */
    public AppDataManager(ApiModel apiService, PreferencesHelper prefs, DatabaseGateway localDataSource) {
        this.apiService = apiService;
        this.prefs = prefs;
        this.localDataSource = localDataSource;
    }

    @Override
    public void saveSession(StaffSession session) {
        // Session writes and reads go straight to the database gateway; how long they persist
        // depends on that implementation.
        localDataSource.saveSession(session);
    }

    @Override
    public void clearSession() {
        localDataSource.clearSession();
    }

    @Override
    public void replaceSession(StaffSession session) {
        // Replacing is a single gateway call rather than clear followed by save, so the gateway
        // decides how the swap happens.
        localDataSource.replaceSession(session);
    }

    @Override
    public StaffSession getSession() {
        // The result is not checked for null here; callers such as UserSettingsStore test it
        // themselves.
        return localDataSource.getSession();
    }

    @Override
    public String getUserReplyContent() {
        // This is the only preferences call, and the class exposes no preference writes.
        return prefs.getUserReplyContent();
    }

    @Override
    public Flowable<ServerResponse<StaffSession>> login(String username, String password) {
        // Network calls are forwarded with arguments unchanged and the Flowable returned as is. No
        // retry, caching or mapping happens at this layer.
        return apiService.login(username,password);
    }

    @Override
    public Flowable<ServerResponse<VerisonBean>> checkVersion(int status, int versionCode) {
        return apiService.checkVersion(status,versionCode);
    }

    @Override
    public Flowable<ServerResponse<ShopBean>> loadShopByCity(String city, String street, String servicable) {
        return apiService.loadShopByCity(city,street,servicable);
    }

    @Override
    public Flowable<ServerResponse<HomeShopListBean>> loadShopByLocation(double latitude, double longitude) {
        // latitude comes before longitude here and in the API model call. Both are double, so
        // swapped arguments would still compile.
        return apiService.loadShopByLocation(latitude,longitude);
    }

    @Override
    public Flowable<ServerResponse<List<GrayModuleBean>>> loadGrayModules(int shopId) {
        // shopId is an int here but a String in loadHomeSectionsByShop, loadClassify and the
        // collect calls, so callers must convert it to match each signature.
        return apiService.loadGrayModules(shopId);
    }

    @Override
    public Flowable<ServerResponse<List<HomeSectionBean>>> loadHomeSectionsByShop(int origin, String shopId, int sort) {
        return apiService.loadHomeSectionsByShop(origin,shopId,sort);
    }

    @Override
    public Flowable<ServerResponse<List<HomeSectionBean>>> loadHomeSections(int currentPage, int pageSize, String menuId, int shopId) {
        // Paging values are forwarded unchanged; this layer neither validates page numbers nor
        // limits pageSize.
        return apiService.loadHomeSections(currentPage,pageSize, menuId, shopId);
    }

    @Override
    public Flowable<ServerResponse<List<HomeRecommendBean>>> loadRecommendPage(int shopId, String id, int position) {
        return apiService.loadRecommendPage(shopId,id,position);
    }

    @Override
    public Flowable<ServerResponse<ClassifyBean>> loadClassify(String shopId) {
        return apiService.loadClassify(shopId);
    }

    @Override
    public Flowable<ServerResponse<GoodsCateListBean>> loadGoodsList(RequestBody formBuild) {
        // The caller builds the RequestBody, and it is passed on untouched, so its content type
        // and encoding are chosen by the caller. validateCart works the same way.
        return apiService.loadGoodsList(formBuild);
    }

    @Override
    public Flowable<ServerResponse<List<GoodsStoreBean>>> loadUsualGoods(int warehouse, int cataId) {
        return apiService.loadUsualGoods(warehouse,cataId);
    }

    @Override
    public Flowable<ServerResponse<ResCartBean>> validateCart(RequestBody formBuild) {
        return apiService.validateCart(formBuild);
    }

    @Override
    public Flowable<ServerResponse<List<AddressBean>>> loadAddresses(int memberId) {
        return apiService.loadAddresses(memberId);
    }

    @Override
    public Flowable<ServerResponse<MemberBean>> loadMemberInfo() {
        return apiService.loadMemberInfo();
    }

    @Override
    public Flowable<ServerResponse<GoodsDetailsStoreBean>> loadGoodsDetail(String warehouseId, String shopId, String goodId) {
        // Takes three String ids in the order warehouse, shop, goods. All have the same type, so
        // swapped arguments compile without warning.
        return apiService.loadGoodsDetail(warehouseId,shopId,goodId);
    }

    @Override
    public Flowable<ServerResponse> drawCoupon(String head, String code) {
        // Returns a raw ServerResponse, so the payload type is unchecked and the caller must cast
        // it.
        return apiService.drawCoupon(head,code);
    }

    @Override
    public Flowable<ServerResponse<Object>> loginWithMap(Map<String, Object> params) {
        // This layer passes on the same map reference it received; it makes no copy.
        return apiService.loginWithMap(params);
    }

    @Override
    public Flowable<ServerResponse<Object>> cancelCollect(String shopId, String goodsId) {
        return apiService.cancelCollect(shopId,goodsId);
    }

    @Override
    public Flowable<ServerResponse<Object>> collectItem(String shopId, String goodsId) {
        return apiService.collectItem(shopId, goodsId);
    }

    @Override
    public Flowable<ServerResponse<List<AddressBean>>> loadOrderAddresses() {
        return apiService.loadOrderAddresses();
    }

    @Override
    public Flowable<ServerResponse<Object>> validateGroupBuyJoin(boolean relogin, String code, String groupBuyId, String shopId) {
        // relogin is forwarded along with the rest, and any effect it has lies in the API model.
        return apiService.validateGroupBuyJoin(relogin,code,groupBuyId,shopId);
    }

    @Override
    public Flowable<ServerResponse<LimitGroupListBean>> loadLimitGroups(int origin, int currentPage) {
        return apiService.loadLimitGroups(origin,currentPage);
    }

    @Override
    public Flowable<ServerResponse<GroupDetailBean>> loadGroupBuyDetail(String shopId, String sign) {
        return apiService.loadGroupBuyDetail(shopId,sign);
    }

    @Override
    public Flowable<ServerResponse<ShopInfoBean>> shareShortLink(String verisonName, String newVerisonBean, int versionCode, int publishStatus) {
        return apiService.shareShortLink(verisonName,newVerisonBean,versionCode,publishStatus);
    }

    @Override
    public Flowable<ServerResponse<GroupDetailBean>> loadGroupDetail(String groupBuyId) {
        return apiService.loadGroupDetail(groupBuyId);
    }

    @Override
    public Flowable<ServerResponse<List<CookBookCategoryBean>>> loadCookbookCategories(int currentPage, int warehouse, int cataId) {
        // The page number comes first here, while loadCookbooks takes page third, after type and
        // recommend.
        return apiService.loadCookbookCategories(currentPage,warehouse,cataId);
    }

    @Override
    public Flowable<ServerResponse<List<ArticleBean>>> loadCookbooks(int type, int recommend, int page, int pageSize, int sort) {
        return apiService.loadCookbooks(type, recommend, page, pageSize, sort);
    }

    @Override
    public Flowable<ServerResponse<CardPackageBean>> loadCardPackages() {
        // The three card-package loads share a return type but call separate API methods, so the
        // data depends on which one is called.
        return apiService.loadCardPackages();
    }

    @Override
    public Flowable<ServerResponse<CardPackageBean>> loadShopCardPackages() {
        return apiService.loadShopCardPackages();
    }

    @Override
    public Flowable<ServerResponse<CardPackageBean>> loadOldCardPackages() {
        return apiService.loadOldCardPackages();
    }

    @Override
    public Flowable<ServerResponse<GoodsStoreList>> loadValueCardGoods(String id) {
        // id is passed as given; an empty or null id is not checked here.
        return apiService.loadValueCardGoods(id);
    }
}
