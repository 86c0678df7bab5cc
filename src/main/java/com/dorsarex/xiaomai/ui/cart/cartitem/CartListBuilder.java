/*
 * Turns a store-to-goods cart map into the flat, typed ListItem sequence of the cart screen, into
 * per-store OrderStoreBean groups for checkout, and converts between goods, SKU, response and
 * cart-goods beans. buildCartItems walks the map twice, first for stores whose canBuy is not 3 and
 * then for those whose canBuy is 3, splits each pass into four store-type groups and emits a
 * title, then a store row followed by its goods. Before goods are emitted, the helpers shared with
 * buildOrderStores splice in promotion goods and gift goods: both iterate a snapshot copy and
 * insert into the live list, keeping an offset so insert positions stay aligned. The cart builders
 * also change the passed StoreBeans' selected flag and the PromotionBeans' tips.
 */
package com.dorsarex.xiaomai.ui.cart.cartitem;

import android.support.annotation.NonNull;

import com.dorsarex.xiaomai.global.utils.PriceUtils;
import com.dorsarex.xiaomai.global.utils.StringUtils2;
import com.dorsarex.xiaomai.internal.base.recycler.ListItem;
import com.dorsarex.xiaomai.model.data.entity.AddressBean;
import com.dorsarex.xiaomai.model.data.entity.CartGoodsBean;
import com.dorsarex.xiaomai.model.data.entity.CartModuleTitleBean;
import com.dorsarex.xiaomai.model.data.entity.GoodsBean;
import com.dorsarex.xiaomai.model.data.entity.GoodsDetailsBean;
import com.dorsarex.xiaomai.model.data.entity.GoodsSkuBean;
import com.dorsarex.xiaomai.model.data.entity.PromotionBean;
import com.dorsarex.xiaomai.model.data.entity.PromotionResultBean;
import com.dorsarex.xiaomai.model.data.entity.ResCartBean;
import com.dorsarex.xiaomai.model.data.entity.ResCartGoodsBean;
import com.dorsarex.xiaomai.model.data.entity.ResCartPromotionRelateBean;
import com.dorsarex.xiaomai.model.data.entity.ResCartStoreBean;
import com.dorsarex.xiaomai.model.data.entity.StoreBean;
import com.dorsarex.xiaomai.model.modelbean.OrderStoreBean;
import com.dorsarex.xiaomai.ui.cart.CartBizType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Holds no state; every method except toCartGoodsFromResponse is static, so callers use it without
 * an instance.
 */
public class CartListBuilder {

    /**
     * Item order is fixed: the address row, then the deliverable store sections, then the canBuy 3
     * section, then the likeList goods. map must be non-null because both passes iterate its keys,
     * and promotionMap must be non-null because addPromotionGoods calls isEmpty on it whenever a
     * non-failed group has goods.
     */
    @NonNull
    public static List<ListItem> buildCartItems(
            Map<StoreBean, List<CartGoodsBean>> map,
            AddressBean consigneeAddress,
            ResCartBean resCartBean,
            Map<Integer, List<CartGoodsBean>> promotionMap,
            boolean isLogin,
            List<GoodsBean> likeList) {
        List<ListItem> list = new ArrayList<>();
        // View type 7 carries the consignee address even when it is null, so the returned list
        // always has at least this one item.
        list.add(new ListItem(7, consigneeAddress));
        // 购物车中可配送的商品
        addStoreSections(map, resCartBean, promotionMap, list, false, isLogin);
        // 购物车中不可配送的商品
        addStoreSections(map, resCartBean, promotionMap, list, true, isLogin);
        addGoodsSection(likeList, list);
        return list;
    }

    /**
     * Adds a type-8 header and one type-9 item per goods only when likeList has entries; a null or
     * empty list adds nothing, not even the header.
     */
    private static void addGoodsSection(List<GoodsBean> likeList, List<ListItem> resultList) {
        if (likeList != null && likeList.size() > 0) {
            resultList.add(new ListItem(8, null));
            for (GoodsBean item : likeList) {
                resultList.add(new ListItem(9, item));
            }
        }
    }

