package com.dorsarex.xiaomai.network.api;

import com.dorsarex.xiaomai.model.data.entity.ArticleBean;
import com.dorsarex.xiaomai.model.data.entity.ArticleDetailBean;
import com.dorsarex.xiaomai.model.data.entity.ColumnListBean;
import com.dorsarex.xiaomai.model.data.entity.CookBookBean;
import com.dorsarex.xiaomai.model.data.entity.CookBookCategoryBean;
import com.dorsarex.xiaomai.model.data.entity.FindCommentBean;
import com.dorsarex.xiaomai.model.data.entity.FoodsMaterialBean;
import com.dorsarex.xiaomai.model.data.entity.GastronomeDetaialBean;
import com.dorsarex.xiaomai.model.data.entity.GastronomePBean;
import com.dorsarex.xiaomai.model.data.entity.IsCollectBean;
import com.dorsarex.xiaomai.model.data.entity.MostInBean;
import com.dorsarex.xiaomai.model.data.entity.WorkDeailBean;
import com.dorsarex.xiaomai.network.callback.ApiResponse;
import com.dorsarex.xiaomai.network.callback.BindableCall;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * The community: articles, columns, gastronomes, comments, praise and collect (favourites).
 * Page sizes are sent as "rows".
 */
public interface ContentApi {

    @FormUrlEncoded
    @POST("content/getArticleDetail")
    BindableCall<ApiResponse<ArticleDetailBean>> getArticleDetail(@Field("articleId") int articleId);

    @FormUrlEncoded
    @POST("content/getFoodsMaterialList")
    BindableCall<ApiResponse<List<FoodsMaterialBean>>> getFoodsMaterials(@Field("articleId") int articleId);

    @POST("content/getMostInList")
    BindableCall<ApiResponse<List<MostInBean>>> getMostInList();

    /**
     * One work (a member's photo and text of a cooked recipe).
     */
    @FormUrlEncoded
    @POST("content/getWorksDetail")
    BindableCall<ApiResponse<WorkDeailBean>> getWorksDetail(@Field("contentId") int contentId);

    /**
     * Posts a work for the recipe contentId: the text and the image as the multipart part "file".
     */
    @Multipart
    @POST("content/sendWorks")
    BindableCall<ApiResponse<Object>> sendWorks(@Part("contentId") RequestBody contentId,
                                                @Part("worksContent") RequestBody worksContent,
                                                @Part MultipartBody.Part file);

    /**
     * The recipe categories (the same path the newFrame ApiService calls loadCookbookCategories).
     */
    @FormUrlEncoded
    @POST("content/getCookbookCategoryList")
    BindableCall<ApiResponse<List<CookBookCategoryBean>>> getCookbookCategories(@Field("page") int page,
                                                                                @Field("rows") int rows);

    /**
     * The recipes of one category (the same path the newFrame ApiService calls loadCookbooks).
     */
    @FormUrlEncoded
    @POST("content/getCookbookList")
    BindableCall<ApiResponse<List<CookBookBean>>> getCookbooks(@Field("page") int page,
                                                               @Field("rows") int rows,
                                                               @Field("cookbookCategoryId") int cookbookCategoryId);

    /**
     * The gastronomes (food experts).
     */
    @FormUrlEncoded
    @POST("content/getGastronomeList")
    BindableCall<ApiResponse<List<GastronomePBean>>> getGastronomeList(@Field("page") int page,
                                                                       @Field("rows") int rows);

    /**
     * The articles of one column.
     */
    @FormUrlEncoded
    @POST("content/getColumnList")
    BindableCall<ApiResponse<List<ColumnListBean>>> getColumnList(@Field("page") int page,
                                                                  @Field("rows") int rows,
                                                                  @Field("columnId") int columnId);

    /**
     * The columns of one type (1: the columns the member subscribed).
     */
    @FormUrlEncoded
    @POST("content/getColumnList")
    BindableCall<ApiResponse<List<ColumnListBean>>> getColumnListByType(@Field("type") int type,
                                                                        @Field("page") int page,
                                                                        @Field("rows") int rows);

    /**
     * The contents of one type, optionally of one business (gastronome); businessId -1 means all.
     */
    @FormUrlEncoded
    @POST("content/getContentList")
    BindableCall<ApiResponse<List<CookBookBean>>> getCookBookList(@Field("contentType") int contentType,
                                                                  @Field("businessId") int businessId,
                                                                  @Field("page") int page,
                                                                  @Field("rows") int rows);

    @FormUrlEncoded
    @POST("content/getContentList")
    BindableCall<ApiResponse<List<ArticleBean>>> getArticleList(@Field("contentType") int contentType,
                                                                @Field("businessId") int businessId,
                                                                @Field("page") int page,
                                                                @Field("rows") int rows);

    @FormUrlEncoded
    @POST("content/getGastronomeDetail")
    BindableCall<ApiResponse<GastronomeDetaialBean>> getGastronomeDetail(@Field("id") int id);

    @FormUrlEncoded
    @POST("content/getCommentList")
    BindableCall<ApiResponse<List<FindCommentBean>>> getCommentList(@Field("articleId") int articleId,
                                                                    @Field("page") int page,
                                                                    @Field("rows") int rows);

    @FormUrlEncoded
    @POST("comment/praise")
    BindableCall<ApiResponse<Object>> praiseComment(@Field("praiseId") int praiseId, @Field("commentId") int commentId);

    @FormUrlEncoded
    @POST("comment/cancelPraise")
    BindableCall<ApiResponse<Object>> cancelPraiseComment(@Field("praiseId") int praiseId, @Field("commentId") int commentId);

    /**
     * dataType tells what is praised (727: a column).
     */
    @FormUrlEncoded
    @POST("praise/praise")
    BindableCall<ApiResponse<Object>> praise(@Field("dataId") int dataId, @Field("dataType") int dataType);

    @FormUrlEncoded
    @POST("praise/cancel")
    BindableCall<ApiResponse<Object>> cancelPraise(@Field("dataId") int dataId, @Field("dataType") int dataType);

    /**
     * The same endpoint the newFrame ApiService calls collectItem. dataType tells what is
     * collected (236: a goods sku, 726: a gastronome, 727: a column).
     */
    @FormUrlEncoded
    @POST("collect/collect")
    BindableCall<ApiResponse<Object>> collect(@Field("dataId") String dataId, @Field("dataType") String dataType);

    /**
     * The same endpoint the newFrame ApiService calls cancelCollect.
     */
    @FormUrlEncoded
    @POST("collect/cancel")
    BindableCall<ApiResponse<Object>> cancelCollect(@Field("dataId") String dataId, @Field("dataType") String dataType);

    @POST("collect/isCollect")
    BindableCall<ApiResponse<IsCollectBean>> getCollectStatus();
}
