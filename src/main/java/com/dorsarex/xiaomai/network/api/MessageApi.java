package com.dorsarex.xiaomai.network.api;

import com.dorsarex.xiaomai.model.data.entity.MessageBean;
import com.dorsarex.xiaomai.model.data.entity.MessageListBean;
import com.dorsarex.xiaomai.network.callback.ApiResponse;
import com.dorsarex.xiaomai.network.callback.BindableCall;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The message centre: the member's message types with their unread counts, and one type's messages.
 */
public interface MessageApi {

    @POST("news/newsTypeList")
    BindableCall<ApiResponse<List<MessageBean>>> getMessageTypes();

    @FormUrlEncoded
    @POST("news/newsList")
    BindableCall<ApiResponse<List<MessageListBean>>> getMessages(@Field("newstypeName") String newstypeName,
                                                                 @Field("page") int page,
                                                                 @Field("rows") int rows);
}