    /**
     * Runs once per partition: isFailList false keeps stores whose canBuy is not 3 and true keeps
     * only canBuy 3 stores, so each store lands in exactly one of the two passes.
     */
    private static void addStoreSections(
            Map<StoreBean, List<CartGoodsBean>> map,
            ResCartBean resCartBean,
            Map<Integer, List<CartGoodsBean>> promotionMap,
            List<ListItem> resultList,
            boolean isFailList,
            boolean isLogin) {
        List<StoreBean> foodList = new ArrayList<>();
        List<StoreBean> o2oList = new ArrayList<>();
        List<StoreBean> b2cList = new ArrayList<>();
        List<StoreBean> otherList = new ArrayList<>();
        for (StoreBean storeBean : map.keySet()) {
            // 全部无效的店铺 放入无效的分区
            if (storeBean.getCanBuy() != 3 && isFailList || storeBean.getCanBuy() == 3 && !isFailList) {
                continue;
            }
            // Types 383 and 62 share the O2O bucket; any type not listed falls into otherList,
            // which is emitted under group type 1634.
            switch (storeBean.getStoreType()) {
                case StoreBean.TYPE_FOOD:
                    foodList.add(storeBean);
                    break;
                case 383:
                case 62:
                    o2oList.add(storeBean);
                    break;
                case StoreBean.TYPE_WORLD:
                    b2cList.add(storeBean);
                    break;
                default:
                    otherList.add(storeBean);
            }
        }
        // The failed-section header (type 3) is added when any bucket except the cross-border one
        // has stores; b2cList is left out of this check, and its group below is always built with
        // failed set to false.
        if (isFailList && (!foodList.isEmpty() || !o2oList.isEmpty() || !otherList.isEmpty())) {
            resultList.add(new ListItem(3, null));
        }
        // 非登陆状态下 不进行分区 只有可配送模块有标题栏
        if (isFailList && !isLogin) {
            return;
        }
        // 食品
        addStoreGroup(map, resultList, foodList, 63, resCartBean, promotionMap, isFailList);
        // O2O
        addStoreGroup(map, resultList, o2oList, 62, resCartBean, promotionMap, isFailList);
        // 跨境购
        addStoreGroup(map, resultList, b2cList, 1037, resCartBean, promotionMap, false);
        // B2C
        addStoreGroup(map, resultList, otherList, 1634, resCartBean, promotionMap, isFailList);
    }

    /**
     * 添加一组数据
     * @param map 购物车数据集合
     * @param resultList 目标数据
     * @param storeList 分组的店铺数据
     * @param type 分组标识
     * @param failed 无效模块
     */
    private static void addStoreGroup(
            Map<StoreBean, List<CartGoodsBean>> map,
            List<ListItem> resultList,
            List<StoreBean> storeList,
            int type,
            ResCartBean resCartBean,
            Map<Integer, List<CartGoodsBean>> promotionMap,
            boolean failed) {
        // Set after the first store that actually has goods, so a group whose stores all have null
        // or empty goods lists emits no title at all.
        boolean isTitleShow = false;
        for (int i = 0; i < storeList.size(); i++) {
            StoreBean storeBean = storeList.get(i);
            // Reset first so a store skipped below for having no goods ends up unselected;
            // updateStoreSelected re-derives the flag for the others.
            storeBean.setSelected(false);
            List<CartGoodsBean> goodsList = map.get(storeBean);
            if (goodsList == null || goodsList.isEmpty()) {
                continue;
            }
            // 新建一个对象 防止直接操作map引起的联动问题
            List<CartGoodsBean> addedList = new ArrayList<>();
            addedList.addAll(goodsList);
            // Sorting uses CartGoodsBean's natural order; addPromotionGoods only joins adjacent
            // items into a run, so this order decides which items share a run.
            Collections.sort(addedList);
            // Computed on the sorted copy before any promotion or gift rows are added, so those
            // inserted rows never affect the store's selected flag.
            updateStoreSelected(storeBean, addedList);
            // Failed groups skip tips, promotion goods and gifts and show only the cart's own
            // goods.
            if (!failed) {
                // 检查是否有已经选择过的满减
                applyPromotionTips(resCartBean, addedList);
                // 添加满减活动的商品
                addPromotionGoods(addedList, promotionMap, false);
                // 添加赠品
                if(resCartBean != null) addPresentGoods(addedList, resCartBean);
            }
            if (!isTitleShow) {
                // 添加模块的头
                CartModuleTitleBean titleBean = createModuleTitle(resCartBean, type, failed);
                resultList.add(new ListItem(0, titleBean));
                isTitleShow = true;
            }
            // 添加店铺视图
            resultList.add(new ListItem(1, storeBean));
            // 添加所有通用商品的数据
            for (int k = 0; k < addedList.size(); k++) {
                // Each goods row, including inserted promotion and gift rows, becomes a type-2
                // item directly after its store's type-1 row.
                resultList.add(new ListItem(2, addedList.get(k)));
            }
        }
    }

    @NonNull
    private static CartModuleTitleBean createModuleTitle(
            ResCartBean resCartBean, int type, boolean failed) {
        CartModuleTitleBean titleBean = new CartModuleTitleBean();
        titleBean.setStoreType(type);
        titleBean.setOutDeliveryStatus(failed);
        // Only 63 and the O2O codes set the enable flags; for 1037 and 1634 the title carries just
        // the store type and failed status, and the flags keep CartModuleTitleBean's initial
        // values.
        switch (type) {
            case 63:
                // Bit flags of foodDeliveryValid: 0x02 enables delivery, 0x01 take, 0x04 place;
                // e.g. a value of 3 (binary 011) enables delivery and take but not place.
                titleBean.setDeliveryEnable((resCartBean.getFoodDeliveryValid() & 0x02) > 0);
                titleBean.setTakeEnable((resCartBean.getFoodDeliveryValid() & 0x01) > 0);
                titleBean.setPlaceEnable((resCartBean.getFoodDeliveryValid() & 0x04) > 0);
                break;
            case 383:
            case 62:
                // -1 is tested first because in two's complement it has every bit set, so the
                // masks below would otherwise turn both options on.
                if (resCartBean.getGoodsDeliveryValid() == -1) {
                    titleBean.setDeliveryEnable(false);
                    titleBean.setTakeEnable(false);
                } else {
                    titleBean.setDeliveryEnable((resCartBean.getGoodsDeliveryValid() & 0x02) > 0);
                    titleBean.setTakeEnable((resCartBean.getGoodsDeliveryValid() & 0x01) > 0);
                }
                break;
        }
        return titleBean;
    }

