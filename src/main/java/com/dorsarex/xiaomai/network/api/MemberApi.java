package com.dorsarex.xiaomai.network.api;

import com.dorsarex.xiaomai.model.data.entity.CardDetailBody;
import com.dorsarex.xiaomai.model.data.entity.CardInfoBean;
import com.dorsarex.xiaomai.model.data.entity.LoginMemberBean;
import com.dorsarex.xiaomai.model.data.entity.MemberBean;
import com.dorsarex.xiaomai.model.data.entity.MemberTaskBean;
import com.dorsarex.xiaomai.model.data.entity.PrintPhotoCountBean;
import com.dorsarex.xiaomai.model.data.entity.UploadPrintPhotoBean;
import com.dorsarex.xiaomai.network.callback.ApiResponse;
import com.dorsarex.xiaomai.network.callback.BindableCall;

import java.util.List;

import okhttp3.MultipartBody;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Member account: login, register, verify codes, password, member info, share records, photo
 * printing and the cards bought with an order.
 */
public interface MemberApi {

    /**
     * password is the already encrypted password.
     */
    @FormUrlEncoded
    @POST("member/login")
    BindableCall<ApiResponse<LoginMemberBean>> login(@Field("mobile") String mobile,
                                                     @Field("password") String password,
                                                     @Field("deviceToken") String deviceToken);

    @FormUrlEncoded
    @POST("member/loginByCode")
    BindableCall<ApiResponse<LoginMemberBean>> loginWithCode(@Field("mobile") String mobile,
                                                             @Field("verifyCode") String verifyCode,
                                                             @Field("deviceToken") String deviceToken,
                                                             @Field("cityName") String cityName);

    @FormUrlEncoded
    @POST("member/oneKeyLogin")
    BindableCall<ApiResponse<LoginMemberBean>> oneKeyLogin(@Field("mobile") String mobile,
                                                           @Field("deviceToken") String deviceToken,
                                                           @Field("cityName") String cityName);

    @FormUrlEncoded
    @POST("member/register")
    BindableCall<ApiResponse<LoginMemberBean>> register(@Field("mobile") String mobile,
                                                        @Field("password") String password,
                                                        @Field("verifyCode") String verifyCode);

    /**
     * type tells what the code is for (1 login/register, 3 password reset).
     */
    @FormUrlEncoded
    @POST("member/sendVerifyCode")
    BindableCall<ApiResponse<Object>> sendVerifyCode(@Field("mobile") String mobile,
                                                     @Field("type") int type,
                                                     @Field("sendType") int sendType);

    @FormUrlEncoded
    @POST("member/resetPassword")
    BindableCall<ApiResponse<LoginMemberBean>> changePassword(@Field("verifyCode") String verifyCode,
                                                              @Field("deviceToken") String deviceToken,
                                                              @Field("openId") String openId,
                                                              @Field("unionId") String unionId,
                                                              @Field("loginType") String loginType,
                                                              @Field("memberId") String memberId,
                                                              @Field("mobile") String mobile,
                                                              @Field("password") String password);

    /**
     * The same endpoint the newFrame ApiService calls getMemberInfo.
     */
    @POST("member/getmemberallinfo")
    BindableCall<ApiResponse<MemberBean>> getMemberInfo();

    /**
     * The member's grow-up tasks of the VIP centre.
     */
    @FormUrlEncoded
    @POST("member/growUpTaskList")
    BindableCall<ApiResponse<List<MemberTaskBean>>> getGrowUpTasks(@Field("page") int page, @Field("rows") int rows);

    @FormUrlEncoded
    @POST("member/saveShareRecord")
    BindableCall<ApiResponse<Object>> recordShare(@Field("shareKey") String shareKey,
                                                  @Field("shareId") int shareId,
                                                  @Field("shareSource") int shareSource);

    @Multipart
    @POST("member/uploadPrintPhoto")
    BindableCall<ApiResponse<UploadPrintPhotoBean>> uploadPrintPhoto(@Part MultipartBody.Part photo);

    @POST("member/getPrintPhotoCount")
    BindableCall<ApiResponse<PrintPhotoCountBean>> getPrintPhotoCount();

    @POST("member/getCardDetail")
    BindableCall<ApiResponse<List<CardInfoBean>>> getCardDetail(@Body CardDetailBody body);
}
