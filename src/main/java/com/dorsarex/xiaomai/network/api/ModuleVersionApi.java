/*
 * Declares two form-encoded Retrofit calls, each sending int fields: one fetches the grey modules
 * for a given version, the other checks the app version for a platform and terminal.
 */
package com.dorsarex.xiaomai.network.api;

import com.dorsarex.xiaomai.model.data.entity.GrayModuleBean;
import com.dorsarex.xiaomai.model.data.entity.VerisonBean;
import com.dorsarex.xiaomai.network.callback.ApiResponse;
import com.dorsarex.xiaomai.network.callback.BindableCall;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ModuleVersionApi {

    @FormUrlEncoded
    @POST("grey/showModuleByMemberId")
    BindableCall<ApiResponse<List<GrayModuleBean>>> getGrayModules(@Field("version") int version);

    @FormUrlEncoded
    @POST("ver/check")
    BindableCall<ApiResponse<VerisonBean>> checkVersion(@Field("platform") int platform, @Field("terminal") int terminal);

}