    /**
     * 检查所有可用的满减 显示提示语
     */
    public static void applyPromotionTips(
            ResCartBean resCartBean, List<CartGoodsBean> cartGoodsBeans) {
        // With no cart response there is no result map, so tips are left as they are.
        if (resCartBean == null) {
            return;
        }
        for (int i = 0; i < cartGoodsBeans.size(); i++) {
            CartGoodsBean goodsBean = cartGoodsBeans.get(i);
            if (goodsBean.getSelectedPromotionBean() == null) {
                continue;
            }
            PromotionBean promotionBean = goodsBean.getSelectedPromotionBean();
            if(promotionBean != null) {
                int promotionId = promotionBean.getProId();
                // 获取满足条件的赠品提示语
                Map<Integer, PromotionResultBean> promotionResultMap = resCartBean.getPromotionResultMap();
                // The tip is written onto the PromotionBean object itself, so every goods holding
                // that same instance shows it; a proId without a result entry keeps its previous
                // tip.
                if (promotionResultMap != null && promotionResultMap.get(promotionId) != null) {
                    promotionBean.setProTips(promotionResultMap.get(promotionId).getMessage());
                }
            }
        }
    }

    private static void updateStoreSelected(
            StoreBean storeBean, List<CartGoodsBean> cartGoodsBeans) {
        // Starts selected and clears on the first disqualifying goods; canBuy values other than 0,
        // 1, 2, 3 and 206 are ignored, e.g. goods with canBuy 1 (ticked) and 5 leave the store
        // selected.
        storeBean.setSelected(true);
        for (CartGoodsBean cartGoodsBean : cartGoodsBeans) {
            if (cartGoodsBean.getCanBuy() == 2
                    || cartGoodsBean.getCanBuy() == 0
                    || cartGoodsBean.getCanBuy() == 3
                    || cartGoodsBean.getCanBuy() == 206) {
                storeBean.setSelected(false);
                break;
            }
            // A buyable (canBuy 1) item the user has not ticked also unticks the store, so the
            // store shows selected only when all its buyable goods are ticked.
            if (cartGoodsBean.isSelected() != true
                    && cartGoodsBean.getCanBuy() == 1) {
                storeBean.setSelected(false);
                break;
            }
        }
    }

    /**
     * 把所有购物车中已经选中的满减商品放入到明细中
     * @param cartGoodsBeanList
     * @param promotionMap
     */
    private static void addPromotionGoods(List<CartGoodsBean> cartGoodsBeanList,
                                          Map<Integer,List<CartGoodsBean>> promotionMap, boolean isBuyable){
        // promotionMap is keyed by promotion id; an empty map leaves the list as it is.
        if(promotionMap.isEmpty()) {
            return;
        }
        List<CartGoodsBean> goodsBeanList = new ArrayList<>();
        // Iteration runs over this snapshot while insertions go into cartGoodsBeanList, so i
        // indexes the original order and preIndex counts the rows already inserted, making i +
        // preIndex the current position of snapshot item i.
        goodsBeanList.addAll(cartGoodsBeanList);
        int lastPromoId = -1;
        int preIndex = 0;
        for(int i = 0;i < goodsBeanList.size();i ++) {
            CartGoodsBean goodsBean = goodsBeanList.get(i);
            PromotionBean promotionBean = goodsBean.getSelectedPromotionBean();
            // Only buyable, non-add-price goods with a selected promotion can open or continue a
            // promotion run.
            boolean shoppable = goodsBean.getCanBuy() == 1
                    && !goodsBean.isAddPriceGoods()
                    && promotionBean != null;
            // The ternary binds last: addPreGoods is true unless the item is shoppable and either
            // no run is open or it continues the open run, so a run is closed, and its promotion
            // goods inserted before item i, when a non-shoppable item or a different promotion
            // follows.
            boolean addPreGoods = shoppable
                    && (lastPromoId == -1 || lastPromoId == promotionBean.getProId()) ? false : true;
            boolean checkLastItemPos = i == goodsBeanList.size() - 1;
            // The last item, if shoppable, has no successor to close its run, so the goods of its
            // promotion are appended at the end instead, whatever its promotion type.
            boolean addPostGoods = promotionBean != null && shoppable && checkLastItemPos ? true : false;
            if (addPreGoods) {
                List<CartGoodsBean> promotionGoods = getPromotionGoods(promotionMap, lastPromoId, isBuyable);
                if (promotionGoods != null && !promotionGoods.isEmpty()) {
                    // E.g. snapshot [A, B, C] with A and B on promotion 5 (type 288), C not
                    // shoppable and promotionMap {5: [G1, G2]}: at i=2 the goods go in at index 2,
                    // giving [A, B, G1, G2, C], and preIndex becomes 2 for later items.
                    cartGoodsBeanList.addAll(i + preIndex, promotionGoods);
                    preIndex += promotionGoods.size();
                }
            }
            if(addPostGoods) {
                List<CartGoodsBean> promotionGoods = getPromotionGoods(promotionMap, promotionBean.getProId(), isBuyable);
                if (promotionGoods != null && !promotionGoods.isEmpty()) {
                    // No preIndex update is needed because this branch only runs on the last
                    // iteration.
                    cartGoodsBeanList.addAll(promotionGoods);
                }
            }
            // Only type-288 promotions keep a run open; any other promotion or a non-shoppable
            // item resets lastPromoId to -1, so goods of other promotions are added only through
            // the last-item path.
            if (shoppable && promotionBean.getProType() == 288) {
                lastPromoId = promotionBean.getProId();
            } else {
                lastPromoId = -1;
            }
        }
    }

