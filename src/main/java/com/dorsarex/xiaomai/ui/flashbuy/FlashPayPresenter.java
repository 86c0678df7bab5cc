package com.dorsarex.xiaomai.ui.flashbuy;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.dorsarex.xiaomai.application.DqgApplication;
import com.dorsarex.xiaomai.global.common.EventMsg;
import com.dorsarex.xiaomai.global.utils.IntentNavigator;
import com.dorsarex.xiaomai.global.utils.PriceUtils;
import com.dorsarex.xiaomai.model.CartOrderModel;
import com.dorsarex.xiaomai.model.callback.ResultCallback;
import com.dorsarex.xiaomai.model.data.db.AddrSearchRecordDbBean;
import com.dorsarex.xiaomai.model.data.db.FlashPayGoodsDbBean;
import com.dorsarex.xiaomai.model.data.db.FlashPayGoodsDbBeanDao;
import com.dorsarex.xiaomai.model.data.entity.CartGoodsBean;
import com.dorsarex.xiaomai.model.data.entity.ResCartBean;
import com.dorsarex.xiaomai.model.data.entity.ResCartGoodsBean;
import com.dorsarex.xiaomai.model.data.entity.ResCartStoreBean;
import com.dorsarex.xiaomai.model.data.entity.ShopBean;
import com.dorsarex.xiaomai.model.data.entity.VerificationOrderBean;
import com.dorsarex.xiaomai.model.modelbean.OrderStoreBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the flash-pay cart in the local table (one row per line: store, goods, sku and bar code),
 * prices it with cart/confirmLightningOrder, looks goods up by bar code, and settles: shop check,
 * shopping bag offer, then the order input screen (flash-pay type). A created flash order empties
 * the cart.
 */
public class FlashPayPresenter implements FlashPayContract.Presenter {

    /** Most pieces one flash-pay order may hold. */
    public static final int MAX_GOODS_COUNT = 30;

    private final FlashPayContract.FlashPayView view;
    private final CartOrderModel cartModel;
    private final FlashPayGoodsDbBeanDao dao;
    /** What is known of each line (name, cover, prices), by line key; the table holds only ids. */
    private final Map<String, CartGoodsBean> knownGoods = new HashMap<>();
    private List<CartGoodsBean> shownGoods = new ArrayList<>();
    private boolean querying;
    private boolean settling;
    /** Line key of the shop's bag, once it was offered. */
    private String bagKey;

    public FlashPayPresenter(FlashPayContract.FlashPayView view) {
        this.view = view;
        this.cartModel = new CartOrderModel();
        this.dao = DqgApplication.getDaoSession(view.getContext()).getFlashPayGoodsDbBeanDao();
        EventBus.getDefault().register(this);
    }

    @Override
    public void destroy() {
        EventBus.getDefault().unregister(this);
        cartModel.dispose();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMsg msg) {
        if (msg.type == EventMsg.EventType.FLASH_ORDER_CREATED) {
            // The order holds the lines now.
            dao.deleteAll();
            knownGoods.clear();
            loadCart();
        } else if (msg.type == EventMsg.EventType.SHOP_CHANGED) {
            view.showShopName(DqgApplication.getShop(view.getContext()));
        }
    }

    private String getShopId() {
        return DqgApplication.getShopId(view.getContext());
    }

    // ---- cart ----

    @Override
    public void loadCart() {
        view.showShopName(DqgApplication.getShop(view.getContext()));
        final List<FlashPayGoodsDbBean> lines = dao.loadAll();
        if (lines.isEmpty()) {
            shownGoods = new ArrayList<>();
            view.showGoods(shownGoods, 0f, 0f, 0f);
            return;
        }
        cartModel.submitLightningOrder(null, null, "", buildOrderStores(lines), new ResultCallback<ResCartBean>() {
            @Override
            public void onSuccess(ResCartBean data) {
                showPricedCart(data);
            }

            @Override
            public void onError(String httpCode, String errorCode, Throwable e) {
                view.showToast(errorCode);
                // The lines stay; what is known of them is shown unpriced.
                List<CartGoodsBean> goods = new ArrayList<>();
                for (FlashPayGoodsDbBean line : dao.loadAll()) {
                    goods.add(toCartGoods(line));
                }
                shownGoods = goods;
                view.showGoods(goods, 0f, 0f, 0f);
            }
        });
    }

