/*
 * Drives the goods-by-category screen. It posts a JSON query built from the current category ids,
 * sort, delivery fields and page to GoodsCateRepository, converts the returned goods, and pushes
 * ListItems to GoodsCateView: a first-level row, a second-level row, then one item per goods.
 * loadFirstPage resets paging and can rebuild the category rows, while loadNextPage advances the
 * page and appends. Both read the same mutable filter fields, so a setter must run before the load
 * it should affect. The constructor registers on EventBus, and onDestroy must later unregister it
 * and dispose the repository.
 */
package com.dorsarex.xiaomai.ui.goods.remove;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.dorsarex.xiaomai.application.DqgApplication;
import com.dorsarex.xiaomai.global.common.EventMsg;
import com.dorsarex.xiaomai.global.utils.ToastUtils;
import com.dorsarex.xiaomai.internal.base.recycler.ListItem;
import com.dorsarex.xiaomai.model.GoodsCateRepository;
import com.dorsarex.xiaomai.model.callback.ResultCallback;
import com.dorsarex.xiaomai.model.converter.GoodsStoreConverter;
import com.dorsarex.xiaomai.model.data.entity.GoodsBean;
import com.dorsarex.xiaomai.model.data.entity.GoodsCateListBean;
import com.dorsarex.xiaomai.model.data.entity.GoodsCategoryBean;
import com.dorsarex.xiaomai.model.manager.CartManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品选型列表Presenter
 * <p>
 */
public class GoodsCatePresenter implements GoodsRemoveContract.GoodsCateContract {
    /**
     * 一级商品分类类型
     */
    public static final int FIRST_CATE_TYPE = 1;
    /**
     * 二级商品分类类型
     */
    public static final int SECOND_CATE_TYPE = 2;
    /**
     * 商品类型
     */
    public static final int GOODS_TYPE = 3;
    /**
     * 默认一级分类ID
     */
    public static final String DEFAULT_CATE_ID = "0";
    /**
     * 默认分类ID
     */
    public static final String DEFAULT_SORT_ID = "0";
    // view contract
    private GoodsRemoveContract.GoodsCateView view;
    // data repository
    private GoodsCateRepository repository;
    // goods cate and list data
    private List<GoodsCategoryBean> categoryList;
    /**
     * Holds only the goods of the latest first-page load; pages appended later are not added here.
     */
    private List<GoodsBean> goodsList;
    // request params
    private String firstCateId = DEFAULT_CATE_ID;
    /**
     * Both ids start at "0", and secondCateId returns to that default whenever a different
     * first-level category is chosen.
     */
    private String secondCateId = DEFAULT_CATE_ID;
    // 是否搜索
    private boolean searching = false;
    // 排序类型
    private int sortType = 0;
    // 配送方式
    private int deliveryType = 0;
    /**
     * Sent to the server as a decimal string, as deliveryType is.
     */
    private int deliveryMethod = 0;
    /**
     * The page number starts at 1. loadFirstPage resets it, loadNextPage increments it, and a
     * failed next-page load rolls it back.
     */
    private int page = 1;

    /**
     * Registering here keeps the presenter, and through it the view, reachable from the event bus
     * until onDestroy unregisters it.
     */
    public GoodsCatePresenter(GoodsRemoveContract.GoodsCateView view) {
        this.view = view;
        repository = new GoodsCateRepository();
        // 注册EventBus
        EventBus.getDefault().register(this);
    }

    @Override
    public String getFirstCateId() {
        return firstCateId;
    }

    @Override
    public void setFirstCateId(String firstCateId) {
        this.firstCateId = firstCateId;
    }

    @Override
    public String getSecondCateId() {
        return secondCateId;
    }

    @Override
    public void setSecondCateId(String secondCateId) {
        this.secondCateId = secondCateId;
    }

    /**
     * Taps are ignored until a successful load has filled categoryList.
     */
    @Override
    public void onFilterClick(View dropDown) {
        if (null != categoryList) {
            view.showFilterPopup(dropDown, categoryList);
        }
    }

