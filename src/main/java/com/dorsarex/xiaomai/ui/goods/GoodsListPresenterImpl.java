package com.dorsarex.xiaomai.ui.goods;

import android.text.TextUtils;

import com.dorsarex.xiaomai.application.DqgApplication;
import com.dorsarex.xiaomai.model.GoodsCateRepository;
import com.dorsarex.xiaomai.model.callback.ResultCallback;
import com.dorsarex.xiaomai.model.converter.GoodsStoreConverter;
import com.dorsarex.xiaomai.model.data.entity.GoodsBean;
import com.dorsarex.xiaomai.model.data.entity.GoodsCateListBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Presenter of one category's paged goods list (goods/goodsList, 40 a page). It holds the
 * categories, the sort and the two delivery filters, and sends them with every request.
 * loadGoods starts again from page one; refreshGoods appends the next page.
 */
public class GoodsListPresenterImpl implements GoodsListContract2.Presenter {

    private static final int PAGE_SIZE = 40;
    private static final String DEFAULT_CATE_ID = "0";

    private GoodsListContract2.View2 view;
    private GoodsCateRepository goodsModel;

    private String firstCateId = DEFAULT_CATE_ID;
    private String secondCateId = DEFAULT_CATE_ID;
    private int sortType;
    /** The time filter ("delivery" in the request). */
    private int deliveryType;
    /** The delivery way filter ("deliveryMethod" in the request). */
    private int deliveryMethod;
    private int page = 1;

    public GoodsListPresenterImpl(GoodsListContract2.View2 view) {
        this.view = view;
        this.goodsModel = new GoodsCateRepository();
    }

    @Override
    public void onCategoryChanged(String cateId) {
        firstCateId = TextUtils.isEmpty(cateId) ? DEFAULT_CATE_ID : cateId;
    }

    @Override
    public void onSubCategoryChanged(String subCateId) {
        secondCateId = TextUtils.isEmpty(subCateId) ? DEFAULT_CATE_ID : subCateId;
    }

    @Override
    public void onSortChanged(int subType) {
        this.sortType = subType;
    }

    @Override
    public int getSortType() {
        return sortType;
    }

    @Override
    public void onDeliveryTypeChanged(int deliveryType) {
        this.deliveryType = deliveryType;
    }

    @Override
    public int getDeliveryType() {
        return deliveryType;
    }

    @Override
    public void setDeliveryType(int deliveryMethod) {
        this.deliveryMethod = deliveryMethod;
    }

    @Override
    public int getDeliveryMethod() {
        return deliveryMethod;
    }

    /**
     * Loads page one; with showLoading true the loading view is shown meanwhile.
     */
    @Override
    public void loadGoods(final boolean showLoading) {
        page = 1;
        if (showLoading) {
            view.showLoadingView(true);
        }
        goodsModel.loadGoodsCategories(buildRequestBody(), new ResultCallback<GoodsCateListBean>() {
            @Override
            public void onSuccess(GoodsCateListBean data) {
                view.showLoadingView(false);
                view.onLoadFinished();
                List<GoodsBean> goodsList = data == null ? null : GoodsStoreConverter.convertGoodsList(data.getGoodsList());
                if (data != null) {
                    view.showBanners(data.getBannerList());
                }
                view.showGoods(goodsList);
                view.setLoadingState(goodsList == null || goodsList.isEmpty());
            }

            @Override
            public void onError(String code, String msg, Throwable e) {
                view.showLoadingView(false);
                view.onLoadFinished();
                view.showToast(msg);
                view.showError(code, msg);
            }
        });
    }

    /**
     * Loads the next page and appends it. A failed page is asked for again next time.
     */
    @Override
    public void refreshGoods() {
        page++;
        goodsModel.loadGoodsCategories(buildRequestBody(), new ResultCallback<GoodsCateListBean>() {
            @Override
            public void onSuccess(GoodsCateListBean data) {
                view.onLoadFinished();
                List<GoodsBean> goodsList = data == null ? null : GoodsStoreConverter.convertGoodsList(data.getGoodsList());
                if (goodsList == null || goodsList.isEmpty()) {
                    page--;
                }
                view.appendGoods(goodsList);
            }

            @Override
            public void onError(String code, String msg, Throwable e) {
                page--;
                view.onLoadFinished();
                view.showToast(msg);
            }
        });
    }

    private RequestBody buildRequestBody() {
        JSONObject body = new JSONObject();
        try {
            JSONArray sortArray = new JSONArray();
            JSONObject sortObj = new JSONObject();
            sortObj.put("field", "price");
            sortObj.put("sort", "" + sortType);
            sortArray.put(sortObj);
            body.put("delivery", "" + deliveryType);
            body.put("deliveryMethod", "" + deliveryMethod);
            body.put("firstCateId", firstCateId);
            body.put("secondCateId", secondCateId);
            body.put("page", String.valueOf(page));
            body.put("rows", String.valueOf(PAGE_SIZE));
            body.put("shopId", DqgApplication.getShopId(view.getContext()));
            body.put("sortList", sortArray);
        } catch (JSONException e) {
            throw new IllegalArgumentException("goods list request", e);
        }
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body.toString());
    }

    @Override
    public void destroy() {
        goodsModel.dispose();
    }
}
