package com.dorsarex.xiaomai.model;

import com.dorsarex.xiaomai.model.base.DisposableModel;
import com.dorsarex.xiaomai.model.callback.RelayCallback;
import com.dorsarex.xiaomai.model.callback.ResultCallback;
import com.dorsarex.xiaomai.model.data.entity.ArticleDetailBean;
import com.dorsarex.xiaomai.model.data.entity.ColumnListBean;
import com.dorsarex.xiaomai.model.data.entity.CookBookBean;
import com.dorsarex.xiaomai.model.data.entity.CookBookCategoryBean;
import com.dorsarex.xiaomai.model.data.entity.FoodsMaterialBean;
import com.dorsarex.xiaomai.model.data.entity.MostInBean;
import com.dorsarex.xiaomai.model.data.entity.WorkDeailBean;
import com.dorsarex.xiaomai.network.RetrofitClient;
import com.dorsarex.xiaomai.network.api.ContentApi;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Community articles: one article, its foods materials, the articles of a column, the "most
 * in" list, recipe works (one work, posting one) and the recipes by category.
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

    public void loadWorkDetail(int contentId, ResultCallback<WorkDeailBean> callback) {
        api().getWorksDetail(contentId).bind(this)
                .enqueue(new RelayCallback<>(callback));
    }

    /**
     * Posts a work for the recipe contentId: its text and the image file at imagePath, uploaded
     * as the multipart part "file".
     */
    public void sendWorks(int contentId, String content, String imagePath, ResultCallback<Object> callback) {
        File image = new File(imagePath);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", image.getName(),
                RequestBody.create(MediaType.parse("image/*"), image));
        RequestBody text = RequestBody.create(MediaType.parse("text/plain"), content);
        RequestBody id = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(contentId));
        api().sendWorks(id, text, part).bind(this)
                .enqueue(new RelayCallback<>(callback));
    }

    public void loadCookbookCategories(ResultCallback<List<CookBookCategoryBean>> callback) {
        api().getCookbookCategories(1, 100).bind(this)
                .enqueue(new RelayCallback<>(callback));
    }

    public void loadCookbooks(int page, int pageSize, int cookbookCategoryId, ResultCallback<List<CookBookBean>> callback) {
        api().getCookbooks(page, pageSize, cookbookCategoryId).bind(this)
                .enqueue(new RelayCallback<>(callback));
    }
}
