/*
 * Drives the shopping cart screen: it reads and changes the cart held by CartManager.CART, sends
 * stores and goods to the settle calls of CartOrderModel, merges each response back into the local
 * store and goods beans, and tells the view what to draw. A refresh loads the address list first
 * when logged in, then settles prices, applies the response (retrying up to twice when the
 * response changed local promotion state), prunes add-price promotions, renders the items and
 * reloads the first page of extra goods. Checkout narrows the cart to one business type, checks
 * address and minimum amounts with a second settle call and opens the order input screen. The last
 * settle response, kept in cartResult, is shared state read by most methods, so checkout and the
 * weight notice only work after a settle has succeeded.
 */
package com.dorsarex.xiaomai.ui.cart;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.application.DqgApplication;
import com.dorsarex.xiaomai.global.common.EventMsg;
import com.dorsarex.xiaomai.global.utils.IntentNavigator;
import com.dorsarex.xiaomai.global.utils.PriceUtils;
import com.dorsarex.xiaomai.global.utils.SensorsTracker;
import com.dorsarex.xiaomai.internal.base.BaseActivity;
import com.dorsarex.xiaomai.internal.base.recycler.ListItem;
import com.dorsarex.xiaomai.model.AddressModel;
import com.dorsarex.xiaomai.model.CartOrderModel;
import com.dorsarex.xiaomai.model.callback.ResultCallback;
import com.dorsarex.xiaomai.model.data.entity.AddressBean;
import com.dorsarex.xiaomai.model.data.entity.CartGoodsBean;
import com.dorsarex.xiaomai.model.data.entity.GoodsBean;
import com.dorsarex.xiaomai.model.data.entity.PromotionBean;
import com.dorsarex.xiaomai.model.data.entity.PromotionResultBean;
import com.dorsarex.xiaomai.model.data.entity.ResCartBean;
import com.dorsarex.xiaomai.model.data.entity.ResCartGoodsBean;
import com.dorsarex.xiaomai.model.data.entity.ResCartStoreBean;
import com.dorsarex.xiaomai.model.data.entity.StoreBean;
import com.dorsarex.xiaomai.model.data.entity.WeightNoticeBean;
import com.dorsarex.xiaomai.model.manager.CartDeliveryManager;
import com.dorsarex.xiaomai.model.manager.CartManager;
import com.dorsarex.xiaomai.model.modelbean.OrderStoreBean;
import com.dorsarex.xiaomai.statistics.tracking.BiReporter;
import com.dorsarex.xiaomai.ui.cart.cartitem.CartListBuilder;
import com.dorsarex.xiaomai.ui.goods.PromotionGoodsListActivity;
import com.dorsarex.xiaomai.ui.order.OrderInputActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

public class CartPresenter implements CartContract.Presenter {

    /**
     * Business types taken by checkout and filterStoresByBizType. TYPE_MIXED lets checkout pick
     * the type from the counts in the last settle response. TYPE_STOCK_CHECK makes checkout
     * recheck stock and price first and then call itself again with TYPE_MIXED.
     */
    public static final int TYPE_NONE = 0;
    public static final int TYPE_MIXED = 1;
    public static final int TYPE_WORLD = 2;
    public static final int TYPE_MARKET = 3;
    public static final int TYPE_STOCK_CHECK = 4;
    public static final int TYPE_INNER = 5;

    /**
     * Page size for loadGoods. hasMoreGoods also uses it to guess from the list size whether
     * another page exists.
     */
    private static final int PAGE_SIZE = 40;

    private CartContract.View2 view;

    /**
     * One-based page number of the next or current goods page. loadGoods moves it before the
     * request and moves it back on error.
     */
    private int pageIndex = 1;

    /**
     * Goods collected from every page loaded so far. It is cleared only by a reset load and handed
     * to CartListBuilder on each render.
     */
    private List<GoodsBean> goodsList = new ArrayList<>();

    /**
     * Last settle response. It stays null until the first successful settle, and checkout,
     * showWeightNotice, buildCartItems, removeInvalidPromotions and getCurrentDeliveryType all
     * read it.
     */
    private ResCartBean cartResult;

    private CartOrderModel cartRepository;
    private AddressModel addressRepository;

    /**
     * Number of automatic re-settles made in a row because applyCartResponse reported changed
     * local state. It is capped at two and reset once a response is accepted.
     */
    private int retryCount;

    /** Whether the last cart validation failed. */
    private boolean loadError;

    /**
     * Creates its own model instances for cart and address calls. destroy must dispose them when
     * the screen goes away.
     */
    public CartPresenter(CartContract.View2 view) {
        this.view = view;
        cartRepository = new CartOrderModel();
        addressRepository = new AddressModel();
    }

    /**
     * A guest has no saved addresses, so the delivery address is cleared and prices are requested
     * at once. A logged-in user first fetches addresses so the settle can use the chosen one.
     */
    @Override
    public void refreshCart(boolean showLoadingView) {
        Context context = view.getContext();
        if (!DqgApplication.isLogin(context)) {
            CartDeliveryManager.MANAGER.setDeliveryAddress(null);
            requestCartPrice(showLoadingView);
        } else {
            loadAddressesAndCart();
        }
    }

    /**
     * Guesses whether more goods pages exist from the list size alone. With 80 items it returns
     * true (80 % 40 == 0), with 85 items it returns false, and an empty list gives false.
     */
    private boolean hasMoreGoods() {
        if (goodsList == null || (goodsList.isEmpty())) {
            return false;
        }
        return goodsList.size() % PAGE_SIZE == 0;
    }

    /**
     * Loads one page of goods into goodsList. reset starts again at page 1 and replaces the list;
     * otherwise the next page is appended.
     */
    @Override
    public void loadGoods(final boolean showLoadingView, final boolean reset) {
        // The page number moves before the request goes out. onError undoes the step so a failed
        // "load more" can be retried on the same page.
        if (reset) {
            pageIndex = 1;
        } else {
            pageIndex++;
        }
        if (showLoadingView) {
            view.showLoadingView(true);
        }
        cartRepository.loadGoods(pageIndex, PAGE_SIZE, new ResultCallback<List<GoodsBean>>() {
            @Override
            public void onSuccess(List<GoodsBean> beanList) {
                if (showLoadingView) {
                    view.showLoadingView(false);
                }
                if (reset) {
                    goodsList.clear();
                }
                // This hasMore comes from the size of the page just returned: a page of 40 or more
                // means more may follow. The item render below uses hasMoreGoods, which works from
                // the total list size instead.
                boolean hasMore = false;
                if (beanList != null && beanList.size() > 0) {
                    goodsList.addAll(beanList);
                    hasMore = beanList.size() >= PAGE_SIZE;
                }
                // The first argument is true for an appended page, so the view can end a "load
                // more" state rather than a pull-to-refresh.
                view.onDataLoaded(!reset, hasMore);
                view.showCartItems(buildCartItems(), isAllSelected(), hasMoreGoods());
            }

            @Override
            public void onError(String errorCode, String message, Throwable throwable) {
                view.showToast(message);
                view.onDataLoaded(!reset, false);
                // Undoes the increment made before the request and never goes below page 1. A
                // failed reset load on page 1 stays on page 1.
                pageIndex--;
                if (pageIndex < 1) {
                    pageIndex = 1;
                }
                if (showLoadingView) {
                    view.showLoadingView(false);
                }
            }
        });
    }

    /**
     * The goods is added to the local cart first, then a full refresh settles prices for the new
     * contents.
     */
    @Override
    public void addGoodsToCart(GoodsBean goodsBean) {
        CartManager.CART.add(goodsBean);
        refreshCart(true);
    }

