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

import io.reactivex.i_2;

import java.util.List;
import java.util.Map;

import okhttp3.ac;

/**
 * Repository contract over ApiService. Every method returns a ServerResponse-wrapped result.
 * ApiModelImpl forwards nearly every call with its arguments in the same order, so argument order
 * here must line up with ApiService.
 */
public interface ApiModel {
    i_2<ServerResponse<HomeShopListBean>> loadShopByLocation(double longitude, double latitude);

    i_2<ServerResponse<List<GrayModuleBean>>> loadGrayModules(int version);

    i_2<ServerResponse<VerisonBean>> checkVersion(int platform, int terminal);

    i_2<ServerResponse<List<CookBookCategoryBean>>> loadCookbookCategories(int page, int rows, int dictionaryId);

    i_2<ServerResponse<List<ArticleBean>>> loadCookbooks(int page, int rows, int contentType, int businessType, int cookbookCategoryId);

    i_2<ServerResponse<List<HomeSectionBean>>> loadHomeSections(int channelType, int sectionType, String shopId, int sourceType);

    i_2<ServerResponse<List<HomeSectionBean>>> loadHomeSectionsByShop(int channelType, String shopId, int sourceType);

    i_2<ServerResponse<ClassifyBean>> loadClassify(String shopId);

    i_2<ServerResponse<StaffSession>> login(String username, String password);

    /**
     * Implementations may name these parameters differently. Only position counts: values reach
     * ApiService as gbId, path, formType, type.
     */
    i_2<ServerResponse<ShopInfoBean>> shareShortLink(String gbId, String path, int formType, int type);

    /**
     * Coordinates are Strings here but doubles in loadShopByLocation. They are forwarded
     * unchanged, so their text format is whatever the caller built.
     */
    i_2<ServerResponse<ShopBean>> loadShopByCity(String cityName, String longitude, String latitude);

    /**
     * The implementation sends this map to saveTreplenishApply, not to the login endpoint.
     */
    i_2<ServerResponse<Object>> loginWithMap(Map<String, Object> map);

    i_2<ServerResponse<GoodsCateListBean>> loadGoodsList(ac body);

    i_2<ServerResponse<Object>> validateGroupBuyJoin(boolean createGb, String gbId, String goodsSkuId, String proId);

    /**
     * shopId is an int here, while the other shop-scoped calls take it as a String.
     */
    i_2<ServerResponse<List<AddressBean>>> loadAddresses(int shopId);

    i_2<ServerResponse<List<GoodsStoreBean>>> loadUsualGoods(int page, int rows);

    i_2<ServerResponse<List<HomeRecommendBean>>> loadRecommendPage(int page, String sectionId, int formType);

    i_2<ServerResponse<GroupDetailBean>> loadGroupDetail(String gbId);

    /**
     * Raw ServerResponse: the payload type is unchecked, so callers cast whatever it holds.
     */
    i_2<ServerResponse> drawCoupon(String batchType, String couponId);

    i_2<ServerResponse<GoodsDetailsStoreBean>> loadGoodsDetail(String goodsId, String storeId, String shopId);

    i_2<ServerResponse<ResCartBean>> validateCart(ac body);

    /**
     * rows comes before page, the reverse of loadUsualGoods and the cookbook calls. Both are int,
     * so swapped arguments still compile.
     */
    i_2<ServerResponse<LimitGroupListBean>> loadLimitGroups(int rows, int page);

    i_2<ServerResponse<GoodsStoreList>> loadValueCardGoods(String skuId);

    i_2<ServerResponse<Object>> cancelCollect(String dataId, String dataType);

    i_2<ServerResponse<MemberBean>> loadMemberInfo();

    i_2<ServerResponse<Object>> collectItem(String dataId, String dataType);

    i_2<ServerResponse<List<AddressBean>>> loadOrderAddresses();

    i_2<ServerResponse<GroupDetailBean>> loadGroupBuyDetail(String gbId, String orderId);

    i_2<ServerResponse<CardPackageBean>> loadCardPackages();

    i_2<ServerResponse<CardPackageBean>> loadShopCardPackages();

    i_2<ServerResponse<CardPackageBean>> loadOldCardPackages();
}
