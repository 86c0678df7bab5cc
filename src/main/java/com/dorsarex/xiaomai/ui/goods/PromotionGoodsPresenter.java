/*
 * Runs a promotion goods screen. It pages the promotion's goods, keeps a cart settlement that
 * tells whether the cart meets the promotion, and builds add-price exchange goods the user may
 * pick up to an order limit. onSelectStateChanged with isLeft true starts a fresh load: it may
 * fetch addresses first, then settles the cart and loads page 1; isLeft false appends the next
 * page. Picks live on exchangeGoodsList entries until refresh writes them into CartManager.CART
 * under proId. loadMore and updateCartGoods need a successful first page load first.
 */
package com.dorsarex.xiaomai.ui.goods;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.application.DqgApplication;
import com.dorsarex.xiaomai.global.utils.DateUtils;
import com.dorsarex.xiaomai.global.utils.GoodsPriceUtils;
import com.dorsarex.xiaomai.global.utils.PriceUtils;
import com.dorsarex.xiaomai.model.AddressModel;
import com.dorsarex.xiaomai.model.CartOrderModel;
import com.dorsarex.xiaomai.model.GoodsCateRepository;
import com.dorsarex.xiaomai.model.callback.ResultCallback;
import com.dorsarex.xiaomai.model.converter.GoodsStoreConverter;
import com.dorsarex.xiaomai.model.data.entity.AddressBean;
import com.dorsarex.xiaomai.model.data.entity.CartGoodsBean;
import com.dorsarex.xiaomai.model.data.entity.GoodsBean;
import com.dorsarex.xiaomai.model.data.entity.GoodsStoreBean;
import com.dorsarex.xiaomai.model.data.entity.PromotionBean;
import com.dorsarex.xiaomai.model.data.entity.PromotionGoodsListBean;
import com.dorsarex.xiaomai.model.data.entity.PromotionResultBean;
import com.dorsarex.xiaomai.model.data.entity.ResCartBean;
import com.dorsarex.xiaomai.model.data.entity.StoreBean;
import com.dorsarex.xiaomai.model.manager.CartDeliveryManager;
import com.dorsarex.xiaomai.model.manager.CartManager;
import com.dorsarex.xiaomai.ui.cart.cartitem.CartListBuilder;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 促销商品
 */
public class PromotionGoodsPresenter implements PromotionGoodsContract.CartGoodsPresenterApi {

    private PromotionGoodsContract.CartGoodsView view;
    /**
     * Promotion id: sent as a string with the goods request and used as the key into settlement
     * results and the cart's add-price data.
     */
    private int proId;
    /**
     * Promotion type, copied onto exchange goods and onto goods added to the cart;
     * isSpecialPromotion compares it with 288.
     */
    private int proType;
    private GoodsCateRepository promotionModel;
    private CartOrderModel cartPromotionModel;
    private AddressModel addressModel;

    /**
     * Page-1 result of the goods request. Later pages are appended into its goods scope list, and
     * its add-price entries and order limit feed the exchange goods.
     */
    private PromotionGoodsListBean promotionGoodsList;
    /*可换购的换购商品*/
    private List<CartGoodsBean> exchangeGoodsList;
    /**
     * Last successful settlement, or null when the cart had no goods; isConformed prefers it over
     * scanning the cart.
     */
    private ResCartBean resCart;
    /**
     * Page of the last loaded goods: raised before a next-page request and stepped back when that
     * page fails or comes back empty.
     */
    private int pageNo = 1;
    /**
     * Also the test for more pages: a page with fewer than 40 items ends paging.
     */
    private int pageSize = 40;

    public PromotionGoodsPresenter(PromotionGoodsContract.CartGoodsView view, int proId, int proType) {
        this.view = view;
        this.proId = proId;
        this.proType = proType;
        promotionModel = new GoodsCateRepository();
        cartPromotionModel = new CartOrderModel();
        addressModel = new AddressModel();
    }