    private void showPricedCart(ResCartBean cart) {
        if (cart == null) {
            return;
        }
        if (!TextUtils.isEmpty(cart.getCartMsg())) {
            view.showToast(cart.getCartMsg());
        }
        List<CartGoodsBean> goods = new ArrayList<>();
        if (cart.getStoreList() != null) {
            for (ResCartStoreBean store : cart.getStoreList()) {
                if (store.getGoodsList() == null) {
                    continue;
                }
                for (ResCartGoodsBean serverGoods : store.getGoodsList()) {
                    CartGoodsBean item = fromServer(store, serverGoods);
                    knownGoods.put(lineKey(item), item);
                    goods.add(item);
                }
            }
        }
        shownGoods = goods;
        float actually = PriceUtils.parseFloat(cart.getRealPayPrice());
        float total = PriceUtils.parseFloat(cart.getTotalSrcPrice());
        float discount = total - actually;
        view.showGoods(goods, actually, total, discount > 0 ? discount : 0f);
    }

    @Override
    public int getGoodsCount() {
        int count = 0;
        for (FlashPayGoodsDbBean line : dao.loadAll()) {
            count += line.getNum();
        }
        return count;
    }

    @Override
    public boolean shouldStartSpot() {
        return !querying && !settling;
    }

    @Override
    public void queryGoods(String code) {
        if (TextUtils.isEmpty(code) || querying) {
            return;
        }
        view.stopScan();
        if (getGoodsCount() >= MAX_GOODS_COUNT) {
            view.showToast("最多可添加" + MAX_GOODS_COUNT + "件商品");
            view.startScanDelayed();
            return;
        }
        querying = true;
        cartModel.queryFlashGoods(code, getShopId(), new ResultCallback<CartGoodsBean>() {
            @Override
            public void onSuccess(CartGoodsBean goods) {
                querying = false;
                if (goods == null || TextUtils.isEmpty(goods.getGoodsId())) {
                    view.showToast("未找到该商品");
                    view.startScanDelayed();
                    return;
                }
                if (TextUtils.isEmpty(goods.getPluCode())) {
                    goods.setPluCode(code);
                }
                goods.setBuyNum(1);
                goods.setSelected(true);
                knownGoods.put(lineKey(goods), goods);
                view.showGoodsBuy(goods);
            }

            @Override
            public void onError(String httpCode, String errorCode, Throwable e) {
                querying = false;
                view.showToast(errorCode);
                view.startScanDelayed();
            }
        });
    }

    @Override
    public void addGoods(CartGoodsBean goods, boolean replaceNum) {
        if (goods == null) {
            view.startScanDelayed();
            return;
        }
        if (putLine(goods, replaceNum)) {
            loadCart();
        }
        view.startScanDelayed();
    }

    /** Writes the line; false (with a toast) when the cart would go over the limit. */
    private boolean putLine(CartGoodsBean goods, boolean replaceNum) {
        int num = goods.getBuyNum() > 0 ? goods.getBuyNum() : 1;
        FlashPayGoodsDbBean line = findLine(goods);
        int newNum = line == null || replaceNum ? num : line.getNum() + num;
        int others = getGoodsCount() - (line == null ? 0 : line.getNum());
        if (others + newNum > MAX_GOODS_COUNT) {
            view.showToast("最多可添加" + MAX_GOODS_COUNT + "件商品");
            return false;
        }
        knownGoods.put(lineKey(goods), goods);
        if (line == null) {
            dao.insert(toDbBean(goods, newNum));
        } else {
            line.setNum(newNum);
            dao.update(line);
        }
        return true;
    }

    @Override
    public void changeGoodsNum(CartGoodsBean goods, int num) {
        FlashPayGoodsDbBean line = findLine(goods);
        if (line == null) {
            return;
        }
        if (num <= 0) {
            view.showDeleteConfirm(goods);
            return;
        }
        if (getGoodsCount() - line.getNum() + num > MAX_GOODS_COUNT) {
            view.showToast("最多可添加" + MAX_GOODS_COUNT + "件商品");
            // Shows the stored quantity again.
            loadCart();
            return;
        }
        line.setNum(num);
        dao.update(line);
        loadCart();
    }

    @Override
    public void deleteGoods(CartGoodsBean goods) {
        FlashPayGoodsDbBean line = findLine(goods);
        if (line != null) {
            dao.delete(line);
        }
        loadCart();
        view.startScanDelayed();
    }

    @Override
    public void clearCart() {
        dao.deleteAll();
        knownGoods.clear();
        loadCart();
    }

    // ---- settling ----

    @Override
    public void settle() {
        if (getGoodsCount() == 0 || settling) {
            return;
        }
        String[] position = getPosition();
        if (position == null) {
            view.showLocationError("无法获取您的位置，请开启定位后重新进入");
            return;
        }
        settling = true;
        view.stopScan();
        view.showLoadingView(true);
        cartModel.verifyLightningOrder(getShopId(), position[0], position[1], new ResultCallback<VerificationOrderBean>() {
            @Override
            public void onSuccess(VerificationOrderBean data) {
                view.showLoadingView(false);
                view.showShopChanged(data);
            }

            @Override
            public void onError(String httpCode, String errorCode, Throwable e) {
                settling = false;
                view.showLoadingView(false);
                view.showToast(errorCode);
                view.startScanDelayed();
            }
        });
    }

