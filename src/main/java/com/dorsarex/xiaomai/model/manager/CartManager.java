/*
 * Keeps the shopping cart in memory, grouped by store, and mirrors each change to a greenDAO table
 * through a background TaskExecutor. Construction starts an asynchronous restore from that table,
 * and every add throws until the restore sets prepared. Mutations post a debounced CART_CHANGED
 * message on RxBus through a Handler. A second map holds promotion goods by promotion id; it lives
 * only in memory and is never written to the table.
 */
package com.dorsarex.xiaomai.model.manager;

import android.os.Handler;
import android.support.annotation.NonNull;

import com.dorsarex.xiaomai.application.DqgApplication;
import com.dorsarex.xiaomai.global.common.EventMsg;
import com.dorsarex.xiaomai.global.utils.GoodsPriceUtils;
import com.dorsarex.xiaomai.global.utils.SensorsTracker;
import com.dorsarex.xiaomai.model.data.db.CartGoodsDbBean;
import com.dorsarex.xiaomai.model.data.db.CartGoodsDbBeanDao;
import com.dorsarex.xiaomai.model.data.entity.CartGoodsBean;
import com.dorsarex.xiaomai.model.data.entity.GoodsBean;
import com.dorsarex.xiaomai.model.data.entity.GoodsDetailsBean;
import com.dorsarex.xiaomai.model.data.entity.GoodsSkuBean;
import com.dorsarex.xiaomai.model.data.entity.PromotionBean;
import com.dorsarex.xiaomai.model.data.entity.StoreBean;
import com.dorsarex.xiaomai.model.executor.TaskExecutor;
import com.dorsarex.xiaomai.newFrame.image.RxBus;
import com.dorsarex.xiaomai.ui.cart.cartitem.CartListBuilder;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.greendao.query.CloseableListIterator;
import org.greenrobot.greendao.query.WhereCondition;

public enum CartManager {
    CART;

    /**
     * Set by the restore task once all rows are loaded; volatile so the UI thread sees the change.
     */
    private volatile boolean prepared = false;
    /**
     * Values are plain ArrayLists; only the outer map is concurrent. Keys rely on StoreBean
     * equality, because the restore and the callers each build their own StoreBean instances.
     */
    private Map<StoreBean, List<CartGoodsBean>> map = new ConcurrentHashMap<>();
    private Map<Integer, List<CartGoodsBean>> promotionMap = new ConcurrentHashMap<>();
    /**
     * Created with the no-argument constructor, so it is bound to the Looper of the thread that
     * first touches CART. That thread must have a Looper, and cart events are delivered on it.
     */
    private Handler mHandler;
    private TaskExecutor mJobExecutor;
    private CartGoodsDbBeanDao mDbDao;


    /**
     * 普通购物车
     *
     */
    public Map<StoreBean, List<CartGoodsBean>> getData() {
        return map;
    }

    /**
     * 返回满赠管理器
     *
     */
    public Map<Integer, List<CartGoodsBean>> getPromotionAddPriceData() {
        return promotionMap;
    }

    CartManager() {
        mHandler = new Handler();
        mJobExecutor = new TaskExecutor();
        mDbDao = DqgApplication.getDaoSession(DqgApplication.getAppContext()).getCartGoodsDbBeanDao();
        initDbCart();
    }

    /**
     * Calling this only forces CART to be constructed, which starts the database restore before
     * the first add.
     */
    public void prepare() {
        // do nothing;
    }

    /// try to recover previous cart data
    private void initDbCart() {
        // Runs off the calling thread. If loading fails, prepared stays false and later adds
        // throw.
        mJobExecutor.execute(new Runnable() {
            @Override
            public void run() {
                List<CartGoodsDbBean> list = mDbDao.loadAll();
                if (list != null && !list.isEmpty()) {
                    for (CartGoodsDbBean bean : list) {
                        if (!bean.getIsAddPriceGoods()) {  // 加价购数据不做恢复
                            addCartByDb(bean);
                        }
                    }
                }
                prepared = true;
            }
        });
    }