    @Override
    public void onSelectStateChanged(boolean isLeft, boolean refreshData) {
        if (isLeft) {
            pageNo = 1;
            boolean isLogin = DqgApplication.isLogin(view.getContext());
            // A logged-out user keeps no delivery address, so the requests send address id 0.
            if (!isLogin) {
                CartDeliveryManager.MANAGER.setDeliveryAddress(null);
            }
            // Logged in with no address chosen: loadAddress picks one and then runs the settlement
            // and the page-1 load itself.
            if (isLogin && CartDeliveryManager.MANAGER.getDeliveryAddress() == null) {
                loadAddress(refreshData);
            } else {
                // The settlement here shows no loading view; the goods load shows one only when
                // refreshData is true.
                loadCartPromotion(false);
                loadPromotionGoods(isLeft, refreshData);
            }
        } else {
            pageNo++;
            loadPromotionGoods(isLeft, false);
        }
    }

    private void loadPromotionGoods(final boolean isLeft, final boolean refreshData) {
        // The request sends proId and the address id as strings (0 when none is chosen), an empty
        // string, both delivery types, and the page with its size.
        view.showLoadingView(refreshData);
        String shopId = DqgApplication.getShopId(view.getContext());
        promotionModel.getPromotionGoodsList(
                "" + proId, shopId, getDeliveryAddrId() + "",
                "", getFoodsDeliveryType(),
                getMarketDeliveryType(), pageNo, pageSize,
                new ResultCallback<PromotionGoodsListBean>() {
                    @Override
                    public void onSuccess(PromotionGoodsListBean result) {
                        view.showLoadingView(false);
                        // Page 1 replaces promotionGoodsList; the second argument of
                        // showSelectState tells whether a further page may exist.
                        if (isLeft) {
                            promotionGoodsList = result;
                            List<GoodsStoreBean> goodsStoreList = promotionGoodsList.getGoodsScopeList();
                            // An empty first page ends the refresh and shows no more pages,
                            // skipping the exchange goods and the delivery info.
                            if (goodsStoreList == null || goodsStoreList.size() == 0) {
                                view.finishRefresh();
                                view.showSelectState(false, false);
                                return;
                            }
                            // Only a full page may have more behind it: 40 items give (false,
                            // true), while 12 items give (false, false).
                            if (goodsStoreList.size() < pageSize) {
                                view.showSelectState(false, false);
                            } else {
                                view.showSelectState(false, true);
                            }
                            // Built before showGoodsList because hasSelectedExchangeGoods reads
                            // exchangeGoodsList.
                            exchangeGoodsList = buildExchangeGoods();
                            view.showGoodsList(
                                    GoodsStoreConverter.convertGoodsList(goodsStoreList),
                                    isSpecialPromotion(),
                                    isConformed(), hasSelectedExchangeGoods());
                            // formatProTime throws if either promotion time is not a numeric
                            // string.
                            view.showDeliveryInfo(
                                    result.getProName(), result.getProInfo(),
                                    result.getProDesc(), result.getProTag(),
                                    formatProTime(result));
                        } else {
                            // Next page: appends into the list held by promotionGoodsList itself
                            // and redraws the whole accumulated list.
                            List<GoodsStoreBean> data = promotionGoodsList.getGoodsScopeList();
                            List<GoodsStoreBean> list = null;
                            if (result != null && result.getGoodsScopeList()!= null && !result.getGoodsScopeList().isEmpty()) {
                                list = result.getGoodsScopeList();
                                if (list != null && list.size() != 0) {
                                    data.addAll(list);
                                    view.showGoodsList(
                                            GoodsStoreConverter.convertGoodsList(data),
                                            isSpecialPromotion(),
                                            isConformed(), hasSelectedExchangeGoods());
                                }
                            }
                            // An empty page undoes the page step, so a later call asks for the
                            // same page again.
                            if (list == null || list.size() == 0) {
                                pageNo--;
                                view.showSelectState(true, false);
                                return;
                            }
                            if (list.size() < pageSize) {
                                view.showSelectState(true, false);
                            } else {
                                view.showSelectState(true, true);
                            }
                        }
                    }

                    @Override
                    public void onError(String code, String msg, Throwable e) {
                        view.showLoadingView(false);
                        // Leaves the further-pages flag on so the user can retry. A failed next
                        // page rolls pageNo back; a failed first page shows the error view.
                        view.showSelectState(!isLeft, true);
                        view.showToast(msg);
                        if (!isLeft) {
                            pageNo--;
                        } else {
                            view.showError(code, msg);
                        }
                    }
                });
    }