    /**
     * Expects cartResult to have been set by an earlier successful settle. Nothing is shown when
     * the response has no weight notice, and contentList stays null when the notice has no content
     * items.
     */
    @Override
    public void showWeightNotice() {
        if (cartResult.getWeightNotice() != null) {
            List<String> contentList = null;
            if (cartResult.getWeightNotice().contentList != null) {
                contentList = new ArrayList<>();
                for (WeightNoticeBean.WeightNoticeContentItem item : cartResult.getWeightNotice().contentList) {
                    contentList.add(item.getContent());
                }
            }
            view.showWeightGoodsNotice(cartResult.getWeightNotice().title, contentList);
        }
    }

    /**
     * Settles every non-empty store in the cart, whether or not it is selected. A successful
     * response is merged into the local beans before anything is drawn.
     */
    private void requestCartPrice(final boolean showLoadingView) {
        Map<StoreBean, List<CartGoodsBean>> data = CartManager.CART.getData();
        // An empty cart needs no request. removeInvalidPromotions then works from the previous
        // cartResult, or clears all promotion goods if there is none.
        if (data.isEmpty()) {
            view.showEmptyCart();
            removeInvalidPromotions();
            return;
        }
        // With onlySelected false this only drops stores whose goods list is null or empty. If
        // that leaves nothing, the cart is shown as empty and the total price is cleared.
        final Map<StoreBean, List<CartGoodsBean>> showStores = filterStores(data, false);
        if (showStores.keySet().size() == 0) {
            view.showEmptyCart();
            view.updateTotalPrice((ResCartBean) null);
            removeInvalidPromotions();
            return;
        }
        view.showLoadingView(showLoadingView);
        // Each delivery type argument is computed from the unfiltered store map, and the add-price
        // promotion goods are sent along so the server can price them.
        cartRepository.settleCart(getFoodsDeliveryType(showStores, false), getMarketDeliveryType(showStores, false), getB2cDeliveryType(showStores, false), showStores, CartManager.CART.getPromotionAddPriceData(), new ResultCallback<ResCartBean>() {
            @Override
            public void onSuccess(ResCartBean resCartBean) {
                view.showLoadingView(false);
                loadError = false;
                cartResult = resCartBean;
                // A false result means the response changed local promotion state, such as a new
                // promotion id or a reset selection, so the prices just received may not match.
                // Refreshing again re-settles with the updated selection. For example, on the
                // third false result in a row retryCount is already 2, so the response is accepted
                // as it is.
                boolean success = applyCartResponse(resCartBean);
                if (!success && retryCount < 2) {
                    retryCount++;
                    refreshCart(true);
                } else {
                    retryCount = 0;
                    removeInvalidPromotions();
                    // The item list can come out empty even when the cart map is not, depending on
                    // CartListBuilder, so the empty view is chosen from the built items. After a
                    // render the first goods page is reloaded without a loading view.
                    if (buildCartItems().isEmpty()) {
                        view.showEmptyCart();
                    } else {
                        view.showCartItems(buildCartItems(), isAllSelected(), hasMoreGoods());
                        view.updateTotalPrice(resCartBean);
                        loadGoods(false, true);
                    }
                }

            }

            @Override
            public void onError(String errorCode, String message, Throwable throwable) {
                view.showLoadingView(false);
                // loadError is read by the view through hasLoadError. The error page is only shown
                // when the cart still holds goods; otherwise the plain empty view is enough.
                loadError = true;
                view.showToast(message);
                if (CartManager.CART.getData().isEmpty()) {
                    view.showEmptyCart();
                } else {
                    view.showErrorPage(errorCode, message);
                    view.updateTotalPrice((ResCartBean) null);
                }
            }
        });
    }

    /**
     * Keeps only add-price promotion goods whose promotion the last response reports with conform
     * == 1. With no response, or an empty promotion map, all promotion goods are cleared. Entries
     * are removed through the key set iterator so the map can change while it is being walked.
     */
    private void removeInvalidPromotions() {
        if (cartResult != null) {
            if (cartResult.getPromotionResultMap() == null || cartResult.getPromotionResultMap().isEmpty()) {
                CartManager.CART.clearPromotionGoods();
            } else {
                Map<Integer, PromotionResultBean> promotionResultMap = cartResult.getPromotionResultMap();
                Iterator<Integer> iterator = CartManager.CART.getPromotionAddPriceData().keySet().iterator();
                while (iterator.hasNext()) {
                    Integer promId = iterator.next();
                    if (!promotionResultMap.containsKey(promId) || !(promotionResultMap.get(promId).getConform() == 1)) {
                        iterator.remove();
                    }
                }
            }
        } else {
            CartManager.CART.clearPromotionGoods();
        }
    }

    /**
     * Before building, the delivery address is flagged to show its checked id whenever the cart
     * holds a world store. CartListBuilder then turns the cart map, address, last response,
     * promotion goods, select-all ability and loaded goods into rows.
     */
    @NonNull
    private List<ListItem> buildCartItems() {
        AddressBean addressBean = CartDeliveryManager.MANAGER.getDeliveryAddress();
        if (addressBean != null) {
            addressBean.setNeedShowCheckedId(hasSpecialStore());
        }
        return CartListBuilder.buildCartItems(CartManager.CART.getData(), addressBean, cartResult, CartManager.CART.getPromotionAddPriceData(), view.canSelectAll(), goodsList);
    }