    /**
     * With isBuyable false the map's own list (possibly null) is returned, and addAll copies its
     * elements, so the map's list is not modified although the same bean objects appear in the
     * cart list. With isBuyable true a new list of canBuy 1 goods is built, and a missing or empty
     * entry yields null.
     */
    private static List<CartGoodsBean> getPromotionGoods(Map<Integer,List<CartGoodsBean>> promotionMap, int proId,
            boolean isBuyable) {
        List<CartGoodsBean> result = promotionMap.get(proId);
        if(!isBuyable) {
            return result;
        }
        if(result != null && !result.isEmpty()) {
            List<CartGoodsBean> buyableList = new ArrayList<>();
            for(CartGoodsBean goodsBean : result) {
                if(goodsBean.getCanBuy() == 1) {
                    buyableList.add(goodsBean);
                }
            }
            result = buyableList;
        } else {
            result = null;
        }
        return result;
    }

    /**
     * 构造每一个菜品的赠品
     * @param cartGoodsBeanList
     * @param resCartBean
     */
    private static void addPresentGoods(List<CartGoodsBean> cartGoodsBeanList, ResCartBean resCartBean){
        // presentMap is keyed by storeId + "_" + skuId (e.g. "12_345") and maps each gift SKU id
        // to its quantity.
        Map<String,Map<Integer,Integer>> presentMap = resCartBean.getPresentMap();
        if(presentMap == null || presentMap.isEmpty()) {
            return;
        }
        List<CartGoodsBean> goodsBeanList = new ArrayList<>();
        goodsBeanList.addAll(cartGoodsBeanList);
        // Starts at 1 so gifts land right after their main goods; e.g. for [A, B] with A having
        // gifts g1 and g2, inserts go to 1 then 2 giving [A, g1, g2, B], and B's gifts start at 1
        // + 3 = 4, just after B.
        int preIndex = 1;
        for(int i = 0;i < goodsBeanList.size();i ++) {
            CartGoodsBean goodsBean = goodsBeanList.get(i);
            Map<Integer,Integer> giftMap = presentMap.get(goodsBean.getStoreId() + "_" + goodsBean.getSkuId());
            if(giftMap == null) {
                continue;
            }
            Iterator<Map.Entry<Integer, Integer>> iterator = giftMap.entrySet().iterator();
            while(iterator.hasNext()) {
                // createPresentGoods always advances the iterator, even when it returns null, so
                // this loop makes one call per gift entry and then ends.
                CartGoodsBean presentGoodsBean = createPresentGoods(resCartBean, iterator);
                if(presentGoodsBean == null) {
                    continue;
                }
                // 需要把赠品放置主商品之后
                cartGoodsBeanList.add(i + preIndex, presentGoodsBean);
                preIndex++;
            }
        }
    }

    /**
     * Looks gifts up by the bare SKU id string rather than the store-prefixed key used by
     * addPresentGoods. With addLast each gift is appended and index comes back unchanged;
     * otherwise each gift goes to index + preIndex and index advances, so the returned value
     * points past the inserted gifts.
     */
    private static int insertPresentGoods(List<CartGoodsBean> list, ResCartBean resCartBean,
                                           int index, int preIndex, boolean addLast, int skuId) {
        Map<String,Map<Integer,Integer>> presentMap = resCartBean.getPresentMap();
        if(presentMap == null) {
            return index;
        }
        Map<Integer,Integer> giftMap = presentMap.get("" + skuId);
        if(giftMap == null) {
            return index;
        }
        Iterator<Map.Entry<Integer,Integer>> iterator = giftMap.entrySet().iterator();
        while(iterator.hasNext()) {
            CartGoodsBean presentGoodsBean = createPresentGoods(resCartBean, iterator);
            if(presentGoodsBean == null) {
                continue;
            }
            if (addLast) {
                list.add(presentGoodsBean);
            } else {
                // 需要把赠品放置主商品之后
                list.add(index + preIndex, presentGoodsBean);
                index++;
            }
        }
        return index;
    }