    /**
     * Rebuilds one cart line from a row. A proId of 0 means no promotion, which matches what
     * map2DbBean writes when none is selected.
     */
    private void addCartByDb(CartGoodsDbBean dbBean) {
        StoreBean storeBean = new StoreBean();
        storeBean.setStoreId(dbBean.getStoreId());
        storeBean.setStoreType(dbBean.getStoreType());

        CartGoodsBean cartGoodsBean = new CartGoodsBean();
        cartGoodsBean.setStoreId(dbBean.getStoreId());
        cartGoodsBean.setStoreName(dbBean.getStoreName());
        cartGoodsBean.setStoreType(dbBean.getStoreType());
        cartGoodsBean.setGoodsId(dbBean.getGoodsId());
        cartGoodsBean.setSkuId(dbBean.getSkuId());
        cartGoodsBean.setBuyNum(dbBean.getNum());
        cartGoodsBean.setSelected(dbBean.getIsSelected());

        if (dbBean.getProId() != 0) {
            PromotionBean promotionBean = new PromotionBean();
            promotionBean.setProId(dbBean.getProId());
            promotionBean.setProType(dbBean.getProType());
            cartGoodsBean.setSelectedPromotionBean(promotionBean);
        }
        // Rows that share a store id and type land in one list only if StoreBean's equals treats
        // the freshly built keys as equal.
        List<CartGoodsBean> tmpList = map.get(storeBean);
        if (tmpList == null) {
            tmpList = new ArrayList<>();
            map.put(storeBean, tmpList);
            tmpList.add(cartGoodsBean);
        } else {
            tmpList.add(cartGoodsBean);
        }
    }

    /**
     * Sums quantities, not lines: two lines with 2 and 3 units give 5. Promotion goods are not
     * counted.
     */
    public int getCartCount() {
        int count = 0;
        for (List<CartGoodsBean> list : map.values()) {
            for (CartGoodsBean cartGoodsBean : list) {
                count += cartGoodsBean.getBuyNum();
            }
        }
        return count;
    }

    /**
     * Each overload builds a probe line through CartListBuilder and delegates to the CartGoodsBean
     * version.
     */
    public int getGoodsBuyNum(GoodsBean goodsBean) {
        final CartGoodsBean cartGoodsBean = CartListBuilder.fromGoodsBean(goodsBean);
        return getGoodsBuyNum(cartGoodsBean);
    }

    public int getGoodsBuyNum(GoodsDetailsBean goodsDetailsBean, GoodsSkuBean skuBean) {
        final CartGoodsBean cartGoodsBean = CartListBuilder.fromGoodsDetailSku(goodsDetailsBean, skuBean);
        return getGoodsBuyNum(cartGoodsBean);
    }

    public int getGoodsBuyNum(StoreBean store, GoodsBean goods) {
        final CartGoodsBean cartGoodsBean = CartListBuilder.toCartGoodsWithStore(store, goods);
        return getGoodsBuyNum(cartGoodsBean);
    }

    /**
     * Searches every store and returns the quantity of the first line that
     * GoodsPriceUtils.isSameGoods matches, or 0 when none matches.
     */
    public int getGoodsBuyNum(CartGoodsBean cartGoodsBean) {
        for (List<CartGoodsBean> list : map.values()) {
            for (CartGoodsBean tmp : list) {
                if (GoodsPriceUtils.isSameGoods(cartGoodsBean, tmp)) return tmp.getBuyNum();
            }
        }
        return 0;
    }

    public int getEditNum() {
        int num = 0;
        // The local name shadows the field, but CART.getData() returns that same map.
        Map<StoreBean, List<CartGoodsBean>> map = CART.getData();
        for (List<CartGoodsBean> list : map.values()) {
            for (CartGoodsBean bean : list) {
                if (bean.isEditSelected()) num++;
            }
        }
        return num;
    }


    /**
     * The break leaves only the inner loop, so a matching line in each store's list gets updated.
     * The row is written from the passed bean, not from the stored line.
     */
    public void update(CartGoodsBean cartGoodsBean) {
        for (List<CartGoodsBean> list : map.values()) {
            for (CartGoodsBean tmp : list) {
                if (GoodsPriceUtils.isSameGoods(tmp, cartGoodsBean)) {
                    tmp.setBuyNum(cartGoodsBean.getBuyNum());
                    tmp.setSelected(cartGoodsBean.isSelected());
                    break;
                }
            }
        }
        updateDb(cartGoodsBean);
        postDataChangedEvent();
    }