    /**
     * Reads both times as epoch milliseconds and joins them as yyyy/MM/dd-yyyy/MM/dd.
     */
    private String formatProTime(PromotionGoodsListBean result) {
        String beginTime = DateUtils.format(
                new Date(Long.valueOf(result.getProBeginTime())), "yyyy/MM/dd");
        String endTime = DateUtils.format(
                new Date(Long.valueOf(result.getProEndTime())), "yyyy/MM/dd");
        return beginTime + "-" + endTime;
    }

    public void loadAddress(final boolean refreshData) {
        view.showLoadingView(refreshData);
        // The shop id doubles as the city id for the address request: an empty id gives 0, and a
        // non-numeric one makes Integer.valueOf throw.
        String shopId = DqgApplication.getShopBean(view.getContext()).getShopId();
        int cityId = TextUtils.isEmpty(shopId) ? 0 : Integer.valueOf(shopId);
        // Success and failure both go on to the settlement and page 1. That goods load passes
        // refreshData false, so the loading view shown here is switched off as it starts.
        addressModel.getAddressList(cityId, new ResultCallback<List<AddressBean>>() {
            @Override
            public void onSuccess(List<AddressBean> result) {
                selectDeliveryAddress(result);
                loadCartPromotion(false);
                loadPromotionGoods(true, false);
            }

            @Override
            public void onError(String code, String msg, Throwable e) {
                // On failure the stored delivery address is left as it was, so the goods request
                // uses its id, or 0.
                loadCartPromotion(false);
                loadPromotionGoods(true, false);
            }
        });
    }

    private void selectDeliveryAddress(List<AddressBean> addressList) {
        // Keeps the chosen address if its addrId is still listed, swapping in the fresh bean;
        // otherwise the first entry is taken. Example: chosen id 7 with ids [3, 7] keeps 7, ids
        // [3, 5] switch to 3, and an empty or null list clears the choice.
        if (addressList != null && addressList.size() > 0) {
            boolean findAddress = false;
            if (CartDeliveryManager.MANAGER.getDeliveryAddress() != null) {
                for (AddressBean addressBean : addressList) {
                    if (CartDeliveryManager.MANAGER
                            .getDeliveryAddress()
                            .getAddrId() == addressBean.getAddrId()) {
                        findAddress = true;
                        CartDeliveryManager.MANAGER.setDeliveryAddress(addressBean);
                        break;
                    }
                }
            }
            if (!findAddress) {
                CartDeliveryManager.MANAGER.setDeliveryAddress(addressList.get(0));
            }
        } else {
            CartDeliveryManager.MANAGER.setDeliveryAddress(null);
        }
    }