    /**
     * 满减赠送商品
     */
    private static CartGoodsBean createPresentGoods(ResCartBean resCartBean, Iterator<Map.Entry<Integer,Integer>> iterator) {
        CartGoodsBean presentGoodsBean = new CartGoodsBean();
        // The entry's key is the gift SKU id and its value the quantity; the skuId set here serves
        // to match a promotion relate entry below.
        Map.Entry<Integer, Integer> giftItem = iterator.next();
        presentGoodsBean.setSkuId(""+giftItem.getKey());
        presentGoodsBean.setBuyNum(giftItem.getValue());
        List<ResCartPromotionRelateBean> promotionRelateList = resCartBean.getPromotionRelateList();
        // Without relate data no gift can be described, so every entry yields null.
        if(promotionRelateList == null || promotionRelateList.isEmpty()) {
            return null;
        }
        for(ResCartPromotionRelateBean relateBean : promotionRelateList) {
            // The first relate entry with the same SKU id wins; the gift gets canBuy 203 and price
            // "0", while its prime price comes from the relate entry.
            if(StringUtils2.isEquals(relateBean.getSkuId(), presentGoodsBean.getSkuId())) {
                presentGoodsBean.setCanBuy(203);
                presentGoodsBean.setGoodsId(relateBean.getGoodsId());
                presentGoodsBean.setSkuId(relateBean.getSkuId());
                presentGoodsBean.setStoreId(relateBean.getStoreId());
                presentGoodsBean.setGoodsName(relateBean.getGoodsName());
                presentGoodsBean.setGoodsPrimePrice(relateBean.getGoodsPrimePrice());
                presentGoodsBean.setGoodsPrice("0");
                presentGoodsBean.setGoodsCover(relateBean.getCoverImg());
                presentGoodsBean.setSpecDesc(relateBean.getSpecName());
                presentGoodsBean.setSaleUnit(relateBean.getSalesUnit());
                presentGoodsBean.setGoodsStock(relateBean.getGoodsStock());
                // The quantity is capped by stock, e.g. a gift of 3 with stock 2 becomes 2.
                if(presentGoodsBean.getBuyNum()>presentGoodsBean.getGoodsStock()){
                    presentGoodsBean.setBuyNum(presentGoodsBean.getGoodsStock());
                }
                return presentGoodsBean;
            }
        }
        return null;
    }

    /**
     * Store identity comes from storeBean rather than goodsBean; canBuy, selection and buy count
     * are not set here.
     */
    public static CartGoodsBean toCartGoodsWithStore(StoreBean storeBean, GoodsBean goodsBean) {
        CartGoodsBean result = new CartGoodsBean();
        result.setSkuId(goodsBean.getSkuId());
        result.setGoodsId(goodsBean.getGoodsId());
        result.setGoodsName(goodsBean.getGoodsName());
        result.setSpecDesc(goodsBean.getSpecName());
        result.setGoodsPrice(goodsBean.getSalePrice());
        result.setSaleUnit(goodsBean.getSalesUnit());
        result.setGoodsCover(goodsBean.getCoverImage());
        result.setStoreId(storeBean.getStoreId());
        result.setStoreName(storeBean.getStoreName());
        result.setStoreType(storeBean.getStoreType());
        result.setGoodsStock(goodsBean.getGoodsStock());
        result.setGoodsType(goodsBean.getGoodsType());
        result.setStoreType(storeBean.getStoreType());
        result.setDelivery(goodsBean.getDelivery());
        setPromotions(result, goodsBean.getPromotionList());
        return result;
    }

    /**
     * storeId must be a decimal integer string, since Integer.parseInt throws
     * NumberFormatException otherwise; the attached StoreBean is new and carries only id, name and
     * type.
     */
    public static GoodsBean toGoodsBean(CartGoodsBean cartGoodsBean) {
        GoodsBean goodsBean = new GoodsBean();
        goodsBean.setSkuId(cartGoodsBean.getSkuId());
        goodsBean.setGoodsId(cartGoodsBean.getGoodsId());
        goodsBean.setGoodsName(cartGoodsBean.getGoodsName());
        goodsBean.setSpecName(cartGoodsBean.getSpecDesc());
        goodsBean.setSalePrice(cartGoodsBean.getGoodsPrice());
        goodsBean.setCoverImage(cartGoodsBean.getGoodsCover());
        goodsBean.setStoreId(Integer.parseInt(cartGoodsBean.getStoreId()));
        StoreBean storeBean = new StoreBean();
        storeBean.setStoreId(cartGoodsBean.getStoreId());
        storeBean.setStoreName(cartGoodsBean.getStoreName());
        storeBean.setStoreType(cartGoodsBean.getStoreType());
        goodsBean.setStore(storeBean);
        goodsBean.setStoreType(cartGoodsBean.getStoreType());
        goodsBean.setGoodsStock(cartGoodsBean.getGoodsStock());
        goodsBean.setGoodsType(cartGoodsBean.getGoodsType());
        goodsBean.setDelivery(cartGoodsBean.getDelivery());
        goodsBean.setWeightValue(cartGoodsBean.getWeightValue());
        goodsBean.setPricingMethod(cartGoodsBean.getPricingMethod());
        // Float.valueOf throws on non-numeric text, so the total is parsed only when StringUtils2
        // reports it non-empty; otherwise weightTotalPrice is left unset.
        if (!StringUtils2.isEmpty(cartGoodsBean.getGoodsTotalPrice())) {
            goodsBean.setWeightTotalPrice(Float.valueOf(cartGoodsBean.getGoodsTotalPrice()));
        }
        goodsBean.setMember(cartGoodsBean.isMember());
        goodsBean.setPrimePrice(String.valueOf(cartGoodsBean.getGoodsPrimePrice()));
        goodsBean.setPromotionList(cartGoodsBean.getPromotionList());
        return goodsBean;
    }