    /**
     * Level 2 picks the child at position under the current first-level category; any other level
     * picks a first-level category by its position in categoryList.
     */
    @Override
    public void onCateSelected(int level, int position) {
        if (level == 2) {
            List<GoodsCategoryBean> subGoodsList = null;
            // Finds the current first-level category and reads the tapped child's id. Tapping the
            // child that is already selected returns at once, so nothing is reloaded.
            for (GoodsCategoryBean bean : categoryList) {
                if (bean.getCateId().equals(firstCateId)) {
                    subGoodsList = bean.getSubCategoryList();
                    String cateId = subGoodsList.get(position).getCateId();
                    if (!cateId.equals(secondCateId)) {
                        secondCateId = cateId;
                    } else {
                        return;
                    }
                }
            }
            // Flags the child whose id matches as selected and clears the flag on all others, then
            // redraws only the sub-category row.
            if (null != subGoodsList && subGoodsList.size() > 0) {
                for (int i = 0; i < subGoodsList.size(); i++) {
                    if (subGoodsList.get(i).getCateId().equals(secondCateId)) {
                        subGoodsList.get(i).setSelected(true);
                    } else {
                        subGoodsList.get(i).setSelected(false);
                    }
                }
                view.showSubCategories(subGoodsList);
            }
            // Passing false refreshes the goods only and leaves the header rows in place.
            loadFirstPage(false);
        } else {
            // A new first-level id resets the second-level choice to the default and reloads with
            // the category rows rebuilt. Choosing the same first-level category again changes
            // nothing.
            String cateId = categoryList.get(position).getCateId();
            if (!cateId.equals(firstCateId)) {
                firstCateId = cateId;
                secondCateId = DEFAULT_CATE_ID;
                loadFirstPage(true);
            } else {
                //分类id不变，依然显示分类商品
            }
        }
    }

    /**
     * Only CART_CHANGED is handled: it reads the current count from CartManager and shows it.
     */
    @Subscribe
    public void onEvent(EventMsg message) {
        switch (message.type) {
            case CART_CHANGED:
                //更新购物车数量
                view.updateCartCount(CartManager.CART.getCartCount());
                break;
            default:
                break;
        }
    }

    @Override
    public void setSearching(boolean searching) {
        this.searching = searching;
    }

    @Override
    public void loadFirstPage(final boolean isNeedFlushCate) {
        // The page is reset before buildRequestBody runs, so the request always asks for page 1.
        view.showLoadingView(true);
        page = 1;
        repository.loadGoodsCategories(buildRequestBody(), new ResultCallback<GoodsCateListBean>() {
            @Override
            public void onSuccess(GoodsCateListBean response) {
                view.showLoadingView(false);
                goodsList = GoodsStoreConverter.convertGoodsList(response.getGoodsList());
                // A response with a missing or empty category list keeps the earlier categoryList
                // instead of clearing it.
                if (response.getCateList() != null && !response.getCateList().isEmpty()) {
                    categoryList = response.getCateList();
                }

                // 更新购物车数量
                view.updateCartCount(CartManager.CART.getCartCount());
                // 显示分类列表和商品列表
                GoodsCategoryBean category = null;
                // Looks up the selected first-level category by id. If nothing matches, or no
                // categories have loaded yet, a new bean named 全部 is used in its place.
                if (categoryList != null) {
                    for (GoodsCategoryBean bean : categoryList) {
                        if (bean.getCateId().equals(firstCateId)) {
                            category = bean;
                            break;
                        }
                    }
                }
                if (category == null) {
                    category = new GoodsCategoryBean();
                    category.setCateName("全部");
                }
                // 更新二级目录
                List<GoodsCategoryBean> subCategories;
                // subCategories can be null, and it is passed to buildItems as is.
                subCategories = category.getSubCategoryList();
                if (subCategories != null && subCategories.size() > 0) {
                    // Only sets the matching child as selected. Flags on the other children are
                    // not cleared here, unlike in onCateSelected.
                    for (int i = 0; i < subCategories.size(); i++) {
                        if (subCategories.get(i).getCateId().equals(secondCateId)) {
                            subCategories.get(i).setSelected(true);
                            break;
                        }
                    }
                }

                if (goodsList.isEmpty()) {
                    //显示暂无数据
                    view.showEmpty();
                } else {
                    //移除暂无数据
                    view.hideEmpty();
                }
                // With isNeedFlushCate true the whole list is replaced, including the two category
                // rows, and the goods count is passed along; otherwise only the goods items are
                // replaced.
                if (isNeedFlushCate) {
                    view.showGoodsAndCategories(buildItems(category, subCategories, goodsList),
                            goodsList.size());
                } else {
                    view.showGoods(buildGoodsItems(goodsList));
                }
            }

            // On failure the presenter shows a toast, hides the loading view and then shows the
            // error state with the server's code and message.
            @Override
            public void onError(String code, String message, Throwable error) {
                view.showToast(message);
                view.showLoadingView(false);
                view.showError(code, message);
            }
        });
    }

    @Override
    public void loadNextPage() {
        // The page is incremented before the body is built, so after a first page at page 1 this
        // call requests page 2.
        page++;
        repository.loadGoodsCategories(buildRequestBody(), new ResultCallback<GoodsCateListBean>() {
            @Override
            public void onSuccess(GoodsCateListBean response) {
                //隐藏加载更多
                view.hideLoadMore();
                // A null response or goods list only hides the load-more footer and appends
                // nothing.
                if (response != null && response.getGoodsList() != null) {
                    List<GoodsBean> goodsBeans = GoodsStoreConverter.convertGoodsList(response.getGoodsList());
                    view.appendGoods(buildGoodsItems(goodsBeans));
                }
            }

            @Override
            public void onError(String code, String message, Throwable error) {
                // Undoes the increment, so the next attempt asks for the same page again.
                page--;
                ToastUtils.showToast(message);
                //隐藏加载更多
                view.hideLoadMore();
            }
        });
    }

