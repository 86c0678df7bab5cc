/*
 * Drives the cart screen. It reads and changes the shared cart in CartManager.CART and the
 * delivery address in CartDeliveryManager.MANAGER, sends the cart to the server through
 * repository.validateCart, merges the answer back into the cart's store and goods objects, and
 * tells the view what to draw. Most user actions change the shared cart and then call
 * setAllChecked(true). For a logged-in user that first reloads addresses and then calls
 * loadCart(boolean), so each change ends in a new validation whose answer is kept in cartResult.
 * removeGoodsAt runs the checkout path: it validates only the selected goods with gotoSettle set,
 * then opens OrderInputActivity. A paged list of usual goods is fetched after each good validation
 * and shown under the cart items.
 */
package com.dorsarex.xiaomai.newFrame.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.application.DqgApplication;
import com.dorsarex.xiaomai.global.common.EventMsg;
import com.dorsarex.xiaomai.global.utils.IntentNavigator;
import com.dorsarex.xiaomai.global.utils.PriceUtils;
import com.dorsarex.xiaomai.global.utils.SensorsTracker;
import com.dorsarex.xiaomai.internal.base.recycler.ListItem;
import com.dorsarex.xiaomai.model.converter.GoodsStoreConverter;
import com.dorsarex.xiaomai.model.data.entity.AddressBean;
import com.dorsarex.xiaomai.model.data.entity.CartGoodsBean;
import com.dorsarex.xiaomai.model.data.entity.GoodsBean;
import com.dorsarex.xiaomai.model.data.entity.GoodsStoreBean;
import com.dorsarex.xiaomai.model.data.entity.PromotionBean;
import com.dorsarex.xiaomai.model.data.entity.PromotionResultBean;
import com.dorsarex.xiaomai.model.data.entity.ResCartBean;
import com.dorsarex.xiaomai.model.data.entity.ResCartGoodsBean;
import com.dorsarex.xiaomai.model.data.entity.ResCartStoreBean;
import com.dorsarex.xiaomai.model.data.entity.ShopBean;
import com.dorsarex.xiaomai.model.data.entity.StoreBean;
import com.dorsarex.xiaomai.model.data.entity.WeightNoticeBean;
import com.dorsarex.xiaomai.model.manager.CartDeliveryManager;
import com.dorsarex.xiaomai.model.manager.CartManager;
import com.dorsarex.xiaomai.model.modelbean.OrderStoreBean;
import com.dorsarex.xiaomai.newFrame.base.BasePresenter;
import com.dorsarex.xiaomai.newFrame.base.New_SimpleActivity;
import com.dorsarex.xiaomai.newFrame.base.mvp.AddressCartContract;
import com.dorsarex.xiaomai.newFrame.image.RxBus;
import com.dorsarex.xiaomai.newFrame.model.AppDataManager;
import com.dorsarex.xiaomai.newFrame.model.UserSettingsStore;
import com.dorsarex.xiaomai.newFrame.model.response.ServerResponse;
import com.dorsarex.xiaomai.newFrame.ui2.SchedulerTransformer;
import com.dorsarex.xiaomai.ui.cart.CartBizType;
import com.dorsarex.xiaomai.ui.cart.cartitem.CartListBuilder;
import com.dorsarex.xiaomai.ui.goods.PromotionGoodsListActivity;
import com.dorsarex.xiaomai.ui.order.OrderInputActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import io.reactivex.functions.Consumer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * MVP presenter bound to AddressCartContract.View2; every screen call goes through the view field
 * inherited from BasePresenter, and every subscription is handed to addDisposable.
 */
@SuppressWarnings("ResultOfMethodCallIgnored")
public class CartPresenter extends BasePresenter<AddressCartContract.View2> implements AddressCartContract.Presenter {
    /**
     * Page size for the usual-goods list. hasMorePages treats any non-empty total that is an exact
     * multiple of it as possibly having more: 80 items gives true, 79 gives false.
     */
    private static final int PAGE_SIZE = 40;
    /**
     * Shopping-type codes for removeGoodsAt and filterStoresByType. Only TYPE_WORLD, TYPE_O2O and
     * TYPE_B2C narrow the store filter. TYPE_INNER picks the stock-and-price branch in
     * removeGoodsAt. Any other value keeps all stores.
     */
    public static final int TYPE_FOODS = 0;
    public static final int TYPE_MARKET = 1;
    public static final int TYPE_WORLD = 2;
    public static final int TYPE_B2C = 3;
    public static final int TYPE_INNER = 4;
    public static final int TYPE_O2O = 5;

    /**
     * Source of every network call here: cart validation, the address list, usual goods and the
     * shop lookup by city.
     */
    AppDataManager repository;
    UserSettingsStore addressRepository;


    /**
     * Answer of the last successful validation. It stays null until one succeeds. removeGoodsAt
     * returns early while it is null, and the methods removeGoodsAt reaches read it directly.
     */
    private ResCartBean cartResult;
    /**
     * Whether the last cart validation failed (error answer or no answer); the screen keeps its
     * error page on return while this holds.
     */
    private boolean loadFailed;
    /**
     * Number of back-to-back revalidations started because an answer changed promotion choices. It
     * goes back to 0 once an answer is accepted, and it caps the chain at two retries.
     */
    private int retryCount;
    /**
     * 1-based page of usual goods. A load after a cart validation resets it to 1, a load-more
     * raises it by one, and a failed request lowers it again.
     */
    private int page = 1;
    /**
     * Usual goods collected across pages. It is passed to CartListBuilder so they are drawn below
     * the cart, and hasMorePages reads its size.
     */
    private List<GoodsBean> goodsList = new ArrayList<>();

    /**
     * Subscribes to the event bus right away, so the subscription lives as long as the presenter's
     * other disposables.
     */
    @Inject
    public CartPresenter(AppDataManager repository, UserSettingsStore addressRepository) {
        this.repository = repository;
        this.addressRepository = addressRepository;
        subscribeEvents();
    }

