/*
 * Presenter for a goods-by-category screen that holds the chosen first- and second-level category
 * ids, a sort value and two delivery values, and posts them as a JSON body to the repository. It
 * hands the returned category list, the selected category's sub-categories and the goods to the
 * view. setIndexes turns a tapped level and index into a new selection and then calls
 * setRefreshing, whose callback stores the response and picks the index passed to the view. The
 * constructor registers on the default EventBus for cart and shop events, so destroy must be
 * called to unregister it and dispose the repository.
 */
package com.dorsarex.xiaomai.ui.goods;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.dorsarex.xiaomai.application.DqgApplication;
import com.dorsarex.xiaomai.global.common.EventMsg;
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
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodsCategoryPresenter implements GoodsListContract.GoodsListPresenter {
    /**
     * View types for ListItem rows; setIndexes also compares its tabIndex argument with
     * TYPE_SUB_CATEGORY_LEVEL.
     */
    public static final int TYPE_CATEGORY_LEVEL  = 1;
    public static final int TYPE_SUB_CATEGORY_LEVEL  = 2;
    public static final int TYPE_GOODS_LEVEL  = 3;
    /**
     * "0" is the starting selection for both levels; because it is not empty, buildRequestBody
     * still sends it as firstCateId and secondCateId.
     */
    public static final String DEFAULT_CATE_ID = "0";
    public static final String DEFAULT_SUB_CATE_ID = "0";
    private GoodsCateRepository repository;
    private GoodsListContract.GoodsListView view;
    private String selectedCateId = DEFAULT_CATE_ID;
    private String selectedSubCateId = DEFAULT_SUB_CATE_ID;
    private List<GoodsBean> goodsList;
    /**
     * Replaced only by a response with a non-empty category list, and null until the first such
     * response, so setIndexes needs a successful load before it runs.
     */
    private List<GoodsCategoryBean> categoryList;
    /**
     * Sent by buildRequestBody as the price sort value, delivery and deliveryMethod; all start at
     * 0.
     */
    private int sortType = 0;
    private int deliveryType = 0;
    private int deliveryMethod = 0;
    /**
     * Reset to 1 on every refresh and sent as page, with rows fixed at 10.
     */
    private int currentPage = 1;


    public GoodsCategoryPresenter(GoodsListContract.GoodsListView view) {
        this.view = view;
        this.repository = new GoodsCateRepository();
        // Registration keeps this presenter reachable from the bus until destroy unregisters it.
        EventBus.getDefault().register(this);
    }

    @Override
    public String getFirstCateId() {
        return selectedCateId;
    }

    @Override
    public void setFirstCateId(String selectedCateId) {
        this.selectedCateId = selectedCateId;
    }
    @Override
    public String getThirdCateId() {
        return selectedSubCateId;
    }

    @Override
    public void setSecondCateId(String selectedSubCateId) {
        this.selectedSubCateId = selectedSubCateId;
    }

    @Override
    public void setIndexes(int tabIndex, int cateIndex) {
        GoodsCategoryBean selectedCateBean = null;
        if(tabIndex == TYPE_SUB_CATEGORY_LEVEL) {
            List<GoodsCategoryBean> subCategoryList = null;
            // Finds the selected first-level category; tapping the already selected sub-category
            // returns at once, so no flags change and no reload starts.
            for(GoodsCategoryBean cb : categoryList) {
                if(cb.getCateId().equals(selectedCateId)) {
                    subCategoryList = cb.getSubCategoryList();
                    String subCateId = subCategoryList.get(cateIndex).getCateId();
                    if(!subCateId.equals(selectedSubCateId)) {
                        //CATEGORY_ID的二级分组，点击后，刷新商品库，其余点击不作处理
                        selectedSubCateId = subCateId;
                    } else {
                        return;
                    }
                }
            }
            // Marks only the matching sub-category: with ids "5" and "7" and selection "7", the
            // first gets false and the second true.
            if(subCategoryList != null && subCategoryList.size() > 0) {
                for(int j = 0; j < subCategoryList.size(); j++) {
                    if(subCategoryList.get(j).getCateId().equals(selectedSubCateId)) {
                        subCategoryList.get(j).setSelected(true);
                    } else {
                        subCategoryList.get(j).setSelected(false);
                    }
                }
            }
            // A second-level change reloads with isTabChanged false.
            setRefreshing(false);
        } else { //只有一级分组刷新二级分组
            // A first-level tap only acts when the id differs; it resets the second level to "0"
            // so the new category starts unfiltered, then reloads.
            selectedCateBean = categoryList.get(cateIndex);
            String cateId = selectedCateBean.getCateId();
            if(!cateId.equals(selectedCateId)) {
                selectedCateId = cateId;
                selectedSubCateId = DEFAULT_SUB_CATE_ID;
                setRefreshing(true);
            }
        }
    }

    @Subscribe
    public void onEvent(EventMsg eventMsg) {
        switch (eventMsg.type) {
            case CART_CHANGED:
                view.selectTab(CartManager.CART.getCartCount());
                break;
            case SHOP_CHANGED:
                view.showLoading();
            break;
            default:
                break;
        }
    }

    @Override
    public void setRefreshing(boolean isTabChanged) {
        view.showLoadingView(true);
        currentPage = 1;
        repository.loadGoodsCategories(buildRequestBody(), new ResultCallback<GoodsCateListBean>() {
            @Override
            public void onSuccess(GoodsCateListBean goodsCateListBean) {
                view.showLoadingView(false);
                // goodsList is replaced by each response's goods.
                goodsList = GoodsStoreConverter.convertGoodsList(goodsCateListBean.getGoodsList());
                // A null or empty category list in the response keeps the previously stored
                // categories.
                if(goodsCateListBean.getCateList() != null && !goodsCateListBean.getCateList().isEmpty()) {
                    categoryList = goodsCateListBean.getCateList();
                }
                view.selectTab(CartManager.CART.getCartCount());
                GoodsCategoryBean selectedCateBean = null;
                // Falls back to the first category when the selected id is missing from the list;
                // selectedCateId itself is left unchanged.
                if(categoryList != null && categoryList.size() > 0) {
                    for(GoodsCategoryBean cb : categoryList) {
                        if(cb.getCateId().equals(selectedCateId)) {
                            selectedCateBean = cb;
                            break;
                        }
                    }
                    if(selectedCateBean == null) {
                        selectedCateBean = categoryList.get(0);
                    }
                }
                // With no categories at all, a placeholder bean named "全部" stands in so the first
                // level still has something to show.
                if(selectedCateBean == null) {
                    //当分类为空时，刷新一级分类的显示
                    selectedCateBean = new GoodsCategoryBean();
                    selectedCateBean.setCateName("全部");
                }
                int subIndex = 0;
                List<GoodsCategoryBean> subCategoryList = selectedCateBean.getSubCategoryList();
                if(categoryList != null && categoryList.size() > 0) {
                    for(int i = 0; i < categoryList.size(); i++) {
                        if(categoryList.get(i).getCateId().equals(selectedCateId)){
                            categoryList.get(i).setSelected(true);
                            // subIndex is the position of the selected first-level category minus
                            // one, never below zero: found at 3 gives 2, found at 0 gives 0, not
                            // found leaves 0.
                            subIndex = i > 0 ? i - 1 : i;
                            break;
                        }
                    }
                }
                goodsList.isEmpty();
                // categoryList can still be null here if no response has carried categories yet.
                view.showCategoriesAndGoods(categoryList, subCategoryList, goodsList, subIndex);
            }

            @Override
            public void onError(String code, String message, Throwable e) {
                view.showToast(message);
                view.showLoadingView(false);
                view.showError(code, message);
            }
        });
    }

    /**
     * Builds the category and sub-category header items followed by the goods items.
     */
    private List<ListItem> buildItems(GoodsCategoryBean c, List<GoodsCategoryBean> subCates, List<GoodsBean> goods) {
        List<ListItem> items = new ArrayList<>();
        items.add(new ListItem(TYPE_CATEGORY_LEVEL, c));
        items.add(new ListItem(TYPE_SUB_CATEGORY_LEVEL, subCates));

        List<ListItem> goodsList = toGoodsItems(goods);
        if(goodsList.size() > 0) {
            items.addAll(goodsList);
        }
        return items;
    }

    /**
     * Wraps each goods bean as a TYPE_GOODS_LEVEL row in input order; null or empty input gives an
     * empty list.
     */
    public List<ListItem> toGoodsItems(List<GoodsBean> goods) {
        List<ListItem> items = new ArrayList<>();
        if(goods != null && goods.size() > 0) {
            for (GoodsBean good: goods) {
                items.add(new ListItem(TYPE_GOODS_LEVEL, good));
            }
        }
        return items;
    }

    @Override
    public int getCateIndex() {
        return sortType;
    }

    @Override
    public void setTabIndex(int tabIndex) {
        this.sortType = tabIndex;
        view.hideLoading();
    }

    @Override
    public int getSubIndex() {
        return this.deliveryType;
    }

    @Override
    public void setSortIndex(int sortIndex) {
        this.deliveryType = sortIndex;
    }

    @Override
    public void setPageIndex(int pageIndex) {
        this.deliveryMethod = pageIndex;
    }

    @Override
    public int getPageIndex() {
        return this.deliveryMethod;
    }

    @NonNull
    private RequestBody buildRequestBody() {
        JSONObject params = new JSONObject();
        try {
            JSONArray sortList = new JSONArray();
            JSONObject sortType = new JSONObject();
            sortType.put("field","price");
            sortType.put("sort", ""+getCateIndex());
            sortList.put(sortType);

            params.put("delivery", "" + getSubIndex());
            params.put("deliveryMethod", "" + getPageIndex());
            if(!TextUtils.isEmpty(selectedCateId)){
                params.put("firstCateId", getFirstCateId());
            }
            params.put("page", String.valueOf(currentPage));
            params.put("rows", String.valueOf(10));
            if(!TextUtils.isEmpty(selectedSubCateId)) {
                params.put("secondCateId", getThirdCateId());
            }
            params.put("shopId", getShopId());
            params.put("sortList", sortList);
        } catch (JSONException e) {
            e.printStackTrace();
            throw new IllegalArgumentException("CartGoodsBean JSONException", e);
        }
        return RequestBody.create (MediaType.parse("application/json; charset=utf-8"), params.toString());
    }

    @NonNull
    private HashMap<String, String> buildRequestParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("delivery", ""+getSubIndex());
        params.put("deliveryMethod", ""+getPageIndex());
        if(!TextUtils.isEmpty(selectedCateId)){
            params.put("firstCateId", getFirstCateId());
        }
        params.put("page", String.valueOf(currentPage));
        params.put("rows", String.valueOf(10));
        if(!TextUtils.isEmpty(selectedSubCateId)) {
            params.put("secondCateId", getThirdCateId());
        }
        params.put("shopId", getShopId());
        return params;
    }

    private String getShopId() {
        // The shop id is read from the application with the view's context, so the view must still
        // have a context when a request is built.
        return DqgApplication.getShopId(view.getContext());
    }

    @Override
    public void destroy() {
        EventBus.getDefault().unregister(this);
        repository.dispose();
    }

}
