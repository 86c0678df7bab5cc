package com.dorsarex.xiaomai.ui.goods;

import com.dorsarex.xiaomai.application.DqgApplication;
import com.dorsarex.xiaomai.model.GoodsCateRepository;
import com.dorsarex.xiaomai.model.callback.ResultCallback;
import com.dorsarex.xiaomai.model.converter.GoodsStoreConverter;
import com.dorsarex.xiaomai.model.data.entity.GoodsBean;
import com.dorsarex.xiaomai.model.data.entity.GoodsCateListBean;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Presenter of the "more goods" grid: the goods of the current shop in every category, one page at
 * a time (goods/goodsList without a category).
 */
public class CategoryGoodsPresenterImpl implements CategoryGoodsContract.Presenter {

    private CategoryGoodsContract.View2 view;
    private GoodsCateRepository goodsModel;

    public CategoryGoodsPresenterImpl(CategoryGoodsContract.View2 view) {
        this.view = view;
        this.goodsModel = new GoodsCateRepository();
    }

    /**
     * @param page 1-based page number
     * @param rows goods per page
     */
    @Override
    public void onItemSelected(int page, int rows) {
        view.showLoadingView(page == 1);
        goodsModel.loadGoodsCategories(buildRequestBody(page, rows), new ResultCallback<GoodsCateListBean>() {
            @Override
            public void onSuccess(GoodsCateListBean data) {
                view.showLoadingView(false);
                List<GoodsBean> goodsList = data == null ? null : GoodsStoreConverter.convertGoodsList(data.getGoodsList());
                view.showGoods(goodsList == null ? new ArrayList<GoodsBean>() : goodsList);
            }

            @Override
            public void onError(String code, String msg, Throwable e) {
                view.showLoadingView(false);
                view.showToast(msg);
                view.showError(code, msg);
            }
        });
    }

    private RequestBody buildRequestBody(int page, int rows) {
        JSONObject body = new JSONObject();
        try {
            body.put("shopId", DqgApplication.getShopId(view.getContext()));
            body.put("page", String.valueOf(page));
            body.put("rows", String.valueOf(rows));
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