    public void loadCartPromotion(final boolean showLoading) {
        // Settles a copy of the cart together with the cart's saved add-price goods; the other
        // arguments are the foods delivery type, a fixed 2 and -1.
        Map<StoreBean, List<CartGoodsBean>> data = copySelectedGoods(CartManager.CART.getData());
        // With no store holding goods, resCart is cleared and 0 is shown with the prompt; no
        // request is sent.
        if (data.keySet().size() == 0) {
            resCart = null;
            view.showTotalPrice(
                    Float.valueOf("0"),
                    "快去选购商品参加促销活动吧",
                    isConformed(), hasSelectedExchangeGoods());
            return;
        }
        if (showLoading) {
            view.showLoadingView(true);
        }
        cartPromotionModel.settleCart(
                getFoodsDeliveryType(), 2, getUnsetValue(),
                data,
                CartManager.CART.getPromotionAddPriceData(),
                new ResultCallback<ResCartBean>() {
                    @Override
                    public void onSuccess(ResCartBean result) {
                        if (showLoading) {
                            view.showLoadingView(false);
                        }
                        resCart = result;
                        String msg = "快去选购商品参加促销活动吧";
                        float price = 0;
                        // The message and total source price come from this promotion's entry;
                        // without one, the prompt and 0 remain.
                        if (resCart.getPromotionResultMap() != null
                                && resCart.getPromotionResultMap().get(proId) != null) {
                            msg = resCart.getPromotionResultMap().get(proId).getMessage();
                            price = resCart.getPromotionResultMap().get(proId).getTotalSrcPrice();
                        }
                        // With resCart updated, isConformed may now be true, so an exchange goods
                        // can get a default pick.
                        selectDefaultGoods();
                        view.showTotalPrice(price, msg, isConformed(), hasSelectedExchangeGoods());
                    }

                    @Override
                    public void onError(String code, String msg, Throwable e) {
                        // resCart keeps its previous value on failure.
                        view.showToast(msg);
                        if (showLoading) {
                            view.showLoadingView(false);
                        }
                    }
                });
    }

    private void selectDefaultGoods() {
        // Acts only when the promotion is met: it restores saved picks, or else selects the first
        // exchange goods with stock above 0 at quantity 1.
        if (exchangeGoodsList == null || exchangeGoodsList.isEmpty()) {
            return;
        }
        if (isConformed()) {
            if (!restoreSelection(exchangeGoodsList)) {
                // 默认选择第一个有库存的商品
                for (CartGoodsBean goodsBean : exchangeGoodsList) {
                    if (goodsBean.getGoodsStock() <= 0) {
                        continue;
                    }
                    goodsBean.setSelected(true);
                    goodsBean.setBuyNum(1);
                    break;
                }
            }
        }
    }

    private int getFoodsDeliveryType() {
        return CartDeliveryManager.MANAGER.getFoodsDelivery();
    }

    private int getMarketDeliveryType() {
        return CartDeliveryManager.MANAGER.getMarketDelivery();
    }

    /**
     * 结算时未指定的取值，固定为 -1
     */
    private int getUnsetValue() {
        return -1;
    }

    /**
     * 复制购物车数据，去掉没有商品的店铺
     */
    @NonNull
    private Map<StoreBean, List<CartGoodsBean>> copySelectedGoods(
            Map<StoreBean, List<CartGoodsBean>> data) {
        // Builds new map and list containers so the settlement gets its own; the goods objects are
        // still the cart's. Every goods item is copied whatever its selection, and stores with a
        // null or empty list are left out.
        Map<StoreBean, List<CartGoodsBean>> result = new HashMap<>();
        for (StoreBean storeBean : data.keySet()) {
            List<CartGoodsBean> list = data.get(storeBean);
            if (list == null || list.isEmpty()) {
                continue;
            }
            List<CartGoodsBean> goodsBeanList = new ArrayList<>();
            for (CartGoodsBean goodsBean : list) {
                goodsBeanList.add(goodsBean);
            }
            if (!goodsBeanList.isEmpty()) {
                result.put(storeBean, goodsBeanList);
            }
        }
        return result;
    }

    private boolean isSpecialPromotion() {
        return proType == 288;
    }

    @Override
    public void loadMore() {
        if (exchangeGoodsList == null || exchangeGoodsList.isEmpty()) {
            exchangeGoodsList = buildExchangeGoods();
        }
        if (exchangeGoodsList == null || exchangeGoodsList.isEmpty()) {
            view.showToast("暂无可换购商品");
            return;
        }
        view.showCartItems(exchangeGoodsList, promotionGoodsList.getOrderLimitBuyCount(), isConformed(), hasSelectedExchangeGoods());
    }

