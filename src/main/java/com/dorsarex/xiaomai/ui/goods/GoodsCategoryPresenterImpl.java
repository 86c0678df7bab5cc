/*
 * Loads category goods for the current shop by posting a JSON filter built from the held category
 * ids, sort order, delivery options and page, then hands the returned categories and goods to the
 * view. Most setters only store filter values; setSortType reloads at once, and refresh and
 * loadNextPage move the page counter before loading. The constructor registers the instance with
 * EventBus, and a shop change triggers a reload, so destroy must be called to unregister it and
 * dispose the repository. loadCategories fetches the shop's market categories in a separate
 * request.
 */
package com.dorsarex.xiaomai.ui.goods;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.dorsarex.xiaomai.application.DqgApplication;
import com.dorsarex.xiaomai.global.common.EventMsg;
import com.dorsarex.xiaomai.model.GoodsCateRepository;
import com.dorsarex.xiaomai.model.callback.ResultCallback;
import com.dorsarex.xiaomai.model.converter.GoodsStoreConverter;
import com.dorsarex.xiaomai.model.data.entity.ClassifyBean;
import com.dorsarex.xiaomai.model.data.entity.GoodsBean;
import com.dorsarex.xiaomai.model.data.entity.GoodsCateListBean;
import com.dorsarex.xiaomai.model.data.entity.GoodsCategoryBean;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodsCategoryPresenterImpl implements GoodsCateContract.GoodsCatePresenter {

    private GoodsCateContract.GoodsCateView view;
    private GoodsCateRepository goodsModel;
    public static final int TYPE_ONE = 2;
    public static final int TYPE_TWO = 3;
    public static final int TYPE_ALL = 1;
    /**
     * Category id for an unselected level; the two aliases below reuse the same value.
     */
    public static final String DEFAULT_CATE_ID = "0";
    public static final String DEFAULT_DELIVERY_VALUE = DEFAULT_CATE_ID;
    public static final String DEFAULT_ZERO = DEFAULT_CATE_ID;

    private String firstCateId = DEFAULT_CATE_ID;
    private String secondCateId = DEFAULT_CATE_ID;
    private String thirdCateId = DEFAULT_CATE_ID;
    private int sortType = 0;
    private int delivery = 0;
    private int deliveryMethod = 0;
    private int page = 1;
    /**
     * Set only by loadNextPage and consumed by the next loadGoods, so the error rollback applies
     * only to a page-advancing request.
     */
    private boolean nextPageRequested = false;


    public GoodsCategoryPresenterImpl(GoodsCateContract.GoodsCateView view) {
        this.view = view;
        this.goodsModel = new GoodsCateRepository();
        EventBus.getDefault().register(this);
    }

    /**
     * EventBus calls this for each posted EventMsg; only SHOP_CHANGED reloads, because the shop id
     * is read into every request body.
     */
    @Subscribe
    public void onEvent(EventMsg msg){
        switch (msg.type){
            case SHOP_CHANGED:
                loadGoods(false);
                break;
        }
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

    @Override
    public String getThirdCateId() {
        return thirdCateId;
    }

    @Override
    public void setThirdCateId(String thirdCateId) {
        this.thirdCateId = thirdCateId;
    }

    /**
     * Starts over at the first page and keeps the current ids, sort and delivery filters.
     */
    @Override
    public void refresh() {
        page = 1;
        loadGoods(false);
    }

    /**
     * Incrementing before the request makes buildRequestBody send the next page; the flag lets a
     * failure undo the increment.
     */
    @Override
    public void loadNextPage() {
        page++;
        nextPageRequested = true;
        loadGoods(false);
    }

    @Override
    public int getPage() {
        return page;
    }

    /**
     * Reloads immediately with the current page, unlike the delivery setters, which only store the
     * value.
     */
    @Override
    public void setSortType(int sortType) {
        this.sortType = sortType;
        loadGoods(false);
    }

    @Override
    public int getSortType() {
        return sortType;
    }

    @Override
    public int getDelivery() {
        return delivery;
    }

    @Override
    public void setDelivery(int delivery) {
        this.delivery = delivery;
    }

    @Override
    public int getDeliveryMethod() {
        return deliveryMethod;
    }

    @Override
    public void setDeliveryMethod(int deliveryMethod) {
        this.deliveryMethod = deliveryMethod;
    }

    @Override
    public void loadGoods(final boolean isRefresh) {
        // Captures the page and the next-page flag at request time; the flag is cleared at once so
        // later loads are not taken for page advances.
        final int requestedPage = page;
        final boolean isNextPage = nextPageRequested;
        nextPageRequested = false;
        view.showLoadingView(true);
        goodsModel.loadGoodsCategories(buildRequestBody(), new ResultCallback<GoodsCateListBean>() {
            @Override
            public void onSuccess(GoodsCateListBean data) {
                view.showLoadingView(false);
                List<GoodsBean> goodsList = GoodsStoreConverter.convertGoodsList(data.getGoodsList());
                int selectedIndex = 0;
                List<GoodsCategoryBean> cateList = data.getCateList();
                // Marks the category whose id equals firstCateId and derives a tab index one
                // lower: a match at position 3 gives 2, a match at 0 or 1 gives 0, and no match
                // leaves 0.
                if (cateList != null && cateList.size() > 0) {
                    for (int i = 0; i < cateList.size(); i++) {
                        GoodsCategoryBean bean = cateList.get(i);
                        if (bean.getCateId().equals(firstCateId)) {
                            bean.setSelected(true);
                            selectedIndex = i > 0 ? i - 1 : 0;
                            break;
                        }
                    }
                }
                view.showGoods(isRefresh, data.getCateList(), goodsList, selectedIndex);
            }

            @Override
            public void onError(String code, String msg, Throwable e) {
                // Undoes the increment only for a next-page request, and only if no other call has
                // moved page since; for example, page 3 failing while page is still 3 returns it
                // to 2.
                if (isNextPage && page == requestedPage) {
                    page--;
                }
                view.showToast(msg);
                view.showLoadingView(false);
                view.showError(code, msg);
            }
        });
    }

    @Override
    public void loadCategories() {
        goodsModel.loadClassify(getShopId(), new ResultCallback<ClassifyBean>() {
            @Override
            public void onSuccess(ClassifyBean data) {
                view.showMarketCategories(data.getMarketCateList());
            }

            @Override
            public void onError(String code, String msg, Throwable e) {
                view.showToast(msg);
                view.showError(code, msg);
            }
        });
    }


    /**
     * Serializes the filter as JSON with each numeric value sent as a string, rows fixed at 10,
     * and a sortList holding one price entry whose direction is sortType.
     */
    @NonNull
    private RequestBody buildRequestBody() {
        JSONObject body = new JSONObject();

        try {
            JSONArray sortArray = new JSONArray();
            JSONObject sortObj = new JSONObject();
            sortObj.put("field", "price");
            sortObj.put("sort", "" + getSortType());
            sortArray.put(sortObj);
            body.put("delivery", "" + delivery);
            body.put("deliveryMethod", "" + deliveryMethod);
            // Empty ids are left out of the body rather than sent blank.
            if (!TextUtils.isEmpty(firstCateId))
                body.put("firstCateId", firstCateId);
            body.put("page", String.valueOf(page));
            body.put("rows", String.valueOf(10));
            if (!TextUtils.isEmpty(secondCateId)) {
                // a selected third-level category takes precedence over the second-level one
                body.put("secondCateId", thirdCateId.equals(DEFAULT_ZERO) ? secondCateId : thirdCateId);
            }
            body.put("shopId", getShopId());
            body.put("sortList", sortArray);
        } catch (JSONException e) {
            e.printStackTrace();
            throw new IllegalArgumentException("CartGoodsBean JSONException", e);

        }

        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body.toString());
    }

    /**
     * Read from the application on every call, so a changed shop takes effect on the next request.
     */
    private String getShopId() {
        return DqgApplication.getShopId(view.getContext());
    }

    @Override
    public void destroy() {
        // Unregistering before disposal means no later shop-change event can start a load on the
        // disposed repository.
        EventBus.getDefault().unregister(this);
        goodsModel.dispose();
    }
}
