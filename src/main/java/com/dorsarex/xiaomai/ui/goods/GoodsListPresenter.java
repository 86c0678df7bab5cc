/*
 * Presenter for a categorised goods list that holds the chosen first- and second-level category
 * ids, a sort value and two delivery values, and posts them as a JSON body to the repository. It
 * passes the selected category, its sub-categories and the goods to the view. setIndexes turns a
 * tapped level and index into a new selection and reloads through setRefreshing, which marks the
 * matching sub-category in the response. Cart changes arrive over the default EventBus, which the
 * constructor registers and destroy releases along with the repository.
 */
package com.dorsarex.xiaomai.ui.goods;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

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

public class GoodsListPresenter implements GoodsCategoryContract.GoodsCategoryPresenter {
    /**
     * View types for ListItem rows; setIndexes also compares tabIndex with
     * TYPE_SUB_CATEGORY_LEVEL.
     */
    public static final int TYPE_CATEGORY_LEVEL  = 1;
    public static final int TYPE_SUB_CATEGORY_LEVEL  = 2;
    public static final int TYPE_GOODS_LEVEL  = 3;
    /**
     * "0" is the starting selection and, being non-empty, is still sent as firstCateId and
     * secondCateId.
     */
    public static final String DEFAULT_CATE_ID = "0";
    public static final String DEFAULT_SUB_CATE_ID = "0";
    private GoodsCateRepository repository;
    private GoodsCategoryContract.GoodsCategoryView view;
    private String selectedCateId = DEFAULT_CATE_ID;
    private String selectedSubCateId = DEFAULT_SUB_CATE_ID;
    private List<GoodsBean> goodsList;
    /**
     * Null until a response carries a non-empty category list; showSortMenu checks for that, while
     * setIndexes needs it loaded.
     */
    private List<GoodsCategoryBean> categoryList;
    /**
     * Sent as the price sort value, delivery and deliveryMethod; all start at 0.
     */
    private int sortType = 0;
    private int deliveryType = 0;
    private int deliveryMethod = 0;
    /**
     * Reset to 1 by every refresh and sent as page, with 10 rows.
     */
    private int currentPages = 1;


    public GoodsListPresenter(GoodsCategoryContract.GoodsCategoryView view) {
        this.view = view;
        this.repository = new GoodsCateRepository();
        // destroy must be called to remove this registration.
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
    public void showSortMenu(View dropMenu) {
        if (categoryList != null) {
            view.showCategoryMenu(dropMenu, categoryList);
        }
    }

    @Override
    public void setIndexes(int tabIndex, int cateIndex) {
        GoodsCategoryBean selectedCateBean = null;
        if(tabIndex == TYPE_SUB_CATEGORY_LEVEL) {
            List<GoodsCategoryBean> subCategoryList = null;
            // Tapping the sub-category that is already selected returns at once without a reload.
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
            // Flags are set here so the category row handed back to the view after the reload
            // below shows only the new selection.
            if(subCategoryList != null && subCategoryList.size() > 0) {
                for(int j = 0; j < subCategoryList.size(); j++) {
                    if(subCategoryList.get(j).getCateId().equals(selectedSubCateId)) {
                        subCategoryList.get(j).setSelected(true);
                    } else {
                        subCategoryList.get(j).setSelected(false);
                    }
                }
            }
            // Second-level changes reload with isTabChanged true, so the view receives the new
            // goods.
            setRefreshing(true);
        } else { //只有一级分组刷新二级分组
            // Acts only when the first-level id changes; the second level falls back to "0" and
            // the list reloads.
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
            default:
                break;
        }
    }

    @Override
    public void setRefreshing(boolean isTabChanged) {
        view.showLoadingView(true);
        currentPages = 1;
        repository.loadGoodsCategories(buildRequestBody(), new ResultCallback<GoodsCateListBean>() {
            @Override
            public void onSuccess(GoodsCateListBean goodsCateListBean) {
                view.showLoadingView(false);
                // goodsList is replaced by each response.
                goodsList = GoodsStoreConverter.convertGoodsList(goodsCateListBean.getGoodsList());
                // An empty or missing category list leaves the earlier one in place.
                if(goodsCateListBean.getCateList() != null && !goodsCateListBean.getCateList().isEmpty()) {
                    categoryList = goodsCateListBean.getCateList();
                }
                view.selectTab(CartManager.CART.getCartCount());
                GoodsCategoryBean selectedCateBean = null;
                // If the selected id is not in the list, the first category is shown while
                // selectedCateId keeps its old value.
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
                // With no categories a placeholder named "全部" fills the first level.
                if(selectedCateBean == null) {
                    //当分类为空时，刷新一级分类的显示
                    selectedCateBean = new GoodsCategoryBean();
                    selectedCateBean.setCateName("全部");
                }
                int subIndex = 0;
                List<GoodsCategoryBean> subCategoryList = selectedCateBean.getSubCategoryList();
                // subIndex is the position of selectedSubCateId in the shown sub-list: ids "0",
                // "11", "12" with selection "12" give 2; no match leaves 0. Only the first match
                // is flagged.
                if(subCategoryList !=null && subCategoryList.size() > 0) {
                    for(int i = 0; i < subCategoryList.size(); i++) {
                        if(subCategoryList.get(i).getCateId().equals(selectedSubCateId)) {
                            subIndex = i;
                            subCategoryList.get(i).setSelected(true);
                            break;
                        }
                    }
                }
                goodsList.isEmpty();
                if(isTabChanged) {
                    // The view is redrawn only for a tab change.
                    view.showGoodsList(selectedCateBean, subCategoryList, goodsList, subIndex);
                }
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
     * One TYPE_GOODS_LEVEL row per goods bean in order; null or empty gives an empty list.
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
    public void setCateIndex(int cateIndex) {
        this.sortType = cateIndex;
        view.clearGoods();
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
            params.put("page", String.valueOf(currentPages));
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
        params.put("page", String.valueOf(currentPages));
        params.put("rows", String.valueOf(10));
        if(!TextUtils.isEmpty(selectedSubCateId)) {
            params.put("secondCateId", getThirdCateId());
        }
        params.put("shopId", getShopId());
        return params;
    }

    private String getShopId() {
        // Reads the app's shop id through the view's context.
        return DqgApplication.getShopId(view.getContext());
    }

    @Override
    public void destroy() {
        EventBus.getDefault().unregister(this);
        repository.dispose();
    }

}
