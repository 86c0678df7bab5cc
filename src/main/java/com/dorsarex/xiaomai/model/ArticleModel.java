package com.dorsarex.xiaomai.model;

import com.dorsarex.xiaomai.model.base.DisposableModel;
import com.dorsarex.xiaomai.model.callback.RelayCallback;
import com.dorsarex.xiaomai.model.callback.ResultCallback;
import com.dorsarex.xiaomai.model.data.entity.ArticleDetailBean;
import com.dorsarex.xiaomai.model.data.entity.ColumnListBean;
import com.dorsarex.xiaomai.model.data.entity.FoodsMaterialBean;
import com.dorsarex.xiaomai.model.data.entity.MostInBean;
import com.dorsarex.xiaomai.network.RetrofitClient;
import com.dorsarex.xiaomai.network.api.ContentApi;

import java.util.List;

/**
 * Community articles: one article, its foods materials, the articles of a column and the "most
 * in" list.
 */
public class ArticleModel extends DisposableModel {

    private ContentApi api() {
        return RetrofitClient.INSTANCE.create(ContentApi.class);
    }

    public void loadArticle(int articleId, ResultCallback<ArticleDetailBean> callback) {
        api().getArticleDetail(articleId).bind(this)
                .enqueue(new RelayCallback<>(callback));
    }

    public void loadFoodsMaterials(int articleId, ResultCallback<List<FoodsMaterialBean>> callback) {
        api().getFoodsMaterials(articleId).bind(this)
                .enqueue(new RelayCallback<>(callback));
    }

    public void loadColumns(int page, int pageSize, int columnId, ResultCallback<List<ColumnListBean>> callback) {
        api().getColumnList(page, pageSize, columnId).bind(this)
                .enqueue(new RelayCallback<>(callback));
    }

    public void loadMostIn(ResultCallback<List<MostInBean>> callback) {
        api().getMostInList().bind(this)
                .enqueue(new RelayCallback<>(callback));
    }
}