    /** Latitude and longitude of the member: the last located place, else the chosen address. */
    private String[] getPosition() {
        Context context = view.getContext();
        BDLocation location = DqgApplication.getLocation(context);
        if (location != null) {
            return new String[]{String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude())};
        }
        AddrSearchRecordDbBean address = DqgApplication.getCurrentAddress(context);
        if (address != null && !TextUtils.isEmpty(address.getLatitude()) && !TextUtils.isEmpty(address.getLongitude())) {
            return new String[]{address.getLatitude(), address.getLongitude()};
        }
        return null;
    }

    @Override
    public void submitOrder(VerificationOrderBean verificationOrder) {
        continueOrder(verificationOrder, true);
    }

    @Override
    public void continueOrder(VerificationOrderBean verificationOrder, boolean sameShop) {
        settling = true;
        view.showLoadingView(true);
        // The bag is the one of the shop now current (after a change, the new one).
        cartModel.loadShopBag(getShopId(), new ResultCallback<CartGoodsBean>() {
            @Override
            public void onSuccess(CartGoodsBean bag) {
                view.showLoadingView(false);
                if (bag == null || TextUtils.isEmpty(bag.getGoodsId())) {
                    openOrderInput();
                    return;
                }
                bagKey = lineKey(bag);
                knownGoods.put(bagKey, bag);
                CartGoodsBean origin = null;
                FlashPayGoodsDbBean line = findLine(bag);
                if (line != null) {
                    origin = toCartGoods(line);
                }
                view.showShopBag(bag, origin);
            }

            @Override
            public void onError(String httpCode, String errorCode, Throwable e) {
                settling = false;
                view.showLoadingView(false);
                view.showToast(errorCode);
                view.startScanDelayed();
            }
        });
    }

    @Override
    public void confirmShopBag(List<CartGoodsBean> bagGoods) {
        if (bagGoods != null) {
            if (bagGoods.isEmpty()) {
                // Quantity 0: no bag.
                FlashPayGoodsDbBean line = bagKey == null ? null : findLine(bagKey);
                if (line != null) {
                    dao.delete(line);
                }
            } else {
                for (CartGoodsBean bag : bagGoods) {
                    bag.setSelected(true);
                    if (!putLine(bag, true)) {
                        settling = false;
                        return;
                    }
                }
            }
        }
        openOrderInput();
    }

    private void openOrderInput() {
        settling = false;
        List<FlashPayGoodsDbBean> lines = dao.loadAll();
        if (lines.isEmpty()) {
            loadCart();
            return;
        }
        IntentNavigator.openOrderInputFlashPay((Activity) view.getContext(), buildOrderStores(lines));
    }

    // ---- lines ----

    /** One order store per store of the lines, in the order the stores first appear. */
    private ArrayList<OrderStoreBean> buildOrderStores(List<FlashPayGoodsDbBean> lines) {
        ShopBean shop = DqgApplication.getShop(view.getContext());
        int shopId = parseInt(getShopId());
        Map<String, OrderStoreBean> stores = new LinkedHashMap<>();
        for (FlashPayGoodsDbBean line : lines) {
            String key = line.getStoreId() + "_" + line.getStoreType();
            OrderStoreBean store = stores.get(key);
            CartGoodsBean goods = toCartGoods(line);
            if (store == null) {
                store = new OrderStoreBean();
                store.setStoreId(line.getStoreId());
                store.setStoreType(line.getStoreType());
                store.setStoreName(goods.getStoreName());
                store.setShopId(shopId);
                store.setShopName(shop == null ? null : shop.getShopName());
                store.setGoodsList(new ArrayList<CartGoodsBean>());
                stores.put(key, store);
            }
            store.getGoodsList().add(goods);
        }
        return new ArrayList<>(stores.values());
    }

    private FlashPayGoodsDbBean findLine(CartGoodsBean goods) {
        return findLine(lineKey(goods));
    }

    private FlashPayGoodsDbBean findLine(String key) {
        for (FlashPayGoodsDbBean line : dao.loadAll()) {
            if (key.equals(lineKey(line))) {
                return line;
            }
        }
        return null;
    }

    private static String lineKey(CartGoodsBean goods) {
        return goods.getStoreId() + "|" + goods.getStoreType() + "|" + goods.getGoodsId() + "|" + goods.getSkuId()
                + "|" + (goods.getPluCode() == null ? "" : goods.getPluCode());
    }

    private static String lineKey(FlashPayGoodsDbBean line) {
        return line.getStoreId() + "|" + line.getStoreType() + "|" + line.getGoodsId() + "|" + line.getSkuId()
                + "|" + (line.getPluCode() == null ? "" : line.getPluCode());
    }

    private static FlashPayGoodsDbBean toDbBean(CartGoodsBean goods, int num) {
        FlashPayGoodsDbBean line = new FlashPayGoodsDbBean();
        line.setStoreId(goods.getStoreId());
        line.setStoreType(goods.getStoreType());
        line.setGoodsId(goods.getGoodsId());
        line.setSkuId(goods.getSkuId());
        line.setNum(num);
        line.setIsSelected(true);
        line.setIsAddPriceGoods(false);
        line.setProId(goods.getProId());
        line.setProType(goods.getProType());
        line.setWeightValue(goods.getWeightValue());
        line.setPluCode(goods.getPluCode());
        line.setPricingMethod(goods.getPricingMethod());
        return line;
    }

    /** The line with what is known of its goods; a new bean, so the known one is left as it is. */
    private CartGoodsBean toCartGoods(FlashPayGoodsDbBean line) {
        CartGoodsBean goods = new CartGoodsBean();
        goods.setStoreId(line.getStoreId());
        goods.setStoreType(line.getStoreType());
        goods.setGoodsId(line.getGoodsId());
        goods.setSkuId(line.getSkuId());
        goods.setPluCode(line.getPluCode());
        CartGoodsBean known = knownGoods.get(lineKey(goods));
        if (known != null) {
            goods.setStoreName(known.getStoreName());
            goods.setShopId(known.getShopId());
            goods.setGoodsName(known.getGoodsName());
            goods.setGoodsCover(known.getGoodsCover());
            goods.setSpecDesc(known.getSpecDesc());
            goods.setSaleUnit(known.getSaleUnit());
            goods.setGoodsPrice(known.getGoodsPrice());
            goods.setGoodsPrimePrice(known.getGoodsPrimePrice());
            goods.setGoodsType(known.getGoodsType());
            goods.setGoodsStock(known.getGoodsStock());
            goods.setCanBuy(known.getCanBuy());
            goods.setMember(known.isMember());
        }
        goods.setBuyNum(line.getNum());
        goods.setSelected(true);
        goods.setProId(line.getProId());
        goods.setProType(line.getProType());
        goods.setWeightValue(line.getWeightValue());
        goods.setPricingMethod(line.getPricingMethod());
        return goods;
    }

    private CartGoodsBean fromServer(ResCartStoreBean store, ResCartGoodsBean serverGoods) {
        CartGoodsBean goods = new CartGoodsBean();
        goods.setStoreId(store.getStoreId());
        goods.setStoreName(store.getStoreName());
        goods.setStoreType(store.getStoreType());
        goods.setShopId(store.getShopId());
        goods.setGoodsId(serverGoods.getGoodsId());
        goods.setSkuId(serverGoods.getSkuId());
        goods.setGoodsName(serverGoods.getGoodsName());
        goods.setSpecDesc(serverGoods.getSpecName());
        goods.setSaleUnit(serverGoods.getSalesUnit());
        goods.setGoodsCover(serverGoods.getCoverImage());
        goods.setProduceIcon(serverGoods.getProduceIcon());
        goods.setPluCode(serverGoods.getPluCode());
        goods.setBuyNum(serverGoods.getNum());
        goods.setGoodsStock(serverGoods.getGoodsStock());
        goods.setCanBuy(serverGoods.getCanBuy());
        goods.setGoodsPrice(serverGoods.getGoodsPrice());
        goods.setGoodsPrimePrice(serverGoods.getGoodsPrimePrice());
        goods.setGoodsTotalPrice(serverGoods.getGoodsTotalPrice());
        goods.setGoodsTotalProPrice(serverGoods.getGoodsTotalProPrice());
        goods.setGoodsTotalSrcPrice(serverGoods.getGoodsTotalSrcPrice());
        goods.setPricingMethod(serverGoods.getPricingMethod());
        goods.setWeightValue(serverGoods.getWeightValue());
        goods.setProId(serverGoods.getProId());
        goods.setProType(serverGoods.getProType());
        goods.setProName(serverGoods.getProName());
        goods.setPromotionList(serverGoods.getPromotionList());
        goods.setMember(serverGoods.isMember());
        goods.setGift(serverGoods.isGift());
        goods.setSelected(true);
        return goods;
    }

    private static int parseInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