    /**
     * True as soon as any store in the whole cart, selected or not, has type StoreBean.TYPE_WORLD.
     */
    private boolean hasSpecialStore() {
        boolean result = false;
        Set<StoreBean> storeBeen = CartManager.CART.getData().keySet();
        for (StoreBean b : storeBeen) {
            if (b.getStoreType() == StoreBean.TYPE_WORLD) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Delivery type sent for StoreBean.TYPE_FOOD stores: the view's select-all status when such a
     * store qualifies under hasWorldStore, otherwise 0.
     */
    private int getFoodsDeliveryType(Map<StoreBean, List<CartGoodsBean>> entries, boolean selected) {
        if (hasWorldStore(entries, selected)) {
            return view.getSelectAllStatus();
        }
        return 0;
    }

    /**
     * Returns 1 whenever a store of a type outside the hasOtherStore list has goods; otherwise the
     * view's edit status when a B2C store qualifies, or 0.
     */
    private int getB2cDeliveryType(Map<StoreBean, List<CartGoodsBean>> entries, boolean selected) {
        if (hasOtherStore(entries)) {
            return 1;
        }

        if (hasB2cStore(entries, selected)) {
            return view.getEditStatus();
        }
        return 0;
    }


    /**
     * Same precedence as getB2cDeliveryType: 1 when hasOtherStore is true, else the view's
     * checkout status for a qualifying O2O store, else 0.
     */
    private int getMarketDeliveryType(Map<StoreBean, List<CartGoodsBean>> entries, boolean selected) {
        if (hasOtherStore(entries)) {
            return 1;
        }

        if (hasO2oStore(entries, selected)) {
            return view.getCheckoutStatus();
        }
        return 0;

    }

    /**
     * True when a B2C-typed store has goods. With needSelected it also needs at least one goods
     * that is selected and has canBuy == 1; otherwise any goods is enough. A null or empty map
     * gives false.
     */
    private boolean hasB2cStore(Map<StoreBean, List<CartGoodsBean>> storeListMap, boolean needSelected) {
        if (storeListMap == null || storeListMap.isEmpty()) {
            return false;
        }
        Iterator<StoreBean> iterator = storeListMap.keySet().iterator();
        while (iterator.hasNext()) {
            StoreBean storeBean = iterator.next();
            if (StoreBean.isB2cStore(storeBean.getStoreType())) {
                List<CartGoodsBean> goodsBeans = storeListMap.get(storeBean);
                if (goodsBeans != null && !goodsBeans.isEmpty()) {
                    if (!needSelected) {
                        return true;
                    } else {
                        for (CartGoodsBean bean : goodsBeans) {
                            if (bean.isSelected() && bean.getCanBuy() == 1) {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Same test as hasB2cStore, but for stores that StoreBean.isO2OStore accepts.
     */
    private boolean hasO2oStore(Map<StoreBean, List<CartGoodsBean>> storeListMap, boolean needSelected) {
        if (storeListMap == null || storeListMap.isEmpty()) {
            return false;
        }
        Iterator<StoreBean> iterator = storeListMap.keySet().iterator();
        while (iterator.hasNext()) {
            StoreBean storeBean = iterator.next();
            if (StoreBean.isO2OStore(storeBean.getStoreType())) {
                List<CartGoodsBean> goodsBeans = storeListMap.get(storeBean);
                if (goodsBeans != null && !goodsBeans.isEmpty()) {
                    if (!needSelected) {
                        return true;
                    } else {
                        // 如果传了true
                        for (CartGoodsBean bean : goodsBeans) {
                            if (bean.isSelected() && bean.getCanBuy() == 1) {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Store types named in the case labels are skipped. The method is true as soon as a store of
     * any other type has at least one goods, selected or not.
     */
    private boolean hasOtherStore(Map<StoreBean, List<CartGoodsBean>> storeListMap) {
        if (storeListMap == null || storeListMap.isEmpty()) {
            return false;
        }
        Iterator<StoreBean> iterator = storeListMap.keySet().iterator();
        while (iterator.hasNext()) {
            StoreBean storeBean = iterator.next();
            int storeType = storeBean.getStoreType();
            switch (storeType) {
                case 62:
                case StoreBean.TYPE_FOOD:
                case 380:
                case 382:
                case 383:
                case 751:
                case StoreBean.TYPE_WORLD:
                case StoreBean.TYPE_INNER_B2C:
                    continue;
            }
            List<CartGoodsBean> goodsBeans = storeListMap.get(storeBean);
            if (goodsBeans != null && !goodsBeans.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Looks only at stores of type StoreBean.TYPE_FOOD. With needSelected, a food store with no
     * selected buyable goods is passed over and the scan goes on to later stores.
     */
    private boolean hasWorldStore(Map<StoreBean, List<CartGoodsBean>> storeListMap, boolean needSelected) {
        if (storeListMap == null || storeListMap.isEmpty()) {
            return false;
        }
        Iterator<StoreBean> iterator = storeListMap.keySet().iterator();
        while (iterator.hasNext()) {
            StoreBean storeBean = iterator.next();
            if (storeBean.getStoreType() == StoreBean.TYPE_FOOD) {
                List<CartGoodsBean> foodGoodsList = storeListMap.get(storeBean);
                if (foodGoodsList != null && !foodGoodsList.isEmpty()) {
                    if (!needSelected) {
                        return true;
                    } else {
                        for (CartGoodsBean bean : foodGoodsList) {
                            if (bean.isSelected() && bean.getCanBuy() == 1) {
                                return true;
                            }
                        }
                        continue;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 整理可购买的门店
     */
    private Map<StoreBean, List<CartGoodsBean>> filterStores(Map<StoreBean, List<CartGoodsBean>> data, boolean onlySelected) {
        return filterStoresByBizType(data, onlySelected, TYPE_MIXED);
    }

    @NonNull
    private Map<StoreBean, List<CartGoodsBean>> filterStoresByBizType(Map<StoreBean, List<CartGoodsBean>> data, boolean onlySelected, int bizType) {
        Map<StoreBean, List<CartGoodsBean>> usableStores = new LinkedHashMap<>();
        List<CartGoodsBean> goodsList;
        for (StoreBean storeBean : data.keySet()) {
            boolean isWorldStore = storeBean.getStoreType() == StoreBean.TYPE_WORLD;
            boolean isInnerB2cStore = storeBean.getStoreType() == StoreBean.TYPE_INNER_B2C;
            switch (bizType) {
                case TYPE_INNER:
                    if (!isInnerB2cStore) {
                        continue;
                    }
                    break;
                case TYPE_WORLD:
                    if (!isWorldStore) {
                        continue;
                    }
                    break;
                case TYPE_MARKET:
                    if (isWorldStore || isInnerB2cStore) {
                        continue;
                    }
                    break;
                default:
            }
            goodsList = data.get(storeBean);
            if (goodsList == null || goodsList.isEmpty()) {
                continue;
            }
            // A fresh list is copied for each store, so later changes to the returned map do not
            // reach the cart's lists; the goods beans themselves are shared.
            List<CartGoodsBean> goodsBeanList = new ArrayList<>();
            for (CartGoodsBean bean : goodsList) {
                if (!onlySelected) {
                    goodsBeanList.add(bean);
                } else if (bean.isSelected() && bean.getCanBuy() == 1) {
                    goodsBeanList.add(bean);
                }
            }

            if (!goodsBeanList.isEmpty()) {
                usableStores.put(storeBean, goodsBeanList);
            }
        }
        return usableStores;
    }

    @Override
    public int countSelectedGoodsByType(int type) {
        Map<StoreBean, List<CartGoodsBean>> data = CartManager.CART.getData();
        int totalNum = 0;
        for (List<CartGoodsBean> goodsList : data.values()) {
            for (CartGoodsBean bean : goodsList) {
                if (bean.isSelected() && bean.getGoodsType() == type && bean.getCanBuy() == 1) {
                    totalNum += bean.getBuyNum();
                }
            }
        }
        return totalNum;
    }

    /**
     * Needs cartResult to be set. Each delivery type extra is -1 when the entries hold no selected
     * buyable goods of that kind, so the order screen can tell "not present" apart from a real
     * type. The package flag of every store in the whole cart is reset before the screen opens.
     */
    public void openOrderInput(Map<StoreBean, List<CartGoodsBean>> entries, int type) {
        int deliveryType = cartResult.getCurrentDelivery();
        int foodsType = hasWorldStore(entries, true) ? getFoodsDeliveryType(entries, true) : -1;
        int marketType = hasO2oStore(entries, true) ? getMarketDeliveryType(entries, true) : -1;
        int b2cType = hasB2cStore(entries, true) ? getB2cDeliveryType(entries, true) : -1;
        Set<StoreBean> storeBeanSet = CartManager.CART.getData().keySet();
        Iterator<StoreBean> iterator = storeBeanSet.iterator();
        while (iterator.hasNext()) {
            StoreBean storeBean = iterator.next();
            storeBean.setPackage(false);
        }
        Intent orderBill = new Intent(view.getContext(), OrderInputActivity.class);
        orderBill.putExtra("foodsDeliveryType", foodsType);
        orderBill.putExtra("marketDeliveryType", marketType);
        orderBill.putExtra("b2cDeliveryType", b2cType);
        orderBill.putExtra("deliveryType", deliveryType);
        // TYPE_WORLD maps to CartBizType.WORLD_B2C, TYPE_INNER to INNER_B2C, and every other type,
        // TYPE_MARKET included, to O2O.
        orderBill.putExtra("goods_biz_type", type == TYPE_WORLD ? CartBizType.WORLD_B2C
                : type == TYPE_INNER ? CartBizType.INNER_B2C : CartBizType.O2O);
        view.getContext().startActivity(orderBill);


    }




    /**
     * True when any store in the entries has a goods that is selected and has canBuy == 1. An
     * empty map gives false.
     */
    private boolean hasSelectedGoods(Map<StoreBean, List<CartGoodsBean>> entries) {
        Iterator<StoreBean> iterator = entries.keySet().iterator();
        while (iterator.hasNext()) {
            StoreBean storeBean = iterator.next();
            for (CartGoodsBean bean : entries.get(storeBean)) {
                if (bean.isSelected() && bean.getCanBuy() == 1) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Only stores of type StoreBean.TYPE_WORLD are considered. With needSelected the store's own
     * selected flag is checked, not its goods.
     */
    private boolean hasSpecialStoreSelected(Map<StoreBean, List<CartGoodsBean>> entries, boolean needSelected) {
        Iterator<StoreBean> iterator = entries.keySet().iterator();
        while (iterator.hasNext()) {
            StoreBean storeBean = iterator.next();
            int storeType = storeBean.getStoreType();
            if (storeType == StoreBean.TYPE_WORLD) {
                if (!needSelected) {
                    return true;
                }
                if (storeBean.isSelected()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Without a selected world store and with none of the three delivery types equal to 1,
     * checkout needs no address. Otherwise it is allowed only when a delivery address is set.
     */
    private boolean canCheckout(Map<StoreBean, List<CartGoodsBean>> entries) {
        boolean hasSpecialSelected = hasSpecialStoreSelected(entries, true);
        if (!hasSpecialSelected && getFoodsDeliveryType(entries, true) != 1 && getMarketDeliveryType(entries, true) != 1 && getB2cDeliveryType(entries, true) != 1) {
            return true;
        } else {
            AddressBean addressBean = CartDeliveryManager.MANAGER.getDeliveryAddress();
            return addressBean != null;
        }

    }

    /**
     * 计算送货上门商品件数
     */
    private int countDeliveryLightingGoods(Map<StoreBean, List<CartGoodsBean>> usableStores, boolean isInner) {
        Map<StoreBean, List<CartGoodsBean>> data = CartManager.CART.getData();
        int totalNum = 0;
        for (StoreBean bean : data.keySet()) {
            if (bean.getCanBuy() != 1
                    || bean.getStoreType() == StoreBean.TYPE_FOOD && getFoodsDeliveryType(usableStores, true) != 1
                    || StoreBean.isB2cStore(bean.getStoreType()) && getMarketDeliveryType(usableStores, true) != 1
                    || StoreBean.isB2cStore(bean.getStoreType()) && getB2cDeliveryType(usableStores, true) != 1) {
                continue;
            }
            List<CartGoodsBean> goodsList = data.get(bean);
            for (CartGoodsBean goodsBean : goodsList) {
                if (goodsBean.isSelected() && goodsBean.getCanBuy() == 1) {
                    if (goodsBean.isDeliveryLighting() && isInner) {
                        totalNum += goodsBean.getBuyNum();
                    }
                    if (!goodsBean.isDeliveryLighting() && !isInner) {
                        totalNum += goodsBean.getBuyNum();
                    }
                }
            }
        }

        return totalNum;
    }


    @Override
    public void selectAllGoods(boolean isSelected) {
        Collection<List<CartGoodsBean>> lists = CartManager.CART.getData().values();
        for (List<CartGoodsBean> list : lists) {
            for (CartGoodsBean bean : list) {
                bean.setSelected(isSelected);
            }
        }
        Set<StoreBean> storeBeanSet = CartManager.CART.getData().keySet();
        Iterator<StoreBean> iterator = storeBeanSet.iterator();
        while (iterator.hasNext()) {
            StoreBean storeBean = iterator.next();
            storeBean.setSelected(isSelected);
        }
        view.updateSelectAllState(isAllSelected());
        refreshCart(true);
    }

    @Override
    public void editSelectAll(boolean isSelected) {
        Collection<List<CartGoodsBean>> lists = CartManager.CART.getData().values();
        for (List<CartGoodsBean> list : lists) {
            for (CartGoodsBean bean : list) {
                bean.setEditSelected(isSelected);
            }
        }
        Set<StoreBean> storeBeanSet = CartManager.CART.getData().keySet();
        Iterator<StoreBean> iterator = storeBeanSet.iterator();
        while (iterator.hasNext()) {
            StoreBean storeBean = iterator.next();
            storeBean.setEditSelected(isSelected);
        }
        view.updateSelectAllState(isAllEditSelected());
    }

    @Override
    public void updateBuyNum(CartGoodsBean bean, int buyNum) {
        // Clamps the amount to the known stock, then to at least zero. With stock 5, asking for 8
        // shows the out-of-stock toast and stores 5; asking for -1 stores 0.
        if (buyNum > bean.getGoodsStock()) {
            view.showToast(R.string.toast_goods_out_of_stock);
            buyNum = bean.getGoodsStock();
        }
        if (buyNum <= 0) {
            buyNum = 0;
        }
        bean.setBuyNum(buyNum);
        // Changing the amount also selects the goods, and the cart is saved before the re-settle.
        bean.setSelected(true);
        CartManager.CART.update(bean);
        refreshCart(true);
    }

    @Override
    public void selectStore(StoreBean bean, boolean isSelected) {
        // Selecting a store sets the same flag on all of its goods. The store must be a key of the
        // cart map, since its goods list is looked up from that map.
        bean.setSelected(isSelected);
        List<CartGoodsBean> cartGoodsBeanList = CartManager.CART.getData().get(bean);
        Iterator<CartGoodsBean> iterator = cartGoodsBeanList.iterator();
        while (iterator.hasNext()) {
            CartGoodsBean cartGoodsBean = iterator.next();
            cartGoodsBean.setSelected(isSelected);
        }
        view.updateSelectAllState(isAllSelected());
        refreshCart(true);
    }

    @Override
    public void selectGoods(CartGoodsBean bean, boolean isSelected) {
        bean.setSelected(isSelected);
        CartManager.CART.update(bean);
        Set<StoreBean> storeBeanSet = CartManager.CART.getData().keySet();
        Iterator<StoreBean> iterator = storeBeanSet.iterator();
        while (iterator.hasNext()) {
            StoreBean storeBean = iterator.next();
            if (storeBean.getStoreId().equals(bean.getStoreId()) && storeBean.getStoreType() == bean.getStoreType()) {
                if (isSelected) {
                    List<CartGoodsBean> cartGoodsBeanList = CartManager.CART.getData().get(storeBean);
                    storeBean.setSelected(true);
                    Iterator<CartGoodsBean> carteGoodsIterator = cartGoodsBeanList.iterator();
                    while (carteGoodsIterator.hasNext()) {
                        CartGoodsBean cartGoodsBean = carteGoodsIterator.next();
                        // A goods with canBuy == 2 keeps the store unselected. This branch
                        // refreshes and returns at once, so the shared refresh at the end is not
                        // run twice.
                        if (cartGoodsBean.getCanBuy() == 2) {
                            storeBean.setSelected(false);
                            view.updateSelectAllState(isAllSelected());
                            refreshCart(true);
                            return;
                        }
                        if (!cartGoodsBean.isSelected() && cartGoodsBean.getCanBuy() == 1) {
                            storeBean.setSelected(false);
                            break;
                        }
                    }
                } else {
                    storeBean.setSelected(false);
                }
                break;
            }
        }
        view.updateSelectAllState(isAllSelected());
        refreshCart(true);
    }

    /**
     * Shows the loading view while the address list loads. A missing shop id is sent as 0, and
     * success and failure both go on to settle prices, so the cart loads even when addresses
     * cannot be fetched.
     */
    public void loadAddressesAndCart() {
        view.showLoadingView(true);
        Context context = view.getContext();
        String shopId = DqgApplication.getShopId(context);
        int shopIdInt = TextUtils.isEmpty(shopId) ? 0 : Integer.valueOf(shopId);
        addressRepository.getAddressList(shopIdInt, new ResultCallback<List<AddressBean>>() {
            @Override
            public void onSuccess(List<AddressBean> beanList) {
                view.showLoadingView(false);
                selectDeliveryAddress(beanList);
                requestCartPrice(true);
            }

            @Override
            public void onError(String errorCode, String message, Throwable throwable) {
                view.showLoadingView(false);
                requestCartPrice(true);
            }
        });
    }

    /**
     * Keeps the current delivery address when its addrId is still in the list, swapping in the
     * newly fetched bean. Otherwise the first address is chosen, and an empty or null list clears
     * the address.
     */
    private void selectDeliveryAddress(List<AddressBean> beanList) {
        if (beanList != null && beanList.size() > 0) {
            boolean sameAddress = false;
            if (CartDeliveryManager.MANAGER.getDeliveryAddress() != null) {
                for (AddressBean addressBean : beanList) {
                    if (CartDeliveryManager.MANAGER.getDeliveryAddress().getAddrId() == addressBean.getAddrId()) {
                        CartDeliveryManager.MANAGER.setDeliveryAddress(addressBean);
                        sameAddress = true;
                        break;
                    }
                }
            }
            if (!sameAddress) {
                CartDeliveryManager.MANAGER.setDeliveryAddress(beanList.get(0));
            }
        } else {
            CartDeliveryManager.MANAGER.setDeliveryAddress(null);
        }
    }

    @Override
    public void editSelectStore(StoreBean bean, boolean isSelected) {
        bean.setEditSelected(isSelected);
        List<CartGoodsBean> cartGoodsBeanList = CartManager.CART.getData().get(bean);
        Iterator<CartGoodsBean> iterator = cartGoodsBeanList.iterator();
        while (iterator.hasNext()) {
            CartGoodsBean cartGoodsBean = iterator.next();
            cartGoodsBean.setEditSelected(isSelected);
        }
        view.updateSelectAllState(isAllEditSelected());
    }

    @Override
    public void editSelectGoods(CartGoodsBean bean, boolean isSelected) {
        bean.setEditSelected(isSelected);
        Set<StoreBean> storeBeanSet = CartManager.CART.getData().keySet();
        Iterator<StoreBean> iterator = storeBeanSet.iterator();
        while (iterator.hasNext()) {
            StoreBean storeBean = iterator.next();
            if (storeBean.getStoreId().equals(bean.getStoreId()) && storeBean.getStoreType() == bean.getStoreType()) {
                if (isSelected) {
                    List<CartGoodsBean> cartGoodsBeanList = CartManager.CART.getData().get(storeBean);
                    storeBean.setEditSelected(true);
                    Iterator<CartGoodsBean> carteGoodsIterator = cartGoodsBeanList.iterator();
                    while (carteGoodsIterator.hasNext()) {
                        CartGoodsBean cartGoodsBean = carteGoodsIterator.next();
                        if (!cartGoodsBean.isEditSelected()) {
                            storeBean.setEditSelected(false);
                            break;
                        }
                    }
                } else {
                    storeBean.setEditSelected(false);
                }
            }
        }
        view.updateSelectAllState(isAllEditSelected());
    }

    /**
     * True only when every store key is selected. An empty cart gives true.
     */
    private boolean isAllSelected() {
        Set<StoreBean> storeBeanSet = CartManager.CART.getData().keySet();
        Iterator<StoreBean> iterator = storeBeanSet.iterator();
        while (iterator.hasNext()) {
            StoreBean storeBean = iterator.next();
            if (!storeBean.isSelected()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Edit-mode counterpart of isAllSelected. It is also true for an empty cart.
     */
    private boolean isAllEditSelected() {
        Set<StoreBean> storeBeanSet = CartManager.CART.getData().keySet();
        Iterator<StoreBean> iterator = storeBeanSet.iterator();
        while (iterator.hasNext()) {
            StoreBean storeBean = iterator.next();
            if (!storeBean.isEditSelected()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void deleteEditSelected() {
        CartManager.CART.deleteEditSelectedGoods();
        if (CartManager.CART.getData().size() > 0) {
            view.showCartItems(buildCartItems(), isAllSelected(), hasMoreGoods());
        } else {
            view.showEmptyCart();
            CartManager.CART.clearPromotionGoods();
        }
    }

    @Override
    public int getEditNum() {
        return CartManager.CART.getEditNum();
    }

    @Override
    public boolean isCartEmpty() {
        return CartManager.CART.getData().isEmpty();
    }

    @Override
    public void selectPromotion(CartGoodsBean bean, PromotionBean promotionBean) {
        bean.setSelectedPromotionBean(promotionBean);
        CartManager.CART.update(bean);
        view.showCartItems(buildCartItems(), isAllSelected(), hasMoreGoods());
        refreshCart(true);
    }

    /**
     * True only when the last response holds this promotion id with conform == 1. A missing
     * response, map or entry gives false.
     */
    private boolean isPromotionConform(int proId) {
        if (cartResult == null) {
            return false;
        }
        if (cartResult.getPromotionResultMap() == null || cartResult.getPromotionResultMap().isEmpty()) {
            return false;
        }
        if (cartResult.getPromotionResultMap().get(proId) == null) {
            return false;
        }
        return cartResult.getPromotionResultMap().get(proId).getConform() == 1;
    }

    @Override
    public void clearExpiredGoods() {
        CartManager.CART.clearExpiredGoods();
        if (CartManager.CART.getData().size() > 0) {
            view.showCartItems(buildCartItems(), isAllSelected(), hasMoreGoods());
        } else {
            view.showEmptyCart();
        }
    }

    /**
     * Store ids in the entry map's order, so they line up index by index with buildStoreNamesJson
     * over the same map.
     */
    private JSONArray buildStoreIdsJson(Map<StoreBean, List<CartGoodsBean>> entries) {
        Iterator<StoreBean> iterator = entries.keySet().iterator();
        JSONArray jsonArray = new JSONArray();
        while (iterator.hasNext()) {
            StoreBean storeBean = iterator.next();
            jsonArray.put(storeBean.getStoreId());
        }
        return jsonArray;
    }

    private JSONArray buildStoreNamesJson(Map<StoreBean, List<CartGoodsBean>> entries) {
        Iterator<StoreBean> iterator = entries.keySet().iterator();
        JSONArray jsonArray = new JSONArray();
        while (iterator.hasNext()) {
            StoreBean storeBean = iterator.next();
            jsonArray.put(storeBean.getStoreName());
        }
        return jsonArray;
    }

    /**
     * Collects world stores whose delivery way is not 1024, whose total source price is above 2000
     * and which hold more than one unit in total. For example, a store at 2500 with one goods of
     * buyNum 2 is collected, while the same store with buyNum 1 is not. Each collected store
     * carries its name, icon and goods list for the limit dialog.
     */
    private List<OrderStoreBean> buildLargeOrderStores(Map<StoreBean, List<CartGoodsBean>> entries) {
        Iterator<StoreBean> iterator = entries.keySet().iterator();
        List<OrderStoreBean> storeBeans = new ArrayList<>();
        while (iterator.hasNext()) {
            StoreBean bean = iterator.next();
            if (bean.getStoreType() == StoreBean.TYPE_WORLD
                    && bean.getDeliveryWay() != 1024
                    && bean.getTotalSrcPrice() > 2000) {
                List<CartGoodsBean> goodsList = entries.get(bean);
                int num = 0;
                for (CartGoodsBean goodsBean : goodsList) {
                    num += goodsBean.getBuyNum();
                }
                if (num > 1) {
                    OrderStoreBean orderStoreBean = new OrderStoreBean();
                    orderStoreBean.setStoreName(bean.getStoreName());
                    orderStoreBean.setStoreCover(bean.getStoreIcon());
                    orderStoreBean.setGoodsList(entries.get(bean));
                    storeBeans.add(orderStoreBean);
                }
            }
        }
        return storeBeans;
    }

    @Override
    public void checkout(int type) {
        if (cartResult == null) {
            return;
        }
        BiReporter.reportClickEvent("", cartResult.getRealPayPrice(), System.currentTimeMillis());
        if (!IntentNavigator.isLoggedIn(view.getContext())) {
            IntentNavigator.startOneKeyLogin((BaseActivity) view.getContext());
            SensorsTracker.trackBrowseLogin("", "");
            return;
        }

        // Two or more of the B2C, O2O and inner B2C counts above zero open the settle dialog so
        // the user picks one. With a single kind present the later checks win, so the type becomes
        // that kind; with none present the type stays TYPE_MIXED and every store passes the
        // filter.
        if (type == TYPE_MIXED) {
            boolean isMix = false;
            if (cartResult.getB2cNum() > 0 && cartResult.getO2oNum() > 0) {
                isMix = true;
            } else if (cartResult.getB2cNum() > 0 && cartResult.getB2cHsNum() > 0) {
                isMix = true;
            } else if (cartResult.getB2cHsNum() > 0 && cartResult.getO2oNum() > 0) {
                isMix = true;
            }

            if (isMix) {
                view.showSettleDialog(cartResult.getB2cNum(), cartResult.getMarketNum(), cartResult.getFoodNum(), cartResult.getB2cHsNum(), view.getCheckoutStatus(), view.getSelectAllStatus());
                return;
            }

            if (cartResult.getB2cNum() > 0) {
                type = TYPE_WORLD;
            }
            if (cartResult.getO2oNum() > 0) {
                type = TYPE_MARKET;
            }
            if (cartResult.getB2cHsNum() > 0) {
                type = TYPE_INNER;
            }
        }
        // Only selected buyable goods of the resolved type are kept, and every later check and the
        // settle request work on this subset.
        Map<StoreBean, List<CartGoodsBean>> entries = filterStoresByBizType(CartManager.CART.getData(), true, type);
        // World orders with a large store open the price limit dialog and stop here.
        if (type == TYPE_WORLD) {
            List<OrderStoreBean> largeStores = buildLargeOrderStores(entries);
            if (largeStores != null && !largeStores.isEmpty()) {
                view.showPriceLimitDialog(largeStores);
                return;
            }
        }

        if (!hasSelectedGoods(entries)) {
            view.showToast("您还没有选购商品");
            return;
        }

        if (!canCheckout(entries)) {
            view.showToast("");
            view.selectAddress((AddressBean) null);
            return;
        }

        // The stock check branch reports the first settlement click with the total item count from
        // the last response. The other branch reports the second click with the tab name for the
        // type, where the market title is the default.
        String tabName;
        if (type == TYPE_STOCK_CHECK) {
            SensorsTracker.trackFirstClickSettlement(
                    view.getCheckoutStatus() == 0 ? "" : "",
                    String.valueOf(cartResult.getB2cNum() + cartResult.getMarketNum() + cartResult.getFoodNum() + cartResult.getB2cHsNum()),
                    String.valueOf(entries.size()), isAllSelected(),
                    cartResult.getRealPayPrice());
        } else {
            tabName = view.getContext().getString(R.string.home_title_market);
            switch (type) {
                case CartPresenter.TYPE_WORLD:
                    tabName = view.getContext().getString(R.string.home_title_world);
                    break;
                case TYPE_MARKET:
                    tabName = view.getContext().getString(R.string.home_title_market);
                    break;
                case TYPE_INNER:
                    tabName = view.getContext().getString(R.string.home_title_selected);
                    break;
                default:
            }
            JSONArray shopIdsJsonArray = buildStoreIdsJson(entries);
            JSONArray shopNamesJsonArray = buildStoreNamesJson(entries);
            SensorsTracker.trackSecondClickSettlement(
                    view.getCheckoutStatus() == 0 ? "" : "",
                    shopIdsJsonArray,
                    shopNamesJsonArray, tabName);
        }

        // Settles only the chosen subset, with delivery types computed from selected goods and the
        // current delivery type from the last response (-1 when there is none).
        Map<Integer, List<CartGoodsBean>> promotionGoods = CartManager.CART.getPromotionAddPriceData();
        view.showLoadingView(true);
        final int selectedBizType = type;
        cartRepository.settleCartForShop(getFoodsDeliveryType(entries, true), getMarketDeliveryType(entries, true), getB2cDeliveryType(entries, true), getCurrentDeliveryType() + "", entries, promotionGoods,
                new ResultCallback<ResCartBean>() {
                    @Override
                    public void onSuccess(ResCartBean resCartBean) {
                        view.showLoadingView(false);
                        // A stock check either shows the short-stock goods, or reports a price
                        // change, or stores the response and calls checkout again with TYPE_MIXED.
                        // That second call does the real type resolution and minimum amount
                        // checks.
                        if (selectedBizType == TYPE_STOCK_CHECK) {
                            // The response is applied before cartResult is replaced, so the redraw
                            // shows the adjusted amounts and can-buy states of the short-stock
                            // goods.
                            if (resCartBean.getStockLessGoodsList() != null && !resCartBean.getStockLessGoodsList().isEmpty()) {
                                applyCartResponse(resCartBean);
                                List<String> stockGoodsItems = new ArrayList<>();
                                for (ResCartGoodsBean goodsBean : resCartBean.getStockLessGoodsList()) {
                                    stockGoodsItems.add(goodsBean.getGoodsName());
                                }
                                cartResult = resCartBean;
                                view.showStockLessDialog(stockGoodsItems, false);
                                view.showCartItems(buildCartItems(), isAllSelected(), hasMoreGoods());
                                view.updateTotalPrice(resCartBean);
                            } else {
                                // A change is only reported when the earlier price was nonzero.
                                // For example, 0 before and 35.5 now continues to checkout, while
                                // 30 before and 35.5 now shows the toast and redraws instead.
                                if (cartResult != null && PriceUtils.toFloat(cartResult.getRealPayPrice()) != 0
                                        && PriceUtils.toFloat(cartResult.getRealPayPrice()) != PriceUtils.toFloat(resCartBean.getRealPayPrice())) {
                                    view.showToast("当前商品金额有变化");
                                    applyCartResponse(resCartBean);
                                    cartResult = resCartBean;
                                    view.showCartItems(buildCartItems(), isAllSelected(), hasMoreGoods());
                                    view.updateTotalPrice(resCartBean);
                                } else {
                                    cartResult = resCartBean;
                                    checkout(TYPE_MIXED);
                                }
                            }
                        } else {
                            // Any positive shortfall against a minimum amount shows the server's
                            // cart message. Only when all three are zero or less does the order
                            // screen open.
                            if (resCartBean.getMinDiffAmount() > 0) {
                                view.showNotEnoughMoneyDialog(resCartBean.getCartMsg());
                            } else if (resCartBean.getMinDiffSelfAmount() > 0) {
                                view.showNotEnoughMoneyDialog(resCartBean.getCartMsg());
                            } else if (resCartBean.getMinB2CDiffAmount() > 0) {
                                view.showNotEnoughMoneyDialog(resCartBean.getCartMsg());
                            } else {
                                openOrderInput(entries, selectedBizType);
                            }
                        }
                    }

                    @Override
                    public void onError(String errorCode, String message, Throwable throwable) {
                        view.showLoadingView(false);
                        view.showToast(message);
                    }
                });
    }

    /**
     * Type 62 or 383 counts selected buyable units in stores of those two types, and type 63
     * counts them in StoreBean.TYPE_FOOD stores. Any other type matches no store and returns 0.
     */
    public int countGoodsByType(int type) {
        int totalGoods = 0;
        Set<StoreBean> storeBeanSet = CartManager.CART.getData().keySet();
        Iterator<StoreBean> iterator = storeBeanSet.iterator();
        boolean hasB2cGoods = type == 62 || type == 383;
        boolean hasWorldGoods = type == 63;
        while (iterator.hasNext()) {
            StoreBean storeBean = iterator.next();
            int storeType = storeBean.getStoreType();
            switch (storeType) {
                case 62:
                case 383:
                    if (!hasB2cGoods) {
                        continue;
                    }
                    break;
                case StoreBean.TYPE_FOOD:
                    if (!hasWorldGoods) {
                        continue;
                    }
                    break;
                default:
                    continue;
            }
            List<CartGoodsBean> goodsBeanList = CartManager.CART.getData().get(storeBean);
            if (goodsBeanList != null && !goodsBeanList.isEmpty()) {
                for (CartGoodsBean goodsBean : goodsBeanList) {
                    if (goodsBean.isSelected() && goodsBean.getCanBuy() == 1) {
                        totalGoods += goodsBean.getBuyNum();
                    }
                }
            }
        }
        return totalGoods;
    }





    @Override
    public void gotoPromotion(CartGoodsBean goodsBean) {
        int proId = goodsBean.getSelectedPromotionBean().getProId();
        int proType = goodsBean.getSelectedPromotionBean().getProType();
        if (proType == 1178) { // this promotion type has its own goods list page
            IntentNavigator.openScrambleTradeGoodsList((Activity) view.getContext());
        } else {
            PromotionGoodsListActivity.start(view.getContext(), proId, proType);
        }

    }

    @Override
    public boolean hasLoadError() {
        return loadError;
    }

    @Override
    public void setDeliveryAddress(AddressBean addressBean) {
        CartDeliveryManager.MANAGER.setDeliveryAddress(addressBean);
    }

    @Override
    public void updateDeliveryType() {
        Map<StoreBean, List<CartGoodsBean>> entries = filterStores(CartManager.CART.getData(), false);
        CartDeliveryManager.MANAGER.setFoodsDelivery(view.getSelectAllStatus());
        int b2cType = view.getEditStatus();
        CartDeliveryManager.MANAGER.setB2cDelivery(b2cType);
        int marketType = view.getCheckoutStatus();
        if (marketType == 0
                && (hasO2oStore(entries, false) || hasB2cStore(entries, false))) {
            CartDeliveryManager.MANAGER.setMarketDelivery(0);
        } else {
            CartDeliveryManager.MANAGER.setMarketDelivery(1);
        }
        refreshCart(true);
    }

    @Override
    public void refreshSummary(boolean selected) {
        view.showCartItems(buildCartItems(), isAllSelected(), hasMoreGoods());
    }

    @Override
    public void deleteGoods(CartGoodsBean goodsBean) {
        CartManager.CART.delete(goodsBean.getGoodsId(), goodsBean.getSkuId(), goodsBean.getStoreId(), goodsBean.getStoreType());
        if (CartManager.CART.getData().size() > 0) {
            view.showCartItems(buildCartItems(), isAllSelected(), hasMoreGoods());
        } else {
            view.showEmptyCart();
            CartManager.CART.clearPromotionGoods();
        }
        requestCartPrice(true);
    }

    /**
     * -1 stands for "no settle response yet"; checkout sends it as a string.
     */
    private int getCurrentDeliveryType() {

        if (cartResult != null) {
            return cartResult.getCurrentDelivery();
        }

        return -1;
    }

    /**
     * Copies store fields from each response store onto the local store with the same id and type,
     * then merges its goods through applyStoreInfo. The result is false if any store reports
     * changed promotion state. Add-price goods are updated afterwards, and a CART_CHANGED event is
     * posted on every call whatever the result.
     */
    private boolean applyCartResponse(ResCartBean resCartBean) {
        List<ResCartStoreBean> resStores = resCartBean.getStoreList();
        boolean result = true;
        if (resStores != null && resStores.size() > 0) {
            for (ResCartStoreBean resStore : resStores) {
                Set<StoreBean> storeBeanSet = CartManager.CART.getData().keySet();
                Iterator<StoreBean> iterator = storeBeanSet.iterator();
                while (iterator.hasNext()) {
                    StoreBean storeBean = iterator.next();
                    if (storeBean.getStoreId().equals(resStore.getStoreId()) && storeBean.getStoreType() == resStore.getStoreType()) {
                        storeBean.setStoreName(resStore.getStoreName());
                        storeBean.setStoreType(resStore.getStoreType());
                        storeBean.setShopId(resStore.getShopId());
                        storeBean.setBusinessState(resStore.getStoreStatus());
                        storeBean.setTotalSrcPrice(resStore.getTotalSrcPrice());
                        storeBean.setCanBuy(resStore.getCanBuy());
                        storeBean.setStoreIcon(resStore.getStoreIcon());
                        storeBean.setDeliveryWay(resStore.getDeliveryWay());
                        boolean storeResult = applyStoreInfo(resStore, storeBean);
                        if (!storeResult) {
                            result = storeResult;
                        }
                    }
                }
            }
        }

        applyPromotionPrices(resCartBean);

        EventMsg msg = EventMsg.create().setType(EventMsg.EventType.CART_CHANGED);
        EventBus.getDefault().post(msg);

        return result;
    }

    /**
     * Copies canBuy from the response onto the add-price promotion goods. A pair matches when
     * goods id, sku id and the add-price flag all agree, with the numeric response ids compared as
     * strings. It returns early when the response has no stores or no promotion goods are held.
     */
    private void applyPromotionPrices(ResCartBean resCartBean) {
        List<ResCartStoreBean> resStores = resCartBean.getStoreList();
        if (resStores != null && resStores.size() != 0) {
            if (CartManager.CART.getPromotionAddPriceData() == null
                    || CartManager.CART.getPromotionAddPriceData().isEmpty()) {
                return;
            }

            List<CartGoodsBean> cartPromotionAll = new ArrayList<>();
            for (List<CartGoodsBean> cartGoodsBeans : CartManager.CART.getPromotionAddPriceData().values()) {
                cartPromotionAll.addAll(cartGoodsBeans);
            }
            List<ResCartGoodsBean> resGoodsAll = new ArrayList<>();
            for (ResCartStoreBean resStore : resStores) {
                if (resStore.getGoodsList() != null) {
                    resGoodsAll.addAll(resStore.getGoodsList());
                }
            }
            for (ResCartGoodsBean resGoods : resGoodsAll) {
                for (CartGoodsBean cartGoodsBean : cartPromotionAll) {
                    if (String.valueOf(resGoods.getGoodsId()).equals(cartGoodsBean.getGoodsId()) &&
                            String.valueOf(resGoods.getSkuId()).equals(cartGoodsBean.getSkuId()) &&
                            resGoods.isAddPriceGoods() == cartGoodsBean.isAddPriceGoods()) {
                        cartGoodsBean.setCanBuy(resGoods.getCanBuy());
                    }
                }
            }
        }
    }

    /**
     * 根据请求到的数据刷新门店信息
     */
    private boolean applyStoreInfo(ResCartStoreBean resStoreBean, StoreBean storeBean) {
        boolean result = true;
        List<ResCartGoodsBean> resCartGoodsBeanList = resStoreBean.getGoodsList();
        List<CartGoodsBean> cartGoodsBeanList = CartManager.CART.getData().get(storeBean);
        if (cartGoodsBeanList == null || cartGoodsBeanList.isEmpty()) {
            return result;
        }
        if (resCartGoodsBeanList != null && resCartGoodsBeanList.size() > 0) {
            for (ResCartGoodsBean resCartGoodsBean : resCartGoodsBeanList) {
                for (CartGoodsBean cartGoodsBean : cartGoodsBeanList) {
                    if (String.valueOf(resCartGoodsBean.getGoodsId()).equals(cartGoodsBean.getGoodsId()) &&
                            String.valueOf(resCartGoodsBean.getSkuId()).equals(cartGoodsBean.getSkuId()) &&
                            resCartGoodsBean.isAddPriceGoods() == cartGoodsBean.isAddPriceGoods()) {
                        cartGoodsBean.setGoodsName(resCartGoodsBean.getGoodsName());
                        cartGoodsBean.setSpecDesc(resCartGoodsBean.getSpecName());
                        cartGoodsBean.setSaleUnit(resCartGoodsBean.getSalesUnit());
                        cartGoodsBean.setGoodsPrice(resCartGoodsBean.getGoodsPrice());
                        cartGoodsBean.setGoodsTotalPrice(resCartGoodsBean.getGoodsTotalPrice());
                        cartGoodsBean.setGoodsStock(resCartGoodsBean.getGoodsStock());
                        cartGoodsBean.setGoodsCover(resCartGoodsBean.getCoverImage());
                        cartGoodsBean.setStoreType(storeBean.getStoreType());

                        // The short-stock tip shows whenever stock is below 10, or when the amount
                        // exceeds a stock of 10 or more. For example, buyNum 15 with stock 12
                        // shows it, buyNum 3 with stock 5 shows it, and buyNum 3 with stock 12
                        // hides it.
                        if (cartGoodsBean.getBuyNum() > resCartGoodsBean.getGoodsStock()
                                && resCartGoodsBean.getGoodsStock() >= 10) {
                            cartGoodsBean.setShowStockLessTips(true);
                        } else if (resCartGoodsBean.getGoodsStock() < 10) {
                            cartGoodsBean.setShowStockLessTips(true);
                        } else {
                            cartGoodsBean.setShowStockLessTips(false);
                        }

                        // The amount is lowered to the remaining stock (buyNum 8 with stock 5
                        // becomes 5). With zero stock the amount is kept but the goods is
                        // unselected below.
                        if (cartGoodsBean.getBuyNum() > resCartGoodsBean.getGoodsStock() && resCartGoodsBean.getGoodsStock() != 0) {
                            cartGoodsBean.setBuyNum(resCartGoodsBean.getGoodsStock());
                        }

                        if (resCartGoodsBean.getGoodsStock() == 0) {
                            cartGoodsBean.setSelected(false);
                        }

                        cartGoodsBean.setShopId(resStoreBean.getShopId() + "");
                        // A goods the server marks buyable still becomes 0 with zero stock, or 206
                        // when its store is not in status 1 or cannot be bought. Every other
                        // server value is copied unchanged.
                        if (resCartGoodsBean.getCanBuy() == 1) {
                            if (resCartGoodsBean.getGoodsStock() == 0) {
                                cartGoodsBean.setCanBuy(0);
                            } else {
                                if (resStoreBean.getStoreStatus() == 1 && resStoreBean.getCanBuy() == 1) {
                                    cartGoodsBean.setCanBuy(resCartGoodsBean.getCanBuy());
                                } else {
                                    cartGoodsBean.setCanBuy(206);
                                }
                            }
                        } else {
                            cartGoodsBean.setCanBuy(resCartGoodsBean.getCanBuy());
                        }
                        cartGoodsBean.setMember(resCartGoodsBean.isMember());
                        cartGoodsBean.setWeightValue(resCartGoodsBean.getWeightValue());
                        cartGoodsBean.setPricingMethod(resCartGoodsBean.getPricingMethod());
                        cartGoodsBean.setDeliveryLighting(resCartGoodsBean.isDeliveryLighting());
                        cartGoodsBean.setNoReasonReturn(resCartGoodsBean.isNoReasonReturn());

                        cartGoodsBean.setGoodsLabels(resCartGoodsBean.getGoodsLabels());
                        cartGoodsBean.setGoodsPrimePrice(resCartGoodsBean.getGoodsPrimePrice());
                        cartGoodsBean.setGoodsTax(resCartGoodsBean.getGoodsTax());
                        cartGoodsBean.setGoodsTaxRate(resCartGoodsBean.getGoodsTaxRate());
                        cartGoodsBean.setCrossBorder(resCartGoodsBean.isCrossBorder());
                        cartGoodsBean.setFreeMail(resCartGoodsBean.isFreeMail());
                        cartGoodsBean.setFreeTax(resCartGoodsBean.isFreeTax());
                        cartGoodsBean.setMailPrice(resCartGoodsBean.getMailPrice());
                        cartGoodsBean.setProduceIcon(resCartGoodsBean.getProduceIcon());
                        cartGoodsBean.setPromotionList(resCartGoodsBean.getPromotionList());
                        // The local promotion id is saved first so a change made by the server can
                        // be detected after the response value is copied in.
                        int localProId = cartGoodsBean.getProId();
                        if (cartGoodsBean.getProId() != resCartGoodsBean.getProId()) {
                            cartGoodsBean.setProId(resCartGoodsBean.getProId());
                            cartGoodsBean.setProType(resCartGoodsBean.getProType());
                        }

                        if (cartGoodsBean.getProId() != localProId) {
                            result = false;
                        }

                        cartGoodsBean.setUsePro(resCartGoodsBean.isUsePro());

                        cartGoodsBean.setAndroidProType(resCartGoodsBean.getAndroidProType());
                        cartGoodsBean.setProName(resCartGoodsBean.getProName());

                        // If the previous selection is still offered, the response's equal
                        // instance replaces it so its fields are current. Otherwise the first
                        // offered promotion is selected and saved. When nothing is offered, an
                        // existing selection is cleared and saved. Either change makes the result
                        // false.
                        if (resCartGoodsBean.getPromotionList() != null &&
                                !resCartGoodsBean.getPromotionList().isEmpty()) {
                            if (resCartGoodsBean.getPromotionList().contains(cartGoodsBean.getSelectedPromotionBean())) {
                                for (PromotionBean promotionBean : resCartGoodsBean.getPromotionList()) {
                                    if (promotionBean.equals(cartGoodsBean.getSelectedPromotionBean())) {
                                        cartGoodsBean.setSelectedPromotionBean(promotionBean);
                                    }
                                }
                            } else {
                                cartGoodsBean.setSelectedPromotionBean(resCartGoodsBean.getPromotionList().get(0));
                                CartManager.CART.update(cartGoodsBean);
                                result = false;
                            }
                        } else {
                            if (cartGoodsBean.getSelectedPromotionBean() != null) {
                                cartGoodsBean.setSelectedPromotionBean(null);
                                CartManager.CART.update(cartGoodsBean);
                                result = false;
                            }
                        }
                    }
                }
            }
        }
        return result;
    }

    @Override
    public void destroy() {
        cartRepository.dispose();
        addressRepository.dispose();
    }
}