    /**
     * 构造可换购的换购商品
     */
    @Nullable
    private List<CartGoodsBean> buildExchangeGoods() {
        // Gathers goods from every add-price entry; returns null when there are no entries or none
        // of them has goods.
        List<GoodsBean> exchangeGoodsList = new ArrayList<>();
        List<PromotionGoodsListBean.PromotionAddPriceBean> addPricePromotionList =
                promotionGoodsList.getAddPricePromotionList();
        if (addPricePromotionList == null || addPricePromotionList.isEmpty()) {
            return null;
        }
        for (PromotionGoodsListBean.PromotionAddPriceBean addPricePromotionBean : addPricePromotionList) {
            List<GoodsStoreBean> goodsList = addPricePromotionBean.getGoodsList();
            if (goodsList == null || goodsList.isEmpty()) {
                continue;
            }
            exchangeGoodsList.addAll(GoodsStoreConverter.convertGoodsList(goodsList));
        }
        if (exchangeGoodsList.isEmpty()) {
            return null;
        }
        // CartListBuilder makes the cart beans. The loop below copies the short title, tag and buy
        // state onto them by matching store id, goods id and sku id, with the store id compared as
        // a string.
        List<CartGoodsBean> result = CartListBuilder.fromGoodsList(exchangeGoodsList);
        /* 设置推广语和角标*/
        for (GoodsBean mGoods : exchangeGoodsList) {
            for (CartGoodsBean goodsBean : result) {
                if (goodsBean.getStoreId().equals(mGoods.getStoreId() + "")
                        && goodsBean.getGoodsId().equals(mGoods.getGoodsId())
                        && goodsBean.getSkuId().equals(mGoods.getSkuId())) {
                    goodsBean.setShortTitle(mGoods.getShortTitle());
                    goodsBean.setGoodsTag(mGoods.getGoodsTag());
                    // canBuy is 1 when the goods has the right delivery and 2 otherwise;
                    // clearInvalidSelection and refresh keep picks only for entries with 1.
                    if (!mGoods.isCorrectDelivery()) {
                        goodsBean.setCanBuy(2);
                    } else {
                        goodsBean.setCanBuy(1);
                    }
                }
            }
        }
        // Every entry starts unpicked and is marked as add-price goods of this promotion, so the
        // only picks come from the restore or the default below.
        for (CartGoodsBean goodsBean : result) {
            goodsBean.setSelected(false);
            goodsBean.setBuyNum(0);
            goodsBean.setAddPriceGoods(true);
            goodsBean.setProId(proId);
            goodsBean.setProType(proType);
        }
        // When the cart meets the promotion, saved picks are restored; with no match, the first
        // entry with stock above 0 is picked at quantity 1.
        if (isConformed()) {
            if (!restoreSelection(result)) {
                // 默认选择第一个有库存的商品
                for (CartGoodsBean goodsBean : result) {
                    if (goodsBean.getGoodsStock() <= 0) {
                        continue;
                    }
                    goodsBean.setSelected(true);
                    goodsBean.setBuyNum(1);
                    break;
                }
            }
        }
        // Each entry takes the add price of the add-price entry whose goods list holds the same
        // goods, sku and store ids; if several match, the last one wins.
        for (CartGoodsBean goodsBean : result) {
            for (PromotionGoodsListBean.PromotionAddPriceBean pricePromotionBean : addPricePromotionList) {
                String addPrice = pricePromotionBean.getAddPrice();
                for (GoodsStoreBean goodsStoreBean : pricePromotionBean.getGoodsList()) {
                    if (goodsBean.getGoodsId().equals(
                            goodsStoreBean.getGoods().getGoodsId())
                            && goodsBean.getSkuId().equals(goodsStoreBean.getGoods().getSkuId())
                            && goodsBean.getStoreId().equals(goodsStoreBean.getStore().getStoreId())) {
                        goodsBean.setAddPrice(addPrice);
                    }
                }
            }
        }
        return result;
    }