    /**
     * Cancels any pending post on this Handler before scheduling a new one 100 ms later, so a
     * burst of changes yields one event. For example, three calls 40 ms apart give a single post
     * 100 ms after the last call.
     */
    private void postDataChangedEvent() {
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(new Runnable() {
            @Override public void run() {
                EventMsg msg = EventMsg.create().setType(EventMsg.EventType.CART_CHANGED);
                RxBus.getDefault().post(msg);
            }
        }, 100);
    }

    /**
     * Empties only the in-memory store map; table rows and promotion goods stay.
     */
    public void clear() {
        map.clear();
        postDataChangedEvent();
    }


    /**
     * 加入一個滿赠的商品
     */
    public void addPromotionGoods(int promotionId, CartGoodsBean cartGoodsBean) {
        List<CartGoodsBean> tmpList = promotionMap.get(promotionId);
        if (tmpList == null) {
            tmpList = new ArrayList<>();
            promotionMap.put(promotionId, tmpList);
            tmpList.add(copyCartGoods(cartGoodsBean));
        } else {
            int index = indexOfList(tmpList, cartGoodsBean);
            if (index >= 0) {
                CartGoodsBean existBean = tmpList.get(index);
                existBean.setSelected(true);
                existBean.setBuyNum(cartGoodsBean.getBuyNum());
            } else {
                tmpList.add(copyCartGoods(cartGoodsBean));
            }
        }
    }