    /**
     * goodsBean.getStore() must be non-null. The store's type is set after the goods' own
     * storeType, so the store's value is the one kept.
     */
    public static CartGoodsBean fromGoodsBean(GoodsBean goodsBean) {
        CartGoodsBean result = new CartGoodsBean();
        result.setSkuId(goodsBean.getSkuId());
        result.setGoodsId(goodsBean.getGoodsId());
        result.setGoodsName(goodsBean.getGoodsName());
        result.setSpecDesc(goodsBean.getSpecName());
        result.setGoodsPrice(goodsBean.getSalePrice());
        result.setSaleUnit(goodsBean.getSalesUnit());
        result.setGoodsCover(goodsBean.getCoverImage());
        result.setStoreId(goodsBean.getStore().getStoreId());
        result.setStoreName(goodsBean.getStore().getStoreName());
        result.setStoreType(goodsBean.getStoreType());
        result.setGoodsStock(goodsBean.getGoodsStock());
        result.setGoodsType(goodsBean.getGoodsType());
        result.setStoreType(goodsBean.getStore().getStoreType());
        result.setDelivery(goodsBean.getDelivery());
        result.setWeightValue(goodsBean.getWeightValue());
        result.setPricingMethod(goodsBean.getPricingMethod());
        // The total is stored as its String.valueOf text, the counterpart of the Float.valueOf
        // parse in toGoodsBean.
        result.setGoodsTotalPrice(String.valueOf(goodsBean.getWeightTotalPrice()));
        result.setMember(goodsBean.isMember());
        result.setGoodsPrimePrice(PriceUtils.parsePrice(goodsBean.getPrimePrice()));
        setPromotions(result, goodsBean.getPromotionList());
        return result;
    }

    /**
     * Empty as well as null input throws NullPointerException, so callers must check for goods
     * before converting.
     */
    public static List<CartGoodsBean> fromGoodsList(List<GoodsBean> goodsList) {
        if (goodsList == null || goodsList.isEmpty()) {
            throw new NullPointerException("goodsList must be not null");
        }
        List<CartGoodsBean> list = new ArrayList<>();
        for (GoodsBean item : goodsList) {
            list.add(fromGoodsBean(item));
        }
        return list;
    }

    /**
     * Keeps an already selected promotion; only when none is selected and the list has entries
     * does the first become selected, which is what addPromotionGoods and applyPromotionTips later
     * read.
     */
    private static void setPromotions(CartGoodsBean goodsBean, List<PromotionBean> promotionBeans) {
        goodsBean.setPromotionList(promotionBeans);
        // 默认选中第一个促销
        if (promotionBeans != null && !promotionBeans.isEmpty() && goodsBean.getSelectedPromotionBean() == null) {
            goodsBean.setSelectedPromotionBean(promotionBeans.get(0));
        }
    }

    /**
     * SKU-level fields (id, spec, price, unit, stock, promotions) come from goodsSkuBean and the
     * rest from goodsDetailsBean, whose store must be non-null; the buy count is set from
     * goodsNum.
     */
    public static CartGoodsBean fromGoodsDetailWithNum(GoodsDetailsBean goodsDetailsBean, GoodsSkuBean goodsSkuBean, int goodsNum) {
        CartGoodsBean result = new CartGoodsBean();
        result.setSkuId(goodsSkuBean.getSkuId());
        result.setGoodsId(goodsDetailsBean.getGoodsId());
        result.setGoodsName(goodsDetailsBean.getGoodsName());
        result.setSpecDesc(goodsSkuBean.getSpecName());
        result.setGoodsPrice(goodsSkuBean.getSalePrice());
        result.setSaleUnit(goodsSkuBean.getSalesUnit());
        result.setGoodsCover(goodsDetailsBean.getCoverImage());
        result.setStoreId(goodsDetailsBean.getStore().getStoreId());
        result.setStoreName(goodsDetailsBean.getStore().getStoreName());
        result.setStoreType(goodsDetailsBean.getStore().getStoreType());
        result.setGoodsStock(goodsSkuBean.getGoodsStock());
        result.setGoodsType(goodsDetailsBean.getGoodsType());
        result.setStoreType(goodsDetailsBean.getStore().getStoreType());
        result.setDelivery(goodsDetailsBean.getDelivery());
        result.setBuyNum(goodsNum);
        setPromotions(result, goodsSkuBean.getPromotionList());
        return result;
    }

    /**
     * Same mapping as fromGoodsDetailWithNum except that buyNum is left unset.
     */
    public static CartGoodsBean fromGoodsDetailSku(GoodsDetailsBean goodsDetailsBean, GoodsSkuBean goodsSkuBean) {
        CartGoodsBean result = new CartGoodsBean();
        result.setSkuId(goodsSkuBean.getSkuId());
        result.setGoodsId(goodsDetailsBean.getGoodsId());
        result.setGoodsName(goodsDetailsBean.getGoodsName());
        result.setSpecDesc(goodsSkuBean.getSpecName());
        result.setGoodsPrice(goodsSkuBean.getSalePrice());
        result.setSaleUnit(goodsSkuBean.getSalesUnit());
        result.setGoodsCover(goodsDetailsBean.getCoverImage());
        result.setStoreId(goodsDetailsBean.getStore().getStoreId());
        result.setStoreName(goodsDetailsBean.getStore().getStoreName());
        result.setStoreType(goodsDetailsBean.getStore().getStoreType());
        result.setGoodsStock(goodsSkuBean.getGoodsStock());
        result.setGoodsType(goodsDetailsBean.getGoodsType());
        result.setStoreType(goodsDetailsBean.getStore().getStoreType());
        result.setDelivery(goodsDetailsBean.getDelivery());
        setPromotions(result, goodsSkuBean.getPromotionList());
        return result;
    }