    /**
     * 是否恢复之前的选择
     */
    private boolean restoreSelection(List<CartGoodsBean> result) {
        boolean restore = false;
        if (!CartManager.CART.getPromotionAddPriceData().isEmpty()) {
            List<CartGoodsBean> goodsList =
                    CartManager.CART.getPromotionAddPriceData().get(proId);
            if (goodsList != null && !goodsList.isEmpty()) {
                for (CartGoodsBean goodsBean : goodsList) {
                    for (CartGoodsBean item : result) {
                        if (goodsBean.equals(item)) {
                            restore = true;
                            item.setSelected(true);
                            item.setBuyNum(goodsBean.getBuyNum());
                        }
                    }
                }
            }
        }
        return restore;
    }

    /**
     * 去掉不可购买或库存不足的选择
     */
    private void clearInvalidSelection() {
        // Drops picks that are not buyable (canBuy not 1) or have stock below 1, so their
        // quantities stop counting toward the order limit.
        for (int i = 0; i < exchangeGoodsList.size(); i++) {
            CartGoodsBean goodsBean = exchangeGoodsList.get(i);
            if (!goodsBean.isSelected()) {
                continue;
            }
            if (goodsBean.getCanBuy() == 1 && goodsBean.getGoodsStock() >= 1) {
                continue;
            }
            goodsBean.setSelected(false);
            goodsBean.setBuyNum(0);
        }
    }

    /**
     * 非增加且数量为0时取消选择，否则按数量选中，总数不能超过可换购数量
     *
     * @param goods  购物车商品对象
     * @param amount 商品数量
     * @param isAdd  是否为增加
     */
    @Override
    public void updateCartGoods(CartGoodsBean goods, int amount, boolean isAdd) {
        // Same as !isAdd && amount == 0: lowering a pick to zero just deselects it.
        if (!(isAdd || amount != 0)) {
            goods.setSelected(false);
            goods.setBuyNum(0);
        } else {
            // Clears every entry that is the same goods per GoodsPriceUtils.isSameGoods and has an
            // equal parsed add price, so one goods holds a single pick. If goods is itself one of
            // these entries it is cleared too, and the change below becomes the full amount.
            for (int i = 0; i < exchangeGoodsList.size(); i++) {
                CartGoodsBean goodsBean = exchangeGoodsList.get(i);
                if (GoodsPriceUtils.isSameGoods(goods, goodsBean) &&
                        PriceUtils.parsePrice(goods.getAddPrice())
                                == PriceUtils.parsePrice(goodsBean.getAddPrice())) {
                    goodsBean.setSelected(false);
                    goodsBean.setBuyNum(0);
                }
            }

            // An add with amount 0 counts as 1.
            if (amount == 0) {
                /*数量至少为1*/
                amount = 1;
            }
            /*计算数量的变化*/
            int change = goods.isSelected()
                    ? (amount - goods.getBuyNum())
                    : amount;
            // Example with an order limit of 3: other picks totalling 2 plus amount 1 gives 3,
            // which is allowed. Amount 2 gives 4, so invalid picks are dropped; if it is still
            // over, the toast shows instead of selecting goods.
            if (getSelectedCount() + change > promotionGoodsList.getOrderLimitBuyCount()) {
                clearInvalidSelection();
            }
            if (getSelectedCount() + change > promotionGoodsList.getOrderLimitBuyCount()) {
                view.showToast("不能大于可换购数量");
            } else {
                /*选中*/
                goods.setSelected(true);
                goods.setBuyNum(amount);
            }
        }
        // Called on every path, including a rejected pick.
        view.showCartEmpty();
    }