    /**
     * Listens on RxBus for EventMsg, with the shared schedulers applied, and switches on the event
     * type.
     */
    private void subscribeEvents() {

        addDisposable(RxBus.getDefault().toObservable(EventMsg.class)
                .compose(SchedulerTransformer.<EventMsg>applySchedulers())
                .subscribe(new Consumer<EventMsg>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull EventMsg eventMsg) throws Exception {
                        switch (eventMsg.type) {
                            case LOCATION_CHANGED_UPDATE:
                                break;
                        }
                    }
                }));
    }


    /**
     * Common reload entry point. A guest drops any cached delivery address and validates at once.
     * A logged-in user goes through loadDeliveryAddress, which calls loadCart(true) on success, so
     * on that path needLoadGoods is not used and the loading indicator is always shown.
     */
    @Override
    public void setAllChecked(boolean needLoadGoods) {
        if (!DqgApplication.isLogin(view.getContext())) {         //未登录，直接加载购物车
            CartDeliveryManager.MANAGER.setDeliveryAddress(null);
            loadCart(needLoadGoods);
        } else {                                                 //登录，加载购物车前加载收货地址
            loadDeliveryAddress();
        }

    }

    /**
     * Guesses whether another page exists from the total collected so far, not from the last page.
     * A null or empty list counts as having no more pages.
     */
    private boolean hasMorePages() {
        if (null == goodsList || goodsList.isEmpty()) return false;
        return 0 == goodsList.size() % PAGE_SIZE;
    }

    /**
     * When isCart is true, the load follows a cart validation: it restarts at page 1 and, on
     * success, replaces the list. Otherwise it fetches the next page and appends to the list.
     */
    @Override
    public void loadGoodsPage(final boolean isRefresh, final boolean isCart) {
        if (isCart) {
            page = 1;
        } else {
            page = page + 1;
        }
        addDisposable(repository.loadUsualGoods(page, PAGE_SIZE)
                .compose(SchedulerTransformer.<ServerResponse<List<GoodsStoreBean>>>applySchedulers())
                .subscribe(new Consumer<ServerResponse<List<GoodsStoreBean>>>() {
                    @Override
                    public void accept(ServerResponse<List<GoodsStoreBean>> response) throws Exception {
                        // "000000" is the success code; every request in this class checks for it.
                        if (response.getCode().equals("000000")) {

                            // This local list hides the field of the same name, so the field is
                            // reached through CartPresenter.this.
                            List<GoodsBean> goodsList = GoodsStoreConverter.convertGoodsList(response.getData());

                            //如果是来自购物车操作,先清空
                            if (isCart) {
                                // The list is cleared only after a successful answer, so a failed
                                // refresh keeps the old goods on screen.
                                CartPresenter.this.goodsList.clear();
                            }

                            boolean hasMore = false;
                            if (null != goodsList && goodsList.size() > 0) {
                                CartPresenter.this.goodsList.addAll(goodsList);
                                // hasMore looks only at this page, while hasMorePages below looks
                                // at the running total. A full page of 40 gives true for both, and
                                // a page of 12 gives false for both.
                                hasMore = goodsList.size() >= PAGE_SIZE;
                            }
                            // The first flag is true for a load-more and false for a load that
                            // follows a cart validation.
                            view.setCheckState(!isCart, hasMore);
                            view.showCartItems(buildCartItems(), isAllStoresSelected(), hasMorePages());
                        } else view.showError(response.getMsg());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.showError(throwable.getMessage());
                        view.setCheckState(!isCart, false);
                        // Undoes the increment so the next load-more asks for the same page again.
                        // The floor of 1 matters for a cart-triggered load: page was set to 1
                        // there and would otherwise drop to 0.
                        page -= 1;
                        if (page < 1) page = 1;
                    }
                }));

    }

    /**
     * Adds the goods to the shared cart and starts a full revalidation, so prices and stock come
     * from the server.
     */
    @Override
    public void addGoodsToCart(GoodsBean goods) {
        CartManager.CART.add(goods);
        setAllChecked(true);
    }

    /**
     * Shows the weight notice from the last validation through showCouponInfo: its title plus the
     * content strings. The list stays null when the notice has no content items. Needs cartResult
     * to be set.
     */
    @Override
    public void clearInvalidGoods() {
        if (cartResult.getWeightNotice() != null) {
            List<String> contentList = null;
            if (cartResult.getWeightNotice().contentList != null) {
                contentList = new ArrayList<>();
                for (WeightNoticeBean.WeightNoticeContentItem item : cartResult.getWeightNotice().contentList) {
                    contentList.add(item.getContent());
                }
            }
            view.showCouponInfo(cartResult.getWeightNotice().title, contentList);
        }
    }

    /**
     * Validates the whole cart (selected and unselected goods) with gotoSettle off, merges the
     * answer and draws it. If the answer changed promotion choices, it revalidates up to two more
     * times.
     */
    private void loadCart(final boolean needLoadGoods) {
        //noinspection ConstantConditions
        Map<StoreBean, List<CartGoodsBean>> data = CartManager.CART.getData();
        // On an empty cart it skips the network and also prunes leftover promotion goods, judged
        // against the cartResult still held.
        if (data.isEmpty()) {                             //购物车是空的
            view.showEmptyCart();
            clearInvalidPromotions();
            return;
        }

        // filterStores with checkCanBuyGood false keeps every store whose goods list is not empty.
        // This second check catches a cart whose keys all have empty lists.
        Map<StoreBean, List<CartGoodsBean>> allGoods = filterStores(data, false);   //先从购物车选择全部的门店
        if (allGoods.keySet().size() == 0) {                                   //如果全部的门店为空，即购物车为空
            view.showEmptyCart();
            view.showCart((ResCartBean) null);
            clearInvalidPromotions();
            return;
        }

        // Only the loading indicator depends on the flag; both result handlers call hideLoading
        // either way.
        if (needLoadGoods)
            view.showLoading();


        // Delivery values are worked out from all goods here, not only the selected ones, because
        // the whole cart is validated.
        okhttp3.RequestBody requestBody = buildCartRequest(getFoodsDeliveryType(allGoods, false),
                getO2oDeliveryType(allGoods, false), getB2cDeliveryType(allGoods, false), false, allGoods, CartManager.CART.getPromotionAddPriceData());

        addDisposable(repository.validateCart(requestBody)
                .compose(SchedulerTransformer.<ServerResponse<ResCartBean>>applySchedulers())
                .subscribe(new Consumer<ServerResponse<ResCartBean>>() {
                    @Override
                    public void accept(ServerResponse<ResCartBean> response) throws Exception {
                        view.hideLoading();
                        if (response.getCode().equals("000000")) {
                            loadFailed = false;
                            cartResult = response.getData();
                            // applyCartResult returns false when a goods' promotion id or selected
                            // promotion was changed to match the server. The request that was sent
                            // then no longer matches the cart.
                            boolean allDeliverable = applyCartResult(response.getData());
                            // Retry rule: if the first answer changes promotions, retryCount
                            // becomes 1 and the cart is revalidated. A second change makes it 2.
                            // The third answer is accepted whatever it says.
                            if (allDeliverable || retryCount >= 2) {        //所有商品均可配送，或者已经重试2次，都不重试
                                retryCount = 0;
                                // Runs only after an accepted answer, so add-price goods of
                                // promotions the server no longer reports as met are dropped.
                                clearInvalidPromotions();                   //清除以前不可以时保留的满赠、折扣或者加价购商品

                                // An empty built list means nothing is left to show, even though
                                // the cart map was not empty.
                                if (buildCartItems().isEmpty()) {
                                    view.showEmptyCart();
                                } else {
                                    view.showCartItems(buildCartItems(), isAllStoresSelected(), hasMorePages());
                                    view.showCart(response.getData());
                                    // Reloads the first page of usual goods after each accepted
                                    // validation; that load clears the list on success.
                                    loadGoodsPage(false, true);
                                }
                            } else {                                                   //商品信息有变化，重新请求

                                retryCount += 1;
                                // Goes back through setAllChecked, so a logged-in user also
                                // reloads addresses before the retry.
                                setAllChecked(true);
                            }
                        } else {
                            // hasError reads this flag so the screen can keep its error page.
                            loadFailed = true;
                            view.showError(response.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.hideLoading();
                        loadFailed = true;
                        view.showError(throwable.getMessage());
                        // On a network error, an empty cart shows the empty page; otherwise it
                        // shows a toast and calls showCart with null.
                        if (CartManager.CART.getData().isEmpty()) {
                            view.showEmptyCart();
                        } else {
                            view.showToast(throwable.getMessage());
                            view.showCart((ResCartBean) null);
                        }
                    }
                }));
    }

    /**
     * Prunes the add-price goods kept per promotion id. With no promotion results at all, every
     * promotion goods entry is cleared. Otherwise it removes each id the server did not report and
     * each id whose conform value is not 1. Removal through the key-set iterator edits the map
     * that getPromotionAddPriceData returns.
     */
    private void clearInvalidPromotions() {
        if (cartResult == null || cartResult.getPromotionResultMap() == null || cartResult.getPromotionResultMap().isEmpty()) {
            //整个 promotion result 为空
            CartManager.CART.clearPromotionGoods();
            return;
        }
        Map<Integer, PromotionResultBean> promotionResultDataMap = cartResult.getPromotionResultMap();
        for (Iterator<Integer> iterator = CartManager.CART.getPromotionAddPriceData().keySet().iterator(); iterator.hasNext(); ) {
            Integer next = iterator.next();
            if (!promotionResultDataMap.containsKey(next)) {
                iterator.remove();
                continue;
            }
            if (promotionResultDataMap.get(next).getConform() != 1) { //活动条件不满足，其加价购商品也不能购买
                iterator.remove();
            }
        }
    }

    @android.support.annotation.NonNull
    private List<ListItem> buildCartItems() {
        AddressBean deliveryAddress = CartDeliveryManager.MANAGER.getDeliveryAddress();
        if (null != deliveryAddress) {
            deliveryAddress.setNeedShowCheckedId(hasB2cStore());
        }

        List<ListItem> cartItems = CartListBuilder.buildCartItems(CartManager.CART.getData(), deliveryAddress,
                cartResult, CartManager.CART.getPromotionAddPriceData(), view.isEditing(), goodsList);
        return cartItems;
    }

    /**
     * True when any cart store is TYPE_WORLD, whether or not it has goods.
     */
    private boolean hasB2cStore() {

        Map<StoreBean, List<CartGoodsBean>> data = CartManager.CART.getData();
        Iterator<StoreBean> iterator = data.keySet().iterator();
        while (iterator.hasNext()) {
            StoreBean next = iterator.next();
            if (next.getStoreType() == StoreBean.TYPE_WORLD) {
                return true;
            }
        }

        return false;
    }

    /**
     * Value sent as foodDelivery: view.getSelectedCount() when the map has TYPE_FOOD goods,
     * otherwise 0.
     */
    private int getFoodsDeliveryType(Map<StoreBean, List<CartGoodsBean>> data, boolean needSelectIsCheckGood) {
        if (hasMarketGoods(data, needSelectIsCheckGood)) {
            return view.getSelectedCount();
        }
        return 0;
    }

    /**
     * Goods from any store outside the fixed type list in hasOtherStoreGoods force 1, before B2C
     * goods are looked at. The selection flag does not apply to that check.
     */
    private int getB2cDeliveryType(Map<StoreBean, List<CartGoodsBean>> data, boolean needSelectIsCheckGood) {
        if (hasOtherStoreGoods(data)) {
            return 1;
        }
        if (hasB2cGoods(data, needSelectIsCheckGood)) {
            return view.getPageSize();
        }
        return 0;
    }

    /**
     * Same order as the B2C value: goods from another store type force 1, and otherwise O2O goods
     * give view.getTotalCount().
     */
    private int getO2oDeliveryType(Map<StoreBean, List<CartGoodsBean>> data, boolean needSelectIsCheckGood) {
        if (hasOtherStoreGoods(data)) {
            return 1;
        }
        if (hasO2oGoods(data, needSelectIsCheckGood)) {
            return view.getTotalCount();
        }
        return 0;
    }

    /**
     * For stores that StoreBean.isB2cStore accepts: with the flag off, any non-empty goods list is
     * enough; with it on, at least one goods must be selected and have canBuy 1.
     */
    private boolean hasB2cGoods(Map<StoreBean, List<CartGoodsBean>> data, boolean needSelectIsCheckGood) {
        if (null == data || data.isEmpty()) return false;

        Iterator<StoreBean> iterator = data.keySet().iterator();
        while (iterator.hasNext()) {
            StoreBean next = iterator.next();
            if (StoreBean.isB2cStore(next.getStoreType())) {
                List<CartGoodsBean> goodsList = data.get(next);
                if (null != goodsList && !goodsList.isEmpty()) {
                    if (!needSelectIsCheckGood) {
                        return true;
                    } else {
                        for (Iterator<CartGoodsBean> iterator1 = goodsList.iterator(); iterator1.hasNext(); ) {
                            CartGoodsBean next1 = iterator1.next();
                            if (next1.isSelected() && next1.getCanBuy() == 1) {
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
     * Same test as hasB2cGoods, but for stores that StoreBean.isO2OStore accepts.
     */
    private boolean hasO2oGoods(Map<StoreBean, List<CartGoodsBean>> data, boolean needSelectIsCheckGood) {
        if (null == data || data.isEmpty()) return false;

        Iterator<StoreBean> iterator = data.keySet().iterator();
        while (iterator.hasNext()) {
            StoreBean next = iterator.next();
            if (StoreBean.isO2OStore(next.getStoreType())) {
                List<CartGoodsBean> goodsList = data.get(next);
                if (null != goodsList && !goodsList.isEmpty()) {
                    if (!needSelectIsCheckGood) {
                        return true;
                    } else {
                        for (Iterator<CartGoodsBean> iterator1 = goodsList.iterator(); iterator1.hasNext(); ) {
                            CartGoodsBean next1 = iterator1.next();
                            if (next1.isSelected() && next1.getCanBuy() == 1) {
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
     * True when a store whose type is outside the list in the condition (the numeric codes plus
     * TYPE_FOOD, TYPE_WORLD and TYPE_INNER_B2C) has goods. Selection is not checked.
     */
    private boolean hasOtherStoreGoods(Map<StoreBean, List<CartGoodsBean>> data) {
        if (null == data || data.isEmpty()) return false;

        Iterator<StoreBean> iterator = data.keySet().iterator();
        while (iterator.hasNext()) {
            StoreBean next = iterator.next();
            if (next.getStoreType() != 62 &&
                    next.getStoreType() != StoreBean.TYPE_FOOD &&
                    next.getStoreType() != 380 &&
                    next.getStoreType() != 382 &&
                    next.getStoreType() != 383 &&
                    next.getStoreType() != 751 &&
                    next.getStoreType() != StoreBean.TYPE_WORLD &&
                    next.getStoreType() != StoreBean.TYPE_INNER_B2C) {
                List<CartGoodsBean> goodsList = data.get(next);
                if (null != goodsList && !goodsList.isEmpty()) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Same test as hasB2cGoods, limited to TYPE_FOOD stores.
     */
    private boolean hasMarketGoods(Map<StoreBean, List<CartGoodsBean>> data, boolean needSelectIsCheckGood) {
        if (null == data || data.isEmpty()) return false;

        Iterator<StoreBean> iterator = data.keySet().iterator();
        while (iterator.hasNext()) {
            StoreBean next = iterator.next();
            if (next.getStoreType() == StoreBean.TYPE_FOOD) {
                List<CartGoodsBean> goodsList = data.get(next);
                if (null != goodsList && !goodsList.isEmpty()) {
                    if (!needSelectIsCheckGood) {
                        return true;
                    } else {
                        for (Iterator<CartGoodsBean> iterator1 = goodsList.iterator(); iterator1.hasNext(); ) {
                            CartGoodsBean next1 = iterator1.next();
                            if (next1.isSelected() && next1.getCanBuy() == 1) {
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
     * TYPE_MARKET matches none of the skip rules in filterStoresByType, so every store is kept.
     */
    private Map<StoreBean, List<CartGoodsBean>> filterStores(Map<StoreBean, List<CartGoodsBean>> data, boolean checkCanBuyGood) {
        return filterStoresByType(data, checkCanBuyGood, TYPE_MARKET);
    }

    @android.support.annotation.NonNull
    private Map<StoreBean, List<CartGoodsBean>> filterStoresByType(Map<StoreBean, List<CartGoodsBean>> data, boolean checkCanBuyGood, int type) {
        Map<StoreBean, List<CartGoodsBean>> result = new LinkedHashMap<>();
        Set<StoreBean> storeBeen = data.keySet();
        for (StoreBean store : storeBeen) {

            boolean b_2c = store.getStoreType() == StoreBean.TYPE_WORLD;
            boolean inerMart = store.getStoreType() == StoreBean.TYPE_INNER_B2C;

            //按购物类型跳过不相关的门店
            //noinspection ConstantConditions
            if (type == TYPE_WORLD && (!b_2c)) continue;
            //noinspection ConstantConditions
            if (type == TYPE_O2O && (!inerMart)) continue;
            //noinspection ConstantConditions
            if (type == TYPE_B2C && (b_2c || inerMart)) continue;

            List<CartGoodsBean> goodsBeen = data.get(store);
            if (null != goodsBeen && !goodsBeen.isEmpty()) {
                List<CartGoodsBean> filteredGoods = new ArrayList<>();
                for (CartGoodsBean goods : goodsBeen) {
                    // With checkCanBuyGood set, only goods that are selected and have canBuy 1
                    // survive. This is how checkout narrows to what can actually be ordered.
                    if (checkCanBuyGood) {
                        if (goods.isSelected() && goods.getCanBuy() == 1) {
                            filteredGoods.add(goods);
                        }
                    } else {
                        filteredGoods.add(goods);
                    }
                }
                if (!filteredGoods.isEmpty()) {
                    result.put(store, filteredGoods);
                }
            }
        }
        return result;
    }

    /**
     * 根据商品所在的购物类型拿到加入的数量
     */
    @Override
    public int getCartQuantity(int type) {
        int quantity = 0;
        for (List<CartGoodsBean> beanList : CartManager.CART.getData().values()) {
            for (CartGoodsBean bean : beanList) {
                if (bean.isSelected() && bean.getGoodsType() == type && bean.getCanBuy() == 1) {
                    quantity += bean.getBuyNum();
                }
            }
        }
        return quantity;
    }

    //跳转到结算页面
    public void openOrderInput(Map<StoreBean, List<CartGoodsBean>> selected, int type) {
        int deliveryType = cartResult.getCurrentDelivery();     //外送自提的延时时间

        int foodType = -1, marketType = -1, b2cType = -1;
        if (hasMarketGoods(selected, true)) {
            foodType = getFoodsDeliveryType(selected, true);        //外卖送货延时
        }
        if (hasO2oGoods(selected, true)) {
            marketType = getO2oDeliveryType(selected, true);         //O2o自提、送货延时
        }
        if (hasB2cGoods(selected, true)) {
            b2cType = getB2cDeliveryType(selected, true);            //b2c 延时
        }

        Map<StoreBean, List<CartGoodsBean>> data = CartManager.CART.getData();
        // Resets the package flag on all stores in the whole cart, not only the selected ones.
        for (StoreBean bean : data.keySet()) {
            bean.setPackage(false);
        }

        Intent intent = new Intent(view.getContext(), OrderInputActivity.class);
        intent.putExtra("foodsDeliveryType", foodType);
        intent.putExtra("marketDeliveryType", marketType);
        intent.putExtra("b2cDeliveryType", b2cType);
        intent.putExtra("deliveryType", deliveryType);
        // TYPE_WORLD maps to WORLD_B2C and TYPE_O2O maps to INNER_B2C; every other type, including
        // TYPE_B2C and TYPE_INNER, maps to O2O.
        CartBizType bizType;
        //noinspection ConstantConditions
        if (type == TYPE_WORLD) {
            bizType = CartBizType.WORLD_B2C;
        } else {
            //noinspection ConstantConditions
            if (type == TYPE_O2O) {
                bizType = CartBizType.INNER_B2C;
            } else {
                bizType = CartBizType.O2O;
            }
        }
        intent.putExtra("goods_biz_type", bizType);
        view.getContext().startActivity(intent);
    }

    /**
     * True once any goods in the map is selected and has canBuy 1. It expects no null lists, which
     * filterStoresByType guarantees.
     */
    private boolean hasSelectedGoods(Map<StoreBean, List<CartGoodsBean>> selected) {
        for (StoreBean key : selected.keySet()) {
            List<CartGoodsBean> goodsBeen = selected.get(key);
            for (Iterator<CartGoodsBean> iterator1 = goodsBeen.iterator(); iterator1.hasNext(); ) {
                CartGoodsBean cartGoodsBean = iterator1.next();
                if (cartGoodsBean.isSelected() && cartGoodsBean.getCanBuy() == 1) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * With checkSelected set, a TYPE_WORLD store counts only if the store itself is selected.
     */
    private boolean hasSpecialStore(Map<StoreBean, List<CartGoodsBean>> data, boolean checkSelected) {
        Iterator<StoreBean> iterator = data.keySet().iterator();
        while (iterator.hasNext()) {
            StoreBean next = iterator.next();
            if (next.getStoreType() == StoreBean.TYPE_WORLD) {
                if (!checkSelected) {
                    return true;
                } else if (next.isSelected()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * An address is needed when a selected TYPE_WORLD store exists or any of the three delivery
     * values equals 1. For example, goods from an "other" store make the O2O and B2C values 1, so
     * an address becomes required.
     */
    private boolean canCheckout(Map<StoreBean, List<CartGoodsBean>> selected) {

        //拆分之后，选择的门店里面没有特殊活动门店 购物车头上的概况 有送货商品  或者有b2c商品  则需要地址，
        if (!hasSpecialStore(selected, true) && getFoodsDeliveryType(selected, true) != 1 && getO2oDeliveryType(selected, true) != 1 && getB2cDeliveryType(selected, true) != 1) {
            return true;
        }

        AddressBean selectedAddress = CartDeliveryManager.MANAGER.getDeliveryAddress();
        return selectedAddress != null;
    }

    /**
     * @param shouldDeliveryToday true for delivery today, false for pickup
     * @return count of goods which should be delivered today or pickup, depending on param shouldDeliveryToday
     */
    private int countDeliverableGoods(Map<StoreBean, List<CartGoodsBean>> selected, boolean shouldDeliveryToday) {
        Map<StoreBean, List<CartGoodsBean>> data = CartManager.CART.getData();
        int count = 0;
        for (StoreBean key : data.keySet()) {
            if (key.getCanBuy() == 1) {
                // A TYPE_FOOD store counts only when the foods value is 1. A B2C store counts only
                // when both the O2O and B2C values are 1. Stores of other types always count.
                if (!(key.getStoreType() == StoreBean.TYPE_FOOD && getFoodsDeliveryType(selected, true) != 1 || StoreBean.isB2cStore(key.getStoreType()) && getO2oDeliveryType(selected, true) != 1 || StoreBean.isB2cStore(key.getStoreType()) && getB2cDeliveryType(selected, true) != 1)) {
                    List<CartGoodsBean> goodsBeen = data.get(key);
                    for (Iterator<CartGoodsBean> iterator1 = goodsBeen.iterator(); iterator1.hasNext(); ) {
                        CartGoodsBean cartGoodsBean = iterator1.next();
                        if (cartGoodsBean.isSelected() && cartGoodsBean.getCanBuy() == 1) {
                            // isDeliveryLighting decides which total the goods joins, so each
                            // goods counts toward exactly one of the two modes.
                            if (cartGoodsBean.isDeliveryLighting() && shouldDeliveryToday) { //送货类商品计数
                                count += cartGoodsBean.getBuyNum();
                            }
                            if (!cartGoodsBean.isDeliveryLighting() && !shouldDeliveryToday) {  //自提类商品计数
                                count += cartGoodsBean.getBuyNum();
                            }
                        }
                    }
                }
            }
        }
        return count;
    }

    /**
     * Sets the normal selected flag (not the edit flag) on every goods and store, then revalidates
     * so totals follow the new selection.
     */
    @Override
    public void setEditAll(boolean selected) {
        Iterator<List<CartGoodsBean>> iterator = CartManager.CART.getData().values().iterator();
        while (iterator.hasNext()) {
            for (Iterator<CartGoodsBean> iterator1 = iterator.next().iterator(); iterator1.hasNext(); ) {
                CartGoodsBean cartGoodsBean = iterator1.next();
                cartGoodsBean.setSelected(selected);
            }
        }
        for (StoreBean key : CartManager.CART.getData().keySet()) {
            key.setSelected(selected);
        }
        view.setEditMode(isAllStoresSelected());
        setAllChecked(true);
    }

    /**
     * Sets the edit flag on every goods and store and updates the edit-mode checkbox. It does not
     * revalidate, because edit marks only choose goods for deletion.
     */
    @Override
    public void setSettlementEnabled(boolean enabled) {
        Iterator<List<CartGoodsBean>> iterator = CartManager.CART.getData().values().iterator();
        while (iterator.hasNext()) {
            for (Iterator<CartGoodsBean> iterator1 = iterator.next().iterator(); iterator1.hasNext(); ) {
                CartGoodsBean cartGoodsBean = iterator1.next();
                cartGoodsBean.setEditSelected(enabled);
            }
        }
        for (StoreBean key : CartManager.CART.getData().keySet()) {
            key.setEditSelected(enabled);
        }
        view.setEditMode(isAllStoresEditSelected());
    }

    /**
     * Clamps the count to stock, with an out-of-stock message, and turns negative counts into 0.
     * It then selects the goods, saves it and revalidates. With stock 5, asking for 8 shows the
     * message and stores 5.
     */
    @Override
    public void updateGoodsCount(CartGoodsBean goods, int count) {
        if (count > goods.getGoodsStock()) {
            view.showError(view.getContext().getString(R.string.toast_goods_out_of_stock));
            count = goods.getGoodsStock();
        }

        goods.setBuyNum(count <= 0 ? 0 : count);
        goods.setSelected(true);
        CartManager.CART.update(goods);
        setAllChecked(true);
    }

    /**
     * Applies the store's checked state to all its goods, then revalidates. The store must be a
     * key of the cart map, because its goods list is iterated without a null check.
     */
    @Override
    public void setStoreChecked(StoreBean store, boolean checked) {

        store.setSelected(checked);

        List<CartGoodsBean> goodsBeen = CartManager.CART.getData().get(store);
        for (Iterator<CartGoodsBean> iterator = goodsBeen.iterator(); iterator.hasNext(); ) {
            CartGoodsBean cartGoodsBean = iterator.next();


            cartGoodsBean.setSelected(checked);

        }
        view.setEditMode(isAllStoresSelected());
        setAllChecked(true);
    }

    /**
     * Finds the owning store by store id and type. When checking, the store turns selected unless
     * one of its buyable goods is still unselected. When unchecking, the store is simply
     * unselected.
     */
    @Override
    public void setGoodsChecked(CartGoodsBean goods, boolean checked) {
        goods.setSelected(checked);
        CartManager.CART.update(goods);

        Set<StoreBean> keys = CartManager.CART.getData().keySet();
        for (StoreBean store : keys) {
            if (store.getStoreId().equals(goods.getStoreId()) && store.getStoreType() == goods.getStoreType()) {

                if (checked) {
                    List<CartGoodsBean> goodsBeen = CartManager.CART.getData().get(store);
                    store.setSelected(true);
                    Iterator<CartGoodsBean> iterator = goodsBeen.iterator();
                    // The scan stops at the first goods with canBuy 2 or the first unselected
                    // buyable goods, whichever comes first. A canBuy 2 goods unselects the store
                    // and finishes the refresh early; both exits end in the same refresh.
                    do {
                        if (!iterator.hasNext()) break;
                        CartGoodsBean cartGoodsBean = iterator.next();

                        if (cartGoodsBean.getCanBuy() == 2) {
                            store.setSelected(false);
                            view.setEditMode(isAllStoresSelected());
                            setAllChecked(true);
                            return;
                        }

                        if (!cartGoodsBean.isSelected() && cartGoodsBean.getCanBuy() == 1) {
                            store.setSelected(false);
                            break;
                        }
                    } while (true);
                } else {
                    store.setSelected(checked);
                }
                break;
            }
        }
        view.setEditMode(isAllStoresSelected());
        setAllChecked(true);
    }

    /**
     * The shop id is parsed to an int, with 0 when it is empty; Integer.valueOf throws on text
     * that is not numeric. Only a successful address load goes on to validate the cart. On failure
     * the error is shown and the cart is not reloaded.
     */
    public void loadDeliveryAddress() {
        String shopId = DqgApplication.getShopId(view.getContext());
        int shopNum = 0;
        if (!TextUtils.isEmpty(shopId)) {
            shopNum = Integer.valueOf(shopId);
        }
        addDisposable(repository.loadAddresses(shopNum)
                .compose(SchedulerTransformer.<ServerResponse<List<AddressBean>>>applySchedulers())
                .subscribe(new Consumer<ServerResponse<List<AddressBean>>>() {
                    @Override
                    public void accept(ServerResponse<List<AddressBean>> response) throws Exception {
                        if (response.getCode().equals("000000")) {   //请求成功
                            saveDeliveryAddress(response.getData());                             //保存我的收货地址到CartDelivery
                            loadCart(true);
                        } else {
                            view.showError(response.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.showError(throwable.getMessage());
                    }
                }));
    }

    /**
     * Keeps the address the user had if its id is still in the list, swapping in the fresh object.
     * Otherwise it falls back to the first address. A null or empty list clears the address.
     */
    private void saveDeliveryAddress(List<AddressBean> data) {
        if (data != null && data.size() > 0) {
            if (CartDeliveryManager.MANAGER.getDeliveryAddress() != null) {   //之前缓存中的地址不为空
                for (AddressBean bean : data) {

                    if (CartDeliveryManager.MANAGER.getDeliveryAddress().getAddrId() == bean.getAddrId()) { //是同一个地址,更新默认地址
                        CartDeliveryManager.MANAGER.setDeliveryAddress(bean);
                        return;
                    }
                }

            }
            CartDeliveryManager.MANAGER.setDeliveryAddress(data.get(0));
        } else {
            CartDeliveryManager.MANAGER.setDeliveryAddress(null);
        }
    }


    /**
     * Edit-mode version of setStoreChecked. It touches only edit flags and does not revalidate;
     * the store must be a cart key.
     */
    @Override
    public void setStoreEditChecked(StoreBean store, boolean checked) {
        store.setEditSelected(checked);

        List<CartGoodsBean> goodsBeen = CartManager.CART.getData().get(store);
        for (Iterator<CartGoodsBean> iterator = goodsBeen.iterator(); iterator.hasNext(); ) {
            CartGoodsBean cartGoodsBean = iterator.next();
            cartGoodsBean.setEditSelected(checked);
        }

        view.setEditMode(isAllStoresEditSelected());
    }

    /**
     * Edit-mode version of setGoodsChecked. Unlike that method, it does not stop after the first
     * matching store, so every key with the same id and type is updated.
     */
    @Override
    public void setGoodsEditChecked(CartGoodsBean goods, boolean checked) {
        goods.setEditSelected(checked);
        for (StoreBean store : CartManager.CART.getData().keySet()) {
            if (store.getStoreId().equals(goods.getStoreId()) && store.getStoreType() == goods.getStoreType()) {

                if (!checked) {
                    store.setEditSelected(false);
                } else {
                    List<CartGoodsBean> goodsBeen = CartManager.CART.getData().get(store);
                    store.setEditSelected(true);
                    for (CartGoodsBean cartGoodsBean : goodsBeen) {
                        if (!cartGoodsBean.isEditSelected()) {
                            store.setEditSelected(false);
                            break;
                        }
                    }
                }
            }
        }
        view.setEditMode(isAllStoresEditSelected());
    }

    /**
     * 所有的门店都被选中
     */
    private boolean isAllStoresSelected() {
        for (StoreBean key : CartManager.CART.getData().keySet()) {
            if (!key.isSelected()) return false;
        }
        return true;
    }

    /**
     * Same test as isAllStoresSelected, using the edit flag; an empty cart gives true.
     */
    private boolean isAllStoresEditSelected() {
        for (StoreBean key : CartManager.CART.getData().keySet()) {
            if (!key.isEditSelected()) return false;
        }
        return true;
    }

    @Override
    public void loadCart() {
        CartManager.CART.deleteEditSelectedGoods();
        if (CartManager.CART.getData().size() > 0) {
            view.showCartItems(buildCartItems(), isAllStoresSelected(), hasMorePages());
        } else {
            view.showEmptyCart();
            CartManager.CART.clearPromotionGoods();
        }
    }

    @Override
    public int getCheckedCount() {
        return CartManager.CART.getEditNum();
    }

    @Override
    public boolean isAllChecked() {
        return CartManager.CART.getData().isEmpty();
    }

    @Override
    public void applyPromotion(CartGoodsBean goods, PromotionBean promotionBean) {
        goods.setSelectedPromotionBean(promotionBean);
        CartManager.CART.update(goods);
        view.showCartItems(buildCartItems(), isAllStoresSelected(), hasMorePages());
        setAllChecked(true);

    }


    /**
     * True only when the last answer has a promotion result for this id and its conform value is
     * 1; any missing level gives false.
     */
    private boolean hasPromotionConform(int type) {

        if (cartResult == null) {
            return false;
        }
        if (cartResult.getPromotionResultMap() == null || cartResult.getPromotionResultMap().isEmpty()) {
            return false;
        }
        if (cartResult.getPromotionResultMap().get(type) == null) {
            return false;
        }
        return cartResult.getPromotionResultMap().get(type).getConform() == 1;
    }

    @Override
    public void submitOrder() {
        CartManager.CART.clearExpiredGoods();   //清理失效商品
        if (CartManager.CART.getData().size() > 0) {
            view.showCartItems(buildCartItems(), isAllStoresSelected(), hasMorePages());
        } else {
            view.showEmptyCart();
        }
    }


    /**
     * Store ids of the given map in key order, for the settlement tracking event.
     */
    private JSONArray buildShopIdArray(Map<StoreBean, List<CartGoodsBean>> selected) {
        Iterator<StoreBean> iterator = selected.keySet().iterator();
        JSONArray shopIds = new JSONArray();
        while (iterator.hasNext()) {
            StoreBean next = iterator.next();
            shopIds.put(next.getStoreId());
        }
        return shopIds;
    }

    /**
     * Store names in the same key order as buildShopIdArray, so the two arrays line up by index.
     */
    private JSONArray buildStoreNameArray(Map<StoreBean, List<CartGoodsBean>> selected) {
        Iterator<StoreBean> iterator = selected.keySet().iterator();
        JSONArray storeNames = new JSONArray();
        while (iterator.hasNext()) {
            StoreBean next = iterator.next();
            storeNames.put(next.getStoreName());
        }
        return storeNames;
    }

    @SuppressWarnings("ConstantConditions")
    private List<OrderStoreBean> buildFoodOrderStores(Map<StoreBean, List<CartGoodsBean>> selected) {
        Iterator<StoreBean> iterator = selected.keySet().iterator();
        List<OrderStoreBean> beans = new ArrayList<>();
        while (iterator.hasNext()) {
            StoreBean next = iterator.next();
            if (next.getStoreType() == StoreBean.TYPE_WORLD && next.getDeliveryWay() != 1024 && next.getTotalSrcPrice() > 2000) {
                List<CartGoodsBean> goodsBeen = selected.get(next);
                int num = 0;
                for (CartGoodsBean goods : goodsBeen) {
                    num += goods.getBuyNum();
                }
                if (num > 1) {
                    OrderStoreBean bean = new OrderStoreBean();
                    bean.setStoreName(next.getStoreName());
                    bean.setStoreCover(next.getStoreIcon());
                    bean.setGoodsList(selected.get(next));
                    beans.add(bean);
                }
            }
        }
        return beans;
    }

    /**
     * Picks type-62 stores holding at least one unit. removeGoodsAt refuses checkout when more
     * than one of them is selected.
     */
    private List<OrderStoreBean> buildMarketOrderStores(Map<StoreBean, List<CartGoodsBean>> selected) {
        Iterator<StoreBean> iterator = selected.keySet().iterator();
        List<OrderStoreBean> beans = new ArrayList<>();
        while (iterator.hasNext()) {
            StoreBean next = iterator.next();
            if (next.getStoreType() == 62) {
                List<CartGoodsBean> goodsBeen = selected.get(next);
                int num = 0;
                for (CartGoodsBean goods : goodsBeen) {
                    num += goods.getBuyNum();
                }
                if (num > 0) {
                    OrderStoreBean bean = new OrderStoreBean();
                    bean.setStoreName(next.getStoreName());
                    bean.setStoreCover(next.getStoreIcon());
                    bean.setGoodsList(selected.get(next));
                    beans.add(bean);
                }
            }
        }
        return beans;
    }

    /**
     * 去结算按钮事件
     */
    @Override
    public void removeGoodsAt(int type) {

        // Nothing can be checked out before the first validation has filled cartResult.
        if (cartResult == null) return;
        // A guest is sent to the one-key login and a login-browse event is tracked; the checkout
        // does not continue.
        if (!IntentNavigator.isLoggedIn(view.getContext())) {
            IntentNavigator.startOneKeyLogin((New_SimpleActivity) view.getContext());
            SensorsTracker.trackBrowseLogin("购物车", "去结算");
            return;
        }

        // 当type==1的时候，如果有多种购物类型，则打开显示分页的dialog
        if (type == 1) {
            if (hasMultipleDeliveryTypes()) {
                view.showGoodsPaging(cartResult.getB2cNum(),
                        cartResult.getMarketNum(),
                        cartResult.getFoodNum(),
                        cartResult.getB2cHsNum(),
                        view.getTotalCount(), view.getSelectedCount());
                return;
            }
            if (cartResult.getB2cNum() > 0) type = TYPE_WORLD;
            if (cartResult.getO2oNum() > 0) type = TYPE_B2C;
            if (cartResult.getB2cHsNum() > 0) type = TYPE_O2O;
        }

        //获取被选中购物类型的商品
        Map<StoreBean, List<CartGoodsBean>> selected = filterStoresByType(CartManager.CART.getData(), true, type);
        //noinspection ConstantConditions
        if (type == TYPE_WORLD) {
            List<OrderStoreBean> beans = buildFoodOrderStores(selected);
            if (null != beans && !beans.isEmpty()) {
                view.showOrderStores(beans);
                return;
            }
        }

        List<OrderStoreBean> beanList = buildMarketOrderStores(selected);
        // More than one type-62 store in the selection blocks checkout with a one-store-only
        // message.
        if (beanList.size() > 1) {
            view.showError("仅可选择一个门店下单");

            return;
        }

        if (!hasSelectedGoods(selected)) {
            view.showError("您还没有选购商品");
            return;
        }
        if (!canCheckout(selected)) {
            view.showError("请您填写完整收货地址");
            view.showAddress(null);
            return;
        }
        // Both branches only send tracking events; the delivery label is pickup when
        // view.getTotalCount() is 0.
        if (type == TYPE_INNER) {
            String type1 = view.getTotalCount() == 0 ? "自提" : "送货";
            String quantityType = String.valueOf(cartResult.getB2cNum() + cartResult.getMarketNum() + cartResult.getFoodNum() + cartResult.getB2cHsNum());
            String storeNumber = String.valueOf(selected.size());
            boolean checkAll = isAllStoresSelected();
            String amount = cartResult.getRealPayPrice();
            SensorsTracker.trackCheckoutClick(type1, quantityType, storeNumber, checkAll, amount);
        } else {
            String pageTitle = view.getContext().getString(R.string.home_title_market);
            switch (type) {
                case TYPE_WORLD:
                    pageTitle = view.getContext().getString(R.string.home_title_world);
                    break;
                case TYPE_B2C:
                    pageTitle = view.getContext().getString(R.string.home_title_market);
                    break;
                case TYPE_O2O:
                    pageTitle = view.getContext().getString(R.string.home_title_selected);
            }
            String type1 = view.getTotalCount() == 0 ? "自提" : "送货";
            JSONArray storeIds = buildShopIdArray(selected);
            JSONArray storeName = buildStoreNameArray(selected);
            SensorsTracker.trackSecondClickSettlement(type1, storeIds, storeName, pageTitle);
        }
        Map<Integer, List<CartGoodsBean>> promotionAddPriceData = CartManager.CART.getPromotionAddPriceData();
        // Unlike loadCart, only the selected goods are sent, with delivery values from the
        // selection and gotoSettle set to 1. After this call, the lists in selected also hold the
        // matching add-price goods.
        okhttp3.RequestBody requestBody = buildCartRequest(getFoodsDeliveryType(selected, true), getO2oDeliveryType(selected, true), getB2cDeliveryType(selected, true), true, selected, promotionAddPriceData);

        // The callback needs a final copy because type may have been changed above.
        final int bizType = type;
        addDisposable(repository.validateCart(requestBody)
                .compose(SchedulerTransformer.<ServerResponse<ResCartBean>>applySchedulers())
                .subscribe(new Consumer<ServerResponse<ResCartBean>>() {
                    @Override
                    public void accept(ServerResponse<ResCartBean> response) throws Exception {
                        if (response.getCode().equals("000000")) {
                            // For TYPE_INNER the answer is checked for stock and price. Goods
                            // short on stock are merged in, listed by name and redrawn. A changed
                            // payable amount is shown and redrawn. If neither happens, checkout
                            // restarts as type 1.
                            if (bizType == TYPE_INNER) {

                                if (response.getData().getStockLessGoodsList() != null && !response.getData().getStockLessGoodsList().isEmpty()) {
                                    applyCartResult(response.getData());
                                    List<String> goodsNames = new ArrayList<>();
                                    for (ResCartGoodsBean good : response.getData().getStockLessGoodsList()) {
                                        goodsNames.add(good.getGoodsName());
                                    }
                                    cartResult = response.getData();
                                    view.showSelectedItems(goodsNames, false);
                                    view.showCartItems(buildCartItems(), isAllStoresSelected(), hasMorePages());
                                    view.showCart(response.getData());
                                } else {
                                    // The price check is skipped when the earlier amount parses to
                                    // 0.0. For example, an earlier amount of 10.00 and a new one
                                    // of 12.00 stop checkout with the price-changed message.
                                    if (cartResult != null && PriceUtils.parsePrice(cartResult.getRealPayPrice()) != 0.0f &&
                                            PriceUtils.parsePrice(cartResult.getRealPayPrice()) != PriceUtils.parsePrice(response.getData().getRealPayPrice())) {
                                        view.showError("当前商品金额有变化");
                                        applyCartResult(response.getData());
                                        cartResult = response.getData();
                                        view.showCartItems(buildCartItems(), isAllStoresSelected(), hasMorePages());
                                        view.showCart(response.getData());
                                    } else {
                                        cartResult = response.getData();
                                        // The restart with type 1 always ends in TYPE_WORLD,
                                        // TYPE_B2C, TYPE_O2O or stays 1, never TYPE_INNER, so it
                                        // cannot come back here again.
                                        removeGoodsAt(1);
                                    }
                                }
                                return;
                            }
                            // Any positive shortfall against a minimum amount (delivery, self
                            // pickup or B2C) stops checkout and shows the server's cart message.
                            if (response.getData().getMinDiffAmount() > 0) {
                                view.showMessage(response.getData().getCartMsg());
                                return;
                            }
                            if (response.getData().getMinDiffSelfAmount() > 0) {
                                view.showMessage(response.getData().getCartMsg());
                                return;
                            }
                            if (response.getData().getMinB2CDiffAmount() > 0) {
                                view.showMessage(response.getData().getCartMsg());
                                return;
                            }
                            openOrderInput(selected, bizType);
                        } else {
                            view.showError(response.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.showError(throwable.getMessage());
                    }
                }));
    }


    /**
     * True when at least two of b2cNum, o2oNum and b2cHsNum are positive. For example, counts of
     * 2, 0 and 1 give true, and 2, 0 and 0 give false.
     */
    private boolean hasMultipleDeliveryTypes() {
        if (cartResult.getB2cNum() > 0 && cartResult.getO2oNum() > 0) {
            return true;
        }
        if (cartResult.getB2cNum() > 0 && cartResult.getB2cHsNum() > 0) {
            return true;
        }
        return cartResult.getB2cHsNum() > 0 && cartResult.getO2oNum() > 0;
    }

    /**
     * Uses the goods' selected promotion, which must be set. Promotion type 1178 opens its own
     * list screen; every other type opens PromotionGoodsListActivity with the id and type.
     */
    @Override
    public void openPromotion(CartGoodsBean goods) {

        int proId = goods.getSelectedPromotionBean().getProId();
        int proType = goods.getSelectedPromotionBean().getProType();
        if (proType == 1178) {
            IntentNavigator.openScrambleTradeGoodsList((Activity) (view.getContext()));
        } else {
            PromotionGoodsListActivity.start(view.getContext(), proId, proType);
        }
    }

    /** Whether the last cart validation failed. */
    public boolean hasError() {
        return loadFailed;
    }

    /**
     * Only stores the address; the caller decides when to revalidate.
     */
    @Override
    public void selectAddress(AddressBean bean) {
        CartDeliveryManager.MANAGER.setDeliveryAddress(bean);
    }

    /**
     * Copies the view's counters into the delivery settings, then revalidates. Market delivery
     * becomes 0 only when view.getTotalCount() is 0 and the cart has O2O or B2C goods; otherwise
     * it is 1.
     */
    @Override
    public void refreshCart() {
        Map<StoreBean, List<CartGoodsBean>> allStores = filterStores(CartManager.CART.getData(), false);
        CartDeliveryManager.MANAGER.setFoodsDelivery(view.getSelectedCount());
        CartDeliveryManager.MANAGER.setB2cDelivery(view.getPageSize());
        view.getTotalCount();
        if (view.getTotalCount() == 0) {
            if (hasO2oGoods(allStores, false) || hasB2cGoods(allStores, false)) {
                CartDeliveryManager.MANAGER.setMarketDelivery(0);
            } else {
                CartDeliveryManager.MANAGER.setMarketDelivery(1);
            }
        } else {
            CartDeliveryManager.MANAGER.setMarketDelivery(1);
        }
        setAllChecked(true);
    }

    @Override
    public void refreshCartView(boolean isChange) {
        view.showCartItems(buildCartItems(), isAllStoresSelected(), hasMorePages());
    }

    @Override
    public void removeGoods(CartGoodsBean goods) {
        CartManager.CART.delete(goods.getGoodsId(), goods.getSkuId(), goods.getStoreId(), goods.getStoreType());

        if (CartManager.CART.getData().size() > 0) {
            view.showCartItems(buildCartItems(), isAllStoresSelected(), hasMorePages());
        } else {
            view.showEmptyCart();
            CartManager.CART.clearPromotionGoods();
        }

        loadCart(true);

    }

    /**
     * Gives -1 when there is no answer yet, otherwise the current delivery value from the last
     * answer.
     */
    private int getCurrentDelivery() {
        return cartResult != null ? cartResult.getCurrentDelivery() : -1;
    }

    /**
     * Copies canBuy from the server's goods onto the stored add-price goods. Matches need equal
     * goods id and SKU id (compared as strings) and the same add-price flag. It returns early when
     * the answer has no stores or no promotion goods are stored.
     */
    private void applyPromotionPrices(ResCartBean data) {
        List<ResCartStoreBean> beans = data.getStoreList();
        if (beans == null || beans.size() == 0) {
            return;
        }
        if (CartManager.CART.getPromotionAddPriceData() == null || CartManager.CART.getPromotionAddPriceData().isEmpty()) {
            return;
        }

        List<CartGoodsBean> cartGoodsBeen = new ArrayList<>();
        for (List<CartGoodsBean> values : CartManager.CART.getPromotionAddPriceData().values()) {
            cartGoodsBeen.addAll(values);
        }

        List<ResCartGoodsBean> result = new ArrayList<>();
        for (ResCartStoreBean storeBean : beans) {

            if (storeBean.getGoodsList() != null) {
                result.addAll(storeBean.getGoodsList());
            }
        }

        for (ResCartGoodsBean goodsBean : result) {
            for (CartGoodsBean good : cartGoodsBeen) {
                if (String.valueOf(goodsBean.getGoodsId()).equals(good.getGoodsId()) && String.valueOf(goodsBean.getSkuId()).equals(good.getSkuId()) && goodsBean.isAddPriceGoods() == good.isAddPriceGoods()) {
                    good.setCanBuy(goodsBean.getCanBuy());
                }
            }
        }


    }

    /**
     * Matches each server store to cart stores by store id and type, copies the store fields, then
     * merges its goods. The result is false if any store's goods changed promotion. It always
     * updates add-price goods afterwards and posts CART_CHANGED on the greenrobot EventBus, not on
     * RxBus.
     */
    private boolean applyCartResult(ResCartBean data) {
        List<ResCartStoreBean> beans = data.getStoreList();
        boolean result = true;
        if (beans != null && beans.size() > 0) {
            for (ResCartStoreBean storeBean : beans) {
                Set<StoreBean> keys = CartManager.CART.getData().keySet();
                for (StoreBean store : keys) {
                    if (store.getStoreId().equals(storeBean.getStoreId()) && store.getStoreType() == storeBean.getStoreType()) {
                        store.setStoreName(storeBean.getStoreName());
                        store.setStoreType(storeBean.getStoreType());
                        store.setShopId(storeBean.getShopId());
                        store.setBusinessState(storeBean.getStoreStatus());
                        store.setTotalSrcPrice(storeBean.getTotalSrcPrice());
                        store.setCanBuy(storeBean.getCanBuy());
                        store.setStoreIcon(storeBean.getStoreIcon());
                        store.setDeliveryWay(storeBean.getDeliveryWay());
                        boolean ok = applyStoreResult(storeBean, store);
                        if (!ok) {
                            result = false;
                        }
                    }

                }
            }
        }
        applyPromotionPrices(data);
        EventMsg eventMsg = EventMsg.create().setType(EventMsg.EventType.CART_CHANGED);
        org.greenrobot.eventbus.EventBus.getDefault().post(eventMsg);
        return result;
    }

    /**
     * Merges server goods into this store's cart goods, matched by goods id, SKU id and add-price
     * flag. It returns true when either side has no goods, and false when a goods' promotion id or
     * selected promotion had to change.
     */
    private boolean applyStoreResult(ResCartStoreBean storeBean, StoreBean store) {
        List<ResCartGoodsBean> goodsBeen = storeBean.getGoodsList();
        boolean result = true;

        List<CartGoodsBean> cartGoodsBeen = CartManager.CART.getData().get(store);
        if (cartGoodsBeen == null || cartGoodsBeen.isEmpty()) {
            return true;
        }
        if (goodsBeen == null || goodsBeen.size() <= 0) {
            return result;
        }
        result = true;
        for (ResCartGoodsBean goodsBean : goodsBeen) {
            for (CartGoodsBean cartGoodsBean : cartGoodsBeen) {
                if (String.valueOf(goodsBean.getGoodsId()).equals(cartGoodsBean.getGoodsId()) && String.valueOf(goodsBean.getSkuId()).equals(cartGoodsBean.getSkuId()) && goodsBean.isAddPriceGoods() == cartGoodsBean.isAddPriceGoods()) {
                    cartGoodsBean.setGoodsName(goodsBean.getGoodsName());
                    cartGoodsBean.setSpecDesc(goodsBean.getSpecName());
                    cartGoodsBean.setSaleUnit(goodsBean.getSalesUnit());
                    cartGoodsBean.setGoodsPrice(goodsBean.getGoodsPrice());
                    cartGoodsBean.setGoodsTotalPrice(goodsBean.getGoodsTotalPrice());       // 商品总价
                    cartGoodsBean.setGoodsStock(goodsBean.getGoodsStock());
                    cartGoodsBean.setGoodsCover(goodsBean.getCoverImage());
                    cartGoodsBean.setStoreType(store.getStoreType());
                    // Stock tips show when stock is under 10 or the count is more than stock.
                    // Count 12 with stock 10 shows them, count 3 with stock 8 shows them, and
                    // count 3 with stock 20 hides them.
                    if (cartGoodsBean.getBuyNum() > goodsBean.getGoodsStock() && goodsBean.getGoodsStock() >= 10) {
                        cartGoodsBean.setShowStockLessTips(true);
                    } else {
                        if (goodsBean.getGoodsStock() < 10) {      //库存不足只提示数量不足
                            cartGoodsBean.setShowStockLessTips(true);
                        } else {
                            cartGoodsBean.setShowStockLessTips(false);
                        }
                    }
                    // The count is clamped only when stock is positive. At zero stock the count
                    // stays the same and the goods is unselected instead.
                    if (cartGoodsBean.getBuyNum() > goodsBean.getGoodsStock() && goodsBean.getGoodsStock() != 0) {
                        cartGoodsBean.setBuyNum(goodsBean.getGoodsStock());//将本地购物车置为当前可购买
                    }
                    if (goodsBean.getGoodsStock() == 0) {
                        cartGoodsBean.setSelected(false);     //当库存为0时，不能选中
                    }
                    cartGoodsBean.setShopId(storeBean.getShopId() + "");
                    // A buyable answer is downgraded to 0 when stock is 0, and to 206 unless the
                    // store's status and canBuy are both 1. Any non-buyable value from the server
                    // is copied as is.
                    if (goodsBean.getCanBuy() == 1) {
                        if (goodsBean.getGoodsStock() == 0) {
                            cartGoodsBean.setCanBuy(0);
                        } else {
                            if (storeBean.getStoreStatus() == 1 && storeBean.getCanBuy() == 1) {
                                cartGoodsBean.setCanBuy(goodsBean.getCanBuy());
                            } else {
                                cartGoodsBean.setCanBuy(206);
                            }
                        }
                    } else {
                        cartGoodsBean.setCanBuy(goodsBean.getCanBuy());
                    }

                    cartGoodsBean.setMember(goodsBean.isMember());

                    cartGoodsBean.setWeightValue(goodsBean.getWeightValue());
                    cartGoodsBean.setPricingMethod(goodsBean.getPricingMethod());
                    cartGoodsBean.setDeliveryLighting(goodsBean.isDeliveryLighting());
                    cartGoodsBean.setNoReasonReturn(goodsBean.isNoReasonReturn());

                    cartGoodsBean.setGoodsLabels(goodsBean.getGoodsLabels());   //商品价格比较标签
                    cartGoodsBean.setGoodsPrimePrice(goodsBean.getGoodsPrimePrice());    //商品原售价
                    cartGoodsBean.setGoodsTax(goodsBean.getGoodsTax());     //商品税
                    cartGoodsBean.setGoodsTaxRate(goodsBean.getGoodsTaxRate());     //商品关税率

                    cartGoodsBean.setCrossBorder(goodsBean.isCrossBorder());
                    cartGoodsBean.setFreeMail(goodsBean.isFreeMail());
                    cartGoodsBean.setFreeTax(goodsBean.isFreeTax());
                    cartGoodsBean.setMailPrice(goodsBean.getMailPrice());
                    cartGoodsBean.setProduceIcon(goodsBean.getProduceIcon());

                    cartGoodsBean.setPromotionList(goodsBean.getPromotionList());
                    int oldId = cartGoodsBean.getProId();   //购物车商品本身所保存的参与活动id
                    // A changed promotion id is copied along with its type, and it makes the
                    // result false so loadCart sends the cart again.
                    if (cartGoodsBean.getProId() != goodsBean.getProId()) {       //配置改变,活动自适应修改
                        cartGoodsBean.setProId(goodsBean.getProId());
                        cartGoodsBean.setProType(goodsBean.getProType());
                    }
                    if (cartGoodsBean.getProId() != oldId) {
                        result = false;                 //有不可以的出现，重新调用接口
                    }
                    cartGoodsBean.setUsePro(goodsBean.isUsePro());
                    cartGoodsBean.setAndroidProType(goodsBean.getAndroidProType());
                    cartGoodsBean.setProName(goodsBean.getProName());

                    List<PromotionBean> goodsPro = goodsBean.getPromotionList();
                    // If the server lists no promotions, a locally selected one is cleared, saved
                    // and the result set to false.
                    if (goodsPro == null || goodsPro.isEmpty()) {

                        if (cartGoodsBean.getSelectedPromotionBean() == null) {
                            //什么也不干
                        } else {
                            cartGoodsBean.setSelectedPromotionBean(null);       //置空本地购物车存储的选中活动
                            CartManager.CART.update(cartGoodsBean);
                            result = false;
                        }
                    } else {                                //新的有活动
                        // A selection the server still lists is replaced by the server's equal
                        // object, without saving or forcing a retry. Otherwise the first listed
                        // promotion is chosen, saved and the result set to false. For example, a
                        // local A against a server list of B and C becomes B.
                        if (goodsPro.contains(cartGoodsBean.getSelectedPromotionBean())) {

                            for (PromotionBean promotionBean : goodsPro) {
                                if (promotionBean.equals(cartGoodsBean.getSelectedPromotionBean())) {
                                    cartGoodsBean.setSelectedPromotionBean(promotionBean);
                                }
                            }
                        } else { //当原先选中活动不在返回的结果中时，便选中活动列表的第一个活动
                            cartGoodsBean.setSelectedPromotionBean(goodsPro.get(0));
                            CartManager.CART.update(cartGoodsBean);
                            result = false;
                        }
                    }
                }

            }
        }
        return result;
    }

    /**
     * Looks up the shop for the address's city and coordinates. On success it posts
     * LOCATION_CHANGED with the address, stores the new shop, posts SHOP_CHANGED, and reloads
     * addresses, which then validates the cart against the new shop.
     */
    @Override
    public void changeCity(final AddressBean addressBean) {
        String city = addressBean.getCityName();
        String latitude = addressBean.getLatitude();
        String longitude = addressBean.getLongitude();
        view.showLoading();
        addDisposable(repository.loadShopByCity(city, longitude, latitude)
                .compose(SchedulerTransformer.<ServerResponse<ShopBean>>applySchedulers())
                .subscribe(new Consumer<ServerResponse<ShopBean>>() {
                    @Override
                    public void accept(ServerResponse<ShopBean> response) throws Exception {
                        view.hideLoading();
                        if (response.code.equals("000000")) {
                            RxBus.getDefault().post(EventMsg.create()
                                    .setType(EventMsg.EventType.LOCATION_CHANGED)
                                    .setPayload(addressBean));
                            DqgApplication.setShopBean(view.getContext(), response.getData());

                            EventMsg event = EventMsg.create().setType(EventMsg.EventType.SHOP_CHANGED);
                            RxBus.getDefault().post(event);
                            loadDeliveryAddress();
                        } else {
                            view.showError(response.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.hideLoading();
                        view.showError(throwable.getMessage());
                    }
                }));
    }

    @android.support.annotation.NonNull
    private okhttp3.RequestBody buildCartRequest(int foodsDelivery, int marketDelivery, int b2cDelivery, boolean gotoSettle, Map<StoreBean, List<CartGoodsBean>> allGoods, Map<Integer, List<CartGoodsBean>> priceGoodsMap) {
        Set<StoreBean> storeKeys = allGoods.keySet();
        try {
            JSONObject jsonObject = new JSONObject();
            JSONArray storeList = new JSONArray();
            for (StoreBean store : storeKeys) {
                JSONObject storeItem = new JSONObject();
                List<CartGoodsBean> goods = allGoods.get(store);
                // Called with the filter off, so add-price goods of every promotion chosen by a
                // selected goods in this store are sent, whether they can be bought or not.
                List<CartGoodsBean> promotionGoods = collectPromotionGoods(priceGoodsMap, goods, false);
                // Both callers pass maps from filterStoresByType, whose lists are fresh, so
                // appending here does not grow the cart's own goods lists.
                goods.addAll(promotionGoods);
                JSONArray goodsList = new JSONArray();
                for (CartGoodsBean goodsBean : goods) {
                    JSONObject goodsItem = new JSONObject();
                    goodsItem.put("goodsId", goodsBean.getGoodsId());
                    goodsItem.put("skuId", goodsBean.getSkuId());
                    goodsItem.put("num", goodsBean.getBuyNum());
                    goodsItem.put("isSelect", goodsBean.isSelected() ? 1 : 0);
                    goodsItem.put("isAddPriceGoods", goodsBean.isAddPriceGoods() ? 1 : 0);
                    goodsItem.put("pluCode", goodsBean.getPluCode());
                    // Add-price goods carry their own promotion id and type; normal goods send
                    // their chosen promotion, or no promotion fields at all.
                    if (goodsBean.isAddPriceGoods()) {
                        goodsItem.put("proId", goodsBean.getProId());
                        goodsItem.put("proType", goodsBean.getProType());
                    } else {
                        if (goodsBean.getSelectedPromotionBean() != null) {
                            goodsItem.put("proId", goodsBean.getSelectedPromotionBean().getProId());
                            goodsItem.put("proType", goodsBean.getSelectedPromotionBean().getProType());
                        }
                    }
                    goodsList.put(goodsItem);
                }

                storeItem.put("storeId", store.getStoreId());
                storeItem.put("storeType", store.getStoreType());
                storeItem.put("goodsList", goodsList);
                storeList.put(storeItem);
            }

            jsonObject.put("gotoSettle", gotoSettle ? 1 : 0);
            // Sends 0 when no delivery address is set.
            jsonObject.put("addressId", getAddressId());
            jsonObject.put("foodDelivery", foodsDelivery);
            // goodsDelivery merges the market and B2C values; see resolveGoodsDelivery.
            jsonObject.put("goodsDelivery", resolveGoodsDelivery(marketDelivery, b2cDelivery));  //商品延时值
            jsonObject.put("goodsB2CDelivery", b2cDelivery);
            jsonObject.put("shopId", DqgApplication.getShopId(DqgApplication.getAppContext()));
            jsonObject.put("storeList", storeList);
            return okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            throw new IllegalArgumentException("CartGoodsBean JSONException", e);
        }
    }

    /**
     * 获取购物车全部加价购商品（包括未选中商品）
     */
    private List<CartGoodsBean> collectPromotionGoods(Map<Integer, List<CartGoodsBean>> originData, List<CartGoodsBean> cartGoodsBeen, boolean checkAddPriceGood) {
        List<CartGoodsBean> beanList = new ArrayList<>();

        //选中商品的不同活动id 集合
        List<Integer> selectPros = new ArrayList<>();
        for (CartGoodsBean goodsBean : cartGoodsBeen) {
            PromotionBean selectedPromotionBean = goodsBean.getSelectedPromotionBean();
            if (selectedPromotionBean != null
                    && selectedPromotionBean.getProId() != 0
                    && goodsBean.isSelected()       //选中状态
                    && !selectPros.contains(selectedPromotionBean.getProId())) {
                selectPros.add(selectedPromotionBean.getProId());
            }
        }

        if (!selectPros.isEmpty()) {       //通过活动id，拿到所有的加价购商品
            for (int proId : selectPros) {
                if (originData.get(proId) != null) {
                    beanList.addAll(originData.get(proId));
                }
            }
        }

        //根据加购商品是选购商品还是全部商品
        if (checkAddPriceGood && !beanList.isEmpty()) {
            ListIterator<CartGoodsBean> iterator = beanList.listIterator();
            while (iterator.hasNext()) {
                CartGoodsBean next = iterator.next();
                if (next.getCanBuy() != 1) {
                    iterator.remove();
                }
            }
        }
        return beanList;
    }

    /**
     * 0 stands for no address on the server side of the request.
     */
    private int getAddressId() {
        AddressBean deliveryAddress = CartDeliveryManager.MANAGER.getDeliveryAddress();
        if (deliveryAddress == null) {
            return 0;
        }
        return deliveryAddress.getAddrId();
    }

    /**
     * A value of 1 on either side wins, and otherwise the market value is used. Market 1 gives 1,
     * market 0 with B2C 1 gives 1, and market 3 with B2C 2 gives 3.
     */
    private int resolveGoodsDelivery(int marketDelivery, int b2cDelivery) {
        if (marketDelivery == 1) {
            return marketDelivery;
        }
        if (b2cDelivery == 1) {
            return b2cDelivery;
        }
        return marketDelivery;
    }
}