    /**
     * 构建结算页面的结果
     * @param map 选购的商品列表
     * @param foodDelivery 食品区配送方式
     * @param o2oDelivery O2O区配送方式
     * @param b2cDelivery 其他商品的配送方式
     * @param type 当前的结算方式
     * @param resCartBean 购物车结果 包含赠品数据
     * @param promotionMap 满减活动的商品
     */
    public static List<OrderStoreBean> buildOrderStores(Map<StoreBean, List<CartGoodsBean>> map,
            int foodDelivery,
            int o2oDelivery,
            int b2cDelivery,
            int deliveryType,
            CartBizType type,
            ResCartBean resCartBean,
            Map<Integer,List<CartGoodsBean>> promotionMap) {
        // Stores with immediate delivery go into immediateList and the rest are grouped by shopId;
        // in the result all immediate stores come before every shop group.
        List<OrderStoreBean> resultList = new ArrayList<>();
        List<OrderStoreBean> immediateList = new ArrayList<>();
        Map<Integer, List<OrderStoreBean>> shopListMap = new HashMap<>();
        // 遍历店铺
        for (Map.Entry<StoreBean, List<CartGoodsBean>> entry : map.entrySet()) {
            StoreBean store = entry.getKey();
            // Both checks must pass: a WORLD_B2C checkout keeps only world stores, INNER_B2C only
            // inner stores, and any other CartBizType keeps stores of neither type.
            boolean isWorldBiz = type == CartBizType.WORLD_B2C;
            boolean isWorldStore = store.getStoreType() == StoreBean.TYPE_WORLD;
            // 跨境购对应跨境购店铺
            if (isWorldBiz != isWorldStore) {
                continue;
            }
            boolean isInnerBiz = type == CartBizType.INNER_B2C;
            boolean isInnerStore = store.getStoreType() == StoreBean.TYPE_INNER_B2C;
            // 站内购对应站内购店铺
            if (isInnerBiz != isInnerStore) {
                continue;
            }
            // 只选择已经选择并且可购买的商品
            List<CartGoodsBean> choseGoods = new ArrayList<>();
            for (CartGoodsBean goodsBean : entry.getValue()) {
                // Only ticked goods with canBuy 1 reach the order; the promotion goods spliced
                // next are filtered the same way because isBuyable is true.
                if (!goodsBean.isSelected() || goodsBean.getCanBuy() != 1) {
                    continue;
                }
                choseGoods.add(goodsBean);
            }
            Collections.sort(choseGoods);
            // Same order as the cart list: sort, then promotion goods, then gifts, so gifts are
            // looked up for the inserted promotion goods as well.
            if(promotionMap != null) {
                addPromotionGoods(choseGoods, promotionMap, true);
            }
            if(resCartBean != null) {
                addPresentGoods(choseGoods, resCartBean);
            }
            // 构造每一个数据
            if (!choseGoods.isEmpty()) {
                OrderStoreBean orderStoreBean = new OrderStoreBean();
                orderStoreBean.setGoodsList(choseGoods);
                orderStoreBean.setStoreId(store.getStoreId());
                orderStoreBean.setShopId(store.getShopId());
                orderStoreBean.setStoreName(store.getStoreName());
                orderStoreBean.setStoreType(store.getStoreType());
                orderStoreBean.setStoreCover(store.getStoreIcon());
                setShippingType(orderStoreBean, foodDelivery, o2oDelivery, b2cDelivery);
                boolean isImmediateType = isImmediateGroup(orderStoreBean, foodDelivery, o2oDelivery, b2cDelivery);
                // 根据配送方式进行筛选
                if (isImmediateType) {
                    immediateList.add(orderStoreBean);
                } else {
                    // shopId keys the grouping, so several stores of one shop end up next to each
                    // other in the result.
                    if (shopListMap.containsKey(orderStoreBean.getShopId())) {
                        shopListMap.get(orderStoreBean.getShopId()).add(orderStoreBean);
                    } else {
                        List<OrderStoreBean> list = new ArrayList<>();
                        list.add(orderStoreBean);
                        shopListMap.put(orderStoreBean.getShopId(), list);
                    }
                }
            }
        }
        //对立即配送和预约采购按照店铺类型进行排序
        Comparator<OrderStoreBean> comparator = new StoreTypeComparator();
        // Higher store types come first within each list.
        if (!immediateList.isEmpty()) {
            Collections.sort(immediateList, comparator);
            resultList.addAll(immediateList);
        }
        // HashMap iteration order is unspecified, so the order of shop groups relative to each
        // other is not fixed; only the order inside each group is.
        for (List<OrderStoreBean> list : shopListMap.values()) {
            Collections.sort(list,comparator);
            resultList.addAll(list);
        }
        return resultList;
    }