    @Override
    public void refresh() {
        // Rewrites this promotion's add-price goods in the cart from the current picks: it removes
        // all of them under proId, then adds each selected buyable entry and removes the rest.
        if (exchangeGoodsList == null || exchangeGoodsList.isEmpty()) {
            return;
        }
        CartManager.CART.removePromotionGoodsByKey(proId);
        boolean selected = false;
        for (int i = 0; i < exchangeGoodsList.size(); i++) {
            CartGoodsBean goodsBean = exchangeGoodsList.get(i);
            if (goodsBean.isSelected() && goodsBean.getCanBuy() == 1) {
                CartManager.CART.addPromotionGoods(proId, goodsBean);
                // The toast shows once for each added entry.
                view.showToast("换购商品已加入购物车");
            } else {
                CartManager.CART.removePromotionGoods(proId, goodsBean);
            }
            // Set on each pass, so the settlement reloads whenever the list has entries.
            selected = true;
        }
        if (selected) {
            loadCartPromotion(true);
        }
    }

    /**
     * 商品加入购物车
     *
     * @param goods 普通商品
     */
    @Override
    public void addGoods(GoodsBean goods) {
        // Stock is checked against the cart first. The goods is then added with a promotion
        // carrying proId and proType, and the settlement reloads with the loading view.
        if (!CartManager.CART.hasEnoughStock(goods)) {
            view.showToast(R.string.toast_goods_out_of_stock);
            return;
        }
        PromotionBean promotion = buildPromotionBean();
        CartManager.CART.add(goods, promotion);
        view.showToast(R.string.had_add_cart);
        loadCartPromotion(true);
    }

    private int getSelectedCount() {
        // Sums quantities, not entries: picks of 1 and 2 give 3, which updateCartGoods compares
        // with the order limit.
        int count = 0;
        for (int i = 0; i < exchangeGoodsList.size(); i++) {
            CartGoodsBean goodsBean = exchangeGoodsList.get(i);
            if (goodsBean.isSelected()) {
                count += goodsBean.getBuyNum();
            }
        }
        return count;
    }

    private boolean isConformed() {
        // Uses the settlement's conform flag for proId when there is one, where 1 means met.
        // Otherwise it is true if any selected cart goods has this proId; for example, before any
        // settlement one such goods gives true.
        if (resCart != null
                && resCart.getPromotionResultMap() != null
                && resCart.getPromotionResultMap().get(proId) != null) {
            return resCart.getPromotionResultMap().get(proId).getConform() == 1;
        } else {
            for (StoreBean storeBean : CartManager.CART.getData().keySet()) {
                List<CartGoodsBean> list = CartManager.CART.getData().get(storeBean);
                for (CartGoodsBean goodsBean : list) {
                    if (Integer.valueOf(goodsBean.getProId()) == proId && goodsBean.isSelected()) {
                        return true;
                    }
                }
            }
            return false;
        }
    }

    /**
     * 换购商品是否已有选择
     */
    private boolean hasSelectedExchangeGoods() {
        // True only when a cart-saved pick for proId equals an entry of exchangeGoodsList. Picks
        // made in updateCartGoods count only after refresh saves them.
        if (exchangeGoodsList == null || exchangeGoodsList.isEmpty()
                || CartManager.CART.getPromotionAddPriceData().isEmpty()) {
            return false;
        }
        List<CartGoodsBean> goodsList =
                CartManager.CART.getPromotionAddPriceData().get(proId);
        if (goodsList == null || goodsList.isEmpty()) {
            return false;
        }
        for (CartGoodsBean goodsBean : goodsList) {
            for (CartGoodsBean item : exchangeGoodsList) {
                if (goodsBean.equals(item)) {
                    return true;
                }
            }
        }
        return false;
    }

    private PromotionBean buildPromotionBean() {
        PromotionBean promotion = new PromotionBean();
        promotion.setProId(proId);
        promotion.setProType(proType);
        return promotion;
    }

    /**
     * 选定收货地址的Id，没有则为0
     */
    private int getDeliveryAddrId() {
        return CartDeliveryManager.MANAGER.getDeliveryAddress() == null ? 0 :
                CartDeliveryManager.MANAGER.getDeliveryAddress().getAddrId();
    }


    @Override
    public void destroy() {
        promotionModel.dispose();
        cartPromotionModel.dispose();
        addressModel.dispose();
    }
}