    /**
     * Builds the rows in a fixed order: the first-level row at index 0, the second-level row at
     * index 1, then the goods. Both category rows are added even when there are no goods.
     */
    private List<ListItem> buildItems(GoodsCategoryBean category,
                                      List<GoodsCategoryBean> subCategories,
                                      List<GoodsBean> goodsList) {
        ArrayList<ListItem> items = new ArrayList<>();
        items.add(new ListItem(FIRST_CATE_TYPE, category));
        items.add(new ListItem(SECOND_CATE_TYPE, subCategories));
        List<ListItem> goods = buildGoodsItems(goodsList);
        if (goods.size() > 0) {
            items.addAll(goods);
        }
        return items;
    }

    /**
     * 分类商品
     */
    public List<ListItem> buildGoodsItems(List<GoodsBean> goodsList) {
        // Returns an empty list for null or empty input, never null.
        List<ListItem> items = new ArrayList<>();
        if (goodsList != null && goodsList.size() > 0) {
            for (GoodsBean goods : goodsList) {
                items.add(new ListItem(GOODS_TYPE, goods));
            }
        }
        return items;
    }

    /**
     * Reads the keyword from the view on every call rather than caching it.
     */
    private String getGoodsName() {
        return view.getSearchKeyword();
    }

    @Override
    public int getSortType() {
        return sortType;
    }

    @Override
    public void setSortType(int sortType) {
        // Changing the sort reloads at once without rebuilding the category rows. The delivery
        // setters below do not reload, so the caller has to call loadFirstPage.
        this.sortType = sortType;
        loadFirstPage(false);
    }

    @Override
    public int getDeliveryType() {
        return deliveryType;
    }

    @Override
    public void setDeliveryType(int deliveryType) {
        this.deliveryType = deliveryType;
    }

    @Override
    public void setDeliveryMethod(int mDeliveryMethod) {
        this.deliveryMethod = mDeliveryMethod;
    }

    @Override
    public int getDeliveryMethod() {
        return deliveryMethod;
    }

    @NonNull
    private RequestBody buildRequestBody() {
        JSONObject bodyObj = new JSONObject();
        try {
            // 排序列表
            JSONArray sortList = new JSONArray();
            JSONObject sortSubObj = new JSONObject();
            sortSubObj.put("field", "price");
            sortSubObj.put("sort", getSortType() + "");
            sortList.put(sortSubObj);

            bodyObj.put("delivery", deliveryType + "");
            bodyObj.put("deliveryMethod", deliveryMethod + "");
            if (!TextUtils.isEmpty(firstCateId)) {
                bodyObj.put("firstCateId", firstCateId);
            }
            bodyObj.put("page", String.valueOf(page));
            bodyObj.put("rows", String.valueOf(10));

            if (!TextUtils.isEmpty(secondCateId)) {
                bodyObj.put("secondCateId", secondCateId);
            }
            bodyObj.put("shopId", getShopId());
            bodyObj.put("sortList", sortList);

        } catch (JSONException e) {
            e.printStackTrace();
            // Rethrown unchecked, so callers of the load methods do not handle JSONException
            // themselves.
            throw new IllegalArgumentException("CartGoodsBean JSONException", e);
        }
        // The body is sent as UTF-8 JSON.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), bodyObj.toString());
    }

    @NonNull
    private HashMap<String, String> buildQueryParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("delivery", deliveryType + "");
        params.put("deliveryMethod", deliveryMethod + "");
        if (!TextUtils.isEmpty(firstCateId)) {
            params.put("firstCateId", firstCateId);
        }
        if (searching && !TextUtils.isEmpty(getGoodsName())) {
            params.put("goodsName", getGoodsName());
        }
        params.put("page", String.valueOf(page));
        params.put("rows", String.valueOf(10));
        params.put("priceSort", getSortType() + "");
        if (!TextUtils.isEmpty(secondCateId)) {
            params.put("secondCateId", secondCateId);
        }
        params.put("shopId", getShopId());
        return params;
    }

    private String getShopId() {
        // Looked up from the application through the view's context each time a request is built.
        return DqgApplication.getShopId(view.getContext());
    }

    /**
     * Must be called when the screen ends, so the bus releases this presenter and the repository
     * releases its work.
     */
    @Override
    public void onDestroy() {
        //反注册EventBus
        EventBus.getDefault().unregister(this);
        //释放资源
        repository.dispose();
    }
}