    // 复制一个
    private CartGoodsBean copyCartGoods(CartGoodsBean bean) {
        // Shallow copy by reflection over CartGoodsBean's own declared fields. Inherited fields
        // keep their defaults and object-valued fields are shared. A field that cannot be accessed
        // is logged and left at its default.
        CartGoodsBean target = new CartGoodsBean();
        Field[] fields = CartGoodsBean.class.getDeclaredFields();
        for (Field field : fields) {
            field.setAccessible(true);
            try {
                Object object = field.get(bean);
                field.set(target, object);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return target;
    }

    public void deletePromotionGoods(int promotionId) {
        final Iterator<Integer> it = promotionMap.keySet().iterator();
        while (it.hasNext()) {
            Integer next = it.next();
            // The Integer unboxes against the int, so this compares values; the effect is the same
            // as removePromotionGoodsByKey.
            if (next == promotionId) {
                it.remove();
            }
        }
    }

    public void clearPromotionGoods() {
        promotionMap.clear();
    }

    public void removePromotionGoods(int promotionId, CartGoodsBean cartGoodsBean) {
        List<CartGoodsBean> tmpList = promotionMap.get(promotionId);
        if (tmpList != null && !tmpList.isEmpty()) {
            // Removal goes through CartGoodsBean.equals, because stored entries are copies rather
            // than the caller's instance.
            tmpList.remove(cartGoodsBean);
        }
    }

    public void removePromotionGoodsByKey(int promotionId) {
        promotionMap.remove(promotionId);
    }
    /**
     * 库存是不是充足
     *
     * @param goodsBean 商品
     *
     */
    public boolean hasEnoughStock(GoodsBean goodsBean) {
        // The test is strictly greater. With stock 5, a cart quantity of 4 gives true and 5 gives
        // false, so true means one more unit fits.
        return goodsBean.getGoodsStock() > getGoodsBuyNum(goodsBean);
    }

    public boolean hasEnoughStock(StoreBean store, GoodsBean goodsBean) {
        return goodsBean.getGoodsStock() > getGoodsBuyNum(store, goodsBean);
    }

    public boolean hasEnoughStock(GoodsDetailsBean goodsDetailsBean, GoodsSkuBean goodsSkuBean) {
        return goodsSkuBean.getGoodsStock() > getGoodsBuyNum(goodsDetailsBean, goodsSkuBean);
    }

    @NonNull
    private CartGoodsDbBean map2DbBean(CartGoodsBean cartGoodsBean) {
        // The id joins store id, store type, goods id and sku id as text: store "12", type 3,
        // goods "45" and sku "6" give "123456". A line without a promotion is stored as proId 0.
        CartGoodsDbBean dbBean = new CartGoodsDbBean();
        dbBean.setDbId(cartGoodsBean.getStoreId() + cartGoodsBean.getStoreType() + cartGoodsBean.getGoodsId() + cartGoodsBean.getSkuId());
        dbBean.setStoreId(cartGoodsBean.getStoreId());
        dbBean.setStoreType(cartGoodsBean.getStoreType());
        dbBean.setGoodsId(cartGoodsBean.getGoodsId());
        dbBean.setSkuId(cartGoodsBean.getSkuId());
        dbBean.setNum(cartGoodsBean.getBuyNum());
        dbBean.setIsSelected(cartGoodsBean.isSelected());
        dbBean.setIsAddPriceGoods(cartGoodsBean.isAddPriceGoods());

        if (cartGoodsBean.getSelectedPromotionBean() != null) {
            dbBean.setProId(cartGoodsBean.getSelectedPromotionBean().getProId());
            dbBean.setProType(cartGoodsBean.getSelectedPromotionBean().getProType());
        } else {
            dbBean.setProId(0);
        }
        return dbBean;
    }

    public void insertDb(CartGoodsBean cartGoodsBean) {
        // The row is built now on the caller's thread, so it captures the bean's values at call
        // time; only the DAO call runs on the executor. updateDb and deleteDb work the same way.
        final CartGoodsDbBean dbBean = map2DbBean(cartGoodsBean);
        mJobExecutor.execute(new Runnable() {
            @Override
            public void run() {
                mDbDao.insert(dbBean);
            }
        });
    }

    public void updateDb(CartGoodsBean cartGoodsBean) {
        final CartGoodsDbBean dbBean = map2DbBean(cartGoodsBean);
        mJobExecutor.execute(new Runnable() {
            @Override
            public void run() {
                mDbDao.update(dbBean);
            }
        });
    }

    public void deleteDb(CartGoodsBean cartGoodsBean) {
        final CartGoodsDbBean dbBean = map2DbBean(cartGoodsBean);
        mJobExecutor.execute(new Runnable() {
            @Override
            public void run() {
                mDbDao.delete(dbBean);
            }
        });
    }

    public void deleteDB(final String storeId) {
        mJobExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Finds every row with this store id and deletes them one by one on the executor.
                // The empty WhereCondition array fills the varargs parameter.
                CloseableListIterator<CartGoodsDbBean> dbBeanD = mDbDao.queryBuilder()
                        .where(CartGoodsDbBeanDao.Properties.StoreId.eq((Object) storeId), new WhereCondition[0]).listIterator();
                while (dbBeanD.hasNext()) {
                    mDbDao.delete(dbBeanD.next());
                }
                try {
                    // Closing releases the query's cursor; a failure to close is only logged.
                    dbBeanD.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void add(GoodsBean goodsBean) {
        final CartGoodsBean cartGoodsBean = CartListBuilder.fromGoodsBean(goodsBean);
        StoreBean storeBean = goodsBean.getStore();
        internalAdd(cartGoodsBean, storeBean);
        // Tracking runs after internalAdd, so the cart change stands even if tracking throws. Only
        // this overload reports to SensorsTracker.
        SensorsTracker.trackAddToShoppingCart(
                goodsBean.getGoodsId(),
                goodsBean.getGoodsName(),
                Integer.valueOf(goodsBean.getStoreId()),
                goodsBean.getStoreName(),
                Integer.valueOf(goodsBean.getStoreType()),
                goodsBean.getPrimePrice(),
                goodsBean.getSalePrice(),
                Float.valueOf(goodsBean.getProPrice()));
    }

    public void add(GoodsBean goodsBean, PromotionBean promotion) {
        final CartGoodsBean cartGoodsBean = CartListBuilder.fromGoodsBean(goodsBean);
        cartGoodsBean.setSelectedPromotionBean(promotion);
        StoreBean storeBean = goodsBean.getStore();
        internalAdd(cartGoodsBean, storeBean);
    }

    public void add(StoreBean storeBean, GoodsBean goodsBean) {
        final CartGoodsBean cartGoodsBean = CartListBuilder.toCartGoodsWithStore(storeBean, goodsBean);
        internalAdd(cartGoodsBean, storeBean);
    }

    public void add(GoodsDetailsBean goodsDetailsBean, GoodsSkuBean goodsSkuBean, int num) {
        final CartGoodsBean cartGoodsBean = CartListBuilder.fromGoodsDetailWithNum(goodsDetailsBean, goodsSkuBean, num);
        StoreBean storeBean = goodsDetailsBean.getStore();
        internalAdd(cartGoodsBean, storeBean);
    }

    public void add(GoodsDetailsBean goodsDetailsBean, GoodsSkuBean goodsSkuBean) {
        final CartGoodsBean cartGoodsBean = CartListBuilder.fromGoodsDetailSku(goodsDetailsBean, goodsSkuBean);
        StoreBean storeBean = goodsDetailsBean.getStore();
        internalAdd(cartGoodsBean, storeBean);
    }

    private void internalAdd(CartGoodsBean cartGoodsBean, StoreBean storeBean) {
        // Adds made before the restore finishes are rejected rather than mixed with rows still
        // loading.
        if (!prepared) {
            throw new IllegalArgumentException("cart not prepared form db");
        }
        // Posting first is harmless because delivery is delayed by 100 ms.
        postDataChangedEvent();
        // ConcurrentHashMap rejects null keys, so storeBean must not be null.
        List<CartGoodsBean> tmpList = map.get(storeBean);
        if (tmpList == null) {
            tmpList = new ArrayList<CartGoodsBean>();
            map.put(storeBean, tmpList);
            tmpList.add(cartGoodsBean);
            insertDb(cartGoodsBean);
        } else {
            int index = indexOfList(tmpList, cartGoodsBean);
            if (index >= 0) {
                CartGoodsBean existBean = tmpList.get(index);
                existBean.setSelected(true);
                // Quantities accumulate: 2 in the cart plus an add of 1 gives 3, and the line is
                // selected again.
                existBean.setBuyNum(existBean.getBuyNum() + cartGoodsBean.getBuyNum());
                updateDb(existBean);
            } else {
                tmpList.add(cartGoodsBean);
                insertDb(cartGoodsBean);
            }
        }
    }

    /**
     * Matches on sku, goods and store id only, not store type; the passed bean's ids must be
     * non-null.
     */
    private int indexOfList(List<CartGoodsBean> list, CartGoodsBean bean) {
        for (int i = 0; i < list.size(); i++) {
            CartGoodsBean tmpBean = list.get(i);
            if (bean.getSkuId().equals(tmpBean.getSkuId())
                    && bean.getGoodsId().equals(tmpBean.getGoodsId())
                    && bean.getStoreId().equals(tmpBean.getStoreId())) {
                return i;
            }
        }
        return -1;
    }

    public void clearExpiredGoods() {
        // Drops lines whose canBuy is 0 and any store whose list is or becomes empty; table rows
        // are not touched.
        Iterator<StoreBean> storeBeanIterator = map.keySet().iterator();
        while (storeBeanIterator.hasNext()) {
            StoreBean storeBean = storeBeanIterator.next();
            List<CartGoodsBean> goodsList = map.get(storeBean);
            if (goodsList != null && !goodsList.isEmpty()) {
                Iterator<CartGoodsBean> it = goodsList.iterator();
                while (it.hasNext()) {
                    CartGoodsBean cartGoodsBean = it.next();
                    if (cartGoodsBean.getCanBuy() == 0) it.remove();
                }
                if (goodsList.isEmpty()) storeBeanIterator.remove();
            } else {
                storeBeanIterator.remove();
            }
        }
        // One event covers all the removals.
        postDataChangedEvent();
    }

    public void deleteEditSelectedGoods() {
        // Removing keys while iterating a ConcurrentHashMap key set does not throw
        // ConcurrentModificationException. A store flagged edit-selected is removed whole from
        // both the map and the table. Otherwise only its flagged lines are removed, and a store
        // emptied this way keeps an empty list.
        for (StoreBean store : getData().keySet()) {
            if (store.isEditSelected()) {
                CART.getData().remove(store);
                deleteDB(store.getStoreId());
            } else {
                final List<CartGoodsBean> list = CART.getData().get(store);
                if (list != null) {
                    Iterator<CartGoodsBean> it = list.iterator();
                    while (it.hasNext()) {
                        CartGoodsBean goods = it.next();
                        // 只删除编辑选中且 canBuy 不为 203、204 的商品
                        if (goods.isEditSelected() && (goods.getCanBuy() != 203) && (goods.getCanBuy() != 204)) {
                            it.remove();
                            deleteDb(goods);
                        }
                    }
                }
            }
        }
        postDataChangedEvent();
    }

    /**
     * canBuy 0 is the same value that clearExpiredGoods removes.
     */
    private boolean hasInvalidGoods(StoreBean store) {
        final List<CartGoodsBean> list = CART.getData().get(store);
        boolean hasInvalidGoods = false;
        if (list != null) {
            for (CartGoodsBean goods : list) {
                if (goods.getCanBuy() == 0) {
                    hasInvalidGoods = true;
                    break;
                }
            }
        }
        return hasInvalidGoods;
    }

    /**
     * Removes every key with this store id, whatever its type, and then all of that store's rows.
     */
    public void deleteByStore(String storeId) {
        final Iterator<Map.Entry<StoreBean, List<CartGoodsBean>>> iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getKey().getStoreId().equals(storeId)) {
                iterator.remove();
            }
        }
        deleteDB(storeId);
        postDataChangedEvent();
    }

    public void delete(GoodsBean goodsBean) {
        final CartGoodsBean cartGoodsBean = CartListBuilder.fromGoodsBean(goodsBean);
        List<CartGoodsBean> list = map.get(goodsBean.getStore());
        if (list != null && !list.isEmpty()) {
            // The probe is a new bean, so removal relies on CartGoodsBean.equals. The row delete
            // runs even if nothing was removed, and the store key is dropped only when this
            // removal empties the list.
            boolean succeed = list.remove(cartGoodsBean);
            deleteDb(cartGoodsBean);
            if (succeed && list.isEmpty()) {
                map.remove(goodsBean.getStore());
            }
            postDataChangedEvent();
        }
    }

    public void delete(GoodsDetailsBean goodsDetailsBean, GoodsSkuBean goodsSkuBean) {
        final CartGoodsBean cartGoodsBean = CartListBuilder.fromGoodsDetailSku(goodsDetailsBean, goodsSkuBean);
        // Unlike the GoodsBean version, an emptied list stays under its store key.
        List<CartGoodsBean> list = map.get(goodsDetailsBean.getStore());
        if (list != null && !list.isEmpty()) {
            list.remove(cartGoodsBean);
            deleteDb(cartGoodsBean);
            postDataChangedEvent();
        }
    }


    public void delete(String goodsId, String skuId, String storeId, int storeType) {

        // Matches all four fields and removes at most one line per store.
        for (Map.Entry<StoreBean, List<CartGoodsBean>> item : map.entrySet()) {
            if (item.getKey().getStoreId().equals(storeId)) {
                List<CartGoodsBean> goodsList = map.get(item.getKey());
                for (int index = 0; index < goodsList.size(); index++) {
                    CartGoodsBean cartGoodsBean = goodsList.get(index);
                    if (cartGoodsBean.getStoreId().equals(storeId) && cartGoodsBean.getSkuId().equals(skuId)
                            && cartGoodsBean.getGoodsId().equals(goodsId) && cartGoodsBean.getStoreType() == storeType) {
                        goodsList.remove(index);
                        deleteDb(cartGoodsBean);
                        // deleteByStore removes the key during this iteration, which the
                        // concurrent map permits. Its own event post is replaced by the one below.
                        if (goodsList.isEmpty()) deleteByStore(storeId);
                        break;
                    }
                }
            }
        }
        postDataChangedEvent();
    }
}