    /**
     * Orders by descending store type: compare(62, 383) returns 321, so 383 sorts before 62.
     */
    private static class StoreTypeComparator implements Comparator<OrderStoreBean> {
        @Override
        public int compare(OrderStoreBean lhs, OrderStoreBean rhs) {
            return compareStoreType(lhs, rhs);
        }

        public int compareStoreType(OrderStoreBean lhs, OrderStoreBean rhs) {
            return rhs.getStoreType() - lhs.getStoreType();
        }
    }

    // 根据店铺类型和所选配送方式设置配送码
    public static void setShippingType(OrderStoreBean orderStoreBean,
            int foodDelivery,
            int o2oDelivery,
            int b2cDelivery) {

        // The store-type checks are separate ifs, not else-ifs, so a type matching more than one
        // takes the last matching assignment, and a type matching none keeps its existing shipping
        // type.
        if (orderStoreBean.getStoreType() == StoreBean.TYPE_FOOD) {
            // foodDelivery 2 maps to 111, 1 to 112, and any other value, including 0, to 113.
            if (foodDelivery == 2) {
                orderStoreBean.setShippingType(String.valueOf(111));
            } else if (foodDelivery == 1) {
                orderStoreBean.setShippingType(String.valueOf(112));
            } else {
                orderStoreBean.setShippingType(String.valueOf(113));
            }
        }

        if (StoreBean.isO2OStore(orderStoreBean.getStoreType())) {
            // For O2O stores 2 gives 109, 0 gives 111, and any other value 110.
            if (o2oDelivery == 2) {
                orderStoreBean.setShippingType(String.valueOf(109));
            } else if (o2oDelivery == 0) {
                orderStoreBean.setShippingType(String.valueOf(111));
            } else {
                orderStoreBean.setShippingType(String.valueOf(110));
            }
        }
        // World stores, like inner stores below, always get 110 whatever delivery values are
        // passed.
        if (orderStoreBean.getStoreType() == StoreBean.TYPE_WORLD) {
            orderStoreBean.setShippingType(String.valueOf(110));
        }

        if (orderStoreBean.getStoreType() == StoreBean.TYPE_INNER_B2C) {
            orderStoreBean.setShippingType(String.valueOf(110));
        }
        //  B2C
        if (StoreBean.isB2cStore(orderStoreBean.getStoreType())) {
            // Only b2cDelivery 0 yields 111; every other value yields 110.
            if (b2cDelivery == 0) {
                orderStoreBean.setShippingType(String.valueOf(111));
            } else {
                orderStoreBean.setShippingType(String.valueOf(110));
            }
        }
    }

    /**
     * 是否是立即配送
     */
    public static boolean isImmediateGroup(OrderStoreBean orderStoreBean,
            int foodDeliveryType, int o2oDeliveryType,
            int b2cDeliveryType) {
        // Immediate means value 1 in the delivery setting of the store's group; types other than
        // food, 383 and 62 fall back to b2cDeliveryType, world and inner stores included.
        switch (orderStoreBean.getStoreType()) {
            case StoreBean.TYPE_FOOD:
                return foodDeliveryType == 1;
            case 383:
            case 62:
                return o2oDeliveryType == 1;
            default:
                return b2cDeliveryType == 1;
        }
    }

    /**
     * 是否是预约点单
     */
    public static boolean isScheduledGroup(OrderStoreBean orderStoreBean,
            int foodDeliveryType, int o2oDeliveryType,
            int b2cDeliveryType) {
        // Food counts as scheduled at 2, the 383/62 and default groups at 0; these same values
        // become shipping code 111 in setShippingType's food, O2O and B2C branches.
        switch (orderStoreBean.getStoreType()) {
            case StoreBean.TYPE_FOOD:
                return foodDeliveryType == 2;
            case 383:
            case 62:
                return o2oDeliveryType == 0;
            default:
                return b2cDeliveryType == 0;
        }
    }

    /**
     * Unlike the other converters this is an instance method, and it also copies canBuy, the total
     * price and the no-reason-return flag from the response; goods type is not copied.
     */
    public CartGoodsBean toCartGoodsFromResponse(ResCartStoreBean resCartStoreBean, ResCartGoodsBean goodsBean) {
        CartGoodsBean result = new CartGoodsBean();
        result.setSkuId(goodsBean.getSkuId());
        result.setGoodsId(goodsBean.getGoodsId());
        result.setGoodsName(goodsBean.getGoodsName());
        result.setSpecDesc(goodsBean.getSpecName());
        result.setGoodsPrice(goodsBean.getGoodsPrice());
        result.setSaleUnit(goodsBean.getSalesUnit());
        result.setGoodsCover(goodsBean.getCoverImage());
        result.setStoreId(resCartStoreBean.getStoreId());
        result.setStoreName(resCartStoreBean.getStoreName());
        result.setStoreType(resCartStoreBean.getStoreType());
        result.setGoodsStock(goodsBean.getGoodsStock());
        result.setDelivery(goodsBean.getDelivery());
        setPromotions(result, goodsBean.getPromotionList());
        result.setCanBuy(goodsBean.getCanBuy());
        result.setGoodsTotalPrice(goodsBean.getGoodsTotalPrice());
        result.setNoReasonReturn(goodsBean.isNoReasonReturn());
        return result;
    }
}
