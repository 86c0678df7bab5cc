/*
 * Declares the Retrofit calls that tie live broadcasts to chat groups: binding a group to a
 * broadcast, a viewer joining or leaving a group, and reading one or many viewer records.
 */
package com.dorsarex.xiaomai.live.network.api;

import com.dorsarex.xiaomai.live.model.data.ResImSigBean;
import com.dorsarex.xiaomai.live.model.data.ResLiveMemberBean;
import com.dorsarex.xiaomai.network.callback.ApiResponse;
import com.dorsarex.xiaomai.network.callback.BindableCall;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface LvbImApi {
    @FormUrlEncoded
    @POST("lvbIM/bindLvbRoom")
    BindableCall<ApiResponse<Object>> bindLvbRoom(@Field("groupId") String groupId,
                                                  @Field("lvbVideoId") String lvbVideoId);

    /**
     * Joining takes a body the caller builds and returns a ResImSigBean for the session.
     */
    @POST("lvbIM/userBindIMRoom")
    BindableCall<ApiResponse<ResImSigBean>> userBindImRoom(@Body RequestBody body);    // 进房

    /**
     * Leaving sends the group id and the member's identifier as form fields instead of a body.
     */
    @FormUrlEncoded
    @POST("lvbIM/memberLogoutIMRoom")
    BindableCall<ApiResponse<Object>> memberLogoutImRoom(@Field("groupId") String groupId,
                                                         @Field("identifier") String identifier);    // 离开直播间


    @POST("lvbIM/getLookLvbMemberInfo")
    BindableCall<ApiResponse<ResLiveMemberBean>> getLookLvbMemberInfo(@Body RequestBody body);

    @POST("lvbIM/getLookLvbMemberList")
    BindableCall<ApiResponse<List<ResLiveMemberBean>>> getLookLvbMemberList(@Body RequestBody body);
}
